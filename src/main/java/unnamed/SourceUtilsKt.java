package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class SourceUtilsKt {
    public static final ByteSource EMPTY = new Buffer3();

    /**
     * Bit 0 of i marks j as omitted, in which case it defaults to Long.MAX_VALUE. obj is ignored.
     */
    public static long skip2(ByteSource source, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = Long.MAX_VALUE;
        }
        return skip2(source, j);
    }

    public static final long skip2(ByteSource source, long j) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        source.require(j);
        // Skips at most what is buffered and returns the count. Example: with 5 bytes buffered and
        // j of 8, it skips and returns 5.
        long min = Math.min(j, remaining(source));
        source.getBuffer().skip(min);
        return min;
    }

    public static final long remaining(ByteSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return source.getBuffer().getSize();
    }

    public static final short readShort(ByteSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return BufferReads.readShort(source.getBuffer());
    }

    public static final void readWhile(ByteSource source, BufferPredicate block) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        // block should consume bytes whenever it returns true. Otherwise the same buffer contents
        // are offered again.
        while (!source.exhausted()) {
            if (!((Boolean) block.invoke(source.getBuffer())).booleanValue()) {
                return;
            }
        }
    }
}
