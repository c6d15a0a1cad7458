/*
 * nextInt calls getRandom on every draw, so a subclass may return a different Random each time.
 */
package random;

import java.util.Random;

/**
 * A RandomSource drawing from the java.util.Random that getRandom supplies.
 */
public abstract class RandomGenerator extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }
}
