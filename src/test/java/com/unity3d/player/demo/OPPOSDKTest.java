/*
 * Drives the OPPOSDK bridge under Robolectric the way Unity would; here the ad and game-centre
 * calls log their work and read their inputs from system properties. Each test resets the
 * singletons, builds an Activity and binds it with InitContextActive. It then calls a public
 * method or sends a message through onMessionProcess, and checks ShadowLog text, shown toasts or
 * permission requests. Ad tests run InitSDK first and then set a rank on ConfigManager, because
 * the bidding report depends on it.
 */
package com.unity3d.player.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.unity3d.player.demo.bidding.ConfigManager;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Unity's calls and messages, run through OPPOSDK's public methods. */
@RunWith(RobolectricTestRunner.class)
public class OPPOSDKTest {
    /**
     * Tests index this by position, so after WRITE_CALENDAR is granted, entries 0 and 2 are what
     * should still be requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALENDAR, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The same singleton serves every test, so its state is cleared by resetSingletons rather than
     * by a new instance.
     */
    private final OPPOSDK sdk = OPPOSDK.getInstance();
    private Activity activity;

    /** The singletons outlive a test inside Robolectric's sandbox, so each test starts them anew. */
    public static void resetSingletons() throws Exception {
        // Clears ConfigManager's static mInstance by reflection; ConfigManagerTest relies on this
        // to read a rank of 0 before init.
        Field config = ConfigManager.class.getDeclaredField("mInstance");
        config.setAccessible(true);
        config.set(null, null);
        // MobAdManager's instance is a final static, so its initialised flag is set back to false
        // in place; without this, the pre-init test would find ads already loadable.
        Field adInit = MobAdManager.class.getDeclaredField("initialised");
        adInit.setAccessible(true);
        adInit.set(MobAdManager.getInstance(), false);
        // Reset because the permission tests assert its value from a known false start.
        OPPOSDK.getInstance().isYinSi = false;
    }

    static boolean logged(String text) {
        // Matching is by substring in any message, so "notifyRank" matches both win and loss
        // reports.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.InitContextActive(activity, activity);
    }

    @After
    public void tearDown() {
        // These are the properties the game-centre and ad calls read; clearing them keeps one
        // test's player or price out of the next.
        for (String key : new String[]{"gamecenter.ssoid", "gamecenter.age", "gamecenter.verifyCode", "mobad.ecpm"}) {
            System.clearProperty(key);
        }
    }

    private void send(String msg) {
        // The activity serves as both Activity and Context, with its own launch Intent.
        sdk.onMessionProcess(activity, msg, activity, activity.getIntent());
    }

    private void initWithRank(int rank) {
        sdk.InitSDK(activity);
        // The rank is set after InitSDK because ConfigManagerTest shows that a rank set before
        // ConfigManager's init is dropped and reads back 0.
        ConfigManager.getInstance().setRankResult(rank);
    }

    @Test
    public void missingPermissionsAreRequestedWithCode100AndInitWaits() {
        // Only WRITE_CALENDAR is granted, so the request should name the other two in their
        // original order, with code 100, and isYinSi should stay false.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        sdk.checkAndRequestPermissions(activity, activity);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{PERMISSIONS[0], PERMISSIONS[2]}, request.requestedPermissions);
        assertFalse(sdk.isYinSi);
    }

