// Stand-in for the ad SDK's interstitial ad (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends BiddingAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super("InterstitialAd " + posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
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
        // This only logs, whereas the real SDK displays the ad on screen.
        Log.i(tag, "showAd: the interstitial shows");
    }
}
