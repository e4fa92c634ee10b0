package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class BufferSearchKt {
    /**
     * Return the index of `b` in the buffer at or after `fromIndex`, or -1 if the buffer does not
     * contain `b` in that range.
     */
    public static final long indexOf(Buffer3 buffer, byte b, long fromIndex, long toIndex) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // toIndex is clamped to the buffer size, so callers may pass a larger bound.
        long toIndex2 = Math.min(toIndex, buffer.getSize());
        BoundsChecks.checkBounds(buffer.getSize(), fromIndex, toIndex2);
        // An empty range never contains b.
        if (fromIndex == toIndex2) return -1L;

        ByteSlice s;
        long offset;
        // A buffer with no head segment holds no bytes.
        if (buffer.getHead() == null) {
            return -1L;
        } else if (buffer.getSize() - fromIndex < fromIndex) {
            // We're scanning in the back half of this buffer. Find the segment starting at the back.
            s = buffer.getTail();
            offset = buffer.getSize();
            while (s != null && offset > fromIndex) {
                // Subtracts segment lengths from the end until offset is the start of the segment
                // holding fromIndex.
                offset -= s.getLimit() - s.getPos();
                if (offset <= fromIndex) break;
                s = s.getPrevious();
            }
        } else {
            // We're scanning in the front half of this buffer. Find the segment starting at the front.
            s = buffer.getHead();
            offset = 0L;
            while (s != null) {
                long nextOffset = offset + (s.getLimit() - s.getPos());
                // Stops at the first segment that ends after fromIndex. Example: with two 8-byte
                // segments and fromIndex 10, offset becomes 8 and the scan starts at position 2 of
                // the second segment.
                if (nextOffset > fromIndex) break;
                s = s.getNext();
                offset = nextOffset;
            }
        }

        if (offset == -1L) return -1L;
        while (toIndex2 > offset) {
            Intrinsics.checkNotNull(s);
            int segmentIndex = ByteSliceUtils.indexOf(s,
                b,
                Math.max((int) (fromIndex - offset), 0),
                Math.min(s.getSize(), (int) (toIndex2 - offset)));
            if (segmentIndex != -1) {
                // Converts the segment-relative index into a buffer index.
                return offset + segmentIndex;
            }

            offset += s.getSize();
            s = s.getNext();
            if (s == null || offset >= toIndex2) {
                return -1L;
            }
        }

        throw new IllegalStateException("Check failed.");
    }
}
