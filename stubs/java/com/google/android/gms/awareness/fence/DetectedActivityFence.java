// Stand-in for Awareness' DetectedActivityFence (activity type 0 is "in vehicle").
package com.google.android.gms.awareness.fence;

import java.util.Arrays;

public final class DetectedActivityFence {
    private DetectedActivityFence() {
    }

    public static AwarenessFence during(int... activityTypes) {
        return AwarenessFence.of("during(" + join(activityTypes) + ")");
    }

    /**
     * The library also offers starting, which this stub lacks.
     */
    public static AwarenessFence stopping(int... activityTypes) {
        return AwarenessFence.of("stopping(" + join(activityTypes) + ")");
    }

    private static String join(int[] activityTypes) {
        String text = Arrays.toString(activityTypes);
        return text.substring(1, text.length() - 1).replace(" ", "");
    }
}
