// Stand-in for the ad SDK's reward-video listener (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdReady();

    void onAdFailed(int code, String msg);

    void onReward();
}
