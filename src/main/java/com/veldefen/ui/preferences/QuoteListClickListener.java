/*
 * Opens a rename dialog for the quote list at preferences.selectedPosition, prefilled with its
 * current label. OK is handled by RenameConfirmListener and cancel by RenameCancelListener.
 */
package com.veldefen.ui.preferences;

import android.content.DialogInterface;
import android.util.SparseArray;

import java.util.List;

import unnamed.ProgressDialogBuilder;
import unnamed.StringRes;

public class QuoteListClickListener implements DialogInterface.OnClickListener {

    public final AppPreferences preferences;

    /**
     * keys and labels are indexed by the same position: keys hold the names used to look up the
     * list, and labels hold the text shown.
     */
    public final SparseArray keys;

    public final List labels;

    public QuoteListClickListener(AppPreferences preferences,
                           List labels, SparseArray keys) {
        this.preferences = preferences;
        this.labels = labels;
        this.keys = keys;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position comes from preferences.selectedPosition, not from which.
        String oldName = (String) labels.get(preferences.selectedPosition);
        final ProgressDialogBuilder builder = new ProgressDialogBuilder(
                preferences);
        builder.setPrompt(preferences.getString(StringRes.rename_prompt));
        builder.setTitle(StringRes.rename_title);
        builder.setInputText(oldName);
        builder.setButton(DialogInterface.BUTTON_POSITIVE,
                preferences.getString(StringRes.ok_button), new RenameConfirmListener(this));
        builder.setButton(DialogInterface.BUTTON_NEUTRAL,
                preferences.getString(StringRes.cancel_button), new RenameCancelListener(this));
        builder.show();
    }

}
