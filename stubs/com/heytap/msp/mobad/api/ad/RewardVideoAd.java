// Stand-in for the ad SDK's reward-video ad (an ad service, not rebuilt): a shown video is watched to its end.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends BiddingAd {
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super("RewardVideoAd " + posId);
        this.listener = listener;
    }

    @Override
    void onReady() {
        listener.onAdReady();
    }

    @Override
    void onFailed(int code, String msg) {
        listener.onAdFailed(code, msg);
    }

    public void showAd() {
        Log.i(tag, "showAd: the reward video shows");
        listener.onReward();
    }
}
