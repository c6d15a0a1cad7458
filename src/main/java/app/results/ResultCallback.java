/*
 * Single-method callback that receives the Exception of a failure.
 */
package app.results;

/** Told when an operation fails. */
public interface ResultCallback {
    void onFailure(Exception error);
}
