package com.veldefen.datastorage.notifications;

import android.text.format.DateFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.veldefen.core.alerts.map.Fields;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserAccount;
import unnamed.AppContext;
import unnamed.MapObject;
import unnamed.PushPreferences;
import unnamed.TypedArrayHolder;

/**
 * Equality and hash use only objectId and id, so a HashSet keeps one alert per pair. Sorting puts
 * the newest time first.
 */
public class Alert2 implements Comparable<Alert2>, Serializable {
    private static final long serialVersionUID = -3648342004069230158L;
    private final String emailContent;
    public boolean markedReadByUser;
    /**
     * Starts read on the server and unread by the user until markRead finds its id.
     */
    public boolean markedReadOnServer = true;
    private final int id;
    private final CharSequence title;
    private final String sourceProvider;
    private final long timestamp;
    private final String storyId;
    private final String headline;
    private final int objectId;
    final long time;

    public Alert2(MapObject object) {
        HashMap<Integer, TypedArrayHolder> fields = object.getFields();
        emailContent = object.getString(Fields.EMAIL_CONTENT.ordinal());
        objectId = object.getType();
        // extractTitle switches on objectId, so objectId must be assigned before this call.
        title = extractTitle(fields);
        headline = object.getString(Fields.HEADLINE.ordinal());
        sourceProvider = object.getString(Fields.SOURCE_PROVIDER.ordinal());
        timestamp = object.getLongOr(Fields.TIMESTAMP.ordinal(), 0);
        storyId = object.getString(Fields.STORY_ID.ordinal());
        // the object type decides which fields hold the id and the time
        if (objectId == 16) {
            id = object.getIntOr(Fields.NEWS_ID.ordinal(), -1);
        } else if (objectId == 9) {
            id = object.getIntOr(Fields.ALERT_ID.ordinal(), -1);
            // TRIGGER_DATE must be present. Milliseconds become seconds, e.g. 90500 becomes 90.
            time = fields.get(Fields.TRIGGER_DATE.ordinal()).getLong(0) / 1000;
            return;
        } else if (objectId == 44) {
            id = object.getIntOr(Fields.ALERT_ID.ordinal(), -1);
        } else {
            // Unknown types get id -1 and time 0, so they sort after every dated alert and fall
            // below any expiry threshold.
            id = -1;
            time = 0;
            return;
        }
        // Types 16 and 44 take their time from TIMESTAMP, which must be present.
        time = fields.get(Fields.TIMESTAMP.ordinal()).getLong(0) / 1000;
    }

    public static Alert2 fromAlert(Alert alert) {
        throw new NullPointerException();
    }

    public static List countUnread(List<?> list) {
        int unread = 0;
        // The set drops duplicates by objectId and id. The returned list does not keep the input
        // order.
        Set<Alert2> copy = new HashSet<>((List<Alert2>) list);
        for (Alert2 alert : copy) {
            if (!alert.markedReadByUser)
                unread++;
        }
        AppContext.getComponents().getSettings().setUnreadCount(unread);
        return new ArrayList<>(copy);
    }

    public static List dropExpired(List news) {
        if (news == null)
            return null;
        // Threshold is now in seconds minus 15 days (15*24*3600 = 1,296,000 s). The scan runs from
        // the last element backwards. A null list is returned as null.
        long threshold = System.currentTimeMillis() / 1000 - 15 * 24 * 3600;
        int len = news.size() - 1;
        for (; len >= 0; --len) {
            Alert2 alert = (Alert2) news.get(len);
            if (alert.time < threshold)
                break;
        }
        if (len != -1)
            return news.subList(0, len);
        return news;
    }

    public static Alert2 findAlert(String alertKey, List elements) {
        if (alertKey == null || elements == null)
            return null;
        // Iterates a copy, so changes to the caller's list during the loop do not affect it.
        List<Alert2> localCopy = new ArrayList<>(elements);
        for (Alert2 alert : localCopy) {
            if (alertKey.equals(String.valueOf(alert.getId())) || (alert.getObjectId() == 16 && alertKey.equals(alert.getNewsKey()))) {
                return alert;
            }
        }
        return null;
    }

    public static List markRead(List<Alert2> list, UserAccount accountInfo) {
        int unread = 0;
        // Ids are stored pipe-wrapped, e.g. "|12|34|". Matching "|12|" keeps 12 from matching 123.
        // With nothing stored, the list and unread count are left as they are.
        String markedAsReadSet = PushPreferences.getLastSeenUnmarked(accountInfo, true);
        if (markedAsReadSet == null)
            return list;
        for (Alert2 n : list) {
            if (markedAsReadSet.contains("|" + String.valueOf(n.getId()) + "|") || (n.getObjectId() == 16 && markedAsReadSet.contains("|" + n.getNewsKey() + "|"))) {
                // Only sets the flag; alerts already marked read stay read.
                n.markedReadByUser = true;
            }
            if (!n.markedReadByUser)
                unread++;
        }
        AppContext.getComponents().getSettings().setUnreadCount(unread);
        return list;
    }

    @Override
    public int compareTo(Alert2 another) {
        // Descending by time: for times 200 and 100, the first gives 100-200 = -100 and comes
        // first.
        return (int) (another.time - time);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Alert2)) return false;

        Alert2 oAlert = (Alert2) o;

        if (objectId != oAlert.objectId) return false;
        return id == oAlert.id;
    }

    public String getEmailContent() {
        return emailContent;
    }

    public String getNewsKey() {
        if (objectId != 16)
            return null;
        // No separator between the parts: story "12" and provider "AB" give "12AB".
        return storyId + sourceProvider;
    }

    public String getHeadlineText() {
        try {
            // A JSON headline yields its "t" text, or null without "t". Text that is not JSON is
            // returned unchanged.
            return new JSONObject(String.valueOf(headline)).optString("t", null);
        } catch (JSONException e) {
            return headline;
        }
    }

    @Override
    public int hashCode() {
        return 31 * objectId + id;
    }

    public int getId() {
        return id;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getSourceProvider() {
        return sourceProvider;
    }

    public String getStoryId() {
        return storyId;
    }

    public CharSequence formatTime(String format) {
        // time is in seconds; DateFormat expects milliseconds.
        return (String) DateFormat.format(format, time * 1000);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CharSequence getTitleText() {
        try {
            return new JSONObject(String.valueOf(title)).optString("t", null);
        } catch (JSONException e) {
            return title;
        }
    }

    /**
     * Type 16 reads HEADLINE; types 9 and 44 read PUSH_MESSAGE; other types get null. The field
     * must be present for the listed types.
     */
    public final CharSequence extractTitle(HashMap<Integer, TypedArrayHolder> fields) {
        switch (objectId) {
            case 16:
                return (fields.get(Fields.HEADLINE.ordinal())).getString(0);
            case 9:
                return fields.get(Fields.PUSH_MESSAGE.ordinal()).getString(0);
            case 44:
                return fields.get(Fields.PUSH_MESSAGE.ordinal()).getString(0);
        }

        return null;
    }
}
