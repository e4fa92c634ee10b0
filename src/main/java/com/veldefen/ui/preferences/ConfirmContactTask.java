package com.veldefen.ui.preferences;

import com.veldefen.ui.alert.ContactView;

/**
 * Runs on the UI thread for SaveContactsTask: checks one contact view (with feedback to the
 * user), stores the answer in the task and wakes the saving thread waiting on the mutex.
 */
public class ConfirmContactTask implements Runnable {
    public final SaveContactsTask task;
    public final Object mutex;
    public final ContactView contactView;

    public ConfirmContactTask(SaveContactsTask task, Object mutex, ContactView contactView) {
        this.task = task;
        this.mutex = mutex;
        this.contactView = contactView;
    }

    @Override
    public void run() {
        boolean valid = contactView.validateSelection(true, true);
        synchronized (mutex) {
            SaveContactsTask.setConfirmed(task, valid);
            mutex.notify();
        }
    }
}
