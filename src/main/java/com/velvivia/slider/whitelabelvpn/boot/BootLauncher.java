package com.velvivia.slider.whitelabelvpn.boot;

import android.content.Context;
import android.content.Intent;

import com.velvivia.slider.whitelabelvpn.MainActivity;
import com.velvivia.slider.whitelabelvpn.preferences.BootPreferences;

/**
 * Starts MainActivity on device boot, unless the stored boot selection says not to.
 */
public class BootLauncher {

    public static void launchOnBootIfNeeded(Context context) {
        if (isBootLaunchNeeded(context)) {
            startMainActivity(context);
        }
    }

    private static void startMainActivity(Context context) {
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        // Needed because this may be called outside an Activity, such as from a boot receiver,
        // where there is no task to join.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Marks this launch as coming from boot.
        mainActivityIntent.putExtra("initial_boot", true);
        context.startActivity(mainActivityIntent);
    }

    private static boolean isBootLaunchNeeded(Context context) {
        // Reads the stored selection fresh on every call.
        // A stored value of 0 means the app is not started on boot
        return new BootPreferences(context).getSelection().getValue() != 0;
    }
}
