/*
 * Wraps one process-wide AppMeasurementSdk and forwards events, user properties and listener
 * registrations to it, but only once the j4.a_2 checks on the call pass. getInstance builds the
 * single instance under a class lock on the first call, and later calls return that instance
 * whatever app or context they pass. For the default app it also subscribes to
 * DataCollectionDefaultChange, so measurement is switched on or off whenever that event arrives.
 * Registered listener objects are kept per origin, and registering again for an origin that
 * already holds one returns null.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;

import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.common.internal.Preconditions;

// AppMeasurement 어댑터의 구현입니다.
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    /**
     * Shared instance; volatile so the unlocked null check in getInstance sees an object fully
     * built by another thread.
     */
    private static volatile AnalyticsConnector c;
    /**
     * Every forwarded call goes to this SDK; the constructor rejects null.
     */
    final AppMeasurementSdk a;
    /**
     * Origin to the listener object made in registerAnalyticsConnectorListener; a
     * ConcurrentHashMap, which rejects null keys and values.
     */
    final Map<String, Object> b;

    AnalyticsConnectorImpl(AppMeasurementSdk measurement) {
        Preconditions.checkNotNull(measurement);
        this.a = measurement;
        this.b = new ConcurrentHashMap();
    }

    @RecentlyNonNull
    public static AnalyticsConnector getInstance(
            @RecentlyNonNull FirebaseApp app,
            @RecentlyNonNull Context context,
            @RecentlyNonNull Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the outer test skips the lock once c is set, and the inner test
        // stops two threads that both saw null from building two instances.
        if (AnalyticsConnectorImpl.c == null) {
            synchronized(AnalyticsConnectorImpl.class) {
                if (AnalyticsConnectorImpl.c == null) {
                    // Capacity 1 because at most one flag is put into this bundle.
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // Runnable::run delivers the event on the publishing thread; the handler
                        // takes the same class lock, so an event from another thread waits until c
                        // is assigned below.
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, (event) -> {
                            boolean enabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
                            synchronized(AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) Preconditions.checkNotNull(AnalyticsConnectorImpl.c)).a.setMeasurementEnabled(enabled);
                            }
                        });
                        // Only set for the default app; otherwise the bundle passed below stays
                        // empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }

                    // Only the first caller's app and context shape the instance; nothing rebuilds
                    // it afterwards.
                    AnalyticsConnectorImpl.c = new AnalyticsConnectorImpl(AppMeasurementSdk.getInstance(context, (String) null, (String) null, (String) null, bundle));
                }
            }
        }

        return AnalyticsConnectorImpl.c;
    }

    @Override
    @RecentlyNonNull
    public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(@RecentlyNonNull String origin, @RecentlyNonNull AnalyticsConnector.AnalyticsConnectorListener listener) {
        Preconditions.checkNotNull(listener);
        // Origins that j4.a_2.a rejects, and origins that f reports as already registered, get
        // null and nothing is stored.
        if (!j4.a_2.a(origin)) {
            return null;
        } else if (this.f(origin)) {
            return null;
        } else {
            Object measurement = this.a;
            Object registered;
            // Only fiam, crash and clx get a listener object; any other origin ends with
            // registered null and a null result.
            if ("fiam".equals(origin)) {
                registered = new j4.c_2((AppMeasurementSdk) measurement, listener);
            } else if ("crash".equals(origin) || "clx".equals(origin)) {
                registered = new j4.e_2((AppMeasurementSdk) measurement, listener);
            } else {
                registered = null;
            }

            if (registered == null) {
                return null;
            } else {
                this.b.put(origin, registered);
                // The returned handle is an empty anonymous object; the listener itself stays in
                // b.
                return new AnalyticsConnector.AnalyticsConnectorHandle() {
                };
            }
        }
    }

    @Override
    public void setUserProperty(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Object value) {
        // The property is dropped silently unless both j4.a_2.a and j4.a_2.d return true.
        if (j4.a_2.a(origin)) {
            if (j4.a_2.d(origin, name)) {
                this.a.setUserProperty(origin, name, value);
            }
        }
    }

    @Override
    public void logEvent(@RecentlyNonNull String origin, @RecentlyNonNull String name, @RecentlyNonNull Bundle params) {
        // A null params becomes an empty Bundle, so neither the checks nor the SDK call below
        // receive null.
        if (params == null) {
            params = new Bundle();
        }
        if (j4.a_2.a(origin)) {
            if (j4.a_2.b(name, params)) {
                if (j4.a_2.e(origin, name, params)) {
                    // Runs with the same params right before the event is logged, and only after
                    // all three checks have returned true.
                    j4.a_2.g(origin, name, params);
                    this.a.logEvent(origin, name, params);
                }
            }
        }
    }

    /**
     * True only for a non-empty origin with a stored entry; after registering crash, f("crash") is
     * true while f("") is always false.
     */
    private final boolean f(String origin) {
        return !origin.isEmpty() && this.b.containsKey(origin) && this.b.get(origin) != null;
    }
}
