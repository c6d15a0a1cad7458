// Stand-in for Awareness' SnapshotClient: getLocation answers with the location a run set through
// setLocation (not in the real API), and fails while none is set.
package com.google.android.gms.awareness;

import android.location.Location;

import com.google.android.gms.awareness.snapshot.LocationResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SnapshotClient {
    private volatile Location location;

    SnapshotClient() {
    }

    /**
     * No permission check is made here; the library's call needs ACCESS_FINE_LOCATION.
     */
    public Task<LocationResponse> getLocation() {
        Location current = location;
        if (current == null) {
            return Tasks.forException(new IllegalStateException("No location available"));
        }
        return Tasks.forResult(new LocationResponse(current));
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
