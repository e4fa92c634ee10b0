/*
 * Immutable major.minor.patch version packed into one int, eight bits per component. Ordering,
 * equality and hashing all use that single number. DEFAULT holds the running Kotlin standard
 * library's version.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable {
    public static final Version.Companion COMPANION;
    public static final Version DEFAULT;
    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = this.pack(major, minor, patch);
    }

    public int compareVersion(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // packed stays below 2^24, so the difference cannot overflow. For example, 1.9.0 against
        // 1.10.0 gives 67840 - 68096 = -256.
        return this.packed - other.packed;
    }

    public final int pack(int major, int minor, int patch) {
        // Each component must be 0..255 to fit its eight bits; 256 would spill into the next
        // component.
        if (major >= 0 && major < 256 && minor >= 0 && minor < 256 && patch >= 0 && patch < 256) {
            // For 1.9.0 this is (1<<16)+(9<<8)+0 = 65536+2304 = 67840; 1.10.0 gives 68096.
            return (major << 16) + (minor << 8) + patch;
        } else {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public int compareTo(Object other) {
        // A non-Version argument throws ClassCastException, and null fails the parameter check in
        // compareVersion.
        return this.compareVersion((Version) other);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version that;
            if (other instanceof Version) {
                that = (Version) other;
            } else {
                that = null;
            }

            if (that == null) {
                return false;
            } else {
                // Equal packed values mean equal components, because packing is one-to-one within
                // the allowed range.
                return this.packed == that.packed;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public String toString() {
        return "" + this.major + "." + this.minor + "." + this.patch;
    }

    static {
        COMPANION = new Version.Companion((DefaultConstructorMarker) null);
        DEFAULT = new Version(kotlin.KotlinVersion.CURRENT.getMajor(), kotlin.KotlinVersion.CURRENT.getMinor(), kotlin.KotlinVersion.CURRENT.getPatch());
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

    };
}
