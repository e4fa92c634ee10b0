/*
 * Holds one calendar entry: headline, importance, country, currency, previous, actual and
 * consensus figures, symbol, times and recurrence, read from a JSON object with keys f1 to f15. An
 * entry is built straight from JSON, or from a NewsItem2 whose title is that JSON as text and
 * whose text and time become storyId and newsTimestamp. The QuoteSnapshot getters return event
 * fields: getBid is the actual figure, getAsk the consensus and getVolume the real time. Empty
 * strings, NaN and -1 mark values that are not set, and the real-time comparator tests for the -1
 * marker.
 */
package com.veldefen.calendar;

import android.util.Log;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NewsItem2;
import unnamed.QuoteSnapshot;

public class Event implements Comparable<Event>, Serializable, QuoteSnapshot {
    private static final long serialVersionUID = 1;
    public String country;
    public String currency;
    public String headline;
    public Importance importance;
    public boolean isLoadMore;
    public String isoCode;
    private double actual;
    private double consensus;
    public String storyId;
    public long newsTimestamp;
    public String parent;
    private double previous;
    private long realTime;
    public int recurrencePeriod;
    public String recurrenceType;
    private String symbol;
    private long timestamp;

    /**
     * Starts every field at its not-set marker, so JSON with missing keys leaves no null strings:
     * empty text, NaN figures, -1 for times and recurrence period, and UNDEFINED importance.
     */
    public Event() {
        this.headline = "";
        this.importance = Importance.UNDEFINED;
        this.country = "";
        this.currency = "";
        this.previous = Double.NaN;
        this.actual = Double.NaN;
        this.consensus = Double.NaN;
        this.symbol = "";
        this.parent = "";
        this.recurrenceType = "";
        this.recurrencePeriod = -1;
        this.timestamp = -1;
        this.realTime = -1;
        this.storyId = "";
        this.newsTimestamp = -1;
        this.isoCode = "";
        this.isLoadMore = false;
    }

    /**
     * Sets the defaults first, then overwrites only what the JSON supplies; absent keys keep their
     * markers.
     */
    public Event(JSONObject json) {
        this();
        populateFromJson(json);
    }

    /**
     * Throws JSONException if the item's title is not a JSON object. The story id and news time
     * are set after parsing, and the news time is kept as getTime returns it, without the
     * seconds-to-milliseconds scaling.
     */
    public Event(NewsItem2 item) throws JSONException {
        this(new JSONObject(item.getTitle()));
        this.storyId = item.getText();
        this.newsTimestamp = item.getTime();
    }

    // Orders ascending by real time, falling back to the timestamp when no real time is set
    public static Comparator<Event> byRealTimeOrTimestamp() {
        return new Comparator<Event>() {
            @Override
            public int compare(Event event, Event event2) {
                // Example: an event with real time -1 and timestamp 5000 sorts by 5000, so it
                // comes after one whose real time is 3000.
                long first = event.getVolume() != -1 ? event.getVolume() : event.getTimestamp();
                long second = event2.getVolume() != -1 ? event2.getVolume() : event2.getTimestamp();
                if (first < second) {
                    return -1;
                }
                return first > second ? 1 : 0;
            }
        };
    }

    /**
     * Newest news first, and equal news times give 0; comparing instead of subtracting keeps the
     * sign right for any long values.
     */
    public static Comparator<Event> byNewsTimestampDescending() {
        return new Comparator<Event>() {
            @Override
            public int compare(Event event, Event event2) {
                if (event.newsTimestamp < event2.newsTimestamp) {
                    return 1;
                }
                return event.newsTimestamp > event2.newsTimestamp ? -1 : 0;
            }
        };
    }

