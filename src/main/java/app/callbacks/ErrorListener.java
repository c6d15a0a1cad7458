/*
 * Callback through which a failed operation hands over its exception.
 */
package app.callbacks;

/** Receives the error of a failed operation. */
public interface ErrorListener {
    void onError(Exception error);
}
