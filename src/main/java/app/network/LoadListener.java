/*
 * Callback pair signalling when a load begins and when it ends.
 */
package app.network;

public interface LoadListener {
    void onLoadStarted();
    void onLoadFinished();
}
