/*
 * Holds one push source's settings for a device: an id, an active switch, interval start and end
 * minutes with a zone string, a sound, a colour, a lock flag and an array of PushSourceFilter.
 * Filters are appended one at a time through addFilter, which swaps in a longer copy, or replaced
 * wholesale with setFilters. Equality covers all ten fields, and hashCode mixes the same ten, so
 * an instance used as a map key or set member must not be mutated while stored.
 */
package com.veldefen.datastorage.notifications;

import java.io.Serializable;
import java.util.Arrays;

public class DevicePushSourceStatus implements Serializable {

    private int pushSourceId;
    private boolean isActive;
    private String intervalTz = null;
    /**
     * Both bounds stay -1 until set. No range check is applied to either value.
     */
    private int intervalStartMin = -1;
    private int intervalEndMin = -1;
    private String sound;
    private int color;
    private boolean locked;
    private PushSourceFilter[] filters;
    private boolean filterMandatory;

    /**
     * Builds a new array one slot longer, copies the old elements and puts filter last. For
     * example, two filters become three, with the new one at index 2. With no array yet, it makes
     * a one-element array. The old array is left untouched, so an array obtained earlier from
     * getFilters keeps its old contents. A null filter is stored like any other element.
     */
    public void addFilter(PushSourceFilter filter) {
        PushSourceFilter[] newFilters = null;
        if (filters != null) {
            newFilters = new PushSourceFilter[filters.length + 1];
            for (int i = 0; i < filters.length; i++) {
                newFilters[i] = filters[i];
            }
            newFilters[filters.length] = filter;
        } else {
            newFilters = new PushSourceFilter[1];
            newFilters[0] = filter;
        }
        this.setFilters(newFilters);
    }

    public PushSourceFilter[] getFilters() {
        return filters;
    }

    public int getIntervalEndMin() {
        return intervalEndMin;
    }

    public int getIntervalStartMin() {
        return intervalStartMin;
    }

    public String getIntervalTz() {
        return intervalTz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DevicePushSourceStatus that = (DevicePushSourceStatus) o;

        if (pushSourceId != that.pushSourceId) return false;
        if (isActive != that.isActive) return false;
        if (intervalStartMin != that.intervalStartMin) return false;
        if (intervalEndMin != that.intervalEndMin) return false;
        if (color != that.color) return false;
        if (locked != that.locked) return false;
        if (filterMandatory != that.filterMandatory) return false;
        if (intervalTz != null ? !intervalTz.equals(that.intervalTz) : that.intervalTz != null)
            return false;
        if (sound != null ? !sound.equals(that.sound) : that.sound != null) return false;
        // Compares element by element using PushSourceFilter.equals, which that class does not
        // override. As a result, filters match only when they are the same objects. Two null
        // arrays count as equal.
        return Arrays.equals(filters, that.filters);

    }

    public boolean isActive() {
        return isActive;
    }

    public int getPushSourceId() {
        return pushSourceId;
    }

    public String getSound() {
        return sound;
    }

    @Override
    public int hashCode() {
        int result = pushSourceId;
        result = 31 * result + (isActive ? 1 : 0);
        result = 31 * result + (intervalTz != null ? intervalTz.hashCode() : 0);
        result = 31 * result + intervalStartMin;
        result = 31 * result + intervalEndMin;
        result = 31 * result + (sound != null ? sound.hashCode() : 0);
        result = 31 * result + color;
        result = 31 * result + (locked ? 1 : 0);
        result = 31 * result + Arrays.hashCode(filters);
        result = 31 * result + (filterMandatory ? 1 : 0);
        return result;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFilters(PushSourceFilter[] filters) {
        this.filters = filters;
    }

    public void setIntervalEndMin(int intervalEndMin) {
        this.intervalEndMin = intervalEndMin;
    }

    public void setIntervalStartMin(int intervalStartMin) {
        this.intervalStartMin = intervalStartMin;
    }

    public void setIntervalTz(String intervalTz) {
        this.intervalTz = intervalTz;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setPushSourceId(int pushSourceId) {
        this.pushSourceId = pushSourceId;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
