/*
 * Applies a rename entered in the quote-list rename dialog. It checks the text, updates the
 * workspace title, notifies listeners, renames the tab in the trading data repo and persists the
 * settings.
 */
package com.veldefen.ui.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import unnamed.BaseAppController;
import unnamed.ListenerRegistry2;
import unnamed.PreferenceStore;
import unnamed.ProgressDialogBuilder;
import unnamed.StringRes;
import unnamed.WorkspaceController;

public class RenameConfirmListener implements DialogInterface.OnClickListener {

    public final QuoteListClickListener clickListener;

    public RenameConfirmListener(QuoteListClickListener quoteListClickListener) {
        this.clickListener = quoteListClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AbstractBaseApplication application = clickListener.preferences.getApp();
        try {
            String title = ((ProgressDialogBuilder) dialog).getInputText();
            // An empty title only shows a toast; the dialog still closes and nothing changes.
            if (title.length() == 0) {
                Toast.makeText(clickListener.preferences, StringRes.empty_name_message, Toast.LENGTH_LONG).show();
            } else {
                BaseAppController rootController = application.getAppSession();
                WorkspaceController workspaceController = rootController.getSettingsRegistry();
                Context context = application.getApplicationContext();
                // If no list matches the key, the null workspace throws on the next line and the
                // catch logs it, leaving everything unchanged.
                Workspace workspace = workspaceController.findQuoteList((String) clickListener.keys.get(clickListener.preferences.selectedPosition));
                workspace.getBasic().setTitle(title);
                // The title is set before listeners are notified and before the tab rename and the
                // save, so all of them see the new title.
                ListenerRegistry2.getInstance().notifyListeners(512);
                rootController.getTradingDataRepo().renameTab(workspace.getName(), workspace.getTitle(),
                        application.getExecutor(), context);
                new PreferenceStore(context, rootController.getSession())
                        .save(workspaceController, false, application.getShortMapper());
            }
        } catch (Exception e) {
            application.logError("Exception while renaming the quotelist.", e);
        }

        // Runs after both branches and after any caught exception.
        dialog.dismiss();
    }

}
