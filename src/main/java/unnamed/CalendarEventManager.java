/*
 * Mirrors app events into the device calendar through the CalendarContract provider. It keeps
 * eventIdMap from each event's storyId to the inserted calendar row id, plus savedEvents, and
 * persists both as Base64 strings in preferences; construction loads them and drops entries whose
 * calendar rows are gone. setEvents records saved events whose start time has moved, and
 * applyChanges then moves those rows in one batch. addEvent inserts and persists at once, and
 * openEvent shows an already synced event in a calendar viewer.
 */
package unnamed;

import android.app.AlarmManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.CalendarContract;

import com.veldefen.calendar.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class CalendarEventManager {
    public Context context;
    /**
     * Events already inserted into the calendar, kept in step with eventIdMap and persisted under
     * EVENTS_SAVED_LIST_KEY.
     */
    public List<Event> savedEvents;
    /**
     * The latest list handed to setEvents, stored by reference and read only by collectChanges.
     */
    public List<Event> pendingEvents;
    /**
     * Key is the incoming event and value the saved one it replaces; applyChanges reads only the
     * keys.
     */
    public Map<Event, Event> changedEvents;
    /**
     * storyId to calendar row id as a decimal string, taken from the last path segment of the
     * insert URI.
     */
    public Map<String, String> eventIdMap;
    public PreferenceStore prefsHelper;

    /**
     * Returns true on every path that completes; the event is inserted, recorded and persisted in
     * that order.
     */
    public boolean addEvent(Event event) {

        String rr = null;

        // Matching is case-insensitive, so "Week" and "WEEK" both give a weekly rule; any other
        // value, or null, adds no RRULE.
        if("week".equalsIgnoreCase(event.recurrenceType)) {
            rr = "WEEKLY";
        } else if("month".equalsIgnoreCase(event.recurrenceType)) {
            rr = "MONTHLY";
        } else if("year".equalsIgnoreCase(event.recurrenceType)) {
            rr = "YEARLY";
        }

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.DTSTART, event.newsTimestamp);
        // Every event lasts one hour: a start of 1,000,000 ms gives an end of 4,600,000 ms, since
        // INTERVAL_HOUR is 3,600,000.
        values.put(CalendarContract.Events.DTEND, event.newsTimestamp + AlarmManager.INTERVAL_HOUR);
        values.put(CalendarContract.Events.TITLE, event.headline);
        values.put(CalendarContract.Events.DESCRIPTION, event.headline);
        values.put(CalendarContract.Events.CALENDAR_ID, getCalendarId());

        if(rr != null) {
            values.put(CalendarContract.Events.RRULE, "freq=" + rr);
        }

        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);

        // The map entry is what isSynced, getEventId and applyChanges later look up by storyId.
        eventIdMap.put(event.storyId, uri.getLastPathSegment());
        savedEvents.add(event);
        saveState();

        return true;
    }

    public void openEvent(Event event) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getEventId needs the event to be synced; otherwise Long.parseLong(null) throws
        // NumberFormatException.
        intent.setData(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, getEventId(event)));
        context.startActivity(intent);
    }

    public final Event findEventById(String storyId, List<Event> events) {
        for(Event event : events) {
            if(event.storyId.equals(storyId)) {
                return event;
            }
        }
        return null;
    }

    // Prefers a calendar whose display name mentions gmail, otherwise the last one listed.
    public final long getCalendarId() {
        String[] featuredCalendars = {CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_COLOR };
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, featuredCalendars, null, null, null);
        // Stays 0 when the query yields no calendar rows.
        long defaultId = 0;
        try {
            while(cursor.moveToNext()) {
                defaultId = cursor.getLong(0);
                String displayName = cursor.getString(1);

                // contains is case-sensitive, so a name holding only "Gmail" does not stop the
                // loop.
                if(displayName != null && displayName.contains("gmail")) {
                    break;
                }
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return defaultId;
    }

    public long getEventId(Event event) {
        // Precondition: the event must be in eventIdMap, or parsing the missing value throws
        // NumberFormatException.
        return Long.parseLong(eventIdMap.get(event.storyId));
    }

    public final boolean isTimeChanged(Event a, Event b) {
        // Only the start timestamp counts; a changed headline alone does not mark an event as
        // changed.
        return a.newsTimestamp != b.newsTimestamp;
    }

    public boolean hasChangedEvents() {
        return changedEvents.isEmpty() == false;
    }

    public CalendarEventManager(Context context, UserAccount namespace) {
        this.context = context;
        this.prefsHelper = new PreferenceStore(context, namespace);
        pendingEvents = new ArrayList<Event>();
        savedEvents = new ArrayList<Event>();
        changedEvents = new HashMap<Event, Event>();
        eventIdMap = new HashMap<String, String>();
        loadState();
    }

    /**
     * Runs from the constructor; when the id-map key is absent the empty collections set up there
     * are kept.
     */
    public final void loadState() {

        SharedPreferences prefs = prefsHelper.getPreferences();

        if(!prefs.contains("EVENTS_ID_MAP_KEY")) {
            return;
        }
        try {
            Map<String, String> loadedMap = (Map<String, String>) StringUtils2.deserializeFromBase64(prefs.getString("EVENTS_ID_MAP_KEY", null));
            List<Event> loadedList = (List<Event>) StringUtils2.deserializeFromBase64(prefs.getString("EVENTS_SAVED_LIST_KEY", null));
            eventIdMap = loadedMap;
            savedEvents = loadedList;
            // Prunes vanished rows right after loading, which queries the provider once per stored
            // id.
            removeDeletedEvents();
        } catch (Exception e) {
            // A failure here is only logged. eventIdMap and savedEvents are replaced together,
            // only after both deserialize.
            e.printStackTrace();
        }
    }

    public boolean isSynced(Event event) {
        return eventIdMap.containsKey(event.storyId);
    }

    public final boolean eventExists(long eventId) {
        Cursor cursor = null;
        try {
            Uri existUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // The selection leaves out rows flagged deleted, so a row awaiting deletion counts as
            // missing.
            cursor = context.getContentResolver().query(existUri, new String[] { CalendarContract.Events._ID, CalendarContract.Events.DELETED }, "deleted!=1", null, null);
            if(cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

    }

    public final void collectChanges() {
        // Cleared first so changes from an earlier setEvents call do not linger.
        changedEvents.clear();
        // Pending events that were never synced, or that have no saved counterpart, are skipped.
        for(Event a : pendingEvents) {
            if(eventIdMap.containsKey(a.storyId) == false) {
                continue;
            }
            Event b = findEventById(a.storyId, savedEvents);
            if(b == null) {
                continue;
            }

            if(isTimeChanged(b, a)) {
                changedEvents.put(a, b);
            }
        }
    }


    public final void saveState() {
        SharedPreferences prefs = prefsHelper.getPreferences();

        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("EVENTS_ID_MAP_KEY", StringUtils2.serializeToBase64(eventIdMap));
        edit.putString("EVENTS_SAVED_LIST_KEY", StringUtils2.serializeToBase64(savedEvents));
        // apply writes asynchronously, so the call returns before the preferences reach storage.
        edit.apply();
    }

    public void removeDeletedEvents() {
        // Removal goes through the iterator so the map can shrink while it is being walked.
        Iterator<Map.Entry<String, String>> iterator =  eventIdMap.entrySet().iterator();
        boolean removed = false;
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if(eventExists(Long.parseLong(entry.getValue())) == false) {
                iterator.remove();
                // When no saved event has this storyId, remove receives null and leaves the list
                // unchanged.
                savedEvents.remove(findEventById(entry.getKey(), savedEvents));
                removed = true;
            }
        }
        // Persists only when something was pruned, avoiding a write on every load.
        if(removed) {
            saveState();
        }
    }


    /**
     * Moves each changed row to its new start and keeps the one-hour length; titles and
     * descriptions are not touched.
     */
    public void applyChanges() throws OperationApplicationException, RemoteException {

        Set<Event> changed = changedEvents.keySet();
        long id;
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for(Event a : changed) {

            try {
                // A storyId with no stored id gives parseLong(null), whose NumberFormatException
                // skips that event.
                id = Long.parseLong(eventIdMap.get(a.storyId));
            } catch (NumberFormatException e) {
                //no valid id stored for the event
                continue;
            }

            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id));

            builder.withValue(CalendarContract.Events.DTSTART, a.newsTimestamp);
            builder.withValue(CalendarContract.Events.DTEND, a.newsTimestamp + AlarmManager.INTERVAL_HOUR);
            ops.add(builder.build());
        }

        if(ops.isEmpty() == false) {
            // All updates go to the calendar provider in one batch; nothing is sent when no event
            // qualified.
            context.getContentResolver().applyBatch("com.android.calendar", ops);
        }

    }

    public void setEvents(List<Event> events) {
        pendingEvents = events;
        collectChanges();
    }

}
