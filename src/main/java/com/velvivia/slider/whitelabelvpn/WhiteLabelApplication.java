/*
 * Builds the Dagger AppComponent in onCreate and keeps it in a static field that getAppComponent
 * returns; before onCreate runs, that field is null. The component then injects this object, which
 * fills crashlyticsReporter. The reporter is initialized and wrapped in a CrashReportingTree for
 * Timber only after that injection.
 */
package com.velvivia.slider.whitelabelvpn;

import android.app.Application;

import com.velvivia.slider.whitelabelvpn.injection.AppComponent;
import com.velvivia.slider.whitelabelvpn.injection.AppModule;
import com.velvivia.slider.whitelabelvpn.injection.DaggerAppComponent;
import com.velvivia.slider.whitelabelvpn.logging.CrashReportingTree;
import com.velvivia.slider.whitelabelvpn.logging.CrashlyticsReporter;

import timber.log.Timber;

/**
 * Builds the app component before any screen, receiver or presenter asks for it.
 */
public class WhiteLabelApplication extends Application {

    private static AppComponent appComponent;

    /**
     * Package-private so ApplicationMembersInjector can assign it.
     */
    CrashlyticsReporter crashlyticsReporter;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppModule module = new AppModule();
        module.setApplication(this);
        appComponent = DaggerAppComponent.builder().applicationModule(module).build();
        // Must come before the two lines below, because crashlyticsReporter is null until inject
        // assigns it.
        appComponent.inject(this);

        crashlyticsReporter.initialize(this);
        Timber.plant(new CrashReportingTree(crashlyticsReporter));
    }
}
