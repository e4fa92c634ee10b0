/*
 * Decodes Android resource Uris into bitmap resources for Glide. decodeStream accepts a source
 * only when its scheme is android.resource. decode then asks the drawable decoder for a drawable
 * at the requested size and hands it, with the bitmap pool, to DrawableBitmapConverter.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;

/**
 * Handles decoding Android resource Uris.
 */
public class ResourceUriDecoder implements StreamDecoder {
  public final DrawableResourceDecoder resourceLoader;
  public final BitmapPool bitmapPool;

  public ResourceUriDecoder(DrawableResourceDecoder resourceLoader, BitmapPool bitmapPool) {
    this.resourceLoader = resourceLoader;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean decodeStream(Object source, Options options) {
    // The source is cast to Uri, so any other type throws ClassCastException.
    return isAndroidResourceUri((Uri) source, options);
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options) {
    return decodeUri((Uri) source, width, height, options);
  }

  public Resource decodeUri(Uri source, int width, int height, Options options) {
    Resource resourceBytes = resourceLoader.decodeDrawable(source, width, height, options);
    // A null from the drawable decoder is returned as is, and no conversion is done.
    if (resourceBytes == null) {
      return null;
    }
    Drawable result = (Drawable) resourceBytes.get();
    return DrawableBitmapConverter.convert(bitmapPool, result, width, height);
  }

  /**
   * Determines whether a Uri can be handled by this decoder.
   */
  public boolean isAndroidResourceUri(Uri source, Options options) {
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
  }
}
