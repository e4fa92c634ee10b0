/*
 * Glide model loader that serves video thumbnails for MediaStore video URIs. handles accepts only
 * those URIs, and buildLoadData returns load data only for thumbnail-sized requests asking for the
 * default frame, otherwise null. Factory creates a new loader from its stored context on each
 * create call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public class VideoUriLoader implements ModelLoader {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeping the application context means the loader does not hold a shorter-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Object o) {
        return this.handlesUri((Uri) o);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
        return this.buildLoadDataForUri((Uri) o, width, height, options);
    }

    public ModelLoader.LoadData buildLoadDataForUri(Uri uri, int width, int height, Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height) && this.hasDefaultFrame(options)) {
            // The URI itself is the cache key, and the fetcher reads the video thumbnail through
            // the stored context.
            return new ModelLoader.LoadData(new ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri));
        } else {
            return null;
        }
    }

    public boolean handlesUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public final boolean hasDefaultFrame(Options options) {
        // A missing TARGET_FRAME option gives false; only -1 counts as the default frame, so any
        // explicit frame time makes buildLoadData return null.
        Long frameTimeMicros = (Long) options.get(VideoDecoder.TARGET_FRAME);
        return frameTimeMicros != null && frameTimeMicros == -1L;
    }

    public static class Factory implements RequestFactory {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader create(ModelLoaderRegistry registry) {
            return new VideoUriLoader(this.context);
        }
    }

}
