/*
 * Glide model loader that accepts string models, turns them into Uris and forwards them to a Uri
 * loader built for one data type. Absolute paths and strings without a scheme become file Uris.
 * Each nested factory builds the delegate from the registry for input streams, parcel file
 * descriptors or asset file descriptors.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class UriModelLoader implements ModelLoader {

    public final ModelLoader delegate;

    public UriModelLoader(ModelLoader uriLoader) {
        this.delegate = uriLoader;
    }

    
    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((String) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(String model, int width, int height, Options options) {
        Uri uri = parseUri(model);
        // Returns null when the string is empty or when the delegate does not handle the resulting
        // Uri.
        if (uri == null || !delegate.handles(uri)) {
            return null;
        }
        return delegate.buildLoadData(uri, width, height, options);
    }

    
    @Override
    public boolean handles(Object model) {
        // Every string is accepted here; the real check against the delegate happens in
        // buildLoadData. A non-string model throws ClassCastException.
        return canHandleString((String) model);
    }

    public boolean canHandleString(String model) {
        return true;
    }

    
    public static Uri parseUri(String model) {
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            return null;
        } else if (model.charAt(0) == '/') {
            return fileToUri(model);
        }
        
        uri = Uri.parse(model);
        if (uri.getScheme() == null) {
            uri = fileToUri(model);
        }
        return uri;
    }

    public static Uri fileToUri(String uri) {
        return Uri.fromFile(new File(uri));
    }


    public static class StreamFactory implements RequestFactory {

        @Override
        public ModelLoader create(ModelLoaderRegistry registry) {
            return new UriModelLoader(registry.build(Uri.class, InputStream.class));
        }
    }


    public static class ParcelFactory implements RequestFactory {

        @Override
        public ModelLoader create(ModelLoaderRegistry registry) {
            return new UriModelLoader(registry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }


    public static final class AssetFactory implements RequestFactory {

        @Override
        public ModelLoader create(ModelLoaderRegistry registry) {
            return new UriModelLoader(registry.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
