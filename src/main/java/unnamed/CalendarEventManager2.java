/*
 * Tracks calendar event requests sent through CalendarProvider and routes their answers to
 * listeners and to a calendar sync service. Each request id the provider returns is filed in the
 * lazily built CalendarCache as a PendingRequest, which holds an optional target EventList and its
 * listeners. onEventReceived, onBatchReceived, onErrorReceived and handleEmptyResponse look that
 * id up and return false for ids not on file. Answers are merged into the cached EventLists,
 * collectEvents flattens the cache for the sync service, RefreshListener observers hear of changes
 * on the delivering thread, and EventListener2 callbacks always run through the main handler. One
 * live subscription is kept in currentRequestId, where -1 means none, and reset tears down the
 * subscription, the requests, the cache and the shared instance.
 */
package unnamed;

import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.veldefen.calendar.Event;
import com.veldefen.calendar.Importance;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarEventManager2 {
    /**
     * Log tag used when a batch payload fails to parse.
     */
    public static final String LOG_TAG = "gt";
    /**
     * Built on first use by getOrCreateCache and set back to null by reset; every method reads it
     * through getOrCreateCache, so callers never see null.
     */
    public CalendarCache cache;
    /**
     * Name passed to CalendarCache when it is created; because the cache is built once, changing
     * this later does not affect an existing cache.
     */
    public String calendarName = "defCal";
    /**
     * Shared manager, created by getInstance and cleared by reset under the class lock, so the
     * next getInstance call builds a fresh one.
     */
    public static CalendarEventManager2 instance = null;
    /**
     * Null until initSync; while it is null, every sync-related call is a no-op or returns false.
     */
    public CalendarEventManager syncService = null;
    /**
     * RefreshListener set that is added to, removed from, cleared and iterated only while this
     * manager's lock is held.
     */
    public Set observers = new HashSet();

    /**
     * Notified synchronously, under the manager's lock, when the sync service reports changed
     * events after new events are merged.
     */
    public static interface RefreshListener {
        public void onChanged();
    }

    public CalendarEventManager2() {
    }

    /**
     * Returns false if the observer is already registered, since observers is a set.
     */
    public synchronized boolean addObserver(RefreshListener observer) {
        return observers.add(observer);
    }

    /**
     * Returns false if the observer was not registered.
     */
    public synchronized boolean removeObserver(RefreshListener observer) {
        return observers.remove(observer);
    }

    public void reset() {
        // Both steps reach the cache through getOrCreateCache, so they must run before cache is
        // nulled; run afterwards, they would just build and empty a new cache.
        cancelPendingRequest();
        clearRequests();
        // Observers are dropped here without being notified.
        synchronized (this) {
            syncService = null;
            observers.clear();
        }
        cache = null;

        // Uses the same class lock as the static synchronized getInstance, so a concurrent
        // getInstance sees either the old instance or null.
        synchronized (CalendarEventManager2.class) {
            instance = null;
        }
    }

    /**
     * Lazily creates the shared manager; the class lock keeps two threads from each building one.
     */
    public static synchronized CalendarEventManager2 getInstance() {
        if (instance == null) {
            instance = new CalendarEventManager2();
        }

        return instance;
    }

    /**
     * Returns true when the id matches a filed request; the entry stays in the map, so later
     * answers for that id still match.
     */
    public boolean handleEmptyResponse(SymbolGroup channel) {
        // The channel's getCount value serves as the request id.
        int requestId = channel.getCount();
        CalendarCache calendarCache = getOrCreateCache(this.calendarName);
        if (calendarCache != null && calendarCache.requests.containsKey(requestId)) {
            // The response is only acknowledged; listeners are not notified.
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                public void run() {
                }
            });
            return true;
        }

        return false;
    }

    /**
     * Merges one event into the cached EventList that findByTime picks for its timestamp and
     * reports that list to the request's listeners; the request stays on file, so a subscription
     * can keep delivering events.
     */
    public boolean onEventReceived(EventPayload payload) {
        final int requestId = payload.getRequestId();
        final CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        if (calendarCache != null && calendarCache.requests.containsKey(requestId)) {
            try {
                Event event = new Event(new NewsItem2(payload));
                // Events with Importance.NONE are dropped, as are events that no cached EventList
                // covers; in both cases nothing is notified, but true is still returned.
                if (event.importance != Importance.NONE) {
                    final EventList eventList = calendarCache.findByTime(event.getTimestamp());
                    if (eventList != null) {
                        eventList.addOrReplace(event);
                        // The sync service and observers are updated under the manager's lock, so
                        // this step runs one at a time with onBatchReceived and the synchronized
                        // request-filing methods.
                        synchronized (this) {
                            if (this.syncService != null) {
                                this.syncService.setEvents(this.collectEvents());
                                if (this.syncService.hasChangedEvents()) {
                                    Iterator it = this.observers.iterator();

                                    while (it.hasNext()) {
                                        ((RefreshListener) it.next()).onChanged();
                                    }
                                }
                            }
                        }

                        AbstractBaseApplication.mainHandler.post(new Runnable() {
                            public void run() {
                                // Looked up again on the main thread because another handler may
                                // have removed the entry since the post; in that case nothing is
                                // sent.
                                PendingRequest pending = (PendingRequest) calendarCache.requests.get(requestId);
                                if (pending == null) {
                                    return;
                                }
                                Iterator it = pending.observers.iterator();

                                while (it.hasNext()) {
                                    EventListener2 listener = (EventListener2) it.next();
                                    if (listener != null) {
                                        listener.onRequestFinished(eventList);
                                    }
                                }

                            }
                        });
                    }
                }
            } catch (JSONException exception) {
                // A payload that fails to parse is printed and skipped; the method still returns
                // true because the request matched.
                exception.printStackTrace();
            }

            return true;
        }

        return false;
    }

    /**
     * Handles the one-shot answer to a request: the entry is removed, every payload is parsed into
     * an event, and listeners receive either the filled target list or the plain event list.
     */
    public synchronized boolean onBatchReceived(SymbolGroup batch) {
        int requestId = batch.getCount();
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        if (calendarCache != null && calendarCache.requests.containsKey(requestId)) {
            EventPayload[] payloads = batch.getEntries();
            // Removed under the lock, so a second batch for the same id finds nothing and returns
            // false.
            final PendingRequest pending = (PendingRequest) calendarCache.requests.remove(requestId);
            final ArrayList events = new ArrayList();

            for (EventPayload payload : payloads) {
                try {
                    // Each payload is parsed on its own; one that throws is logged and left out
                    // without stopping the rest.
                    Event event = new Event(new JSONObject(payload.getJson()));
                    event.storyId = payload.getStoryId();
                    // The timestamp is scaled by 1000, so 1,500 becomes 1,500,000, the same
                    // millisecond scale that shouldSyncEvent compares with the clock.
                    event.newsTimestamp = payload.getTimeStamp() * 1000L;
                    if (event.importance != Importance.NONE) {
                        events.add(event);
                    }
                } catch (Exception exception) {
                    Log.e(LOG_TAG, String.valueOf(exception.getMessage()));
                }
            }

            // Sorted by Event's natural order before being handed on, so targets and
            // onEventsLoaded receive events in that order.
            Collections.sort(events);
            // A filled target is marked clean and its minTime is reset to -1, which lets
            // stampRequests stamp it again.
            if (pending.target != null) {
                pending.target.dirty = false;
                pending.target.minTime = -1L;
                pending.target.addEvents(events);
            }

            synchronized (this) {
                if (this.syncService != null) {
                    this.syncService.setEvents(this.collectEvents());
                    if (this.syncService.hasChangedEvents()) {
                        Iterator it = this.observers.iterator();

                        while (it.hasNext()) {
                            ((RefreshListener) it.next()).onChanged();
                        }
                    }
                }
            }

            // Listener calls are posted to the main handler, so they run after this method returns
            // and outside the lock.
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                public void run() {
                    if (pending.target != null) {
                        Iterator it = pending.observers.iterator();

                        while (it.hasNext()) {
                            EventListener2 listener = (EventListener2) it.next();
                            listener.onRequestFinished(pending.target);
                        }
                    } else {
                        // Requests filed without a target (by requestEventsBetween, requestHistory
                        // or fetchEvents) hand their listeners the raw sorted list through
                        // onEventsLoaded.
                        Iterator it = pending.observers.iterator();

                        while (it.hasNext()) {
                            EventListener2 listener = (EventListener2) it.next();
                            listener.onEventsLoaded(events);
                        }

                        // The events are then also kept in a new EventList on this PendingRequest
                        // object, which is no longer in the request map.
                        pending.target = new EventList();
                        pending.target.addEvents(events);
                    }

                }
            });
            return true;
        }

        return false;
    }

    /**
     * The failure is wrapped in an EventsParser on the calling thread; the entry is removed and
     * its listeners are told on the main thread.
     */
    public boolean onErrorReceived(RequestFailure failure) {
        final int requestId = failure.getRequestId();
        final CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        if (calendarCache != null && calendarCache.requests.containsKey(requestId)) {
            final EventsParser errors = new EventsParser(failure);
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                public void run() {
                    // Removal happens when the task runs; if the entry has already gone, nothing
                    // is sent.
                    PendingRequest pending = (PendingRequest) calendarCache.requests.remove(requestId);
                    if (pending != null) {
                        Iterator it = pending.observers.iterator();

                        while (it.hasNext()) {
                            EventListener2 listener = (EventListener2) it.next();
                            listener.onFailure(errors);
                        }
                    }

                }
            });
            return true;
        }

        return false;
    }

    /**
     * Builds the cache on the first call with the given name; later calls return the same cache
     * and ignore the name until reset clears it.
     */
    public final CalendarCache getOrCreateCache(String name) {
        if (this.cache == null) {
            this.cache = new CalendarCache(name);
        }

        return this.cache;
    }

    /**
     * Flattens every cached EventList, in eventLists iteration order, into a new list; nothing is
     * deduplicated.
     */
    public List collectEvents() {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        ArrayList events = new ArrayList();
        Iterator listIterator = calendarCache.eventLists.iterator();

        while (listIterator.hasNext()) {
            EventList eventList = (EventList) listIterator.next();
            Iterator eventIterator = eventList.events.iterator();

            while (eventIterator.hasNext()) {
                events.add(eventIterator.next());
            }
        }

        return events;
    }

    // Drops the current subscription and subscribes again for each of its listeners.
    public void cancelCurrentRequest() {
        final CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        final PendingRequest pending = (PendingRequest) calendarCache.requests.remove(calendarCache.currentRequestId);
        if (pending == null) {
            // With no entry on file, fetchEvents starts a subscription only if currentRequestId is
            // -1; otherwise it finds no entry to join and returns.
            this.fetchEvents((EventListener2) null);
        } else {
            CalendarProvider.getInstance().unsubscribe(calendarCache.currentRequestId);
            CalendarProvider.getInstance().flush();
            // Clearing the id before the loop makes the first fetchEvents call subscribe afresh
            // and lets each later call join that new subscription.
            calendarCache.currentRequestId = -1;
            Iterator it = pending.observers.iterator();

            while (it.hasNext()) {
                EventListener2 listener = (EventListener2) it.next();
                this.fetchEvents(listener);
            }

        }
    }

    /**
     * Asks the provider for events in the time range and flushes at once; returns -1 without
     * sending a request when no account id is available.
     */
    public final int queryRequestId(String target, long startTime, long endTime, int num) {
        if (getAccountId() == null) {
            return -1;
        } else {
            int requestId = CalendarProvider.getInstance().requestEvents(getAccountId(), target, num, startTime, endTime, (byte) 0);
            CalendarProvider.getInstance().flush();
            return requestId;
        }
    }

    public static String getAccountId() {
        return AppContext.getInstance().getSession().getAccountId();
    }

    // The request goes out at once and its answer may reach onBatchReceived on the channel's
    // thread before the id is filed here: filing and the answer's lookup hold this manager's lock.
    public final synchronized void addRequest(EventList eventList, EventListener2 listener) {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        // Each range request asks for up to a fixed count of 1000 events.
        int requestId = this.queryRequestId("", eventList.startTime, eventList.endTime, 1000);
        if (requestId == -1) {
            return;
        }
        // Only a request that got an id marks the list dirty and files it; onBatchReceived and
        // cancelRequest clear the flag.
        eventList.dirty = true;
        calendarCache.requests.put(requestId, new PendingRequest(eventList, listener));
        // The list is also kept in eventLists, where collectEvents and stampRequests read it.
        calendarCache.eventLists.add(eventList);
    }

    /**
     * Requests events from a fixed start just after the Unix epoch up to 1000 days after the start
     * of the current week.
     */
    public void requestUpcomingEvents(String target, int num, EventListener2 listener) {
        // This start is positive in every time zone, so it never equals the -1 that
        // requestEventsBetween treats as unset.
        long startTime = (new GregorianCalendar(1970, 0, 2, 0, 0, 0)).getTimeInMillis();
        Calendar calendar = new GregorianCalendar();
        // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the time is
        // truncated to today's midnight.
        calendar.set(11, 0);
        calendar.clear(12);
        calendar.clear(13);
        calendar.clear(14);
        // Field 7 is DAY_OF_WEEK, so the date moves to the first day of the current week; field 5
        // (DATE) then adds 1000 days, so a week starting on a Sunday ends the range 1000 days
        // after that Sunday.
        calendar.set(7, calendar.getFirstDayOfWeek());
        calendar.add(5, 1000);
        long endTime = calendar.getTimeInMillis();
        this.requestEventsBetween(target, startTime, endTime, num, listener);
    }

    /**
     * Files the request with no target list, so its batch reaches listeners through
     * onEventsLoaded; nothing is filed when no id is obtained.
     */
    public synchronized void requestEventsBetween(String target, long startTime, long endTime, int num, EventListener2 listener) {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        // -1 means no start and is replaced by the same fixed start that requestUpcomingEvents
        // uses.
        if (startTime == -1L) {
            startTime = (new GregorianCalendar(1970, 0, 2, 0, 0, 0)).getTimeInMillis();
        }

        int requestId = this.queryRequestId(target, startTime, endTime, num);
        if (requestId == -1) {
            return;
        }
        calendarCache.requests.put(requestId, new PendingRequest((EventList) null, listener));
    }

    /**
     * Runs addRequest on the main thread; called from any other thread, it posts the work and
     * returns before the request is filed.
     */
    public void postAddRequest(final EventList eventList, final EventListener2 listener) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                public void run() {
                    addRequestOnMain(CalendarEventManager2.this, eventList, listener);
                }
            });
        } else {
            this.addRequest(eventList, listener);
        }

    }

    /**
     * Static forwarder used by the task that postAddRequest posts.
     */
    public static void addRequestOnMain(CalendarEventManager2 manager, EventList eventList, EventListener2 listener) {
        manager.addRequest(eventList, listener);
    }


    /**
     * Requests the history of one story as a target-less request, so the answer arrives through
     * onEventsLoaded.
     */
    public synchronized void requestHistory(String storyId, EventListener2 listener) {
        if (getAccountId() == null) {
            return;
        }

        final CalendarCache calendarCache = getOrCreateCache(calendarName);
        String query = "";

        try {
            JSONObject json = new JSONObject();
            // The query body is a JSON object with History set to true and StoryId set to the
            // given id; a JSON error aborts before anything is sent.
            json.put("History", true);
            json.put("StoryId", storyId);
            query = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // The account id must contain a '|': the segment after the first one is appended, so
        // 'p|q|r' contributes 'q'.
        String target = query + "|" + getAccountId().split("\\|")[1];
        int requestId = CalendarProvider.getInstance().requestHistory(target);
        // Filed while holding the lock, so onBatchReceived, which takes the same lock, cannot look
        // the id up before it is filed.
        calendarCache.requests.put(requestId, new PendingRequest(null, listener));
        CalendarProvider.getInstance().flush();
    }


    /**
     * True only when a sync service exists and reports changed events.
     */
    public boolean isSyncing() {
        return this.getSyncService() != null ? this.getSyncService().hasChangedEvents() : false;
    }

    /**
     * True when the manifest declares WRITE_CALENDAR and the event either lies in the future or
     * has a recurrence type that StringUtils2 does not call blank.
     */
    public static boolean shouldSyncEvent(Event event) {
        if (!hasWriteCalendarPermission()) {
            return false;
        } else {
            Calendar now = Calendar.getInstance();
            // newsTimestamp is in milliseconds here, the same scale as getTimeInMillis.
            return event.newsTimestamp > now.getTimeInMillis() || !StringUtils2.isBlank(event.recurrenceType);
        }
    }

    /**
     * Read under the lock, so callers see the value last set by initSync or reset.
     */
    public final synchronized CalendarEventManager getSyncService() {
        return this.syncService;
    }

    /**
     * Requires both READ_CALENDAR and WRITE_CALENDAR to be granted; 0 is
     * PackageManager.PERMISSION_GRANTED, and any exception yields false.
     */
    public static boolean hasCalendarPermissions() {
        try {
            boolean canWrite = AbstractBaseApplication.appContext.getPackageManager().checkPermission("android.permission.WRITE_CALENDAR", AbstractBaseApplication.appContext.getPackageName()) == 0;
            boolean canRead = AbstractBaseApplication.appContext.getPackageManager().checkPermission("android.permission.READ_CALENDAR", AbstractBaseApplication.appContext.getPackageName()) == 0;
            return canWrite && canRead;
        } catch (Exception exception) {
            return false;
        }
    }

    // Checks whether the manifest requests WRITE_CALENDAR.
    public static boolean hasWriteCalendarPermission() {
        try {
            // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions;
            // unlike hasCalendarPermissions, this says nothing about whether the permission is
            // granted.
            PackageInfo packageInfo = AbstractBaseApplication.appContext.getPackageManager().getPackageInfo(AbstractBaseApplication.appContext.getPackageName(), 4096);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the app declares no permissions, and that case
            // falls through to false.
            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
                    if (permission.equals("android.permission.WRITE_CALENDAR")) {
                        return true;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }

    /**
     * False without a sync service; otherwise whatever the service's isSynced reports.
     */
    public boolean containsEvent(Event event) {
        return this.getSyncService() != null ? this.getSyncService().isSynced(event) : false;
    }

    /**
     * Returns true when the id is on file and schedules the cancellation; the entry is removed and
     * listeners are told only when the posted task runs, and the provider is not contacted.
     */
    public boolean cancelRequest(final int requestId) {
        final CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        if (calendarCache != null && calendarCache.requests.containsKey(requestId)) {
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                public void run() {
                    PendingRequest pending = (PendingRequest) calendarCache.requests.remove(requestId);
                    if (pending == null) {
                        return;
                    }
                    // A target list is reset to clean with minTime -1 before listeners get it;
                    // target-less requests report null.
                    if (pending.target != null) {
                        pending.target.dirty = false;
                        pending.target.minTime = -1L;
                        Iterator it = pending.observers.iterator();

                        while (it.hasNext()) {
                            CalendarEventManager2.EventListener2 listener = (CalendarEventManager2.EventListener2) it.next();
                            listener.onRequestCancelled(pending.target);
                        }
                    } else {
                        Iterator it = pending.observers.iterator();

                        while (it.hasNext()) {
                            CalendarEventManager2.EventListener2 listener = (CalendarEventManager2.EventListener2) it.next();
                            listener.onRequestCancelled((EventList) null);
                        }
                    }

                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops every filed request without notifying listeners or the provider, so answers that
     * arrive later return false.
     */
    public void clearRequests() {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        calendarCache.requests.clear();
    }

    /**
     * Looks up the cached list at the midpoint of the range; for example, 1000 and 3000 give 2000.
     */
    public EventList getRequestAt(long leftTime, long rightTime) {
        return this.getOrCreateCache(this.calendarName).findByTime((leftTime + rightTime) / 2L);
    }

    /**
     * Joins the live subscription if one exists, otherwise subscribes for the account and makes
     * the new id current; does nothing without an account id.
     */
    public synchronized void fetchEvents(EventListener2 listener) {
        if (getAccountId() != null) {
            CalendarCache calendarCache = getOrCreateCache(calendarName);
            int currentRequestId = calendarCache.currentRequestId;
            if (currentRequestId == -1) {
                int requestId = CalendarProvider.getInstance().subscribe(new String[]{getAccountId()}, 1);
                calendarCache.requests.put(requestId, new PendingRequest((EventList) null, listener));
                calendarCache.currentRequestId = requestId;
                CalendarProvider.getInstance().flush();
                synchronized (this) {
                    // Deleted events are pruned only when a new subscription starts and both
                    // calendar permissions are granted.
                    if (syncService != null && hasCalendarPermissions()) {
                        syncService.removeDeletedEvents();
                    }
                }
            } else {
                PendingRequest pending = (PendingRequest) calendarCache.requests.get(currentRequestId);
                // If the current id's entry has already been removed, for example by
                // onBatchReceived, the listener is not registered anywhere.
                if (pending != null) {
                    pending.observers.add(listener);
                }
            }
        }
    }

    /**
     * Stamps every cached list whose minTime is -1 with the current time; lists that already have
     * a stamp keep it.
     */
    public void stampRequests() {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        if (calendarCache != null) {
            Iterator it = calendarCache.eventLists.iterator();

            while (it.hasNext()) {
                EventList eventList = (EventList) it.next();
                if (eventList.minTime == -1L) {
                    eventList.minTime = System.currentTimeMillis();
                }
            }

        }
    }

    /**
     * Unsubscribes the current id and sets it to -1 so the next fetchEvents starts a new
     * subscription; the pending entry stays in the request map.
     */
    public void cancelPendingRequest() {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        CalendarProvider.getInstance().unsubscribe(calendarCache.currentRequestId);
        CalendarProvider.getInstance().flush();
        calendarCache.currentRequestId = -1;
    }

    /**
     * Creates the sync service once from the session's user account; later calls keep the first
     * one until reset.
     */
    public synchronized void initSync(Context context) {
        if (syncService == null) {
            UserAccount account = AppContext.getInstance().getUserAccount();
            syncService = new CalendarEventManager(context, account);
        }
    }

    /**
     * Unlike fetchEvents, calls removeDeletedEvents without checking calendar permissions.
     */
    public void startSync() {
        if (this.getSyncService() != null) {
            this.getSyncService().removeDeletedEvents();
        }

    }



    /**
     * Forwards to the sync service's applyChanges; its exceptions reach the caller.
     */
    public void applyBatchOperations() throws OperationApplicationException, RemoteException {
        if (getSyncService() != null) {
            getSyncService().applyChanges();
        }

    }

    /**
     * Passes the event to the sync service's openEvent; a no-op when there is no sync service.
     */
    public void saveEvent(Event event) {
        if (getSyncService() != null) {
            getSyncService().openEvent(event);
        }

    }

    /**
     * Returns the sync service's addEvent result, or false when there is no sync service.
     */
    public boolean removeEvent(Event event) {
        if (getSyncService() != null) {
            return getSyncService().addEvent(event);
        }
        return false;
    }

    /**
     * Per-request callbacks; the manager always invokes them from tasks posted to the main
     * handler.
     */
    public static interface EventListener2 {
        void onFailure(EventsParser failure);

        void onEventsLoaded(List events);

        void onRequestFinished(EventList eventList);

        void onRequestCancelled(EventList eventList);
    }

    /**
     * Attaches the listener on the main thread, posting from other threads the same way
     * postAddRequest does.
     */
    public void attachListenerSafely(final EventList eventList, final EventListener2 listener) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            AbstractBaseApplication.mainHandler.post(new Runnable() {
                public void run() {
                    attachListenerOnMain(CalendarEventManager2.this, eventList, listener);
                }
            });
        } else {
            this.attachListener(eventList, listener);
        }

    }

    public static void attachListenerOnMain(CalendarEventManager2 manager, EventList eventList, EventListener2 listener) {
        manager.attachListener(eventList, listener);
    }

    /**
     * Adds the listener to each filed request whose target equals the given list, so it hears that
     * list's later results; with no match nothing happens.
     */
    public final void attachListener(EventList eventList, EventListener2 listener) {
        CalendarCache calendarCache = this.getOrCreateCache(this.calendarName);
        Iterator it = calendarCache.requests.values().iterator();

        while (it.hasNext()) {
            PendingRequest pending = (PendingRequest) it.next();
            if (eventList.equals(pending.target)) {
                pending.observers.add(listener);
            }
        }

    }
}
