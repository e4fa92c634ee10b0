/*
 * Glide model loader that turns MediaStore content URIs into File objects. handles accepts only
 * URIs that MediaStoreUtil recognises. buildLoadData pairs a cache key built from the Uri with a
 * UriFileFetcher, which reads the "_data" column through the content resolver and delivers a File
 * for that path, or reports FileNotFoundException. Factory builds a loader with the context it was
 * given.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

public final class ContentUriLoader implements ModelLoader {

    public final Context context;

    public ContentUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean handles(Object model) {
        // The model is cast to Uri, so any other model type throws ClassCastException.
        return handlesUri((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int i, int i2, Options gVar) {
        return buildUriLoadData((Uri) model, i, i2, gVar);
    }

    /**
     * The cache key is built from the Uri alone, so requests for the same Uri at different sizes
     * share one key.
     */
    public ModelLoader.LoadData buildUriLoadData(Uri uri, int i, int i2, Options gVar) {
        return new ModelLoader.LoadData(new ObjectCacheKey(uri), new UriFileFetcher(this.context, uri));
    }

    public boolean handlesUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static final class Factory implements RequestFactory {

        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader create(ModelLoaderRegistry factories) {
            return new ContentUriLoader(this.context);
        }
    }

    public static class UriFileFetcher implements DataFetcher {

        /**
         * The query asks only for the file path column.
         */
        public static final String[] PROJECTION = {"_data"};

        public final Context context;

        public final Uri uri;

        public UriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public Class getDataClass() {
            return File.class;
        }

        /**
         * loadData completes inside its own call and closes its cursor itself, so no resources
         * remain here to release.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback callback) {
            // The query runs on the calling thread. A null cursor leaves the path null and leads
            // to the failure branch below.
            Cursor query = this.context.getContentResolver().query(this.uri, PROJECTION, null, null, null);
            String str2 = null;
            if (query != null) {
                try {
                    // Only the first row is read. getColumnIndexOrThrow throws
                    // IllegalArgumentException if the column is absent, and the finally block
                    // still closes the cursor.
                    if (query.moveToFirst()) {
                        str2 = query.getString(query.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    query.close();
                }
            }
            // A null path, from no cursor or no rows, and an empty path both end in
            // FileNotFoundException naming the Uri.
            if (TextUtils.isEmpty(str2)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + this.uri));
                return;
            }
            callback.onDataReady(new File(str2));
        }

        @Override
        public DataSource getDataSource() {
            // The file comes from device storage, so it is reported to Glide as a local source.
            return DataSource.LOCAL;
        }
    }
}
