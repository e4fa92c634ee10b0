/*
 * One log entry: when it happened and its text, both fixed by the constructor. getTime returns the
 * held Date object itself.
 */
package com.veldefen.trade.api.log;

import java.util.Date;

/**
 * One entry of the account activity log.
 */
public class ActivityLogObject {

    private final Date time;

    private final String message;

    public ActivityLogObject(Date time, String message) {
        this.time = time;
        this.message = message;
    }

    public Date getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
