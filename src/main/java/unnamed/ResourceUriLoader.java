/*
 * Glide model loader for MediaStore image URIs that serves only thumbnail-sized requests. handles
 * accepts a URI when MediaStoreUtil sees it as a MediaStore image. buildLoadData then returns a
 * ThumbFetcher keyed by the URI, or null when the requested size is not a thumbnail size. Factory
 * creates a loader from the context it was given.
 */
package unnamed;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.Options;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ResourceUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    /**
     * The factory keeps no resources, so teardown has nothing to release.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ResourceUriLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }

    public ResourceUriLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to a shorter-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(Uri model) {
        return canHandleUri(model);
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        return loadDataForUri(model, width, height, options);
    }

    public ModelLoader.LoadData<InputStream> loadDataForUri(Uri uri, int width, int height, Options options) {
        // Any request whose size MediaStoreUtil does not count as a thumbnail size gets null, and
        // this loader then takes no part in that load.
        if (!MediaStoreUtil.isThumbnailSize(width, height)) {
            return null;
        } else {
            // The cache key is built from the URI alone, so the same URI gets the same key at any
            // thumbnail size.
            return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
    }

    public boolean canHandleUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }
}
