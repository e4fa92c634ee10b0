package com.veldefen.ui.prefs;

import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.ui.alert.ContactView;
import com.veldefen.ui.preferences.AlertRecipientsPreferences;

/**
 * One default alert recipient in the recipients settings: shows a ContactView preset to the
 * contact and registers it with the screen, which reads the views back when it saves.
 */
public class ContactPreference extends Preference {
    public final AlertRecipientsPreferences owner;
    public final AlertContact contact;
    public ContactView contactView;

    public ContactPreference(AlertRecipientsPreferences owner, AlertContact contact) {
        super(owner);
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        if (contactView == null) {
            contactView = new ContactView(owner, true, parent, true);
            contactView.selectContact(contact);
            owner.contactViews.add(contactView);
        } else if (contactView.rootView.getParent() != null) {
            ((ViewGroup) contactView.rootView.getParent()).removeView(contactView.rootView);
        }
        return contactView.rootView;
    }
}
