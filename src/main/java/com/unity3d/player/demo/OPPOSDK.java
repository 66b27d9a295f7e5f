/*
 * Bridges messages from the Unity side to the game-center SDK and the ad SDK through one shared
 * instance. checkAndRequestPermissions checks three runtime permissions and, only when all are
 * already granted, calls InitSDK, which sets the consent flag, starts the ad manager, tells Unity
 * to continue, and initialises the game center and ConfigManager; otherwise it only asks the
 * system for the missing ones. onMessionProcess dispatches on the first underscore-separated token
 * of a message, and token "1" starts a login chain in which each step (login, token, user info,
 * verification) is started from the previous step's success callback. The activity and context
 * fields are shared state overwritten by InitContextActive and onMessionProcess, so every callback
 * uses whichever values were passed last.
 */
package com.unity3d.player.demo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.nearme.game.sdk.common.util.AppUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.demo.bidding.ConfigManager;
import com.unity3d.player.demo.inter.InterstitialActivity;
import com.unity3d.player.demo.rewardVideo.RewardVideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OPPOSDK extends Activity {
    /**
     * Single shared instance returned by getInstance; because its activity and context fields are
     * reassigned by later calls, callbacks still pending from an earlier call will use the newer
     * values.
     */
    private static final OPPOSDK instance = new OPPOSDK();
    //成员变量
    Activity activity;

    //应用程序上下文
    Context context;
    /**
     * Reused buffer of permissions found missing; it is cleared at the start of each check so
     * results from an earlier check never carry over.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    //申请权限
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    public static OPPOSDK getInstance() {
        return instance;
    }

    /**
     * Either this or onMessionProcess must run before the login chain, because its callbacks show
     * toasts on the stored context.
     */
    public void InitContextActive(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * First step of the login chain: success moves on to fetching the token and ssoid, while
     * failure shows the SDK's message as a long toast and ends the chain.
     */
    private void doLogin() {
        GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                doGetTokenAndSsoid();
            }

            @Override
            public void onFailure(String s, int i) {
                Toast.makeText(context, s, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void doGetTokenAndSsoid() {
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The success payload must be JSON with string fields "token" and "ssoid"; if
                    // either is missing, getString throws JSONException, which is only printed, so
                    // the chain stops without any toast, as it also does in the empty failure
                    // callback.
                    JSONObject obj = new JSONObject(s);
                    String token = obj.getString("token");
                    String ssoid = obj.getString("ssoid");
                    doGetUserInfoByCpClient(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, int i) {

            }
        });
    }

    private void doGetUserInfoByCpClient(String token, String ssoid) {
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String userInfo) {
                // The raw user-info string is shown unparsed, and then the chain goes on to the
                // verification step.
                Toast.makeText(context, userInfo, Toast.LENGTH_LONG).show();
                getVerifiedInfo();
            }

            @Override
            public void onFailure(String s, int i) {
            }
        });
    }

    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String age) {
                try {
                    // The age string is parsed as an integer, for example "17" takes the under-18
                    // branch and "18" the else branch; non-numeric text throws
                    // NumberFormatException, caught below, so no toast appears.
                    int ageInt = Integer.parseInt(age);
                    if (ageInt < 18) {
                        Toast.makeText(context, "已实名但未成年，CP开始处理防沉迷", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "已实名且已成年，尽情玩游戏吧~", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, int resultCode) {
                // Only result codes 1012 and 1013 produce a toast, with the SDK message prefixed;
                // any other failure code is ignored.
                if (resultCode == 1012) {
                    Toast.makeText(context, s + "，还可以继续玩游戏", Toast.LENGTH_SHORT).show();

                } else if (resultCode == 1013) {
                    Toast.makeText(context, s + ",CP自己处理退出游戏", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //处理Unity发送的消息
    //添加形参Activity与 Context，点击事件回调需要操作Activity与 Context
    public void onMessionProcess(Context context, String msg, Activity activity, Intent intent) {
        // Stored before dispatch so that the login callbacks and the exit callback use this call's
        // context and activity.
        this.context = context;
        this.activity = activity;
        Log.d("MSGCODE", "msg:  " + msg +
                "    隐私 " + isYinSi);

        // Only the first token is used, so "ChaPing_x" still opens the interstitial; a message
        // without "_" yields a one-element array holding the whole message, and an empty message
        // yields [""], which falls to default.
        String[] events = msg.split("_");
        Log.d("MSGCODE", "events[0]:  " + events[0] +
                "    隐私 " + isYinSi);
        switch (events[0]) {
            case "1":
                doLogin();
                break;
            case "2":
                break;
            case "ChaPing":
                InterstitialActivity.getInstance().InitInter(intent, activity, context);
                break;
            case "ShiPin":
                RewardVideoActivity.getInstance().InitRewardVideo(intent, activity, context);
                break;
            case "ESC":
                //关闭应用程序
                Log.d("TAG", "onMessionProcess: EXCUT");
                // The game-center SDK decides whether to exit; only its exitGame callback notifies
                // Unity and then ends the process, in that order.
                GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
                    @Override
                    public void exitGame() {
                        UnityPlayer.UnitySendMessage("Unity_ADS_VIVO", "Excit", Integer.toString(20));
                        AppUtil.exitGameProcess(context);
                    }
                });
                break;
            case "MORE":
                //更多游戏
                Log.d("TAG", "onMessionProcess:  MOREGAME");
                GameCenterSDK.getInstance().jumpLeisureSubject();
                break;
            default:
                break;
        }
    }

    //激励视频广告
    private void startRewardVideoActivity() {

        Intent intent = new Intent(context, RewardVideoActivity.class);
        try {
            Class.forName("com.unity3d.player.demo.rewardVideo.RewardVideoActivity");
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "module error", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }

    /**
     * Stays false until InitSDK runs and is only logged here; it is initialised, so the boxed
     * value is never null in this class.
     */
    public Boolean isYinSi = false;//隐私协议即是否同意

    //检测是否所有的权限都已经授权
    public void checkAndRequestPermissions(Activity activity, Context context) {
        mNeedRequestPMSList.clear();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
            Log.d("TAG", "checkAndRequestPermissions: reques code 1");
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
            Log.d("TAG", "checkAndRequestPermissions: reques code 3");
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            Log.d("TAG", "checkAndRequestPermissions: reques code 4");
        }

        Log.d("MSGCODE", "onRequestPermissionsResult: 打开隐私协议" + mNeedRequestPMSList.size());
        // An empty list means all three permissions are granted, so the SDKs start immediately;
        // otherwise only the request is made, with code 100, and InitSDK is not called from here.
        if (mNeedRequestPMSList.size() == 0) {//说明所有的权限都已经授权
            InitSDK(context);
        } else {
            //请求权限方法
            String[] permissions = new String[mNeedRequestPMSList.size()];//将List转为数组
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS_CODE);
            Log.d("TAG", "onRequestPermissionsResult: 主动申请隐私协议");
        }
    }

    //初始化 OPPO SDK
    public void InitSDK(Context context) {
        // Set first, so the flag reads true even while the SDK setup below is still running.
        isYinSi = true;
        InitParams params = new InitParams.Builder()
                .setDebug(false)
                .build();

        // Both init listeners are empty, so an ad-SDK init failure is not reported, and the steps
        // below run without waiting for either callback.
        MobAdManager.getInstance().init(context, "YOUR_AD_APP_ID", params, new IInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String msg) {

            }
        });
        Log.d("TAG", "onRequestPermissionsResult: 打开隐私协议");
        // Unity is told to continue right after ad init is requested, not after it finishes.
        UnityPlayer.UnitySendMessage("Unity_ADS_VIVO", "ContinueGame", Integer.toString(20));
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", context);
        // Until this runs, ConfigManager.setRankResult does nothing and getRankResult reports a
        // win.
        ConfigManager.getInstance().init(context);
    }
}
