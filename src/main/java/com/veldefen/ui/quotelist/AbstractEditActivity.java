package com.veldefen.ui.quotelist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.editableTreeView.TreeViewList;
import com.veldefen.utils.AbstractAsyncTask;

import unnamed.EditTreeAdapter;
import unnamed.Strings;
import unnamed.ThemedAlertDialog;

/**
 * Base for editors that ask before leaving with unsaved changes. SavingItemType is what
 * createEditedItem builds and createSaveTask saves.
 */
public abstract class AbstractEditActivity<SavingItemType> extends BaseActivity {

    public interface SaveCallback {
        void onSaved();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasActionBar = false;
    }

    public static void finishFromActivity(AbstractEditActivity activity) {
        activity.finishActivity();
    }

    public static void scrollToSelectedPosition(EditTreeAdapter adapter, TreeViewList treeView) {
        int selectedPosition = adapter.getTreeState().getSelectedPosition();
        if (selectedPosition >= 0) {
            // Scroll to the selected position if necessary
            treeView.smoothScrollToPosition(selectedPosition);
        }
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Creates an {@link AbstractAsyncTask} that performs a save operation using the specified item. The created task
     * uses the specified callback to signal that the save operation has been done.
     *
     * @param savingItem The item to perform the save operation on
     * @param callback The save operation callback
     * @return An async task that is run with {@link AbstractAsyncTask#executeOn} on the app's executor
     */
    public abstract AbstractAsyncTask createSaveTask(SavingItemType savingItem, Runnable callback);

    public abstract int getItemId(SavingItemType item);

    /**
     * Checks whether this activity has stored any unsaved changes that need to be taken care of before exiting.
     *
     * @return if this activity is modified
     */
    public abstract boolean hasUnsavedChanges();

    public abstract SavingItemType createEditedItem();

    /**
     * By default, discarding just runs the exit action.
     */
    public void discardChanges(Runnable discard) {
        discard.run();
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    @Override
    public final void goUp(View view) {
        onExitRequested();
    }

    public final void showDiscardDialog(final Runnable discard) {
        // The demo note is added only for demo accounts whose config is not registered.
        boolean wasMinimum = getSession().getUserAccount().isComplete();

        String text = getResourceString(Strings.unsaved_changes_message);
        if (getSession().getUserAccount().isDemo() && !wasMinimum) {
            text = text + "\n\n" + getString(Strings.unsaved_changes_demo_note);
        }

        ThemedAlertDialog builder = new ThemedAlertDialog(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(Strings.unsaved_changes_title);
        builder.setMessage(text);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, getString(Strings.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveAndExit(discard);
            }
        });
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, getString(Strings.discard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discardChanges(discard);
            }
        });
        builder.show();
    }

    /**
     * Back and up both come here. Without unsaved changes the activity finishes with no prompt.
     */
    public final void onExitRequested() {
        if (hasUnsavedChanges()) {
            showDiscardDialog(new Runnable() {
                @Override
                public void run() {
                    finishFromActivity(AbstractEditActivity.this);
                }
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Direct saving is allowed for non-demo accounts, or for demo accounts when sync is enabled.
     */
    public final boolean canSaveDirectly() {
        AbstractBaseApplication appInstance = getAppInstance();
        return !appInstance.getAppSession().getUserAccount().isDemo() ||
                appInstance.getSyncMode();
    }

    public final void saveAndExit(final Runnable exit) {
        SavingItemType selectedItem = createEditedItem();
        // A null edited item aborts the save without running exit, so the activity stays open.
        if (selectedItem == null) {
            return;
        }

        AbstractBaseApplication application = getAppInstance();
        if (canSaveDirectly()) {
            // Exit is handed to the task as its callback, so the activity closes once saving is
            // done rather than now.
            AbstractAsyncTask task = createSaveTask(selectedItem, exit);
            task.executeOn(application.getExecutor());
        } else {
            // Invalidate the cached item instead of saving it
            final int itemId = getItemId(selectedItem);
            // Without direct saving, nothing is stored and the cached item is only invalidated.
            // Exit then runs at once.
            application.getWorkspaceCache().invalidate(itemId);
            exit.run();
        }
    }

    public void showInfoToast(View source) {
        showDialog(2, null);
    }
}
