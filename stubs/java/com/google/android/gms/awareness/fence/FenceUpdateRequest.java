// Stand-in for Awareness' FenceUpdateRequest and its Builder: the request lists the added fences.
package com.google.android.gms.awareness.fence;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

public interface FenceUpdateRequest {

    class Builder {
        private final List<Entry> entries = new ArrayList<>();

        /**
         * Adding is all this builder does; the library's builder can also remove fences by key or
         * by PendingIntent.
         */
        public Builder addFence(String fenceKey, AwarenessFence fence, PendingIntent pendingIntent) {
            entries.add(new Entry(fenceKey, fence, pendingIntent));
            return this;
        }

        public FenceUpdateRequest build() {
            return new Request(new ArrayList<>(entries));
        }

        public static final class Entry {
            public final String key;
            public final AwarenessFence fence;
            public final PendingIntent pendingIntent;

            Entry(String key, AwarenessFence fence, PendingIntent pendingIntent) {
                this.key = key;
                this.fence = fence;
                this.pendingIntent = pendingIntent;
            }
        }

        public static final class Request implements FenceUpdateRequest {
            public final List<Entry> entries;

            Request(List<Entry> entries) {
                this.entries = entries;
            }
        }
    }
}
