/*
 * Pairs a measurement SDK with a connector listener in final package-visible fields a and b; the
 * class adds no methods.
 */
package j4;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import analytics.AnalyticsConnector;

/**
 * Registration of a connector listener with the measurement SDK.
 */
public final class e_2 {
    final AppMeasurementSdk a;
    final AnalyticsConnector.AnalyticsConnectorListener b;

    public e_2(AppMeasurementSdk measurement, AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.a = measurement;
        this.b = listener;
    }
}
