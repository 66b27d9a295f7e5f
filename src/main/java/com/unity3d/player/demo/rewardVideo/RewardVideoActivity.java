/*
 * Like the interstitial bridge, one shared instance's InitRewardVideo builds a new RewardVideoAd
 * on each call. Here the listener goes to the constructor, so no setter step comes before loadAd.
 * On ready, the rank result is reported and the video is shown. The reward callback sends Unity's
 * Unity_ADS_VIVO object the Reward message with "20".
 */
package com.unity3d.player.demo.rewardVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.demo.bidding.DemoBiddingUtils;

/**
 * Reward video for the "ShiPin" message: loaded, given the bidding result, shown, and Unity is
 * told of the reward.
 */
public class RewardVideoActivity extends Activity {
    private static final RewardVideoActivity instance = new RewardVideoActivity();

    //激励视频广告位ID
    private static final String POS_ID = "YOUR_REWARD_VIDEO_POS_ID";

    private RewardVideoAd mRewardVideoAd;

    public static RewardVideoActivity getInstance() {
        return instance;
    }

    public void InitRewardVideo(Intent intent, Activity activity, Context context) {
        // The callbacks read mRewardVideoAd, which is set once this constructor returns; loadAd
        // runs only after that, so onAdReady sees the new ad rather than null or an older one.
        mRewardVideoAd = new RewardVideoAd(context, POS_ID, new IRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                DemoBiddingUtils.notifyResult(mRewardVideoAd);
                mRewardVideoAd.showAd();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReward() {
                UnityPlayer.UnitySendMessage("Unity_ADS_VIVO", "Reward", Integer.toString(20));
            }
        });
        mRewardVideoAd.loadAd();
    }
}
