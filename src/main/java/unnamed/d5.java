package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

/**
 * Listeners are held weakly. A listener added late is immediately told the current state, and
 * destroyed takes priority over started.
 */
public class d5 implements Lifecycle {
  /**
   * Backed by a WeakHashMap, so listeners that are no longer referenced drop out without a call to
   * removeListener().
   */
  public final Set<LifecycleListener> c = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
  public boolean d;
  public boolean f;

  @Override
  public void addListener(LifecycleListener target) {
    c.add(target);

    if (f) {
      target.onDestroy();
    } else if (d) {
      target.onStart();
    } else {
      target.onStop();
    }
  }

  @Override
  public void removeListener(LifecycleListener target) {
    c.remove(target);
  }

  public void d() {
    d = true;
    for (LifecycleListener listener : Util.getSnapshot(c)) {
      listener.onStart();
    }
  }

  public void e() {
    d = false;
    for (LifecycleListener listener : Util.getSnapshot(c)) {
      listener.onStop();
    }
  }

  public void c() {
    f = true;
    for (LifecycleListener listener : Util.getSnapshot(c)) {
      listener.onDestroy();
    }
  }
}
