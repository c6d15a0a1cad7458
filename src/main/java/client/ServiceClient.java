/*
 * Generic holder of the connected service, kept in one volatile field that getService() guards.
 */
package client;

/**
 * A client of a bound service interface (app.location.LocationWrapper); getService() is the
 * connected interface and fails while none is connected.
 */
public abstract class ServiceClient<T> {
    private volatile T service;

    public final T getService() {
        // Reads the volatile field once, so the null check and the return see the same value.
        T connected = service;
        if (connected == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return connected;
    }
}
