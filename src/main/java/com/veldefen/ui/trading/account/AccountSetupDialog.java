package com.veldefen.ui.trading.account;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;

import unnamed.ChoiceDialogBuilder;
import unnamed.ChoiceListener;
import unnamed.ChoiceOption;
import unnamed.QuoteNavigator;
import unnamed.StringRes;

/**
 * Asks a user without a trading account to set one up: the first option opens the accounts list,
 * where demo and live accounts are added, the second closes. A pending request for a new demo
 * account (addDemo) opens the accounts list without asking.
 */
public class AccountSetupDialog {

    /** The screen the dialog is shown for. */
    public interface Listener {
    }

    public static final int OPTION_SETUP = 1;
    public static final int OPTION_CLOSE = 2;

    public final Activity activity;
    public final Listener listener;
    public final boolean addDemo;

    public AccountSetupDialog(Activity activity, Listener listener, boolean addDemo) {
        this.activity = activity;
        this.listener = listener;
        this.addDemo = addDemo;
    }

    public void show() {
        showWithMessage(addDemo, activity.getString(StringRes.noAccountText));
    }

    /** With direct set, the accounts list opens at once; else the message is shown with both options. */
    public void showWithMessage(boolean direct, String message) {
        if (direct) {
            openAccounts();
            return;
        }
        Resources resources = activity.getResources();
        ChoiceDialogBuilder builder = new ChoiceDialogBuilder(activity, QuoteNavigator.getAppSettings());
        builder.setTitle(resources.getString(StringRes.dialogTitle));
        builder.setMessage(message);
        builder.setStyle(0);
        ChoiceListener choice = new ChoiceListener() {
            public boolean onOptionSelected(ChoiceOption option) {
                if (option.id == OPTION_SETUP) {
                    openAccounts();
                }
                return true;
            }
        };
        builder.addOption(new ChoiceOption(resources.getString(StringRes.manageAccounts), OPTION_SETUP, choice, 1));
        builder.addOption(new ChoiceOption(resources.getString(StringRes.notNow), OPTION_CLOSE, choice, 2));
        builder.create().show();
    }

    public void openAccounts() {
        activity.startActivity(new Intent(activity, AccountsListActivity.class));
    }
}
