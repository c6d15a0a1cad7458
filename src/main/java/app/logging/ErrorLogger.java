/*
 * Single-method interface that takes the Exception to record.
 */
package app.logging;

/** Writes an error to the log. */
public interface ErrorLogger {
    void log(Exception error);
}
