/*
 * Pairs an int type, which is -1 until set, with a checkTarget flag, and defines value equality
 * over both fields.
 */
package com.veldefen.datastorage.notifications;

import java.io.Serializable;

public class PushSourceAnalysisOption implements Serializable {

    private int type = -1;
    private boolean checkTarget;

    public int getType() {
        return type;
    }

    public boolean isCheckTarget() {
        return checkTarget;
    }

    public void setCheckTarget(boolean checkTarget) {
        this.checkTarget = checkTarget;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushSourceAnalysisOption that = (PushSourceAnalysisOption) o;

        if (type != that.type) return false;
        return checkTarget == that.checkTarget;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. For example, type 2 with checkTarget true gives
        // 2*31+1 = 63, and the defaults give -31.
        int result = type;
        result = 31 * result + (checkTarget ? 1 : 0);
        return result;
    }

}
