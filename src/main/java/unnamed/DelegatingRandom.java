/*
 * Adapts a java.util.Random supplied by a subclass to Kotlin's Random. Bit, bounded-int and float
 * requests forward to it; nextBits keeps the top bitCount bits of one nextInt.
 */
package unnamed;

import kotlin.random.Random;

public abstract class DelegatingRandom extends Random {
    public abstract java.util.Random getJavaRandom();

    @Override
    public int nextBits(int bitCount) {
        return kotlin.random.RandomKt.takeUpperBits(getJavaRandom().nextInt(), bitCount);
    }

    @Override
    public int nextInt(int until) {
        return getJavaRandom().nextInt(until);
    }

    @Override
    public float nextFloat() {
        return getJavaRandom().nextFloat();
    }
}
