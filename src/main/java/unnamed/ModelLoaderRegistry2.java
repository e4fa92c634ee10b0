/*
 * Registry of Glide model loaders keyed by model class, backed by a MultiModelLoaderFactory and a
 * per-class cache of the lists it builds. Registering a factory clears the whole cache, so later
 * lookups rebuild lists from the updated factory. getModelLoaders fetches the list for the model's
 * runtime class and keeps the loaders whose handles accepts the model. It throws Glide's
 * NoModelLoaderAvailableException when none remain. Registration and cache access are synchronized
 * on the registry, while the per-model filtering runs outside the lock on an unmodifiable list.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ModelLoaderRegistry2 {

    public final MultiModelLoaderFactory factory;
    /**
     * Read and written only inside the registry's synchronized methods, so its plain HashMap needs
     * no locking of its own.
     */
    public final LoaderCache cache = new LoaderCache();

    public ModelLoaderRegistry2(Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    public ModelLoaderRegistry2(MultiModelLoaderFactory factory2) {
        this.factory = factory2;
    }

    public synchronized <A, Data> void register(Class<A> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends A, ? extends Data> loaderFactory) {
        this.factory.b(modelClass, dataClass, loaderFactory);
        // Clearing after the factory change drops lists built before it, which would otherwise not
        // reflect the new registration.
        this.cache.clear();
    }

    public synchronized <Data> List getRegisteredLoaders(Class<Data> dataClass) {
        return this.factory.g(dataClass);
    }

    public <A> List<ModelLoader<A, ?>> getModelLoaders(A a) {
        // Keyed by the model's runtime class, so a subclass instance gets the list computed for
        // the subclass, not for its declared type.
        List<ModelLoader<A, ?>> modelLoaders = getCachedLoaders(getModelClass(a));
        if (!modelLoaders.isEmpty()) {
            int size = modelLoaders.size();
            // The result list is allocated only when the first handling loader is found and is
            // sized for the remaining candidates: with 5 loaders and the first match at index 2,
            // capacity is 3.
            List<ModelLoader<A, ?>> result = Collections.emptyList();
            boolean isEmpty = true;
            for (int i = 0; i < size; i++) {
                ModelLoader<A, ?> modelLoader = modelLoaders.get(i);
                if (modelLoader.handles(a)) {
                    if (isEmpty) {
                        result = new ArrayList<>(size - i);
                        isEmpty = false;
                    }
                    result.add(modelLoader);
                }
            }
            if (!result.isEmpty()) {
                return result;
            }
            // Candidates existed but none handled this model, so they are passed to the exception;
            // the one-argument form below covers a class with no loaders at all.
            throw new Registry.NoModelLoaderAvailableException(a, modelLoaders);
        }
        throw new Registry.NoModelLoaderAvailableException(a);
    }

    @SuppressWarnings("unchecked")
    public static <A> Class<A> getModelClass(A obj) {
        return (Class<A>) obj.getClass();
    }

    public final synchronized <A> List<ModelLoader<A, ?>> getCachedLoaders(Class<A> cls) {
        List<ModelLoader<A, ?>> modelLoaders;
        modelLoaders = this.cache.get(cls);
        if (modelLoaders == null) {
            // Built once per class and wrapped as unmodifiable, because the same list is returned
            // to every caller until the next register.
            modelLoaders = Collections.unmodifiableList(this.factory.e(cls));
            this.cache.put(cls, modelLoaders);
        }
        return modelLoaders;
    }

    /**
     * Each list is wrapped in a LoaderEntry so one map holds lists for all model classes; get
     * casts the entry's list back to the requested model type.
     */
    public static class LoaderCache {
        public final Map<Class<?>, LoaderEntry<?>> entries = new HashMap();

        public static class LoaderEntry<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public LoaderEntry(List<ModelLoader<Model, ?>> loaders2) {
                this.loaders = loaders2;
            }
        }

        public void clear() {
            this.entries.clear();
        }

        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> cls) {
            LoaderEntry<?> loaderEntry = this.entries.get(cls);
            if (loaderEntry == null) {
                return null;
            }
            return (List<ModelLoader<Model, ?>>)loaderEntry.loaders;
        }

        /**
         * Each class may be cached once, and a second put for it throws IllegalStateException;
         * getCachedLoaders calls put only after a miss inside one synchronized block.
         */
        public <Model> void put(Class<Model> cls, List<ModelLoader<Model, ?>> list) {
            LoaderEntry loaderEntry = this.entries.put(cls, new LoaderEntry(list));
            if (loaderEntry != null) {
                throw new IllegalStateException("Already cached loaders for model: " + cls);
            }
        }
    }
}
