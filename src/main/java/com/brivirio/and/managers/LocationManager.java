/*
 * Wraps the platform location service as a lifecycle observer. It delivers one location fix to a
 * caller's listener each time the owner resumes, and cancels pending updates on pause. On resume
 * it fetches the system LocationManager and checks the fine location permission. If the last GPS
 * fix is less than 30 seconds old and accurate to under 500 metres, it passes that fix straight to
 * the listener. Otherwise it asks for a single update on the main looper. The companion also
 * offers permission and location-enabled checks.
 */
package com.brivirio.and.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class LocationManager implements LifecycleObserver {
    public static final Companion companion = new Companion(null);
    private Criteria criteria;
    private LocationListener locationListener;
    private android.location.LocationManager locationManager;
    /**
     * Held weakly so that a stored Activity context can be collected. Once the context is cleared,
     * the permission check fails and no fix is requested.
     */
    private WeakReference<Context> contextRef;

    /** The listener gets each fix; the criteria pick the provider for a new one. */
    public LocationManager(Context context, LocationListener locationListener) {
        this.contextRef = new WeakReference<>(context);
        this.locationListener = locationListener;
        // A default Criteria sets no accuracy or power requirement.
        this.criteria = new Criteria();
    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_RESUME
    )
    public final void addLocationListener() {
        requestLocation();
    }

    @OnLifecycleEvent(
            Lifecycle.Event.ON_PAUSE
    )
    public final void removeLocationListener() {
        // Updates are removed and the manager reference cleared only when both the manager and the
        // listener exist. The next resume fetches the manager again.
        android.location.LocationManager manager = this.locationManager;
        if (manager != null) {
            LocationListener listener = this.locationListener;
            if (listener != null) {
                if (listener != null) {
                    if (manager != null) {
                        manager.removeUpdates(listener);
                    }
                }

                this.locationManager = null;
            }
        }
    }

    @SuppressLint(
            value = {"MissingPermission"}
    )
    private final void requestLocation() {
        // The system service is fetched again on each resume, because a pause sets the field to
        // null.
        Context context = this.contextRef.get();
        if (context != null) {
            this.locationManager = ContextCompat.getSystemService(
                    context,
                    android.location.LocationManager.class
            );
        }

        if (this.locationListener != null) {
            android.location.LocationManager manager = this.locationManager;
            if (manager != null) {
                // Without ACCESS_FINE_LOCATION, or once the context has been collected, nothing is
                // delivered and nothing is requested.
                if (companion.hasLocationPermission(this.contextRef.get())) {
                    Location lastKnownLocation;
                    if (manager != null) {
                        // Only the GPS provider's cached fix can be used for the shortcut.
                        lastKnownLocation = manager.getLastKnownLocation("gps");
                    } else {
                        lastKnownLocation = null;
                    }

                    // A recent and accurate enough fix is delivered at once, otherwise a new one is requested
                    if (lastKnownLocation != null
                            && TimeUnit.MILLISECONDS.toSeconds(
                                    new Date().getTime() - lastKnownLocation.getTime()
                            ) < 30L && lastKnownLocation.getAccuracy() < 500.0F) {
                        // A fix taken 12 seconds ago with 40 metres accuracy is delivered here.
                        // One 45 seconds old, or one with 600 metres accuracy, goes to the else
                        // branch. Seconds are truncated, so 30.9 seconds becomes 30 and the fix is
                        // rejected.
                        LocationListener listener = this.locationListener;
                        if (listener != null) {
                            listener.onLocationChanged(lastKnownLocation);
                        }
                    } else {
                        LocationListener listener = this.locationListener;
                        if (listener != null) {
                            manager = this.locationManager;
                            if (manager != null) {
                                // On the main looper the callback runs on the UI thread. A single
                                // update does not repeat, so a later fix needs another resume.
                                manager.requestSingleUpdate(this.criteria, listener, Looper.getMainLooper());
                            }
                        }
                    }
                }
            }
        }
    }

    public static final class Companion {
        public final boolean hasLocationPermission(Context context) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED. A null context counts as not
            // granted.
            return context != null ? ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 : false;
        }

        public final boolean isLocationEnabled(Context context) {
            if (context == null) return false;
            // From API 28 the platform flag is used. Before that, the LOCATION_MODE secure setting
            // is read, where 0 means off, and a missing setting also counts as off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                android.location.LocationManager locationManager = ContextCompat.getSystemService(context, android.location.LocationManager.class);
                return locationManager != null ? locationManager.isLocationEnabled() : false;
            } else {
                try {
                    return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != 0;
                } catch (Settings.SettingNotFoundException ignore) {
                    return false;
                }
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
