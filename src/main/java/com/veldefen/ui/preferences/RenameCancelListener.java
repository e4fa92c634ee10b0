package com.veldefen.ui.preferences;

import android.content.DialogInterface;

/**
 * The cancel button of the quote-list rename dialog (QuoteListClickListener): closes the dialog,
 * nothing is renamed.
 */
public class RenameCancelListener implements DialogInterface.OnClickListener {

    public final QuoteListClickListener clickListener;

    public RenameCancelListener(QuoteListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
