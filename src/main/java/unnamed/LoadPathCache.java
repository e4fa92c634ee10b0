/*
 * Caches Glide load paths by their data, resource and transcode class triple. A null path is
 * stored as a shared sentinel, which lets a known absence be told apart from a triple never
 * cached, where get returns null. Lookups borrow a reusable key through keyRef, while put always
 * stores a freshly built key. Every map access is synchronized on the map itself.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
  /**
   * Sentinel whose single decode path has no decoders. It is stored in place of a null path and
   * recognised by isEmptyLoadPath.
   */
  public static final LoadPath NO_PATHS_LOAD_PATH =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new PassThroughFilter(),
                  null)),
          null);
  public final ArrayMap<MultiClassKey, LoadPath> cache = new ArrayMap<>();

  // Reusable lookup key; it is taken out while in use, so concurrent lookups create their own.
  public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  /** Returns a possibly null load path. */
  @Nullable
  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    final LoadPath<Data, TResource, Transcode> result;
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = cache.get(key);
    }
    // The key is handed back for reuse only after the lookup finishes. If two gets overlap, the
    // last set wins and the other key is dropped.
    keyRef.set(key);
    return result;
  }

  public final MultiClassKey getKey(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // Taking the key with getAndSet(null) gives this caller sole use of it. A caller that finds it
    // already taken builds its own.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }

    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  @SuppressWarnings("unchecked")
  public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
    // True for the stored sentinel, meaning the triple was put with a null path.
    return NO_PATHS_LOAD_PATH.equals(path);
  }

  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> void put(
      Class<Data> dataClass,
      Class<TResource> resourceClass,
      Class<Transcode> transcodeClass,
      @Nullable LoadPath<Data, TResource, Transcode> path) {
    synchronized (cache) {
      // A new key is built here instead of a pooled one because the map keeps its keys, and a
      // pooled key is mutated by later lookups.
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass),
          path == null ? NO_PATHS_LOAD_PATH : path);
    }
  }
}
