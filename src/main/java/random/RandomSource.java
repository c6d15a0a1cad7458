/*
 * Provides an abstract integer source whose Default singleton forwards every nextInt call to one
 * shared ThreadLocalRandomSource created when the class loads. Default stays a singleton across
 * serialization: writing replaces it with the SerializedDefault marker, and reading that marker
 * resolves back to RandomSource.Default.
 */
package random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class RandomSource {
    public static final Default Default = new Default(null);
    private static final RandomSource Shared = new ThreadLocalRandomSource();

    public static final class Default extends RandomSource implements Serializable {
        private Default() {
        }

        private static final class SerializedDefault implements Serializable {
            private static final long serialVersionUID = 0;
            public static final SerializedDefault INSTANCE = new SerializedDefault();

            private final Object readResolve() {
                return RandomSource.Default;
            }
        }

        private final Object writeReplace() {
            return SerializedDefault.INSTANCE;
        }

        @Override
        public int nextInt() {
            return RandomSource.getShared().nextInt();
        }

        /**
         * This constructor takes a marker and is used by the Default field initializer with null;
         * the marker is ignored.
         */
        public Default(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final RandomSource getShared() {
        return Shared;
    }

    public abstract int nextInt();
}
