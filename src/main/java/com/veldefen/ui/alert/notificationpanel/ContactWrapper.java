package com.veldefen.ui.alert.notificationpanel;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of alert contacts through an Intent or Bundle extra.
 */
public class ContactWrapper implements Serializable {
    public final List contacts;

    public ContactWrapper(List contacts) {
        this.contacts = contacts;
    }

    public List getContacts() {
        return this.contacts;
    }
}
