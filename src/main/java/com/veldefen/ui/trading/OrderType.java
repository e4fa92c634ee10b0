/*
 * Lists the three order types used by the order screen, and toLocalizedString maps each one to its
 * label from the app's string resources.
 */
package com.veldefen.ui.trading;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.StringRes;

public enum OrderType {
    MARKET,
    ENTRY,
    OCO;

    public String toLocalizedString() {
        switch(this) {
            case MARKET:
                return AbstractBaseApplication.appResources.getString(StringRes.orderTypeMarket);
            case ENTRY:
                return AbstractBaseApplication.appResources.getString(StringRes.orderTypeEntry);
            case OCO:
                return AbstractBaseApplication.appResources.getString(StringRes.orderTypeOco);
            // None of the three constants reaches this branch.
            default:
                return "";
        }
    }
}
