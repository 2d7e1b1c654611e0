/*
 * Static wrappers that send debug, error and info messages to Timber's d, e and i methods, so log
 * writes at info level.
 */
package logging.log;

import timber.log.Timber;

/**
 * Formats with String.format and logs through Timber.
 */
public class AppLogger {
    public static void debug(String fmt, Object... args) {
        Timber.d(fmt, args);
    }

    public static void error(String fmt, Object... args) {
        Timber.e(fmt, args);
    }

    public static void log(String fmt, Object... args) {
        Timber.i(fmt, args);
    }
}
