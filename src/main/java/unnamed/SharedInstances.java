/*
 * Exposes five distinct Marker instances as constants with matching getters. Each is its own
 * anonymous subclass, so they differ by identity and class and can serve as unique tokens.
 */
package unnamed;

public abstract class SharedInstances {
    public static final Marker FIRST = new Marker() { };
    public static final Marker SECOND = new Marker() { };
    public static final Marker THIRD = new Marker() { };
    public static final Marker FOURTH = new Marker() { };
    public static final Marker FIFTH = new Marker() { };

    public static final Marker getFirst() {
        return FIRST;
    }

    public static final Marker getSecond() {
        return SECOND;
    }

    public static final Marker getThird() {
        return THIRD;
    }

    public static final Marker getFourth() {
        return FOURTH;
    }

    public static final Marker getFifth() {
        return FIFTH;
    }
}
