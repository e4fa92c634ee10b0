/*
 * Lets Glide load http and https Uris by turning each one into a UrlKey built from its string form
 * and handing it to a loader built for UrlKey to InputStream.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

public class UriLoader implements ModelLoader<Uri, InputStream> {
    /**
     * Scheme matching is exact and case-sensitive, so a scheme of HTTP, or a Uri with no scheme,
     * is not handled.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader<UrlKey, InputStream> wrapped;

    public UriLoader(ModelLoader<UrlKey, InputStream> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean handles(Uri uri) {
        return isSupportedScheme(uri);
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        return loadWithUrl(model, width, height, options);
    }

    public ModelLoader.LoadData<InputStream> loadWithUrl(Uri model, int width, int height, Options options) {
        // The full Uri string becomes the key; width, height and options pass to the wrapped
        // loader unchanged.
        return (ModelLoader.LoadData<InputStream>) this.wrapped.buildLoadData(new UrlKey(model.toString()), width, height, options);
    }

    public boolean isSupportedScheme(Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Builds the wrapped loader from the registry each time create is called.
     */
    public static class Factory implements RequestFactory {
        @Override
        public ModelLoader<Uri, InputStream> create(ModelLoaderRegistry registry) {
            return new UriLoader(registry.build(UrlKey.class, InputStream.class));
        }
    }
}
