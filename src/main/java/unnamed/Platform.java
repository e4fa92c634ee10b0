/*
 * Abstract base with two singleton tags, JvmPlatform and NativePlatform. Each tag equals any
 * instance of its own class, prints as "Jvm" or "Native", and hashes to a fixed constant.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Platform {
    /**
     * The marker is ignored; subclasses pass null to reach the no-argument constructor.
     */
    public Platform(DefaultConstructorMarker marker) {
        this();
    }

    public Platform() {
    }

    public static final class JvmPlatform extends Platform {
        public static final JvmPlatform INSTANCE = new JvmPlatform();

        public JvmPlatform() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String toString() {
            return "Jvm";
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is by class, not identity, so extra instances made through the public
            // constructor still equal INSTANCE. The constant hashCode keeps this consistent with
            // equals.
            return obj instanceof JvmPlatform;
        }

        @Override
        public int hashCode() {
            return 1051825272;
        }
    }

    public static final class NativePlatform extends Platform {
        public static final NativePlatform INSTANCE = new NativePlatform();

        public NativePlatform() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String toString() {
            return "Native";
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof NativePlatform;
        }

        @Override
        public int hashCode() {
            return -1059277600;
        }
    }
}
