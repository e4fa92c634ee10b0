/*
 * Tracks started and destroyed state for Glide lifecycle listeners, which it holds weakly, and
 * forwards onStart, onStop and onDestroy to each registered listener.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public class WeakListenerLifecycle implements Lifecycle {
  /**
   * Backed by a WeakHashMap, so listeners that are no longer referenced drop out without a call to
   * removeListener().
   */
  public final Set<LifecycleListener> lifecycleListeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
  public boolean isStarted;
  public boolean isDestroyed;

  @Override
  public void addListener(LifecycleListener target) {
    // A newly added listener is told the current state at once: destroyed wins over started, and a
    // fresh instance reports stop.
    lifecycleListeners.add(target);

    if (isDestroyed) {
      target.onDestroy();
    } else if (isStarted) {
      target.onStart();
    } else {
      target.onStop();
    }
  }

  @Override
  public void removeListener(LifecycleListener target) {
    lifecycleListeners.remove(target);
  }

  public void onStart() {
    isStarted = true;
    // Looping over a snapshot lets a listener add or remove listeners during its callback without
    // disturbing this loop.
    for (LifecycleListener listener : Util.getSnapshot(lifecycleListeners)) {
      listener.onStart();
    }
  }

  public void onStop() {
    isStarted = false;
    for (LifecycleListener listener : Util.getSnapshot(lifecycleListeners)) {
      listener.onStop();
    }
  }

  public void onDestroy() {
    // isStarted is left as it was; addListener checks isDestroyed first, so destroyed still takes
    // precedence.
    isDestroyed = true;
    for (LifecycleListener listener : Util.getSnapshot(lifecycleListeners)) {
      listener.onDestroy();
    }
  }
}
