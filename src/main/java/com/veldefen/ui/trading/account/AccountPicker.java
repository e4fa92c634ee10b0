/*
 * Builds every dialog through builder, so all of them share the ThemedAlertDialog theme. show
 * lists a copy of the session's accounts and passes the tapped one to the listener.
 * showTrialPrompt leads to show on confirm. showMessageWithRequest shows a message with an OK
 * button and, when a DialogRequest is given, its action button. Closing that message by OK or by
 * cancelling ends the activity when finishOnClose is set.
 */
package com.veldefen.ui.trading.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogRequest;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;

/**
 * Lets the user pick one of the session's trading accounts, or shows a message that leads to
 * the picker or to an offered action. With finishOnClose, closing a message ends the activity.
 */
public class AccountPicker {
    public interface Listener {
        void onAccountSelected(VeldeFenTradingAccount selected);
    }

    public final BaseActivity activity;
    public final Listener listener;
    public final boolean finishOnClose;

    public AccountPicker(BaseActivity activity, Listener listener, boolean finishOnClose) {
        this.activity = activity;
        this.listener = listener;
        this.finishOnClose = finishOnClose;
    }

    public AlertDialog.Builder builder() {
        // Wrapping the activity in a ContextThemeWrapper gives each dialog ThemedAlertDialog's
        // theme instead of the activity's own.
        return new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemedAlertDialog.getThemeResId()));
    }

    /** Lists the accounts by name; a pick goes to the listener. */
    public void show() {
        // Copying into a new list keeps the index that the click handler uses tied to the names
        // built below.
        final List<VeldeFenTradingAccount> accounts = new ArrayList<>(
                (List<VeldeFenTradingAccount>) activity.getSession().getTradingSession().getAccountStore().getAccounts());
        CharSequence[] names = new CharSequence[accounts.size()];
        for (int i = 0; i < names.length; i++) {
            VeldeFenTradingAccount account = accounts.get(i);
            // Each entry is the provider name, a dash, then the account's string form.
            names[i] = account.getProviderName() + " - " + account;
        }
        builder().setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a listener, a pick only closes the dialog.
                if (listener != null) {
                    listener.onAccountSelected(accounts.get(which));
                }
            }
        }).show();
    }

    /** A message whose confirm button opens the picker. */
    public void showTrialPrompt(String message) {
        builder().setMessage(message)
                .setPositiveButton(activity.getString(StringRes.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm opens the account list as a second dialog; cancel only closes
                        // the prompt.
                        show();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void showMessage(boolean cancelable, String message) {
        // Same as showMessageWithRequest with no action button.
        showMessageWithRequest(cancelable, message, null);
    }

    /** A message with a close button and, when given, the request's action button. */
    public void showMessageWithRequest(boolean cancelable, String message, final DialogRequest request) {
        AlertDialog.Builder b = builder().setMessage(message).setCancelable(cancelable)
                .setNeutralButton(activity.getString(StringRes.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnClose) {
                            activity.finish();
                        }
                    }
                });
        // Back, or an outside tap when the dialog is cancelable, takes the same path as OK. The
        // action button only dismisses the dialog, so it does not finish the activity.
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (finishOnClose) {
                    activity.finish();
                }
            }
        });
        if (request != null) {
            DialogInterface.OnClickListener onAction = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.callback.onAction(request);
                }
            };
            // A button value of 1 puts the action in the negative slot and any other value puts it
            // in the positive slot. The neutral slot already holds OK.
            if (request.button == 1) {
                b.setNegativeButton(request.label, onAction);
            } else {
                b.setPositiveButton(request.label, onAction);
            }
        }
        b.show();
    }
}
