/*
 * A broadcast receiver that asks the injected VpnConnector to connect to the best server when the
 * SWITCH_SERVERS action arrives. Any other action, including a null one, is ignored.
 */
package com.velvivia.slider.whitelabelvpn.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvivia.slider.whitelabelvpn.WhiteLabelApplication;
import com.velvivia.slider.whitelabelvpn.server.VpnConnector;

public class SwitchServerReceiver extends BroadcastReceiver {

    VpnConnector serverSwitcher;

    public SwitchServerReceiver() {
        // Injection runs in the constructor, so serverSwitcher is set before onReceive can use it.
        WhiteLabelApplication.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.velvivia.slider.whitelabelvpn.action.SWITCH_SERVERS".equals(intent.getAction())) {
            serverSwitcher.connectToBestServer();
        }
    }
}
