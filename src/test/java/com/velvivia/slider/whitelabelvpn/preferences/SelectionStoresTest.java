/*
 * Checks the stores that keep the user's choices: BootPreferences for the sort mode,
 * ConnectionInfo for the selected Connectable, and ConnectionState for the state stream. Each
 * store is created on the Robolectric application context. A fresh instance made on the same
 * context reads what an earlier one wrote, which the tests use to show that values are persisted
 * and not only held in memory.
 */
package com.velvivia.slider.whitelabelvpn.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velvivia.slider.whitelabelvpn.models.Connectable;
import com.velvivia.slider.whitelabelvpn.options.Level;
import com.velvivia.slider.whitelabelvpn.util.ConnectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectionStoresTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A selection with an empty IP address; the checks below compare it by equality with values
     * read back from storage.
     */
    private final Connectable amsterdam = Connectable.builder().country("NL").city("Amsterdam")
            .hostname("ams.pophost.example").ipAddress("").build();

    @Test
    public void sortModeDefaultsToResponseTimeAgainAfterLogoutClear() {
        BootPreferences preferences = new BootPreferences(context);
        // Level 1 is the sort mode when nothing is stored.
        assertEquals(1, preferences.getSortMode().getLevel());

        preferences.setSortMode(new Level(4));
        // A new BootPreferences sees level 4, so setSortMode persisted it.
        assertEquals(4, new BootPreferences(context).getSortMode().getLevel());

        preferences.clearBootPreferences();
        // clearBootPreferences removes the stored mode, and the default of 1 comes back.
        assertEquals(1, new BootPreferences(context).getSortMode().getLevel());
    }

    @Test
    public void connectableOrDefaultGivesStoredSelectionElseAnEmptyOne() {
        ConnectionInfo info = new ConnectionInfo(context);
        assertNull(info.getConnectable());
        // With nothing stored, getConnectable gives null while getConnectableOrDefault gives a
        // Connectable with an empty hostname.
        assertEquals("", info.getConnectableOrDefault().getHostname());

        info.setConnectable(amsterdam);

        // Read back through a new instance, the stored selection equals the original.
        assertEquals(amsterdam, new ConnectionInfo(context).getConnectableOrDefault());
    }

    @Test
    public void refreshReEmitsTheStoredSelectionAndClearEmitsNone() {
        ConnectionInfo info = new ConnectionInfo(context);
        info.setConnectable(amsterdam);
        final List<Connectable> seen = new ArrayList<>();
        // Only two items arrive in total, so subscribing by itself delivers nothing here; the
        // refresh and the clear give one item each.
        info.observeConnectable().subscribe(new Action1<Connectable>() {
            @Override
            public void call(Connectable connectable) {
                seen.add(connectable);
            }
        });

        info.refresh();
        info.clear();
        // The emissions are checked only after the Robolectric main looper has run its queued
        // work.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, seen.size());
        assertEquals(amsterdam, seen.get(0));
        assertNull(seen.get(1));
    }

    @Test
    public void connectionStateReplaysLastStateAndSkipsRepeats() {
        // Two states are set before subscribing; only the last one, 2, is replayed to the
        // subscriber.
        ConnectionState state = new ConnectionState();
        state.setState(1);
        state.setState(2);
        final List<Integer> seen = new ArrayList<>();
        state.observeState().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer value) {
                seen.add(value);
            }
        });

        // Setting 2 again while it is current emits nothing, and 3 is delivered, so seen ends as
        // [2, 3].
        state.setState(2);
        state.setState(3);

        assertEquals(2, seen.size());
        assertEquals(Integer.valueOf(2), seen.get(0));
        assertEquals(Integer.valueOf(3), seen.get(1));
    }
}
