// Stand-in for Awareness' LocationFence.
package com.google.android.gms.awareness.fence;

public final class LocationFence {
    private LocationFence() {
    }

    /**
     * The library also offers entering, which this stub lacks.
     */
    public static AwarenessFence in(double latitude, double longitude, double radius, long dwellTimeMillis) {
        return AwarenessFence.of("in(" + latitude + "," + longitude + "," + radius + "," + dwellTimeMillis + ")");
    }

    public static AwarenessFence exiting(double latitude, double longitude, double radius) {
        return AwarenessFence.of("exiting(" + latitude + "," + longitude + "," + radius + ")");
    }
}
