// Stand-in for the ad SDK's init listener (an ad service, not rebuilt).
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String msg);
}
