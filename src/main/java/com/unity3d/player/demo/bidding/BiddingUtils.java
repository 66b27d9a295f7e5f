/*
 * Null-tolerant wrappers over IBidding: each method returns at once (getECPM returns 0) when
 * detail is null and otherwise forwards its arguments unchanged.
 */
package com.unity3d.player.demo.bidding;

import com.heytap.msp.mobad.api.ad.IBidding;

public class BiddingUtils {
    /**
     * Channel names meant for the mainChannel argument of notifyRankLoss.
     */
    public static final String CHANNEL_OTHER = "other";
    public static final String CHANNEL_OPPO_MOB = "mob";


    public static int getECPM(IBidding detail){
        return detail == null ? 0 : detail.getECPM();
    }

    public static void notifyRankWin(IBidding detail, int rank){
        if (detail == null) return;
        detail.notifyRankWin(rank);
    }

    public static void notifyRankLoss(IBidding detail, int rank, String mainChannel, int price){
        if (detail == null) return;
        detail.notifyRankLoss(rank, mainChannel, price);
    }

    public static void setBidECPM(IBidding detail, int price){
        if (detail == null) return;
        detail.setBidECPM(price);
    }
}
