/*
 * Sends error and assert log lines to Crashlytics, each tagged with the account status, account
 * type, token validity and device language at the time of logging. initialize sets up Fabric with
 * the Application. The static Crashlytics calls in logToCrashlytics rely on that setup.
 * CrashReportingTree feeds logToCrashlytics from Timber.
 */
package com.velvivia.slider.whitelabelvpn.logging;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.cyvano.android.vpn.api.VpnPreferences;
import com.cyvano.android.vpn.api.auth.TokenExpiryChecker;
import com.velvivia.slider.whitelabelvpn.session.storage.SessionManager;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

public class CrashlyticsReporter {

    private final VpnPreferences accountInfo;
    private final TokenExpiryChecker session;
    private final Context context;

    public CrashlyticsReporter(VpnPreferences accountInfo, TokenExpiryChecker session, Context context) {
        this.accountInfo = accountInfo;
        this.session = session;
        this.context = context;
    }

    public void initialize(Application application) {
        // The kit is built disabled whenever isEnabled is false. isEnabled currently returns true,
        // so the kit is enabled.
        CrashlyticsCore crashlyticsKit = new CrashlyticsCore.Builder()
                .disabled(!isEnabled())
                .build();

        Fabric.with(application, new Crashlytics.Builder()
                .core(crashlyticsKit)
                .build());
    }

    /**
     * Each accepted call writes one line, "tag: msg | throwable message". With a null throwable
     * the tail after the bar is empty. Only the throwable's message reaches Crashlytics, not the
     * throwable itself.
     */
    public void logToCrashlytics(int priority, String tag, String msg, Throwable throwable) {
        // Ignore all other priorities except error and assert
        if (!isEnabled() || (priority != Log.ERROR && priority != Log.ASSERT)) {
            return;
        }

        // The keys are set again on every reported line, so each report carries the account state
        // of that moment rather than of startup.
        Crashlytics.setString("account_status",
                SessionManager.getAccountStatusName(context, accountInfo.getAccountStatus()));
        Crashlytics.setString("account_type",
                SessionManager.getAccountTypeName(context, accountInfo.getAccountType()));

        Crashlytics.setBool("logged_in", session.hasValidToken());
        // The language name is rendered in the default locale, e.g. "English" for an English
        // locale.
        Crashlytics.setString("language", Locale.getDefault().getDisplayLanguage());

        //Simple crash report
        Crashlytics.log(tag + ": " + msg + " | "
                + (throwable == null ? "" : throwable.getMessage()));
    }

    /**
     * Constant switch read by both initialize and logToCrashlytics. Returning false would build
     * the kit disabled and drop every log call at the first check.
     */
    private static boolean isEnabled() {
        return true;
    }

}
