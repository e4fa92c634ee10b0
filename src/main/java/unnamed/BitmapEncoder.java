/*
 * Compresses a bitmap held by an input resource into an in-memory byte array and returns those
 * bytes as a new resource. The no-argument constructor picks JPEG at quality 100.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class BitmapEncoder implements ResultMapper {

	public final Bitmap.CompressFormat format;
	public final int quality;

	public BitmapEncoder() {
		this(Bitmap.CompressFormat.JPEG, 100);
	}

	public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
		this.format = format;
		this.quality = quality;
	}

	@Override
	public Resource map(Resource input, Options options) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Bitmap bitmap = (Bitmap) input.get();
		int q = quality;

		bitmap.compress(this.format, q, bos);
		// The input is recycled only after compress has written the pixels into the stream, so the
		// returned bytes no longer depend on it.
		input.recycle();
		byte[] bytes = bos.toByteArray();
		return new ByteArrayResource(bytes);
	}

}
