// Stand-in for the game-centre SDK's AppUtil: logs the exit instead of ending the process.
package com.nearme.game.sdk.common.util;

import android.content.Context;
import android.util.Log;

public class AppUtil {
    public static void exitGameProcess(Context context) {
        Log.i("GameCenterSDK", "exitGameProcess: the game process would end here");
    }
}
