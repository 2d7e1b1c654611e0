// Stand-in for the OpenVPN engine's profile store (the engine is not served by any repository):
// profiles are kept in memory by UUID.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {

    private static ProfileManager instance;

    private final Map<String, VpnProfile> profiles = new HashMap<>();

    /**
     * Context unused, nothing loaded; the engine's manager loads saved profiles with it.
     */
    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public synchronized VpnProfile get(String uuid) {
        return profiles.get(uuid);
    }
}
