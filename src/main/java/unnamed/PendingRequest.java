/*
 * Pairs an EventList with a listener and starts an observer set that holds that listener, or stays
 * empty when the listener is null.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class PendingRequest {
	public EventList target;
	public CalendarEventManager2.EventListener2 request;
	public Set observers;

	public PendingRequest(EventList source, CalendarEventManager2.EventListener2 observer) {
		this.target = source;
		this.request = observer;
		observers = new HashSet();
		if (observer != null) {
			observers.add(observer);
		}
	}
}
