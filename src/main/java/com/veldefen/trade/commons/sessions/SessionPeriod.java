/*
 * Stores one session window as a start day and time plus an end day and time, with equality and
 * hashing over all four fields.
 */
package com.veldefen.trade.commons.sessions;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.Objects;

/**
 * Represent a period of session.
 */
public class SessionPeriod {
    private DayOfWeek startDay;
    private LocalTime startTime;
    private DayOfWeek endDay;
    private LocalTime endTime;

    /**
     * Values are stored as given; this constructor does not check that the end falls after the
     * start or that any field is non-null.
     */
    public SessionPeriod(DayOfWeek startDay, LocalTime startTime, DayOfWeek endDay, LocalTime endTime) {
        this.startDay = startDay;
        this.startTime = startTime;
        this.endDay = endDay;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SessionPeriod that = (SessionPeriod) o;
        // Days are enum constants compared with ==. Times go through Objects.equals, so two null
        // times still match.
        return endDay == that.endDay && Objects.equals(endTime, that.endTime) && startDay == that.startDay && Objects.equals(startTime, that.startTime);
    }

    public DayOfWeek getEndDay() {
        return endDay;
    }

    public LocalTime getEndTime() {
        return endTime;
    }

    public DayOfWeek getStartDay() {
        return startDay;
    }

    public LocalTime getStartTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal periods get the same hash
        // code.
        return Objects.hash(endDay, endTime, startDay, startTime);
    }

    @Override
    public String toString() {
        return "SessionPeriod[start=" + startDay + " " + startTime + ", end=" + endDay + " " + endTime + "]";
    }
}
