/*
 * Reports the stored rank result to an ad's bidding interface. A win reports a rank derived from
 * the ad's own ECPM and then sets a fixed bid price; codes 1 to 4 report a loss attributed to the
 * "other" channel at a fixed price of 1000; -1 or any other value matches no case, so nothing is
 * reported.
 */
package com.unity3d.player.demo.bidding;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.IBidding;

public class DemoBiddingUtils {
    private static final String TAG = "DemoBiddingUtils";

    public static void notifyResult(IBidding detail) {
        int rank = ConfigManager.getInstance().getRankResult();
        switch (rank) {
            case ConfigManager.KEY_RANK_WIN:
                notifyRankWin(detail);
                break;
            case ConfigManager.KEY_RANK_LOSS_LOW_PRICE:
            case ConfigManager.KEY_RANK_LOSS_TIMEOUT:
            case ConfigManager.KEY_RANK_LOSS_AD_FAIL:
            case ConfigManager.KEY_RANK_LOSS_OTHER:
                notifyRankLoss(detail, rank);
                break;
        }
    }

    private static void notifyRankLoss(IBidding detail, int rank) {
        // Returns before logging, so a null detail leaves no log entry.
        if (detail == null) return;
        Log.d(TAG, "notifyRankLoss " + rank);
        BiddingUtils.notifyRankLoss(detail, rank, BiddingUtils.CHANNEL_OTHER, 1000);
    }

    private static void notifyRankWin(IBidding detail) {
        if (detail == null) return;
        int oppoEcpm = BiddingUtils.getECPM(detail);
        Log.d(TAG, "notifyRankWin oppo price = " + oppoEcpm);
        // For example, an ECPM of 500 reports notifyRankWin(499) and then sets the bid ECPM to
        // 300; an ECPM of 0 would report -1.
        BiddingUtils.notifyRankWin(detail, oppoEcpm - 1);
        BiddingUtils.setBidECPM(detail, 300);
    }
}
