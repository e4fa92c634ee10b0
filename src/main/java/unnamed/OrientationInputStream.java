package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an input stream of JPEG data.
 * <p/>
 * After the first two bytes of the wrapped stream it inserts an EXIF segment
 * carrying an orientation tag with the given orientation value.
 */
public final class OrientationInputStream extends FilterInputStream {

    public static final byte[] EXIF_HEADER = new byte[] {
            (byte)0xFF, (byte)0xE1, // Marker
            (byte)0x00, (byte)0x1C, // Block length
            'E', 'x', 'i', 'f', (byte)0x00, (byte)0x00,         // Header
            'M', 'M', (byte)0x00, (byte)0x00, 0x00, 0x00, 0x00, 0x08, // TIFF header
            (byte)0x00, (byte)0x01, // Field count
            (byte)0x01, (byte)0x12, // Tag
            (byte)0x00, (byte)0x02, // Data type
            (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x01, // Data count
            (byte)0x00, // High byte of the orientation value
    };

    public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;

    /**
     * EXIF_HEADER holds 29 bytes, placed at stream positions 2 to 30. The orientation byte
     * therefore sits at 31 (29 + 2), and parent data resumes at 32.
     */
    public static final int ORIENTATION_INDEX = EXIF_HEADER_LENGTH + 2;

    public final byte orientation;

    /**
     * Bytes delivered so far, counting the first two parent bytes and the inserted ones. It
     * decides which source each read uses.
     */
    public int position;

    /**
     * Creates a new stream wrapping the given parent stream.
     * @param parent the input stream to wrap
     */
    public OrientationInputStream(InputStream parent, int orientation) {
        super(parent);
        // The accepted range is -1 to 8, and the value is stored as a single byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        this.orientation = (byte)orientation;
    }

    @Override
    public void mark(int readLimit) {
        // Marking is refused because position cannot be rewound to match the parent stream.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int result;

        // If we are within the part of the buffer
        if (position < 2) {
            result = super.read();
        }
        else if (position <= ORIENTATION_INDEX) {
            if (position == ORIENTATION_INDEX) {
                result = orientation;
            }
            else {
                // Shifted by 2 because the header starts after the first two parent bytes.
                result = EXIF_HEADER[position - 2] & 0xFF;
            }
        }
        else {
            result = super.read();
        }
        if (result != -1) position++;
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Each call stops at a segment boundary, so it may return fewer bytes than asked before
        // the end of the stream.
        int count;
        int remaining;

        // If we are past the orientation flag
        if (position > ORIENTATION_INDEX) {
            // Read through as normal;
            count = super.read(buffer, offset, length);
        }
        else if (position == ORIENTATION_INDEX) {
            // We are exactly on the orientation index
            buffer[offset] = orientation;
            count = 1;
        }
        else if (position < 2) {
            // If we are reading before the inserted header starts then read up until that point
            remaining = 2 - position;
            count = super.read(buffer, offset, remaining);
        }
        else {
            // If our current position is in the EXIF_HEADER buffer then just copy until hitting it (or running out of space)
            remaining = ORIENTATION_INDEX - position;
            count = Math.min(remaining, length);
            System.arraycopy(EXIF_HEADER, position - 2, buffer, offset, count);
        }
        if (count > 0) position += count;
        return count;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped parent bytes advance position as well.
        long skipped = super.skip(byteCount);
        if (skipped > 0) position = (int) (position + skipped);
        return skipped;
    }
}
