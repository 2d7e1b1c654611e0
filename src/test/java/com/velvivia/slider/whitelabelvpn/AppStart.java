/*
 * start follows the app's launch chain. launch builds each activity from its intent's component
 * class and drains the main looper, and the loop keeps asking the newest activity for the next
 * activity it started until it has started none. printText then walks the last activity's decor
 * view depth first, and the same view is drawn into the screenshot. The stub server is stopped in
 * finally, whatever fails before that.
 */
package com.velvivia.slider.whitelabelvpn;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubapi.StubApiFixture;
import stubapi.StubApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the host's part of launching the app. Starts the stub account
 * server, points the base-URL setting at it, launches the manifest's launcher activity through its
 * launcher intent in the real WhiteLabelApplication, follows the activities it starts, prints the
 * text the last one shows and saves its screenshot as target/screenshot.png.
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubApiServer server = StubApiFixture.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage gives null when the manifest declares no launcher
            // activity, which would then fail inside launch at getComponent().
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = launch(intent);
            // Each activity is asked only once, so only the first intent it started is followed; a
            // second start from the same activity is ignored.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = launch(intent);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + app.getClass().getSimpleName() + ")");
            printText(activity.getWindow().getDecorView());

            View root = activity.getWindow().getDecorView();
            // The decor view has a size only because setup().visible() laid it out. createBitmap
            // throws IllegalArgumentException for a width or height of 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory, and target must already
            // exist because FileOutputStream creates no directories.
            File file = new File("target/screenshot.png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file.getPath());
        } finally {
            StubApiFixture.stopServer(server);
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents can be followed;
        // asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume, and visible() attaches the window so that its
        // views get measured and laid out.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        // Idling runs work posted to the main thread, such as delayed startActivity calls, before
        // the caller looks for the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printText(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // When the text is empty, the hint is printed instead, so an empty input field still
            // shows its label.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
