/*
 * Declares how components talk to measurement: each registers a listener under an origin and gets
 * back a handle, and sets user properties or logs events tagged with that origin.
 */
package analytics;

import android.os.Bundle;

/**
 * Connects Firebase components to the measurement SDK.
 */
public interface AnalyticsConnector {

    AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener);

    void setUserProperty(String origin, String name, Object value);

    void logEvent(String origin, String name, Bundle params);

    /**
     * Handle for a registered listener.
     */
    interface AnalyticsConnectorHandle {
    }

    /**
     * Listener for measurement events of one origin.
     */
    interface AnalyticsConnectorListener {
    }
}
