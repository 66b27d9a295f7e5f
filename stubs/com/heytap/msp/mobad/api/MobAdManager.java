// Stand-in for the ad SDK's MobAdManager (an ad service, not rebuilt): init always succeeds.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    private static final MobAdManager instance = new MobAdManager();
    private boolean initialised;

    public static MobAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        Log.i("MobAdManager", "init " + appId + " debug=" + params.debug);
        initialised = true;
        listener.onSuccess();
    }

    public boolean isInitialised() {
        return initialised;
    }
}
