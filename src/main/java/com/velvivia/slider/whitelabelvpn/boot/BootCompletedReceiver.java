/*
 * Reacts to the system boot broadcast by handing the context to BootLauncher, which decides
 * whether anything starts; any other action, or a null one, is ignored.
 */
package com.velvivia.slider.whitelabelvpn.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the app after the device has booted, if the boot selection asks for it.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            BootLauncher.launchOnBootIfNeeded(context);
        }
    }
}
