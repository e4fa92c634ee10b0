/*
 * Immutable record of a resource's path, enabled flag, comment, position and timing fields,
 * segment layout and three optional limits. Each limit can be given as a Long value or as whole
 * seconds. The second constructor fills defaults from a bitmask: false, an empty comment, -1 for
 * numbers and null for limits. The limit getters prefer the Long value converted by j16.f, then
 * seconds times 1000, and for the size limit finally the segment fields. withLimits copies the
 * record with new second values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceRecord {
    public final ot3 canonicalPath;
    public final boolean enabled;
    public final String comment;
    public final long length;
    public final long index;
    public final long endTime;
    public final int flags;
    public final long startTime;
    public final int segmentSize;
    public final int segmentCount;
    public final Long sizeLimitValue;
    public final Long maxAgeValue;
    public final Long idleValue;
    public final Integer sizeLimitSeconds;
    public final Integer maxAgeSeconds;
    public final Integer idleSeconds;
    public final List entries;

    /**
     * canonicalPath and comment must be non-null, the other fields are stored as given, and
     * entries starts as a new empty mutable list.
     */
    public ResourceRecord(ot3 canonicalPath, boolean z, String comment, long j, long j2, long j3, int i, long j4, int i2, int i3, Long l, Long l2, Long l3, Integer num, Integer num2, Integer num3) {
        Intrinsics.checkNotNullParameter(canonicalPath, "canonicalPath");
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.canonicalPath = canonicalPath;
        this.enabled = z;
        this.comment = comment;
        this.length = j;
        this.index = j2;
        this.endTime = j3;
        this.flags = i;
        this.startTime = j4;
        this.segmentSize = i2;
        this.segmentCount = i3;
        this.sizeLimitValue = l;
        this.maxAgeValue = l2;
        this.idleValue = l3;
        this.sizeLimitSeconds = num;
        this.maxAgeSeconds = num2;
        this.idleSeconds = num3;
        this.entries = new ArrayList();
    }

    /**
     * Default-arguments bridge: each set bit in the mask replaces its parameter with a default,
     * e.g. mask 6 (bits 2 and 4) gives enabled false and an empty comment. Bit 1 would map to
     * canonicalPath, which has no default, so the path is always passed through.
     */
    public ResourceRecord(ot3 canonicalPath, boolean z, String str, long j, long j2, long j3, int i, long j4, int i2, int i3, Long l, Long l2, Long l3, Integer num, Integer num2, Integer num3, int i4, DefaultConstructorMarker marker) {
        this(canonicalPath, (i4 & 2) != 0 ? false : z, (i4 & 4) != 0 ? "" : str, (i4 & 8) != 0 ? -1L : j, (i4 & 16) != 0 ? -1L : j2, (i4 & 32) != 0 ? -1L : j3, (i4 & 64) != 0 ? -1 : i, (i4 & 128) != 0 ? -1L : j4, (i4 & 256) != 0 ? -1 : i2, (i4 & 512) != 0 ? -1 : i3, (i4 & 1024) != 0 ? null : l, (i4 & 2048) != 0 ? null : l2, (i4 & 4096) != 0 ? null : l3, (i4 & 8192) != 0 ? null : num, (i4 & 16384) != 0 ? null : num2, (i4 & 32768) != 0 ? null : num3);
    }

    public final ResourceRecord withLimits(Integer num, Integer num2, Integer num3) {
        // The Long limits are kept, so a non-null Long still wins over the new seconds in the
        // getters. entries is not carried over, and the copy starts with an empty list.
        return new ResourceRecord(this.canonicalPath, this.enabled, this.comment, this.length, this.index, this.endTime, this.flags, this.startTime, this.segmentSize, this.segmentCount, this.sizeLimitValue, this.maxAgeValue, this.idleValue, num, num2, num3);
    }

    public final ot3 getCanonicalPath() {
        return this.canonicalPath;
    }

    public final List getEntries() {
        return this.entries;
    }

    public final long getIndex() {
        return this.index;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final Long getIdleMillis() {
        Long value = this.idleValue;
        if (value != null) {
            return j16.f(value);
        }
        Integer seconds = this.idleSeconds;
        if (seconds != null) {
            // Multiplying by 1000L widens to long before the product, so large counts do not
            // overflow int, e.g. 3,000,000 seconds gives 3,000,000,000.
            return seconds.intValue() * 1000L;
        }
        return null;
    }

    public final Long getMaxAgeMillis() {
        Long value = this.maxAgeValue;
        if (value != null) {
            return j16.f(value);
        }
        Integer seconds = this.maxAgeSeconds;
        if (seconds != null) {
            return seconds.intValue() * 1000L;
        }
        return null;
    }

    public final Long getSizeLimitMillis() {
        Long value = this.sizeLimitValue;
        if (value != null) {
            return j16.f(value);
        }
        Integer seconds = this.sizeLimitSeconds;
        if (seconds != null) {
            return seconds.intValue() * 1000L;
        }
        // falls back to the two segment fields when no explicit value is present
        int count = this.segmentCount;
        // -1 is the constructor default for an unset count, and only the count is tested before
        // both segment fields go to j16.e.
        if (count != -1) {
            return j16.e(this.segmentSize, count);
        }
        return null;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
