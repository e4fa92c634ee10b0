/*
 * Holds one event or announcement as a mutable record whose public fields start from the static
 * DEFAULT_ values and change through setters or direct assignment. Equality and hashing compare
 * values over nearly all fields, and isNonDefault relies on this to tell a configured event from a
 * blank one. isActive combines the active flag with the expiration time. recurrenceToMillis turns
 * a recurrence name or a minute count into a period in milliseconds, and two per-thread formatters
 * handle dates.
 */
package com.veldefen.core.config.events;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.EventAttachment;

public class EventDTO {
	/**
	 * These defaults are public and not final, so reassigning one changes what later instances
	 * start with and what isNonDefault treats as blank. Existing instances keep their values.
	 */
	public static int DEFAULT_LEVEL = 1;
	public static boolean DEFAULT_ACTIVE = false;
	public static String DEFAULT_LABEL = null;
	/**
	 * Long.MAX_VALUE acts as no expiry, because isActive compares the current time against it.
	 */
	public static long DEFAULT_EXPIRATION = Long.MAX_VALUE;
	public static String DEFAULT_EXTRA = null;
	public static Date DEFAULT_START_DATE = null;
	/**
	 * One hour, which is 3,600,000 ms.
	 */
	public static long DEFAULT_INTERVAL = TimeUnit.HOURS.toMillis(1);
	
	public int count;
	public boolean archived;
	public int priority;
	public String title;
	public String body;
	public boolean pinned;
    public int index;
    public boolean visible = true;
    public boolean read = false;

    public int limit;
    /**
     * Compared element by element with Arrays.equals, so two distinct arrays holding the same
     * conditions in the same order count as equal.
     */
    public USER_CONDITION[] conditions;
    public ANNOUNCEMENT_TYPE announcementType;
    public EventAttachment attachment;
    public boolean dismissible = true;

    public Date startDate = DEFAULT_START_DATE;
    public long expiration = DEFAULT_EXPIRATION;
    public long interval = DEFAULT_INTERVAL;
    public Date date;
    public int level = DEFAULT_LEVEL;
    public boolean active = DEFAULT_ACTIVE;
    
    public String defaultLabel = DEFAULT_LABEL;
    public String label = DEFAULT_LABEL;
    public String extra = DEFAULT_EXTRA;
    public boolean enabled = true;

    public void setVisible(boolean visible) {
    	this.visible = visible;
	}
    
    public void setArchived(boolean archived) {
		this.archived = archived;
	}

    public void setPriority(int priority) {
		this.priority = priority;
	}

    public void setExtra(String extra) {
		this.extra = extra;
	}

    public void setTitle(String title) {
		this.title = title;
	}

    public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

    public void setInterval(long interval) {
		this.interval = interval;
	}

    public void setCount(int count) {
		this.count = count;
	}

    public void setLimit(int limit) {
		this.limit = limit;
	}

    public void setActive(boolean active) {
		this.active = active;
	}

    public void setDate(Date date) {
		this.date = date;
	}

    public void setLevel(int level) {
		this.level = level;
	}

    public void setAnnouncementType(ANNOUNCEMENT_TYPE announcementType) {
        this.announcementType = announcementType;
    }
    
    public void setConditions(USER_CONDITION[] conditions) {
		this.conditions = conditions;
	}
    
    public String getBody() {
		return body;
	}

    // falls back to the default label when no custom label is set
    public String getLabel() {
    	if (label != null) return label;
    	return defaultLabel;
	}

	public EventAttachment getAttachment() {
		return attachment;
	}

	public long getExpiration() {
		return expiration;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Compares every instance field except label and expiration, so two events that differ only in
	 * those are equal. Object fields are checked null-safely.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		EventDTO that = (EventDTO) o;

		if (priority != that.priority) return false;
		if (pinned != that.pinned) return false;
		if (count != that.count) return false;
		if (index != that.index) return false;
		if (limit != that.limit) return false;
		if (archived != that.archived) return false;
		if (visible != that.visible) return false;
		if (read != that.read) return false;
		if (dismissible != that.dismissible) return false;
		if (interval != that.interval) return false;
		if (level != that.level) return false;
		if (active != that.active) return false;
		if (enabled != that.enabled) return false;
		if (announcementType != that.announcementType) return false;
		if (attachment != null ? !attachment.equals(that.attachment) : that.attachment != null) return false;
		if (title != null ? !title.equals(that.title) : that.title != null) return false;
		if (body != null ? !body.equals(that.body) : that.body != null) return false;
		if (date != null ? !date.equals(that.date) : that.date != null) return false;
		if (!Arrays.equals(conditions, that.conditions)) return false;
		if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;
		if (defaultLabel != null ? !defaultLabel.equals(that.defaultLabel) : that.defaultLabel != null)
			return false;
		return extra != null ? extra.equals(that.extra) : that.extra == null;

	}

