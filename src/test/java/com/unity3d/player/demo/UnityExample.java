/*
 * Runs the bridge once as a console demo rather than as a check: it asserts nothing and prints the
 * permission request and each toast. Its inputs come from system properties: granted (a
 * comma-separated list of permissions granted up front), rank and messages. If the permission
 * check asks for anything, those permissions are granted and InitSDK is called by hand, as a
 * player's grant would lead to.
 */
package com.unity3d.player.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Toast;

import com.unity3d.player.demo.bidding.ConfigManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Unity's part and no more: started by the README's command with -Dtest=UnityExample, it
 * grants -Dgranted, sets -Drank and passes each message of -Dmessages to the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        // Sends Android log output to the console, so the bridge's logs and the logged SDK calls
        // appear between the printed lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String granted = System.getProperty("granted", "");
        // An empty value grants nothing; splitting "" would yield one empty permission name.
        if (!granted.isEmpty()) {
            shadowOf(activity.getApplication()).grantPermissions(granted.split(","));
        }
        OPPOSDK sdk = OPPOSDK.getInstance();
        sdk.InitContextActive(activity, activity);
        sdk.checkAndRequestPermissions(activity, activity);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("requested (" + request.requestCode + "): " + Arrays.toString(request.requestedPermissions));
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            sdk.InitSDK(activity);
        }
        // rank must parse as an int, or parseInt throws NumberFormatException and ends the run.
        if (System.getProperty("rank") != null) {
            ConfigManager.getInstance().setRankResult(Integer.parseInt(System.getProperty("rank")));
        }
        // With no messages property, splitting "" still gives one empty string, so one empty
        // message is sent.
        for (String msg : System.getProperty("messages", "").split(",")) {
            // The count is taken before each message, so the sublist below prints only the toasts
            // that message caused.
            int toasts = ShadowToast.shownToastCount();
            sdk.onMessionProcess(activity, msg, activity, activity.getIntent());
            for (Toast toast : shadowOf(activity.getApplication()).getShownToasts().subList(toasts, ShadowToast.shownToastCount())) {
                // The toast's text is read from the shadow's private field "text" by reflection.
                System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));
            }
        }
    }
}
