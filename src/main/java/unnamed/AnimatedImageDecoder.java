/*
 * Glide decoders that turn ByteBuffer or InputStream sources of animated images into
 * AnimatedImageDrawable resources through the platform ImageDecoder. Each static factory wraps a
 * new core instance in a ByteBufferDecoder or a StreamDecoder. Glide first calls handles, which
 * asks the core to classify the header with the parser list. Only then does it call decode, which
 * builds an ImageDecoder source and hands it to decodeSource. The drawable that comes back is
 * wrapped in AnimatedDrawableResource, which gives Glide a size estimate and stops the animation
 * when recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;

public final class AnimatedImageDecoder {
    /**
     * The parsers serve both input kinds, while the array pool is used only when a stream header
     * is classified.
     */
    public final List parsers;
    public final ArrayPool arrayPool;

    public AnimatedImageDecoder(List list, ArrayPool arrayPool) {
        this.parsers = list;
        this.arrayPool = arrayPool;
    }

    /**
     * Each factory call builds its own core around the given parser list and pool, so two decoders
     * made this way share only those arguments.
     */
    public static ResourceDecoder buildByteBufferDecoder(List list, ArrayPool arrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoder(list, arrayPool));
    }

    public static ResourceDecoder buildStreamDecoder(List list, ArrayPool arrayPool) {
        return new StreamDecoder(new AnimatedImageDecoder(list, arrayPool));
    }

    // Animated AVIF is only decodable from API 31 on
    public final boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    /**
     * Decodes with the requested width i and height i2 and the load options, all passed through
     * DecodeOptions. A drawable that is not animated, such as a still image, makes the load fail
     * with IOException rather than return a plain Drawable.
     */
    public Resource decodeSource(ImageDecoder.Source source, int i, int i2, Options loadOptions) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecodeOptions(i, i2, loadOptions));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    public boolean isAnimatedBuffer(ByteBuffer byteBuffer) throws IOException {
        // The ImageType obtained from the parser list for this buffer is the only thing that
        // decides the answer.
        return isAnimatedType(com.bumptech.glide.load.a.g(this.parsers, byteBuffer));
    }

    public boolean isAnimatedStream(InputStream inputStream) throws IOException {
        // Works like the buffer check, but the array pool is also passed along when the ImageType
        // is obtained from the stream.
        return isAnimatedType(com.bumptech.glide.load.a.f(this.parsers, inputStream, this.arrayPool));
    }

    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public AnimatedImageDrawable get() {
            return this.drawable;
        }

        @Override
        public Class getResourceClass() {
            // Declared as Drawable.class even though get returns the AnimatedImageDrawable
            // subclass.
            return Drawable.class;
        }

        @Override
        public int getSize() {
            // The estimate assumes ARGB_8888 at 4 bytes per pixel and then doubles it. A 100 by 50
            // drawable gives 100 * 50 * 4 * 2 = 40000 bytes, and an intrinsic dimension of zero
            // gives zero.
            return this.drawable.getIntrinsicWidth() * this.drawable.getIntrinsicHeight() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public void recycle() {
            // Recycling only halts the animation and drops the registered callbacks; the drawable
            // itself is not released here.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public Resource decode(Object source, int i, int i2, Options loadOptions) throws IOException {
            // The cast assumes the source is a ByteBuffer; any other type throws
            // ClassCastException.
            return decodeBuffer((ByteBuffer) source, i, i2, loadOptions);
        }

        public Resource decodeBuffer(ByteBuffer byteBuffer, int i, int i2, Options loadOptions) throws IOException {
            ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
            return this.decoder.decodeSource(source, i, i2, loadOptions);
        }

        @Override
        public boolean handles(Object source, Options loadOptions) throws IOException {
            // Load options are not consulted, so the header type alone decides whether this
            // decoder takes the source.
            return isAnimatedBuffer((ByteBuffer) source, loadOptions);
        }

        public boolean isAnimatedBuffer(ByteBuffer byteBuffer, Options loadOptions) throws IOException {
            return this.decoder.isAnimatedBuffer(byteBuffer);
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public StreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public Resource decode(Object source, int i, int i2, Options loadOptions) throws IOException {
            return decodeStream((InputStream) source, i, i2, loadOptions);
        }

        @Override
        public boolean handles(Object source, Options loadOptions) throws IOException {
            return isAnimatedStream((InputStream) source, loadOptions);
        }

        public Resource decodeStream(InputStream inputStream, int i, int i2, Options loadOptions) throws IOException {
            // The whole stream is read into a ByteBuffer first, so memory use grows with the full
            // encoded file size.
            ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream));
            return this.decoder.decodeSource(source, i, i2, loadOptions);
        }

        public boolean isAnimatedStream(InputStream inputStream, Options loadOptions) throws IOException {
            return this.decoder.isAnimatedStream(inputStream);
        }
    }
}