    public static Comparator<Event> byTimestampDescending() {
        return new Comparator<Event>() {
            @Override
            public int compare(Event event, Event event2) {
                if (event.getTimestamp() < event2.getTimestamp()) {
                    return 1;
                }
                return event.getTimestamp() > event2.getTimestamp() ? -1 : 0;
            }
        };
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    /**
     * The QuoteSnapshot getters map to event fields: bid is the actual figure, ask the consensus,
     * volume the real time in milliseconds; NaN or -1 means the feed gave none.
     */
    @Override
    public double getBid() {
        return this.actual;
    }

    @Override
    public double getAsk() {
        return this.consensus;
    }

    @Override
    public long getVolume() {
        return this.realTime;
    }

    @Override
    public int compareTo(Event event) {
        if (this.newsTimestamp < event.newsTimestamp) {
            return -1;
        }
        return this.newsTimestamp > event.newsTimestamp ? 1 : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
    	// Compares story id, headline, country, currency, importance and timestamp only; figures,
    	// symbol, real time, parent and recurrence are ignored, so two entries that differ only in
    	// their actual figure are equal.
    	return this.storyId.equals(event.storyId) && 
    	    	this.headline.equals(event.headline) &&
    	    	this.country.equals(event.country) && 
    	    	this.currency.equals(event.currency) && 
    	    	this.importance.equals(event.importance) && 
    	    	this.getTimestamp() == event.getTimestamp();
    }

    /** The figures' unit (such as "%"); the feed's fields carry none, so it stays empty unless set. */
    public String unit = "";

    public double getActual() {
        return this.actual;
    }

    public double getForecast() {
        return this.consensus;
    }

    public String getUnit() {
        return this.unit;
    }

    @Override
    public double getPrevious() {
        return this.previous;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals with the usual multiplier of 31, so equal events
        // hash alike; the last step folds the long timestamp into an int by XORing its high and
        // low 32 bits.
        int i = (((((((((this.country.hashCode() + 31) * 31) + this.currency.hashCode()) * 31) + this.headline.hashCode()) * 31) + this.storyId.hashCode()) * 31) + this.importance.hashCode()) * 31;
        return i + ((int) (this.timestamp ^ (this.timestamp >>> 32)));
    }

    /**
     * Each key is read with a default, so a missing key keeps the marker value; f12 and f13 are
     * read as int seconds and scaled below.
     */
    public void populateFromJson(JSONObject json) {
        this.headline = json.optString("f1", "");
        // Importance comes from the first letter of f3: "High" gives HIGH and an empty value gives
        // UNDEFINED.
        this.importance = Importance.getImportanceFromEngString(json.optString("f3", ""));
        this.country = json.optString("f4", "");
        this.currency = json.optString("f5", "");
        setPrevious(json.optDouble("f6", Double.NaN));
        setActual(json.optDouble("f7", Double.NaN));
        setConsensus(json.optDouble("f8", Double.NaN));
        setSymbol(json.optString("f9", ""));
        this.parent = json.optString("f10", "");
        setTimestamp((long) json.optInt("f12", -1));
        setRealTime((long) json.optInt("f13", -1));
        this.recurrenceType = json.optString("f14", "");
        this.recurrencePeriod = json.optInt("f15", -1);
        // Times arrive in seconds; stored in milliseconds
        if (getTimestamp() != -1) {
            // The -1 marker is left as it is so the real-time comparator still recognises it;
            // otherwise 1000 seconds becomes 1000000, multiplied as a long after the int was
            // widened.
            setTimestamp(getTimestamp() * 1000);
        }
        if (getVolume() != -1) {
            setRealTime(getVolume() * 1000);
        }
        // A currency shorter than two characters cannot give a two-letter code, so isoCode stays
        // empty and only the headline is logged at debug level.
        if (this.currency.isEmpty() || this.currency.length() <= 1) {
            Log.d(Event.class.getName(), this.headline + "----------------------------------------------------------------------------");
        } else {
            // Takes the first two letters, so "EUR" gives "eu"; Locale.ROOT keeps the lowercasing
            // the same whatever the device language.
            this.isoCode = this.currency.substring(0, 2).toLowerCase(Locale.ROOT);
        }
    }

    public void setActual(double actual) {
        this.actual = actual;
    }

    public void setConsensus(double consensus) {
        this.consensus = consensus;
    }

    public void setPrevious(double previous) {
        this.previous = previous;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Stores the value as given; only populateFromJson scales seconds to milliseconds.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
