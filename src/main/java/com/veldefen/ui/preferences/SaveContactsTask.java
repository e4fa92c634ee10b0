/*
 * Saves the recipients chosen in AlertRecipientsPreferences off the UI thread. For each contact
 * view in order, it asks the UI thread to confirm the view, waits, then collects its contact. A
 * cancel flag, a failed confirmation or a duplicate contact stops the run before anything is
 * written.
 */
package com.veldefen.ui.preferences;

import android.content.SharedPreferences;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.ContactView;

import java.util.Vector;

import unnamed.PreferenceStore;
import unnamed.StringUtils2;

public class SaveContactsTask implements Runnable {

    public final AlertRecipientsPreferences owner;

    public SaveContactsTask(AlertRecipientsPreferences owner) {
        this.owner = owner;
    }

    /**
     * Set true before each confirmation is posted. If it is false after the wait, the run ends
     * without saving.
     */
    public boolean confirmed = false;

    public static void setConfirmed(SaveContactsTask task, boolean confirmed) {
        task.confirmed = confirmed;
    }

    @Override
    public void run() {
        SharedPreferences prefs = PreferenceStore.getPreferences(
                AbstractBaseApplication.appContext, owner.getSession().getSession());
        if (owner.saveCancelled) {
            owner.saveCancelled = false;
            return;
        }
        final Vector contacts = new Vector();
        for (int i = 0, sz = owner.contactViews.size(); i < sz; ++i) {
            final ContactView cv = (ContactView) owner.contactViews.get(i);
            final Object mutex = new Object();
            // Blocks until the UI thread has checked this contact view
            synchronized (mutex) {
                // Posting while holding the mutex means code that must synchronize on it to call
                // notify cannot do so until wait releases it, so the wakeup is not missed.
                confirmed = true;
                AbstractBaseApplication.mainHandler.post(new ConfirmContactTask(this, mutex, cv));
                try {
                    mutex.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (owner.saveCancelled) {
                owner.saveCancelled = false;
                return;
            }
            if (!confirmed) {
                return;
            }
            // Duplicates are found with contains, so they depend on AlertContact.equals. The toast
            // is posted because this is not the UI thread.
            if (contacts.contains(cv.getSelectedContact())) {
                AbstractBaseApplication.mainHandler.post(new ShowDuplicateToast(this, cv));
                return;
            }
            contacts.add(cv.getSelectedContact());
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("DEFAULT_ALERT_CONTACTS", StringUtils2.serializeToBase64(contacts));
        // commit writes synchronously, which blocks this background thread rather than the UI.
        editor.commit();
    }

}
