/*
 * Encodes a drawable resource by taking the bitmap out of its BitmapDrawable, wrapping it in a
 * BitmapResource that uses the given pool, and passing that to the wrapped encoder. The encode
 * strategy is also taken from the wrapped encoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;

public class BitmapDrawableEncoder implements EncodeStrategyProvider {
	public final BitmapPool bitmapPool;
	public final EncodeStrategyProvider encoder;

	public BitmapDrawableEncoder(BitmapPool bitmapPool, EncodeStrategyProvider encoder) {
		this.bitmapPool = bitmapPool;
		this.encoder = encoder;
	}

	@Override
	public boolean encode(Object data, File file, Options options) {
		return encodeBitmap((Resource) data, file, options);
	}

	@Override
	public EncodeStrategy getEncodeStrategy(Options options) {
		return encoder.getEncodeStrategy(options);
	}

	public boolean encodeBitmap(Resource data, File file,
								 Options options) {
		// The resource must hold a BitmapDrawable; any other content throws ClassCastException
		// here.
		Bitmap bitmap = ((BitmapDrawable) data.get()).getBitmap();
		BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);
		boolean success = encoder.encode(bitmapResource, file, options);
		return success;
	}
}
