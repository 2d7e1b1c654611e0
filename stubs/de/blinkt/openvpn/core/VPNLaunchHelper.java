// Stand-in for the OpenVPN engine's launch helper (the engine is not served by any repository):
// lets the profile write its files, then starts OpenVpnService.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {

    public static void startOpenVpn(VpnProfile profile, Context context) {
        Intent startVPN = profile.prepareStartService(context);
        if (startVPN != null) {
            context.startService(startVPN);
        }
    }

    public static String[] buildOpenvpnArgv(Context context) {
        return new String[] {"openvpn", "--config", getConfigFilePath(context)};
    }

    public static String getConfigFilePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + "/android.conf";
    }
}
