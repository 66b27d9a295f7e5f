/*
 * One shared instance, built with new and returned by getInstance, creates a new InterstitialAd on
 * each InitInter call and replaces the ad held in mInterstitialAd. The listener is set before
 * loadAd, and after that the ad SDK drives the rest through it. A failed load shows the SDK's
 * message as a short toast on the given Context.
 */
package com.unity3d.player.demo.inter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.unity3d.player.demo.bidding.DemoBiddingUtils;

/**
 * Interstitial ad for the "ChaPing" message: loaded, given the bidding result, then shown.
 */
public class InterstitialActivity extends Activity {
    private static final InterstitialActivity instance = new InterstitialActivity();

    //插屏广告位ID
    private static final String POS_ID = "YOUR_INTERSTITIAL_POS_ID";

    private InterstitialAd mInterstitialAd;

    public static InterstitialActivity getInstance() {
        return instance;
    }

    public void InitInter(Intent intent, Activity activity, Context context) {
        mInterstitialAd = new InterstitialAd(activity, POS_ID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // The result is reported before showAd and only on ready, so a failed load reports
                // nothing.
                DemoBiddingUtils.notifyResult(mInterstitialAd);
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // This comes after setAdListener because results arrive only through the listener.
        mInterstitialAd.loadAd();
    }
}
