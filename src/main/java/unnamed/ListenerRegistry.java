/*
 * Forwards Glide lifecycle events to registered Target objects. addListener and removeListener
 * change the set. onStart, onStop and onDestroy call the same method on each listener present when
 * the event arrives.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * Listeners are held weakly, so one that is no longer referenced elsewhere drops out without
 * removeListener. Each callback iterates Util.getSnapshot rather than the live, unsynchronized set.
 */
public final class ListenerRegistry implements LifecycleListener {

	public final Set listeners;

	public ListenerRegistry() {
		// newSetFromMap over a WeakHashMap gives set semantics, so adding the same target twice
		// keeps one entry.
		listeners = Collections.newSetFromMap(new WeakHashMap<>());
	}

	public void clear() {
		listeners.clear();
	}

	public List getListeners() {
		// The snapshot is a separate list, so changing it does not change the registry.
		List list = Util.getSnapshot(listeners);
		return list;
	}
	public void addListener(com.bumptech.glide.request.target.Target l) {
		listeners.add(l);
	}
	
	public void removeListener(com.bumptech.glide.request.target.Target l) {
		listeners.remove(l);
	}
	
	@Override
	public void onDestroy() {
		// Iterating a copy also lets a listener add or remove targets from inside its callback
		// without disturbing this loop.
		Iterator it = Util.getSnapshot(listeners).iterator();
		while(it.hasNext()) {
			((com.bumptech.glide.request.target.Target)it.next()).onDestroy();
		}
	}
	
	@Override
	public void onStart() {
		Iterator it = Util.getSnapshot(listeners).iterator();
		while(it.hasNext()) {
			((com.bumptech.glide.request.target.Target)it.next()).onStart();
		}
		
	}

	@Override
	public void onStop() {
		Iterator it = Util.getSnapshot(listeners).iterator();
		while(it.hasNext()) {
			((com.bumptech.glide.request.target.Target)it.next()).onStop();
		}
		
	}
}
