package com.veldefen.datastorage.notifications;

import java.io.Serializable;

/**
 * Market criterion of a push-source filter: its name and the MICs it covers (null when none were
 * given).
 */
public class PushSourceFilterMarket implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private String[] mics;

    public PushSourceFilterMarket(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String[] getMics() {
        return mics;
    }

    public void setMics(String[] mics) {
        this.mics = mics;
    }
}
