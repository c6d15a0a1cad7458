/*
 * Holds a single stateless CompanionObject that serves only as the receiver argument for helpers
 * such as mapOnExecutor.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LiveDataTransformations {
    public static final CompanionObject instance = new CompanionObject(null);

    public static final class CompanionObject {
        private CompanionObject() {
            super();
        }

        /**
         * The marker is ignored and passed null; this constructor only exposes the private one.
         */
        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
