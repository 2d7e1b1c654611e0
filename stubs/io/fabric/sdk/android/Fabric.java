// Stand-in for the crash-reporting SDK's entry point (not served by Maven Central): it sends
// nothing anywhere; it only remembers the kits it was given.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static volatile List<Kit> kits = Collections.emptyList();

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Collections.unmodifiableList(Arrays.asList(kits));
    }

    public static List<Kit> getKits() {
        return kits;
    }
}
