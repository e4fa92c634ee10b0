/*
 * Models an anchor as a closed set of variants: one shared Last value, or a RelativeFrom or
 * RelativeTo anchor that carries an AnchorTarget. Each subclass reaches the base through the
 * marker constructor, which simply delegates to the no-argument one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Anchor {

    public Anchor() {
    }

    /**
     * The marker argument is ignored; it only gives subclasses a distinct constructor to call, and
     * they pass null.
     */
    public Anchor(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Last extends Anchor {
        public static final Anchor.Last INSTANCE = new Anchor.Last();

        public Last() {
            super((DefaultConstructorMarker) null);
        }

        /**
         * Any Last equals any other Last, so a separately built instance still matches INSTANCE.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Anchor.Last)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, so all Last instances hash alike, as equals requires.
            return 967869129;
        }

        @Override
        public String toString() {
            return "Last";
        }
    }

    public static final class RelativeFrom extends Anchor {
        public final AnchorTarget relativeTo;

        public RelativeFrom(AnchorTarget relativeTo) {
            super((DefaultConstructorMarker) null);
            this.relativeTo = relativeTo;
        }
    }

    public static final class RelativeTo extends Anchor {
        public final AnchorTarget relativeTo;

        public RelativeTo(AnchorTarget relativeTo) {
            super((DefaultConstructorMarker) null);
            this.relativeTo = relativeTo;
        }

        public final AnchorTarget getRelativeTo() {
            return this.relativeTo;
        }
    }
}
