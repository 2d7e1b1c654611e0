/*
 * Checks that Timber error logs reach Crashlytics as one log line, with account keys taken from
 * the stored account preferences, while debug logs are not sent. The test strips the forest down
 * to one tree, writes account values to the default shared preferences, and compares the
 * Crashlytics log size before and after each call.
 */
package com.velvivia.slider.whitelabelvpn.logging;

import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.velvivia.slider.whitelabelvpn.session.storage.AccountInfoPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Timber errors reach the crash-reporting stand-in with the account keys. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportingTreeTest {

    @Test
    public void errorIsReportedWithAccountKeysAndDebugIsNot() {
        // Keep only the tree this test's WhiteLabelApplication planted.
        List<Timber.Tree> forest = Timber.forest();
        // subList leaves out the last tree, so only that one keeps receiving logs.
        for (Timber.Tree tree : forest.subList(0, forest.size() - 1)) {
            Timber.uproot(tree);
        }
        // What a login leaves in the store CrashlyticsReporter reads.
        AccountInfoPreferences account = new AccountInfoPreferences(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        // Stored codes 1 and 2 are expected to reach the keys as "active" and "monthly".
        account.setAccountStatus(1);
        account.setAccountType(2);
        // The log may already have lines, so counts are measured from this baseline.
        int logged = Crashlytics.getLog().size();

        Timber.tag("Vpn").d("debug line");
        // A debug call must not add a line.
        assertEquals(logged, Crashlytics.getLog().size());

        Timber.tag("Vpn").e(new IllegalStateException("tunnel down"), "connect failed");
        List<String> log = Crashlytics.getLog();
        assertEquals(logged + 1, log.size());
        String line = log.get(logged);
        // The line is the tag, a colon, the message, and then " | " followed by the exception's
        // message.
        assertTrue(line, line.startsWith("Vpn: connect failed") && line.endsWith(" | tunnel down"));
        Map<String, Object> keys = Crashlytics.getKeys();
        assertEquals("active", keys.get("account_status"));
        assertEquals("monthly", keys.get("account_type"));
        // logged_in is reported as false even though status and type are set.
        assertEquals(false, keys.get("logged_in"));
    }
}
