// Stand-in for the game-centre SDK (a sign-in service, not rebuilt). The signed-in player comes from
// the system properties gamecenter.ssoid, gamecenter.age and gamecenter.verifyCode.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final GameCenterSDK instance = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public static void init(String appSecret, Context context) {
        // This only logs the secret, whereas the real init sets the SDK up.
        Log.i(TAG, "init " + appSecret);
    }

    public void doLogin(Context context, ApiCallback callback) {
        if (System.getProperty("gamecenter.ssoid") == null) {
            callback.onFailure("login failed: no signed-in player", 1003);
        } else {
            callback.onSuccess("login success");
        }
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        String ssoid = System.getProperty("gamecenter.ssoid");
        callback.onSuccess(json("token", "token-" + ssoid, "ssoid", ssoid));
    }

    public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
        callback.onSuccess(json("ssoid", param.ssoid, "token", param.token));
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        String age = System.getProperty("gamecenter.age");
        if (age != null) {
            callback.onSuccess(age);
        } else {
            callback.onFailure("not verified", Integer.parseInt(System.getProperty("gamecenter.verifyCode", "1012")));
        }
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.i(TAG, "onExit: the player confirms");
        // Exits at once, whereas the real SDK first shows its exit dialog and calls this only
        // after the player confirms.
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject: the more-games page opens");
    }

    private static String json(String k1, String v1, String k2, String v2) {
        try {
            return new JSONObject().put(k1, v1).put(k2, v2).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
