/*
 * Holds the start and end of the requested period as two long timestamps, fixed at construction;
 * the class does not check that the start comes before the end.
 */
package com.veldefen.trade.api.log;

/**
 * Request for the account activity log of a period.
 */
public class ActivityLogRequestObject {

    private final long beginTimestamp;

    private final long endTimestamp;

    public ActivityLogRequestObject(long beginTimestamp, long endTimestamp) {
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }
}
