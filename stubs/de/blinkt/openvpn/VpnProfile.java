// Stand-in for the OpenVPN engine's profile class (the engine is not served by any repository):
// only the members the app calls.
package de.blinkt.openvpn;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public abstract class VpnProfile {

    private final UUID mUuid = UUID.randomUUID();

    /**
     * The name is dropped here; the engine's profile stores it.
     */
    public VpnProfile(String name) {
    }

    /**
     * Writes what the engine needs and returns the intent that starts OpenVpnService, or null.
     */
    public abstract Intent prepareStartService(Context context);

    public String getUUIDString() {
        return mUuid.toString();
    }
}
