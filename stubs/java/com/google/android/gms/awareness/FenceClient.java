// Stand-in for Awareness' FenceClient. It keeps the registered fences; a run reads them with
// getFences/getPendingIntent and delivers a fence state with deliverFenceState (neither is in the
// real API), which sends the fence's PendingIntent with the state filled in, as Awareness does.
package com.google.android.gms.awareness;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.awareness.fence.AwarenessFence;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.android.gms.awareness.fence.FenceUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FenceClient {
    Context context;
    private final Map<String, AwarenessFence> fences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> intents = new LinkedHashMap<>();

    FenceClient() {
    }

    public synchronized Task<Void> updateFences(FenceUpdateRequest request) {
        for (FenceUpdateRequest.Builder.Entry entry : ((FenceUpdateRequest.Builder.Request) request).entries) {
            fences.put(entry.key, entry.fence);
            intents.put(entry.key, entry.pendingIntent);
        }
        // The task is already complete here; the library's task finishes later, once Play services
        // registers the fences, and can fail.
        return Tasks.forResult(null);
    }

    public synchronized Map<String, AwarenessFence> getFences() {
        return new LinkedHashMap<>(fences);
    }

    public synchronized PendingIntent getPendingIntent(String fenceKey) {
        return intents.get(fenceKey);
    }

    /** Sends the fence's PendingIntent with the given state (FenceState.TRUE, FALSE or UNKNOWN). */
    public void deliverFenceState(String fenceKey, int currentState) throws PendingIntent.CanceledException {
        PendingIntent pendingIntent = getPendingIntent(fenceKey);
        if (pendingIntent == null) {
            throw new IllegalArgumentException("No fence registered under " + fenceKey);
        }
        pendingIntent.send(context, 0, FenceState.fillIn(new Intent(), fenceKey, currentState));
    }
}
