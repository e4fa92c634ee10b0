/*
 * Gives Glide image orientation from EXIF data through ExifInterface; it never detects image
 * formats, as both getType overloads answer UNKNOWN.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.util.ByteBufferUtil;

public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        ExifInterface exifInterface = new ExifInterface(is);
        // A missing orientation tag yields ORIENTATION_NORMAL, so images without EXIF orientation
        // come back as 1, not as unknown.
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // An undefined orientation is reported as unknown (-1).
        return orientation == ExifInterface.ORIENTATION_UNDEFINED ? -1 : orientation;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        // The buffer is wrapped as a stream and handled by the stream overload, so both overloads
        // give the same result.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }

    @Override
    public ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }
}
