// Stand-in for Awareness' AwarenessFence: a fence is kept as the description of its condition,
// e.g. and(in(51.0,19.0,1500.0,30000),stopping(0)).
package com.google.android.gms.awareness.fence;

import java.util.ArrayList;
import java.util.List;

public abstract class AwarenessFence {
    private final String description;

    AwarenessFence(String description) {
        this.description = description;
    }

    /**
     * Only and exists here; the library also offers or and not.
     */
    public static AwarenessFence and(AwarenessFence... fences) {
        List<String> parts = new ArrayList<>();
        for (AwarenessFence fence : fences) {
            parts.add(fence.description);
        }
        return of("and(" + String.join(",", parts) + ")");
    }

    static AwarenessFence of(String description) {
        return new AwarenessFence(description) {
        };
    }

    @Override
    public String toString() {
        return description;
    }
}
