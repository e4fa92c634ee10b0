/*
 * Lets Glide decode any InputStream into a bitmap through Android's ImageDecoder. handles accepts
 * every stream, and decode buffers the stream and passes it to the held Glide bitmap decoder along
 * with the requested width, height and options.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Decodes an InputStream by turning it into an ImageDecoder source and passing it to
 * com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder.
 */
public final class StreamBitmapDecoder implements StreamDecoder {
    public final com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder bitmapDecoder;

   public StreamBitmapDecoder() {
      this.bitmapDecoder = new com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder();
   }

   @Override
   public boolean handles(Object object, Options loadOptions) {
      return this.handlesStream((InputStream) object, loadOptions);
   }

   @Override
   public Resource decode(Object object, int i, int i1, Options loadOptions) throws IOException {
      return this.decodeStream((InputStream) object, i, i1, loadOptions);
   }

   public Resource decodeStream(InputStream inputStream, int i, int i1, Options loadOptions) throws IOException {
      // ByteBufferUtil.fromStream reads the entire stream into memory before decoding; an
      // IOException while reading propagates to the caller.
      ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream(inputStream));
      return this.bitmapDecoder.decode(source, i, i1, loadOptions);
   }

   public boolean handlesStream(InputStream inputStream, Options loadOptions) {
      // Always true, so this decoder claims every stream without inspecting it.
      return true;
   }
}
