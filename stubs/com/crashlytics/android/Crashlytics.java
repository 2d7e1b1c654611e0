// Stand-in for the crash-reporting SDK (not served by Maven Central): it sends nothing anywhere.
// It keeps the keys and log lines it is given (readable through getKeys() and getLog()) and
// writes each log line to the Android log under the tag "Crashlytics".
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics extends Kit {

    private static final Map<String, Object> keys = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    private static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    public static void setString(String key, String value) {
        keys.put(key, value);
    }

    public static void setBool(String key, boolean value) {
        keys.put(key, value);
    }

    public static void log(String message) {
        log.add(message);
        Log.i("Crashlytics", message);
    }

    public static Map<String, Object> getKeys() {
        synchronized (keys) {
            return new LinkedHashMap<>(keys);
        }
    }

    public static List<String> getLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static class Builder {
        /**
         * The core is ignored, so a core built with disabled(true) changes nothing here; the real
         * builder installs the given core kit.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
