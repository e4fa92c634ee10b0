/*
 * Combines several Glide model loaders into one. buildLoadData gathers a fetcher from each loader
 * that handles the model, and MultiFetcher runs them one at a time, moving on after a failure or
 * null data. Failures go into a list taken from the shared pool, are reported together once the
 * last fetcher fails, and cleanup hands the list back.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;

public class MultiModelLoader implements ModelLoader {

	public final List<ModelLoader> fetchers;
	public final Pools.Pool<List<Throwable>> pool;

	public MultiModelLoader(List<ModelLoader> fetchers, Pools.Pool<List<Throwable>> pool) {
		this.fetchers = fetchers;
		this.pool = pool;
	}

	@Override
	public boolean handles(Object model) {
		for (ModelLoader fetcher : fetchers) {
			if (fetcher.handles(model)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
		int size = fetchers.size();

		// This local list shadows the field, which is therefore read through this.fetchers below.
		List<DataFetcher> fetchers = new ArrayList<>(size);
		Key key = null;
		for (int i = 0; i < size; i++) {
			ModelLoader modelLoader = (ModelLoader)this.fetchers.get(i);
			if (modelLoader.handles(model)) {
				ModelLoader.LoadData loadData =
					modelLoader.buildLoadData(model, width, height, options);
				if (loadData != null) {
					// The key is overwritten on each match, so the last loader that returns data
					// supplies it. Example: with loaders A, B, C where B does not handle the
					// model, the result holds A's and C's fetchers and C's key.
					key = loadData.sourceKey;
					fetchers.add(loadData.fetcher);
				}
			}
		}
		return !fetchers.isEmpty() && key != null
			? new ModelLoader.LoadData(key, new MultiModelLoader.MultiFetcher(fetchers, pool))
			: null;
	}

	@Override
	public String toString() {
		return "MultiModelLoader{" +
			"modelLoaders=" + Arrays.toString(fetchers.toArray()) +
			'}';
	}

	public static class MultiFetcher implements DataFetcher, DataFetcher.DataCallback {

		public final List<DataFetcher> fetchers;
		public final Pools.Pool<List<Throwable>> pool;

		public int currentIndex;
		public Priority priority;
		public DataCallback callback;
		public List<Throwable> exceptions;

		public boolean isCancelled;

		public MultiFetcher(List<DataFetcher> fetchers, Pools.Pool<List<Throwable>> pool) {
			this.pool = pool;
			// An empty list throws here, so index 0 exists for getDataClass and getDataSource.
			Preconditions.checkNotEmpty(fetchers);
			this.fetchers = fetchers;
			currentIndex = 0;
		}

		@Override
		public Class getDataClass() {
			return this.fetchers.get(0).getDataClass();
		}

		@Override
		public void cleanup() {
			if (exceptions != null) {
				pool.release(exceptions);
			}
			exceptions = null;

			for (DataFetcher fetcher : this.fetchers) {
				fetcher.cleanup();
			}
		}

		@Override
		public void onLoadFailed(Exception e) {
			((List) Preconditions.checkNotNull(exceptions)).add(e);
			tryNextFetcher();
		}

		@Override
		public void cancel() {
			isCancelled = true;

			for (DataFetcher fetcher : this.fetchers) {
				fetcher.cancel();
			}
		}

		@Override
		public void loadData(Priority priority, DataCallback callback) {
			this.priority = priority;
			this.callback = callback;
			// The pooled list is taken once and reused across retries, so each fetcher's failure
			// ends up in the same list.
			if (exceptions == null) {
				exceptions = pool.acquire();
			}
			// Passes itself as the callback so results come back through onDataReady and
			// onLoadFailed.
			this.fetchers.get(currentIndex).loadData(priority, this);

			// If cancel ran while this fetcher was starting, cancelling again stops the fetcher
			// that just started.
			if (isCancelled) {
				cancel();
			}
		}

		@Override
		public DataSource getDataSource() {
			return fetchers.get(0).getDataSource();
		}

		@Override
		public void onDataReady(Object data) {
			if (data != null) {
				callback.onDataReady(data);
			} else {
				// Null data counts as a miss but adds nothing to the failure list.
				tryNextFetcher();
			}
		}

		// moves on to the next fetcher, or reports all collected failures once none is left
		public final void tryNextFetcher() {
			if (isCancelled) {
				return;

			}
			// Example: with three fetchers, failures at indexes 0 and 1 advance, and a failure at
			// index 2 reports.
			if (currentIndex < fetchers.size() - 1) {
				currentIndex++;
				loadData(priority, callback);
			} else {
				Preconditions.checkNotNull(exceptions);
				// Copies the list so the exception keeps its causes after cleanup hands the pooled
				// list back.
				callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
			}
		}
	}


}
