/*
 * Declares a client telemetry Feature at version 1 and an array whose only entry is that feature.
 */
package app.binder;

import com.google.android.gms.common.Feature;

public final class TelemetryConstants {

    public static final Feature clientTelemetry = new Feature(
            "CLIENT_TELEMETRY", 1L);

    public static final Feature[] allFeatures = {
            clientTelemetry
    };

}
