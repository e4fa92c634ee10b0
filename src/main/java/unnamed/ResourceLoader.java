/*
 * Glide model loader for Integer resource ids that resolves each id to a resource URI through
 * Resources and delegates to another loader. Each nested factory chooses the delegate: the
 * registry's Uri-to-InputStream loader, its Uri-to-AssetFileDescriptor loader, or the shared
 * ObjectModelLoader instance. An id that cannot be resolved produces null load data, so nothing is
 * loaded for it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

/**
 * Loads Android resource ids by turning them into {@code android.resource} URIs and passing
 * them on to a URI loader.
 */
public class ResourceLoader implements ModelLoader {
    /**
     * Receives the built URI together with the original width, height and options.
     */
    public final ModelLoader uriLoader;
    public final Resources resources;

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        // isResourceId returns true for every value, so any Integer model is claimed; a
        // non-Integer model throws ClassCastException on the cast.
        return isResourceId((Integer) model);
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadDataForId((Integer) model, width, height, options);
    }

    public LoadData buildLoadDataForId(Integer model, int width, int height, Options options) {
        final Uri uri = resourceIdToUri(model);
        // Returns null instead of a delegate result when the id did not resolve.
        return uri != null ? uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    public final Uri resourceIdToUri(Integer resourceId) {
        Uri path = null;

        try {
            path =
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(resourceId) + '/' + resources.getResourceTypeName(resourceId) + '/' + resources.getResourceEntryName(resourceId));
        } catch (Resources.NotFoundException e) {
            // The warning is logged only when the tag is loggable at WARN; either way the method
            // returns null.
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + resourceId, e);
            }
        }

        return path;
    }

    public boolean isResourceId(Integer model) {
        return true;
    }

    /**
     * Factory for producing {@link InputStream}s from Android resource IDs.
     */
    public static class InputStreamFactory implements RequestFactory {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader create(MultiModelLoaderFactory multiFactory) {
            // Delegate comes from the registry's loader for Uri models producing InputStreams.
            return new ResourceLoader(resources, multiFactory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Factory for producing {@link AssetFileDescriptor}s from Android resource IDs.
     */
    public static final class AssetFileDescriptorFactory implements RequestFactory {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader create(MultiModelLoaderFactory multiFactory) {
            // Same as above but the delegate produces AssetFileDescriptors.
            return new ResourceLoader(resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    /**
     * Factory whose loaders pass the resource URI to the shared {@link ObjectModelLoader}.
     */
    public static class ResourceFileLoaderFactory implements RequestFactory {
        public final Resources resources;

        public ResourceFileLoaderFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader create(MultiModelLoaderFactory multiFactory) {
            // Ignores multiFactory and always uses the shared ObjectModelLoader instance.
            return new ResourceLoader(resources, ObjectModelLoader.getInstance());
        }
    }
}
