/*
 * Android screen that inflates the about layout and fills its version text from the installed
 * package's version name.
 */
package com.velvivia.slider.whitelabelvpn;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import net.overplay.vpn.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String version;
        try {
            // The app's own package is queried with no flags; the checked lookup failure is
            // rethrown as IllegalStateException, which ends the activity start.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ((TextView) findViewById(R.id.activity_about_tv_version)).setText(getString(R.string.about_version, version));
    }
}
