package com.velvivia.slider.whitelabelvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubapi.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the screen tests: the stub account server, waiting on the main looper while
 * background work finishes, and a login through the login screen.
 */
public final class ScreenTestSupport {
    public static final String USER = "demo@example.com";
    public static final String PASSWORD = "demo-pass-42";

    private ScreenTestSupport() {
    }

    public static StubApiServer startServer() throws IOException {
        StubApiServer server = StubApiServer.start(0, new File("stubs/data"));
        System.setProperty("api.base.url", server.getBaseUrl());
        return server;
    }

    public static void stopServer(StubApiServer server) {
        System.clearProperty("api.base.url");
        server.stop();
    }

    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the activity has started another one and returns its intent. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String waitForToast(final String previous) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(previous));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    public static MainActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.usernameEditText.setText(USER);
        login.passwordEditText.setText(PASSWORD);
        login.loginButton.performClick();
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
