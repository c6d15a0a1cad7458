// Stand-in for Google Play services Awareness (play-services-awareness is not served and needs the
// Play services app): one fence client and one snapshot client for the process.
package com.google.android.gms.awareness;

import android.content.Context;

public final class Awareness {
    private static final FenceClient FENCE_CLIENT = new FenceClient();
    private static final SnapshotClient SNAPSHOT_CLIENT = new SnapshotClient();

    private Awareness() {
    }

    public static FenceClient getFenceClient(Context context) {
        FENCE_CLIENT.context = context.getApplicationContext();
        return FENCE_CLIENT;
    }

    /**
     * The context is ignored here; the library builds its client from it.
     */
    public static SnapshotClient getSnapshotClient(Context context) {
        return SNAPSHOT_CLIENT;
    }
}
