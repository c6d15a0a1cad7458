package app.log;

import timber.log.Timber;

/** The app's logging facade over Timber (also imported as app.logging.Logger2). */
public class Logger2 {
    protected Logger2() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void logInfo(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void e(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void logError(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
