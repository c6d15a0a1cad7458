/*
 * Holds the two steps the result adapters share: reporting a failure and unwrapping a raw result.
 */
package app.async;

import app.data.RawResult;
import app.logging.ErrorLogger;
import app.results.ResultCallback;

/** The shared steps of the result adapters in this package. */
final class ResultUtils {
    private ResultUtils() {
    }

    /** Logs the error, then tells the callback. */
    static void genericErrorCallback(ResultCallback callback, ErrorLogger logger, Exception error) {
        // Logging first means the error is recorded even if the callback throws.
        logger.log(error);
        callback.onFailure(error);
    }

    /** Unwraps the raw result; null stays null. */
    static Object mapResult(RawResult result) {
        return result == null ? null : result.getValue();
    }
}
