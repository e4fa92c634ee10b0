/*
 * Glide model loader that turns a File model into a ByteBuffer. handles accepts every file, and
 * buildLoadData casts the model and pairs an ObjectKey of the file with a ByteBufferFileFetcher,
 * which reads the file when Glide calls loadData. The nested Factory hands the registry a fresh
 * loader.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

public class ByteBufferFileModelLoader implements ModelLoader {

    @Override
    public boolean handles(Object model) {
        return canHandle((File) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Width, height and options are not used, so the cache key depends only on the File,
        // through ObjectKey's equality.
        return createLoadData((File) model, width, height, options);
    }

    public ModelLoader.LoadData createLoadData(File file, int width, int height, Options options) {
        return new ModelLoader.LoadData(new ObjectKey(file), new ByteBufferFileFetcher(file));
    }

    public boolean canHandle(File file) {
        // Accepts every file, so unreadable ones fail later inside the fetcher.
        return true;
    }

    /**
     * Factory for loading {@link ByteBuffer File<ByteBuffer>}
     */
    public static class Factory implements RequestFactory {
        @Override
        public ModelLoader create(ModelLoaderRegistry multiFactory) {
            // The registry argument is ignored because this loader needs no other loaders.
            return new ByteBufferFileModelLoader();
        }
    }

    public static final class ByteBufferFileFetcher implements DataFetcher {
        public final File file;

        public ByteBufferFileFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback callback) {
            try {
                // The whole read happens synchronously on the calling thread, and the callback
                // gets either the buffer or the IOException.
                ByteBuffer result = ByteBufferUtil.fromFile(file);
                callback.onDataReady(result);
            } catch (IOException e) {
                // Logging depends on the tag's debug level, but the failure reaches the callback
                // either way.
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
            }
        }

        /**
         * There is nothing to release or stop, because loadData finishes all its work before
         * returning.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
