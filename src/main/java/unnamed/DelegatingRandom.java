package unnamed;

import kotlin.random.Random;

/**
 * Subclasses supply the java.util.Random that backs these overrides.
 */
public abstract class DelegatingRandom extends Random {
    public abstract java.util.Random getJavaRandom();

    @Override
    public int c(int until) {
        // nextInt throws IllegalArgumentException when until is not positive.
        return getJavaRandom().nextInt(until);
    }

    @Override
    public float b() {
        return getJavaRandom().nextFloat();
    }
}
