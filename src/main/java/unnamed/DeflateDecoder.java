/*
 * Decompresses raw deflate payloads one call at a time. The compressed bytes go into an internal
 * buffer and four trailing bytes are added. An inflating source then reads the output back into
 * the caller's buffer. With noContextTakeover, the inflater is reset before each payload, so no
 * history carries over between calls.
 */
package unnamed;

import java.io.Closeable;
import java.util.zip.Inflater;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

public final class DeflateDecoder implements Closeable {
    public final boolean noContextTakeover;

    public final Buffer buffer;

    public final Inflater inflater;

    public final InflatingSource inflaterSource;

    public DeflateDecoder(boolean noContextTakeover) {
        super();
        this.noContextTakeover = noContextTakeover;
        this.buffer = new Buffer();
        // true selects raw deflate input, with no zlib header or checksum expected.
        Inflater inflater = new Inflater(true);
        this.inflater = inflater;
        this.inflaterSource = new InflatingSource((StreamSource)this.buffer, inflater);
    }

    @Override
    public void close() {
        this.inflaterSource.close();
    }

    public final void inflate(Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The internal buffer must be empty on entry; otherwise an IllegalArgumentException is
        // thrown before anything is touched.
        if (this.buffer.size() != 0L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (this.noContextTakeover) {
            this.inflater.reset();
        }

        this.buffer.append(buffer);
        // writeInt writes 65535 big-endian as the four bytes 00 00 FF FF, after the compressed
        // data.
        this.buffer.writeInt(65535);

        // The target is the inflater's cumulative input count plus the queued bytes. For example,
        // 1000 bytes read earlier plus 20 queued (16 data and 4 trailer) gives 1020. The loop
        // stops once those 20 are consumed or the stream finishes.
        long totalBytesToRead = this.inflater.getBytesRead() + this.buffer.size();
        do {
            this.inflaterSource.read(buffer, 9223372036854775807L);
        } while (this.inflater.getBytesRead() < totalBytesToRead && !this.inflater.finished());
    }
}
