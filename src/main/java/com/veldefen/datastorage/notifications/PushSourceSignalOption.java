/*
 * Holds one serializable signal option type, which is -1 until setType is called.
 */
package com.veldefen.datastorage.notifications;

import java.io.Serializable;

public class PushSourceSignalOption implements Serializable {

    private int type = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
