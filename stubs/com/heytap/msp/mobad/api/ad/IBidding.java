// Stand-in for the ad SDK's bidding interface (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.ad;

public interface IBidding {
    int getECPM();

    void notifyRankWin(int winPrice);

    void notifyRankLoss(int rank, String winChannel, int winPrice);

    void setBidECPM(int price);
}
