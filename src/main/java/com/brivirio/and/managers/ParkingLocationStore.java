/*
 * Stores one location as a comma-joined string and rebuilds a Location from it on read. Listener
 * registration is passed straight to the same SharedPreferences.
 */
package com.brivirio.and.managers;

import android.content.SharedPreferences;
import android.location.Location;

import javax.inject.Inject;

/**
 * Keeps the parking location in the app's shared preferences under parkingLocationKey, as
 * "latitude,longitude". Listeners hear every change of the preferences.
 */
public final class ParkingLocationStore {
    private static final String PARKING_LOCATION_KEY = "parkingLocationKey";

    private final SharedPreferences preferences;

    @Inject
    public ParkingLocationStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * A null location clears the saved one.
     */
    public void saveParkingLocation(Location location) {
        if (location == null) {
            preferences.edit().remove(PARKING_LOCATION_KEY).apply();
        } else {
            // Double's string form uses a dot for decimals regardless of locale, so the only comma
            // is the separator. apply() saves without waiting for the disk.
            preferences.edit().putString(PARKING_LOCATION_KEY, location.getLatitude() + "," + location.getLongitude()).apply();
        }
    }

    /**
     * The saved location, or null when none is saved.
     */
    public Location getParkingLocation() {
        String saved = preferences.getString(PARKING_LOCATION_KEY, null);
        if (saved == null) {
            return null;
        }
        // parts[0] is the latitude and parts[1] the longitude, so "50.06,19.94" gives lat 50.06
        // and lng 19.94. Scientific forms such as 1.0E-4 also parse back.
        String[] parts = saved.split(",");
        // The provider name is only a label; latitude and longitude are the only values set.
        Location location = new Location("parking");
        location.setLatitude(Double.parseDouble(parts[0]));
        location.setLongitude(Double.parseDouble(parts[1]));
        return location;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