	public int getCount() {
        return count;
    }

    public ANNOUNCEMENT_TYPE getAnnouncementType() {
		return announcementType;
	}

	/**
	 * Folds in exactly the fields equals compares, using a multiplier of 31, so equal events hash
	 * alike. The long interval is reduced to an int by XORing its high and low 32 bits.
	 */
	@Override
	public int hashCode() {
		int result = priority;
		result = 31 * result + (announcementType != null ? announcementType.hashCode() : 0);
		result = 31 * result + (attachment != null ? attachment.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (body != null ? body.hashCode() : 0);
		result = 31 * result + (pinned ? 1 : 0);
		result = 31 * result + (date != null ? date.hashCode() : 0);
		result = 31 * result + count;
		result = 31 * result + index;
		result = 31 * result + limit;
		result = 31 * result + Arrays.hashCode(conditions);
		result = 31 * result + (archived ? 1 : 0);
		result = 31 * result + (visible ? 1 : 0);
		result = 31 * result + (read ? 1 : 0);
		result = 31 * result + (dismissible ? 1 : 0);
		result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
		result = 31 * result + (int) (interval ^ (interval >>> 32));
		result = 31 * result + level;
		result = 31 * result + (active ? 1 : 0);
		result = 31 * result + (defaultLabel != null ? defaultLabel.hashCode() : 0);
		result = 31 * result + (extra != null ? extra.hashCode() : 0);
		result = 31 * result + (enabled ? 1 : 0);
		return result;
	}

	public boolean isPinned() {
		return pinned;
	}

	public boolean isRead() {
		return read;
	}

	public boolean isDismissible() {
		return dismissible;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isArchived() {
		return archived;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * With the default expiration of Long.MAX_VALUE, only the active flag decides. An expiration
	 * already in the past makes this false even when active is true.
	 */
	public boolean isActive() {
		return active && System.currentTimeMillis() < getExpiration();
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public enum USER_CONDITION{
        registered,
        unregistered,
        premium,
    }


	public void setBody(String body) {
		this.body = body;
	}

	public void setDismissible(boolean dismissible) {
		this.dismissible = dismissible;
	}

	public enum ANNOUNCEMENT_TYPE{
        whatsNew,
        promo,
        announcement,
        newUpdate,
        form,
    }

	public enum RECURRENCE{
		oneTime,
        hourly,
        daily,
        weekly,
        monthly,
		yearly,
	}

	// a recurrence name maps to a fixed period, anything else is a number of minutes
	public static  long recurrenceToMillis(String name){
		// Names must match the constant names exactly, case included. For example, "daily" gives
		// 24*60*60*1000 = 86,400,000, and oneTime gives 0.
		if (name.equals(RECURRENCE.oneTime.name())){
			return 0l;
		}
		if (name.equals(RECURRENCE.hourly.name())){
			return 60l * 60 * 1000;
		}
		if (name.equals(RECURRENCE.daily.name())){
			return 24l * 60 * 60 * 1000;
		}
		if (name.equals(RECURRENCE.weekly.name())){
			return 7l * 24 * 60 * 60 * 1000;
		}
		// A month is a fixed 30 days (2,592,000,000 ms). The long cast keeps the product in long
		// arithmetic, which the yearly value of 31,536,000,000 needs because it exceeds the int
		// range.
		if (name.equals(RECURRENCE.monthly.name())){
			return (long) 30 * 24 * 60 * 60 * 1000;
		}
		if (name.equals(RECURRENCE.yearly.name())){
			return (long) 365 * 24 * 60 * 60 * 1000;
		}
		// Any other text is read as a number of minutes, so "15" becomes 900,000 ms. Non-numeric
		// text throws NumberFormatException, and a null name throws NullPointerException at the
		// first equals.
		return Long.parseLong(name) * 60 * 1000;
	}



	/**
	 * Compares against a freshly built instance, so the result depends on the current DEFAULT_
	 * values. Changes only to label or expiration still count as default, and a null event throws
	 * NullPointerException.
	 */
	public static boolean isNonDefault(EventDTO event) {
		return !event.equals(new EventDTO());
	}

	public void setDefaultLabel(String defaultLabel) {
		this.defaultLabel = defaultLabel;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setAttachment(EventAttachment attachment) {
		this.attachment = attachment;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * SimpleDateFormat is not thread-safe, so each thread lazily gets its own day-month-year
	 * formatter on its first get().
	 */
	public static ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>(){
		@Override
		public SimpleDateFormat initialValue() {
			return new SimpleDateFormat("dd-MM-yyyy");
		};
	};

	/**
	 * Works the same way per thread, adding hours in 24-hour form and minutes.
	 */
	public static ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>(){
		@Override
		public SimpleDateFormat initialValue() {
			return new SimpleDateFormat("dd-MM-yyyy HH:mm");
		};
	};
}
