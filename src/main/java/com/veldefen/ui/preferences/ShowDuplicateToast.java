/*
 * Runs on the UI thread, posted by SaveContactsTask, and shows a long toast naming the email of
 * the contact view's selected contact, using the activity as context.
 */
package com.veldefen.ui.preferences;

import android.widget.Toast;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.ContactView;

import unnamed.StringRes;

public class ShowDuplicateToast implements Runnable {
    public final SaveContactsTask task;
    public final ContactView contactView;

    public ShowDuplicateToast(SaveContactsTask saveContactsTask, ContactView cv) {
        this.task = saveContactsTask;
        this.contactView = cv;
    }

    @Override
    public void run() {
        Toast.makeText(task.owner, AbstractBaseApplication.appResources.getString(StringRes.duplicate_contact_message,contactView.getSelectedContact().getEmail()), Toast.LENGTH_LONG).show();
    }
}
