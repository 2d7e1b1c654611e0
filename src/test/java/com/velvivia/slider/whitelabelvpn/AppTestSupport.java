/*
 * Shared static helpers for the app tests, which need no instance. dependency finds an injected
 * object by exact field type, hostEngine makes bindService reach a created OpenVpnService, and
 * broadcast resolves the one manifest receiver for an action and calls onReceive on a new
 * instance.
 */
package com.velvivia.slider.whitelabelvpn;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import de.blinkt.openvpn.core.OpenVpnService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What several app tests do the same way: read a dependency, host the engine, deliver a broadcast.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Reads what the app component put into an object: the value of its field of the given type. */
    public static <T> T dependency(Object owner, Class<T> type) throws IllegalAccessException {
        // Walks from the runtime class up to Object, so fields declared in a superclass are found
        // too. When both a subclass and its superclass declare the type, the subclass's field
        // wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // The match is on exact type, so a field declared as a supertype or an interface
                // of type is not found. With several matching fields, the first one
                // getDeclaredFields lists is returned, and Java does not fix that order.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    // A null field value comes back as null, because Class.cast lets null through.
                    return type.cast(field.get(owner));
                }
            }
        }
        throw new AssertionError(owner.getClass().getSimpleName() + " has no " + type.getSimpleName());
    }

    /**
     * Hosts the OpenVPN engine stand-in as Android would: binding OpenVpnService gets its binder
     * (Robolectric starts no services by itself).
     */
    public static OpenVpnService hostEngine(Application app) {
        // Only onCreate runs here, and the service is never started. Tests that need a start
        // command pass the started intent to onStartCommand themselves.
        OpenVpnService engine = Robolectric.buildService(OpenVpnService.class).create().get();
        // Robolectric hands this binder to any later bindService call for the OpenVpnService
        // component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVpnService.class),
                engine.onBind(new Intent(OpenVpnService.START_SERVICE)));
        return engine;
    }

    /**
     * What Android does with a broadcast: the manifest names the receiver, which is built with its
     * no-arg constructor (Robolectric registers no manifest receivers here).
     */
    public static void broadcast(Application app, String action) throws Exception {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver in the app's package must match the action; none or several fails
        // the test.
        assertEquals(1, found.size());
        // Each call builds a new receiver, so no receiver state carries from one broadcast to the
        // next.
        Class<?> receiver = Class.forName(found.get(0).activityInfo.name);
        ((BroadcastReceiver) receiver.getDeclaredConstructor().newInstance()).onReceive(app, intent);
    }
}
