/*
 * Models an optional value as either Absent or Present, built through the Companion Factory or its
 * static shortcuts. fromNullable maps null to Absent and anything else to Present. Present
 * compares and hashes by its wrapped value, which may itself be null when passed to present
 * directly. Absent keeps identity equality, and the factory always hands out its shared INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Option<T> {

    public static final Factory Companion = new Factory(null);

    /** Static forms of the Companion's factories, as Kotlin callers write them. */
    public static <T> Option<T> present(T t) {
        return Companion.present(t);
    }

    public static <T> Option<T> absent() {
        return Companion.absent();
    }

    public static <T> Option<T> fromNullable(T t) {
        return Companion.fromNullable(t);
    }

    /**
     * Raw subclass, so the single INSTANCE can be returned as Option<T> for any T.
     */
    public static final class Absent extends Option {
        public static final Absent INSTANCE = new Absent();

        public Absent() {
            super(null);
        }
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final <T> Option<T> absent() {
            return Absent.INSTANCE;
        }

        public final <T> Option<T> fromNullable(T t) {
            // fromNullable(null) gives Absent.INSTANCE; fromNullable("x") gives a new Present
            // holding "x".
            return t == null ? absent() : present(t);
        }

        public final <T> Option<T> present(T t) {
            return new Present(t);
        }
    }

    public static final class Present<T> extends Option<T> {
        public final T value;

        public Present(T t) {
            super(null);
            this.value = t;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Present)) {
                return false;
            }
            Present present = (Present) other;
            if (!Intrinsics.areEqual(this.value, present.value)) {
                return false;
            }
            return true;
        }

        public final T getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            T t = this.value;
            // A null value hashes to 0, consistent with areEqual treating two null values as
            // equal.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public String toString() {
            return "Present(value=" + this.value + ")";
        }
    }

    public Option() {
    }

    public Option(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
