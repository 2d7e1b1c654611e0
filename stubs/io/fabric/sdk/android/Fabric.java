// Stand-in for the crash-reporting SDK's entry point (not served by Maven Central): it sends
// nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Kits are ignored; the real call initializes them.
     */
    public static void with(Context context, Kit... kits) {
    }
}
