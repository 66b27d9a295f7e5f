// Stand-in for the ad SDK's interstitial listener (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdFailed(int code, String msg);
}
