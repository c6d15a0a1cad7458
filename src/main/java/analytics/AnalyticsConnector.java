package analytics;

import android.os.Bundle;

/**
 * Connects Firebase components to the measurement SDK.
 */
public interface AnalyticsConnector {

    a_3 a(String origin, b_2 listener);

    void setUserProperty(String origin, String name, Object value);

    void logEvent(String origin, String name, Bundle params);

    /**
     * Handle for a registered listener.
     */
    interface a_3 {
    }

    /**
     * Listener for measurement events of one origin.
     */
    interface b_2 {
    }
}
