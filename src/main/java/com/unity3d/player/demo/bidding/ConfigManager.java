/*
 * Persists one bidding rank result in the private SharedPreferences file "mob_config" through a
 * lazily created singleton. init must receive a context before anything is stored; until then
 * setRankResult does nothing and getRankResult reports a win. Codes are 0 for a win, -1 for no
 * action, and 1 to 4 for loss reasons.
 */
package com.unity3d.player.demo.bidding;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ConfigManager {
    private static final String SF_CONFIG = "mob_config";

    private static ConfigManager mInstance;

    public static ConfigManager getInstance() {
        // The unlocked check skips synchronisation once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (mInstance != null) {
            return mInstance;
        }

        synchronized (ConfigManager.class) {
            if (mInstance == null) {
                mInstance = new ConfigManager();
            }

            return mInstance;
        }
    }

    private static final String TAG = "ConfigManager";

    private SharedPreferences mSF;

    public void init(Context context) {
        // Only the first init's context is used, and later calls are ignored.
        if (mSF != null) return;
        mSF = context.getSharedPreferences(SF_CONFIG, Context.MODE_PRIVATE);
    }

    private ConfigManager(){}

    public static final String KEY_RANK_RESULT = "rank_result";
    //竞胜
    public static final int KEY_RANK_WIN = 0;
    //未竞胜
    public static final int KEY_RANK_NO_ACTION = -1;
    //未竞胜-价格太低
    public static final int KEY_RANK_LOSS_LOW_PRICE = 1;
    //未竞胜-渠道超时
    public static final int KEY_RANK_LOSS_TIMEOUT = 2;
    //未竞胜-广告失败
    public static final int KEY_RANK_LOSS_AD_FAIL = 3;
    //未竞胜-其它
    public static final int KEY_RANK_LOSS_OTHER = 4;

    public void setRankResult(int result){
        if (mSF == null) return;
        Log.d(TAG, "setRank = " + result);
        // commit writes to disk synchronously on the calling thread.
        mSF.edit().putInt(KEY_RANK_RESULT, result).commit();
    }

    public int getRankResult(){
        // An unset or uninitialised result reads as a win.
        return mSF == null ? KEY_RANK_WIN : mSF.getInt(KEY_RANK_RESULT, KEY_RANK_WIN);
    }
}
