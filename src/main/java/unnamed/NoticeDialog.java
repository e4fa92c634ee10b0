/*
 * Builds, but does not show, an AlertDialog with the live-account title and the live trading
 * notice; the caller must show the returned Dialog. OK maps to accepting, and the cancel button to
 * declining, which goes through the dialog's cancel path.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The notice shown before the first connection of a live trading account: accepting runs one
 * action, declining (or cancelling) the other; either may be null.
 */
public class NoticeDialog {
    public final Activity activity;

    public NoticeDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog build(final Runnable onAccept, final Runnable onDecline) {
        return new AlertDialog.Builder(this.activity)
                .setTitle(StringRes.liveAccountTitle)
                .setMessage(R.string.live_trading_notice)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK runs only onAccept; it does not cancel the dialog, so onDecline is
                        // not run on accept.
                        if (onAccept != null) {
                            onAccept.run();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling, rather than running onDecline here, makes the cancel
                        // listener run it once for both this button and the back key.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (onDecline != null) {
                            onDecline.run();
                        }
                    }
                })
                .create();
    }
}
