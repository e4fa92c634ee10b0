/*
 * Glide ModelLoader for Uri models whose scheme is file, content or android.resource. Each nested
 * factory passes itself to a new UriModelLoader2 as its UriFetcherFactory, and buildLoadData later
 * asks that factory for the fetcher. One loader class thereby serves three fetch strategies:
 * AssetFileDescriptorSource, FileUriFetcher or ResourceUriFetcher, each built from the factory's
 * ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

public class UriModelLoader2 implements ModelLoader {
    public static final Set SUPPORTED_SCHEMES;
    /**
     * This is set by whichever factory created the loader, and it decides which fetcher every load
     * from this loader uses.
     */
    public final UriFetcherFactory uriFetcherFactory;

    /**
     * Produces loaders whose fetches go through AssetFileDescriptorSource. The registry argument
     * to create is not used.
     */
    public static final class ContentUriFactory implements RequestFactory, UriFetcherFactory {
        public final ContentResolver contentResolver;

        public ContentUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher buildFetcher(Uri uri) {
            return new AssetFileDescriptorSource(this.contentResolver, uri);
        }

        @Override
        public ModelLoader create(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriModelLoader2(this);
        }
    }

    public static class FileUriFactory implements RequestFactory, UriFetcherFactory {
        public final ContentResolver contentResolver;

        public FileUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher buildFetcher(Uri uri) {
            return new FileUriFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader create(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriModelLoader2(this);
        }
    }

    public interface UriFetcherFactory {
        DataFetcher buildFetcher(Uri uri);
    }

    public static class ResourceUriFactory implements RequestFactory, UriFetcherFactory {
        public final ContentResolver contentResolver;

        public ResourceUriFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher buildFetcher(Uri uri) {
            return new ResourceUriFetcher(this.contentResolver, uri);
        }

        @Override
        public ModelLoader create(ModelLoaderRegistry modelLoaderRegistry) {
            return new UriModelLoader2(this);
        }
    }

    static {
        // The set is built once at class load and wrapped as unmodifiable, so the accepted schemes
        // cannot change at runtime.
        HashSet hashSet = new HashSet(3);
        hashSet.add("file");
        hashSet.add("content");
        hashSet.add("android.resource");
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(hashSet);
    }

    public UriModelLoader2(UriFetcherFactory uriFetcherFactory) {
        this.uriFetcherFactory = uriFetcherFactory;
    }

    @Override
    public boolean handles(Object obj) {
        // The model is cast to Uri, so a model of any other type throws ClassCastException. Every
        // loader accepts all three schemes, whichever factory built it.
        return isSupportedUri((Uri) obj);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options loadOptions) {
        return buildUriLoadData((Uri) obj, i, i2, loadOptions);
    }

    public ModelLoader.LoadData buildUriLoadData(Uri uri, int i, int i2, Options loadOptions) {
        // The cache key is the Uri itself, so equal Uris share cached results. Width, height and
        // options affect neither the key nor the fetcher.
        return new ModelLoader.LoadData(new ObjectKey(uri), this.uriFetcherFactory.buildFetcher(uri));
    }

    public boolean isSupportedUri(Uri uri) {
        // The match is an exact, case-sensitive string comparison. A Uri without a scheme returns
        // null here, which the set does not contain, so that Uri is rejected.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
}
