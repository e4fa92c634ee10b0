/*
 * Keeps an ordered list of (model class, data class, factory) entries and builds Glide model
 * loaders from each entry whose classes are supertypes of the requested ones. While an entry's
 * factory runs, build and getModelLoaders mark that entry as active. The factory receives this
 * registry and can call back into it; the synchronized methods are reentrant on the same thread,
 * so those nested calls go ahead and skip the active entries. If building throws, the active set
 * is cleared before the error propagates.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;

/**
 * Builds model loaders from the registered entries for a model class and a data class.
 */
public class ModelLoaderRegistry {
	public static final MultiModelLoaderFactory DEFAULT_FACTORY = new MultiModelLoaderFactory();
	public static final ModelLoader EMPTY_MODEL_LOADER = new EmptyModelLoader();
	public final MultiModelLoaderFactory factory;
	public final Set activeEntries = new HashSet();
	public final Pools.Pool pool;
	public final List entries = new ArrayList();

	public ModelLoaderRegistry(Pools.Pool pool) {
		this(pool, DEFAULT_FACTORY);
	}

	public ModelLoaderRegistry(Pools.Pool pool, MultiModelLoaderFactory factory) {
		this.pool = pool;
		this.factory = factory;
	}

	public static ModelLoader getEmptyLoader() {
		return EMPTY_MODEL_LOADER;
	}

	public final void addEntry(Class modelClass, Class dataClass, RequestFactory factory, boolean append) {
		final ModelLoaderEntry entry = new ModelLoaderEntry(modelClass, dataClass, factory);
		// Append adds the entry at the end; otherwise it goes to index 0 and is searched before
		// all existing entries.
		entries.add(append ? entries.size() : 0, entry);
	}

	public synchronized void register(Class modelClass, Class dataClass, RequestFactory factory) {
		addEntry(modelClass, dataClass, factory, true /*append*/);
	}

	public final ModelLoader buildModelLoader(ModelLoaderEntry entry) {
		// The factory gets this registry so it can build nested loaders; a null result makes
		// checkNotNull throw.
		return (ModelLoader) Preconditions.checkNotNull(entry.factory.create(this));
	}

	public synchronized ModelLoader build(Class modelClass, Class dataClass) {
		try {
			List loaders = new ArrayList();
			boolean ignoredAnyEntries = false;

			// Entries already being built are skipped to avoid recursion
			for (ModelLoaderEntry entry : (List<ModelLoaderEntry>) entries) {
				if (activeEntries.contains(entry)) {
					ignoredAnyEntries = true;
					continue;
				}
				if (entry.handlesPair(modelClass, dataClass)) {
					activeEntries.add(entry);
					loaders.add(buildModelLoader(entry));
					activeEntries.remove(entry);
				}
			}

			// Several matches are combined into one loader that shares the pool; a single match is
			// returned as is.
			if (loaders.size() > 1) {
				return this.factory.createMultiModelLoader(loaders, pool);
			} else if (loaders.size() == 1) {
				return (ModelLoader) loaders.get(0);
			} else if (ignoredAnyEntries) {
				return getEmptyLoader();
			} else {
				throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
			}
		} catch (Throwable throwable) {
			// Clears every mark, including those set by outer calls, so no entry stays skipped
			// after a failure.
			activeEntries.clear();
			throw throwable;
		}
	}

	/**
	 * Builds a loader for each entry whose model class is a supertype of modelClass, whatever its
	 * data class; returns an empty list instead of throwing when none match.
	 */
	public synchronized List getModelLoaders(Class modelClass) {
		try {
			List result = new ArrayList();
			for (ModelLoaderEntry entry : (List<ModelLoaderEntry>) entries) {
				if (activeEntries.contains(entry)) {
					continue;
				}
				if (entry.handles(modelClass)) {
					activeEntries.add(entry);
					result.add(buildModelLoader(entry));
					activeEntries.remove(entry);
				}
			}
			return result;
		} catch (Throwable throwable) {
			activeEntries.clear();
			throw throwable;
		}
	}

	public synchronized List getDataClasses(Class modelClass) {
		final List result = new ArrayList();
		for (ModelLoaderEntry entry : (List<ModelLoaderEntry>) entries) {
			// Lists each data class once, in entry order, without building loaders or consulting
			// the active set.
			if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
				result.add(entry.dataClass);
			}
		}
		return result;
	}

	public static class EmptyModelLoader implements ModelLoader {
		@Override
		public boolean handles(Object model) {
			return false;
		}

		@Override
		public LoadData buildLoadData(Object o, int width, int height, Options options) {
			return null;
		}
	}

	public static class MultiModelLoaderFactory {
		public MultiModelLoader createMultiModelLoader(List modelLoaders, Pools.Pool pool) {
			return new MultiModelLoader(modelLoaders, pool);
		}
	}

	public static class ModelLoaderEntry {
		public final Class dataClass;
		public final Class modelClass;
		public final RequestFactory factory;

		public ModelLoaderEntry(Class modelClass, Class dataClass, RequestFactory factory) {
			this.modelClass = modelClass;
			this.dataClass = dataClass;
			this.factory = factory;
		}

		public boolean handles(Class modelClass) {
			// True when the requested class equals or extends the registered one; an entry
			// registered for Object matches any model.
			return this.modelClass.isAssignableFrom(modelClass);
		}

		public boolean handlesPair(Class modelClass, Class dataClass) {
			return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
		}
	}
}
