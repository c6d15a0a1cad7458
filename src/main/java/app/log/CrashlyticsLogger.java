/*
 * Tagged wrapper over android.util.Log, with one shared instance under the Crashlytics tag. Each
 * level has a one-argument overload that passes a null throwable to the two-argument form. The
 * two-argument form writes only when isLoggable admits that priority.
 */
package app.log;

import android.util.Log;

public class CrashlyticsLogger {

    static final CrashlyticsLogger instance = new CrashlyticsLogger("FirebaseCrashlytics");

    private final String tag;
    private int level;

    public CrashlyticsLogger(String tag) {
        this.tag = tag;
        // Starts at INFO, so debug and verbose messages are dropped unless the platform has the
        // tag enabled for that priority.
        this.level = Log.INFO;
    }

    public void debug(String message) {
        debug(message, null);
    }

    public void debug(String message, Throwable throwable) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message, throwable);
        }
    }

    public void error(String message) {
        error(message, null);
    }

    public void error(String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public void info(String message) {
        info(message, null);
    }

    public void info(String message, Throwable throwable) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, message, throwable);
        }
    }

    public void verbose(String message) {
        verbose(message, null);
    }

    public void verbose(String message, Throwable throwable) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(tag, message, throwable);
        }
    }

    public void warn(String message) {
        warn(message, null);
    }

    public void warn(String message, Throwable throwable) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }

    private boolean isLoggable(int priority) {
        // A message passes if its priority is at or above the level, or if Log.isLoggable reports
        // the tag enabled. For example, with level INFO (4), DEBUG (3) fails the first check and
        // passes only through the second.
        return level <= priority || Log.isLoggable(tag, priority);
    }

    public static CrashlyticsLogger getInstance() {
        return instance;
    }

}
