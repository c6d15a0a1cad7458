package app.binder;

import app.feature.TelemetryFeature;

public final class TelemetryConstants {

    public static final TelemetryFeature clientTelemetry = new TelemetryFeature(
            "CLIENT_TELEMETRY", 1L);

    /**
     * Every declared feature must also be listed here.
     */
    public static final TelemetryFeature[] allFeatures = {
            clientTelemetry
    };

}
