// Stand-in for what the ad SDK's two ads share (an ad service, not rebuilt): the price comes from
// the system property mobad.ecpm, and every bidding report is logged.
package com.heytap.msp.mobad.api.ad;

import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;

abstract class BiddingAd implements IBidding {
    final String tag;

    BiddingAd(String tag) {
        this.tag = tag;
    }

    public void loadAd() {
        if (MobAdManager.getInstance().isInitialised()) {
            onReady();
        } else {
            onFailed(-1, "ad load failed: MobAdManager is not initialised");
        }
    }

    abstract void onReady();

    abstract void onFailed(int code, String msg);

    @Override
    public int getECPM() {
        return Integer.getInteger("mobad.ecpm", 0);
    }

    @Override
    public void notifyRankWin(int winPrice) {
        Log.i(tag, "notifyRankWin " + winPrice);
    }

    @Override
    public void notifyRankLoss(int rank, String winChannel, int winPrice) {
        Log.i(tag, "notifyRankLoss " + rank + " " + winChannel + " " + winPrice);
    }

    @Override
    public void setBidECPM(int price) {
        Log.i(tag, "setBidECPM " + price);
    }
}
