/*
 * Timber tree that hands every log call, with its priority, tag, message and throwable, unchanged
 * to a CrashlyticsReporter, which decides what to keep.
 */
package com.velvivia.slider.whitelabelvpn.logging;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {

    private final CrashlyticsReporter reporter;

    public CrashReportingTree(CrashlyticsReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    protected void log(int priority, String tag, String msg, Throwable throwable) {
        reporter.logToCrashlytics(priority, tag, msg, throwable);
    }

}
