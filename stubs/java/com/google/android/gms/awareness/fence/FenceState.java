// Stand-in for Awareness' FenceState: read from the extras the fence client fills into the
// fence's PendingIntent.
package com.google.android.gms.awareness.fence;

import android.content.Intent;

public class FenceState {
    public static final int UNKNOWN = 0;
    public static final int FALSE = 1;
    public static final int TRUE = 2;

    private static final String EXTRA_KEY = "com.google.android.gms.awareness.fence.KEY";
    private static final String EXTRA_STATE = "com.google.android.gms.awareness.fence.STATE";

    private final String fenceKey;
    private final int currentState;

    private FenceState(String fenceKey, int currentState) {
        this.fenceKey = fenceKey;
        this.currentState = currentState;
    }

    /**
     * Missing extras give a null key and UNKNOWN. The library's FenceState also carries a previous
     * state and an update time, which this stub lacks.
     */
    public static FenceState extract(Intent intent) {
        return new FenceState(intent.getStringExtra(EXTRA_KEY), intent.getIntExtra(EXTRA_STATE, UNKNOWN));
    }

    /** Puts a fence key and state into an intent as Awareness delivers them (not in the real API). */
    public static Intent fillIn(Intent intent, String fenceKey, int currentState) {
        return intent.putExtra(EXTRA_KEY, fenceKey).putExtra(EXTRA_STATE, currentState);
    }

    public String getFenceKey() {
        return fenceKey;
    }

    public int getCurrentState() {
        return currentState;
    }
}
