/*
 * Reads header lines from a buffered source into an okhttp3 Headers object, counting down one byte
 * budget shared by every line read through this instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import okio.BufferedSource;

public final class HeaderReader {
    public static final Companion Companion = new Companion(null);
    public long remainingBytes;
    public final BufferedSource source;

    public HeaderReader(BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        // At most 256 KiB of header data is read.
        this.remainingBytes = 262144L;
    }

    public final okhttp3.Headers readHeaders() {
        okhttp3.Headers.Builder builder = new okhttp3.Headers.Builder();
        while (true) {
            String line = readLine();
            // An empty line ends the header block; each line before it is handed to the builder in
            // order.
            if (line.length() == 0) {
                return builder.d();
            }
            builder.b(line);
        }
    }

    public final String readLine() {
        String line = this.source.D(this.remainingBytes);
        this.remainingBytes -= line.length();
        return line;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
