package random;

import support.kotlin.i_2;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomGenerator {
    private final Storage implStorage = new Storage();

    @Override
    public Random getRandom() {
        // The value read from implStorage is cast to Random, so the storage must hold one.
        Object obj = this.implStorage.get();
        i_2.d(obj, "implStorage.get()");
        return (Random)obj;
    }
}
