package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Listeners are held weakly. A listener added late is immediately told the current state, and
 * destroyed takes priority over started.
 */
public class d5 implements w32 {
  /**
   * Backed by a WeakHashMap, so listeners that are no longer referenced drop out without a call to
   * b().
   */
  public final Set<s42> c = Collections.newSetFromMap(new WeakHashMap<s42, Boolean>());
  public boolean d;
  public boolean f;

  @Override
  public void a(s42 target) {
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
  public void b(s42 target) {
    c.remove(target);
  }

  public void d() {
    d = true;
    for (s42 listener : tk5.i(c)) {
      listener.onStart();
    }
  }

  public void e() {
    d = false;
    for (s42 listener : tk5.i(c)) {
      listener.onStop();
    }
  }

  public void c() {
    f = true;
    for (s42 listener : tk5.i(c)) {
      listener.onDestroy();
    }
  }
}
