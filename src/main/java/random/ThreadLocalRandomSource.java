/*
 * Returns the Random held in implStorage; a null value fails the Kotlin null check instead of
 * being returned.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomGenerator {
    private final Storage implStorage = new Storage();

    @Override
    public Random getRandom() {
        Object obj = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random)obj;
    }
}
