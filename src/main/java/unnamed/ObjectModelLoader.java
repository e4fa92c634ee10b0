/*
 * Glide model loader that treats the model object itself as the loaded data, so no fetching or
 * decoding of a source takes place. handles accepts every model. buildLoadData keys the cache by
 * the model's equality through ObjectKey. Its fetcher hands the model straight back as data from a
 * local source. The Factory always returns the same shared loader, ignoring the registry it is
 * given.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

public class ObjectModelLoader implements ModelLoader<Object, Object> {

    public static final ObjectModelLoader INSTANCE = new ObjectModelLoader();

    public static class Factory implements RequestFactory {

        public static final Factory INSTANCE = new Factory();

        public static Factory getInstance() {
            return INSTANCE;
        }

        @Override
        public ModelLoader create(ModelLoaderRegistry multiModelLoaderFactory) {
            return ObjectModelLoader.getInstance();
        }
    }

    public static class ObjectDataFetcher implements DataFetcher<Object> {
        public final Object model;

        public ObjectDataFetcher(Object model) {
            this.model = model;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        @Override
        public Class getDataClass() {
            // The data class is the model's runtime class, so a null model throws here.
            return this.model.getClass();
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
            // Delivers the model on the calling thread with no I/O, which is why cancel and
            // cleanup have nothing to release.
            dataCallback.onDataReady(this.model);
        }
    }

    public static ObjectModelLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Two models that are equal share one cache key, so Glide may reuse a result loaded for an
        // equal but different instance.
        return new ModelLoader.LoadData(new ObjectKey(model), new ObjectDataFetcher(model));
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }
}