    @Test
    public void allPermissionsGrantedInitialisesAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        sdk.checkAndRequestPermissions(activity, activity);
        // No request at all when everything is granted, and isYinSi being true shows that init ran
        // at once.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
        assertTrue(sdk.isYinSi);
    }

    @Test
    public void initSDKInitialisesBothSDKsAndBiddingAndTellsUnity() {
        // Any rank works here; the check is that a value set after InitSDK survives.
        initWithRank(ConfigManager.KEY_RANK_LOSS_TIMEOUT);
        assertTrue(sdk.isYinSi);
        assertTrue(MobAdManager.getInstance().isInitialised());
        assertTrue(logged("init YOUR_GAME_CENTER_APP_SECRET"));
        assertEquals(ConfigManager.KEY_RANK_LOSS_TIMEOUT, ConfigManager.getInstance().getRankResult());
        assertTrue(logged("Unity_ADS_VIVO.ContinueGame(20)"));
    }

    @Test
    public void loginShowsUserInfoAndTellsMinorsFromAdults() {
        // An ssoid of 42 makes the token "token-42", and an age of 17 should land on the minor
        // branch.
        System.setProperty("gamecenter.ssoid", "42");
        System.setProperty("gamecenter.age", "17");
        send("1");
        // The user-info toast is the JSON text with ssoid before token, in the order the user-info
        // call puts them.
        assertTrue(ShadowToast.showedToast("{\"ssoid\":\"42\",\"token\":\"token-42\"}"));
        assertEquals("已实名但未成年，CP开始处理防沉迷", ShadowToast.getTextOfLatestToast());
        // 17 and 18 straddle the boundary between the minor and adult messages.
        System.setProperty("gamecenter.age", "18");
        send("1");
        assertEquals("已实名且已成年，尽情玩游戏吧~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedPlayersAndFailedLoginsShowTheSDKsText() {
        System.setProperty("gamecenter.ssoid", "42");
        // With no age set, verification fails with the default code 1012, and the toast adds a
        // keep-playing note to the SDK's text.
        send("1");
        assertEquals("not verified，还可以继续玩游戏", ShadowToast.getTextOfLatestToast());
        // Code 1013 switches to the text that leaves quitting to the game.
        System.setProperty("gamecenter.verifyCode", "1013");
        send("1");
        assertEquals("not verified,CP自己处理退出游戏", ShadowToast.getTextOfLatestToast());
        // Without an ssoid, the login itself fails and its message is shown unchanged.
        System.clearProperty("gamecenter.ssoid");
        send("1");
        assertEquals("login failed: no signed-in player", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void escExitsTheGameAndTellsUnity() {
        send("ESC");
        assertTrue(logged("exitGameProcess"));
        assertTrue(logged("Unity_ADS_VIVO.Excit(20)"));
        String logs = ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
        // Both texts were asserted above, so neither indexOf returns -1, and comparing their
        // positions in the joined log checks the order.
        assertTrue("Unity hears of the exit before the process ends",
                logs.indexOf("Unity_ADS_VIVO.Excit(20)") < logs.indexOf("exitGameProcess"));
    }

    @Test
    public void moreOpensTheMoreGamesPage() {
        send("MORE");
        assertTrue(logged("jumpLeisureSubject"));
    }

    @Test
    public void interstitialReportsTheRankResultThenShows() {
        // An eCPM of 500 is what the ad reports; the 499 and 300 below are the figures the bidding
        // code is expected to derive from it on a win.
        System.setProperty("mobad.ecpm", "500");
        initWithRank(ConfigManager.KEY_RANK_WIN);
        send("ChaPing");
        assertTrue(logged("notifyRankWin 499"));
        assertTrue(logged("setBidECPM 300"));
        assertTrue(logged("the interstitial shows"));
        // The rank is changed between messages, so the second report shows the result is read
        // afresh for each ad, not fixed at init.
        ConfigManager.getInstance().setRankResult(ConfigManager.KEY_RANK_LOSS_LOW_PRICE);
        send("ChaPing_2");
        assertTrue(logged("notifyRankLoss 1 other 1000"));
    }

    @Test
    public void interstitialBeforeInitShowsTheFailureAndNoAd() {
        // No InitSDK here, so the ad load fails; that message becomes the toast, and showAd never
        // runs.
        send("ChaPing");
        assertEquals("ad load failed: MobAdManager is not initialised", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("showAd"));
    }

    @Test
    public void rewardVideoReportsShowsAndRewardsUnity() {
        initWithRank(ConfigManager.KEY_RANK_LOSS_OTHER);
        send("ShiPin");
        // A loss of this kind is expected as rank 4, channel "other", price 1000.
        assertTrue(logged("notifyRankLoss 4 other 1000"));
        assertTrue(logged("the reward video shows"));
        assertTrue(logged("Unity_ADS_VIVO.Reward(20)"));
    }

    @Test
    public void noActionRankReportsNothing() {
        // No win or loss report is logged for this rank, yet the ad is still shown.
        initWithRank(ConfigManager.KEY_RANK_NO_ACTION);
        send("ChaPing");
        assertFalse(logged("notifyRank"));
        assertTrue(logged("the interstitial shows"));
    }
}
