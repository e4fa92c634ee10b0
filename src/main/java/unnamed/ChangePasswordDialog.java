/*
 * Shows a dialog where the user enters the current, new and confirmation passwords for a trading
 * account, checks them against the account and the server's password policy, and then runs the
 * change on the shared executor. PasswordChangeTask registers a listener with the
 * TradingSessionRegistry, asks it to change the password, and reacts to the event that comes back.
 * For a live account the session is reset; otherwise the account is cloned with the new password
 * and, when a TradingAccountService was given, swapped into its registry. The paths that handle an
 * event end in onPasswordChangeResult, which updates the stored password, may save credentials or
 * reconnect, and posts an alert to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.login.PasswordChangeEvent;
import com.veldefen.trade.api.login.PasswordChangeStatus;
import com.veldefen.trade.commons.password.PasswordPolicy;
import com.veldefen.trade.commons.password.PasswordRule;
import com.veldefen.trade.commons.password.PasswordRuleUtil;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.xml.sax.SAXException;

/**
 * Dialog for changing the password of a trading account.
 */
public class ChangePasswordDialog extends PasswordChangeDialog {

    /**
     * Registry through which listeners are added and password changes and policies are requested;
     * the session constructor takes it from the session's core().
     */
    public TradingSessionRegistry service;
    public VeldeFenTradingAccount account;
    /**
     * Set only by the first constructor. When it is null, hasSessionSet is false and a successful
     * non-live change skips the registry update.
     */
    public TradingAccountService session2;

    /**
     * The most recent task started by startPasswordChange; an earlier task is cancelled before it
     * is replaced.
     */
    public PasswordChangeTask changeTask;

    /**
     * When true, a successful change also starts ConnectTradingAccountTask for the account; set
     * through setRemember.
     */
    public boolean remember;

    public ChangePasswordDialog(VeldeFenTradingAccount account, TradingAccountService session) {
        // The base dialog is seeded with the account's current username and password.
        super(null, account.getTradingUsername(), account.getTradingPassword(), false);

        this.account = account;
        this.session2 = session;
        this.service = session.core();
    }
    
    public ChangePasswordDialog(VeldeFenTradingAccount account, TradingSessionRegistry service) {
        super(null, account.getTradingUsername(), account.getTradingPassword(), false);

        this.account = account;
        this.service = service;
    }
    
    public final boolean hasSessionSet() {
        return session2 != null;
    }
    
    /**
     * Cancelling the earlier task removes its listener first, so its result is never delivered
     * here. If that task is already between its two cancelled checks, it asks the registry to
     * change the password back.
     */
    public final void startPasswordChange(String password) {
        if (changeTask != null)
            changeTask.cancel();
        changeTask = new PasswordChangeTask(account, password);
        AppContext.getInstance().getExecutor().execute(changeTask);
    }
    
    /**
     * Called from PasswordChangeTask with the account the result applies to; results for an
     * account that does not match this dialog's account are ignored. On success the dialog's
     * account takes the new password before the storage and reconnect steps run.
     */
    public void onPasswordChangeResult(VeldeFenTradingAccount account, boolean ok, PasswordChangeStatus status) {
        
        if(this.account != null && this.account.matches(account)) {
            if(ok) {
                this.account.setTradingPassword(account.getTradingPassword());
                Activity activity = QuoteNavigator.getCurrentActivity();
                // Assumes the current activity is a BaseActivity.
                AbstractBaseApplication app = ((BaseActivity) activity).getAppInstance();
                UserAccount uacc = app.getUserProfile();
                if (uacc != null) {
                    // This branch acts only in a WhiteLabelApplication, so a non-live account in
                    // any other application stores nothing. The else branch covers live accounts
                    // outside a WhiteLabelApplication.
                    if (!account.isLiveEnvironment() || app instanceof WhiteLabelApplication) {
                        if (app instanceof WhiteLabelApplication) {
                            // update the stored password hash if it belongs to this user
                            SharedPreferences prefs = new ConfigFileStore(app).getPreferences();
                            boolean hasPassword = (prefs.getString("PASSWORD_MD5", null) != null);
                            boolean sameUsername = account.getTradingUsername().equalsIgnoreCase(prefs.getString("USERNAME", null));
                            
                            // The hash is rewritten only when one was stored before and the stored
                            // USERNAME matches, ignoring case, so another user's saved login is
                            // left alone.
                            if(hasPassword && sameUsername) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("PASSWORD_MD5", PasswordCodec.encode(null, account.getTradingPassword().getBytes()));
                                editor.apply();
                            }
                        }
                    } else {
                        SharedPreferences prefs = new PreferenceStore(activity, uacc).getSharedPreferences();
                        // Credentials are saved again only if the user earlier chose to remember
                        // them. This local hides the remember field, which is checked further
                        // down.
                        boolean remember = prefs.getBoolean("trading_creds_remember", false);
                        if (remember) {
                            new SavePasswordTask(this.account, uacc, activity).executeOn(AppContext.getInstance().getExecutor());
                        }
                    }
                }
                
                // Uses this dialog's remember flag, not the preference read above.
                if(this.remember) {
                    ConnectTradingAccountTask task = new ConnectTradingAccountTask(
                            this.service, account, null, false, 
                            null, app);
                    
                    task.executeOn(AppContext.getInstance().getExecutor());
                }
            }
            
            // Always true in this class, so an alert is shown for every matching result; a
            // subclass can override it to suppress the alert.
            if (shouldUpdateSavedCredentials(ok)) {
                AbstractBaseApplication.mainHandler.post(new Runnable() {

                    
                    @Override
                    public void run() {
                        // The status text, lowercased, is looked up as a string resource. For
                        // example, a status whose toString is CHANGE_PASSWORD_OK maps to a
                        // resource named change_password_ok if the app defines one. getIdentifier
                        // returns 0 when none exists, which falls back to the generic success or
                        // failure message.
                        int msg = 0;
                        if (status != null) {
                            msg = AbstractBaseApplication.appResources.getIdentifier(status.toString().toLowerCase(
                                    Locale.US), "string", AbstractBaseApplication.appContext.getPackageName());
                        }
                        if (msg != 0) {
                            AppUtils.showAlertDialog(QuoteNavigator.getCurrentActivity(),0, msg);
                        } else {
                            if (ok) {
                                AppUtils.showAlertDialog(QuoteNavigator.getCurrentActivity(), 0, StringRes.password_change_success);
                            } else {
                                AppUtils.showAlertDialog(QuoteNavigator.getCurrentActivity(), 0, StringRes.password_change_failed);
                            }
                        }
                    }
                });
            }
        }
    }
    
    public boolean shouldUpdateSavedCredentials(boolean ok) {
        return true;
    }

    public void onCancel() {
    }

    /**
     * Runnable that performs one password change off the main thread. Its state is kept in
     * volatile flags so cancel and isRunning can be read from other threads.
     */
    public class PasswordChangeTask implements Runnable, TaskHandle {

        public final VeldeFenTradingAccount account;
        public final String newPassword;
        public volatile boolean cancelled;
        public volatile boolean running;

        /**
         * Registered with the registry only for the length of a change; onPasswordChanged removes
         * it again.
         */
        public final TradingListener listener = new TradingListener() {
            @Override
            public void onPasswordChange(PasswordChangeEvent event) {
                onPasswordChanged(event);
            }
        };

        public PasswordChangeTask(VeldeFenTradingAccount account, String newPassword) {
            this.account = account;
            this.newPassword = newPassword;
        }

        /**
         * Removes the listener so no result is delivered for this task. run checks the flag before
         * it starts and again after it requests the change.
         */
        public void cancel() {
            cancelled = true;
            service.removeTradingListener(account, listener);
        }

        public final void onPasswordChanged(PasswordChangeEvent event) {
            TradingSessionRegistry service = ChangePasswordDialog.this.service;
            // Removing the listener first means each task handles at most one event.
            service.removeTradingListener(account, listener);
            final PasswordChangeStatus status = event.getPasswordChangeStatus();
            // A live account gets a session reset and has its password updated in place, while a
            // non-live account is cloned instead.
            if (account.isLiveEnvironment()) {
                service.resetSession(null);
                if (status == PasswordChangeStatus.CHANGE_PASSWORD_OK) {
                    account.setTradingPassword(event.getNewPassword());
                }

                onPasswordChangeResult(account, status == PasswordChangeStatus.CHANGE_PASSWORD_OK, status);
            } else {
                if (status == PasswordChangeStatus.CHANGE_PASSWORD_OK) {
                    // The clone carries the new password so the registry can replace the old entry
                    // with it.
                    VeldeFenTradingAccount updatedAccount = account.clone();
                    updatedAccount.setTradingPassword(event.getNewPassword());
                    if(hasSessionSet()) {
                        // replace the account in the session with one holding the new password
                        new TradingAccountTask2(this.account, updatedAccount) {
                           
                            @Override
                            public String getErrorMessage() {
                               return "Error while changing password";
                            }
                            
                            @Override
                            public void onComplete(Exception exception, Object result) {
                               handleResult(exception, (Boolean) result);
                            }
                            
                            @Override
                            public Boolean checkTrades(ResponseBody handle, VeldeFenTradingAccount account, VeldeFenTradingAccount newAccount, String accountId, String accountName, boolean checkTrades, boolean firstConnect, boolean obtainAccountList) throws IOException, JSONException, SAXException {
                                // The registry swaps the old account for the new one, and remote
                                // accounts are reloaded only if the swap succeeded.
                                boolean result = session2.getAccountRegistry().updateAccount(account, newAccount);
                               if(result){
                                  session2.loadRemoteAccounts(handle);
                               }
                               return result;
                            }

                            public void handleResult(Exception exception, Boolean result) {
                                // Success needs no exception and a result of exactly TRUE, so a
                                // null result counts as failure; the event's status is passed on
                                // unchanged.
                                onPasswordChangeResult(getSecondaryAccount(), exception == null && Boolean.TRUE.equals(result), status);
                            }
                        
                        }.executeOn(AppContext.getInstance().getExecutor());
                    } else {
                        // With no session there is nothing to update, so the change is reported as
                        // successful with the cloned account.
                        onPasswordChangeResult(updatedAccount, true, status);
                    }
                } else {
                    onPasswordChangeResult(account, false, status);
                }
            }
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            // A task cancelled before it started does nothing and never sets running.
            if (cancelled)
                return;
            running = true;
            // The old password is captured before the change so a cancellation can restore it.
            String oldPassword = account.getTradingPassword();
            String newPassword = this.newPassword;

            TradingSessionRegistry service = ChangePasswordDialog.this.service;
            // The listener is added before the request so the resulting event is not missed.
            service.addTradingListener(account, listener);
            service.changePassword2(account, oldPassword, newPassword);

            if (cancelled) {
                // cancelled meanwhile: change the password back
                service.changePassword2(account, newPassword, oldPassword);
                running = false;
            } else {
                running = false;
            }
        }
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }
    
    /**
     * Checks the fields in order and stops at the first failure: current, new and confirm must be
     * non-blank, current must equal the account's stored password, new must equal confirm, and new
     * must pass each policy rule. Only the first five checks show a toast when showMsg is true. A
     * failed policy rule returns false without a message, and a rule whose validator throws is
     * skipped.
     */
    @Override
    public boolean validate(boolean showMsg) {
        Resources res = getContext().getResources();

        if (StringUtils2.isBlank(currentPassword)) {
            if (showMsg)
                Toast.makeText(getActivity(), res.getString(StringRes.current_password_required),
                        Toast.LENGTH_LONG).show();
            return false;
        }

        if (StringUtils2.isBlank(newPassword)) {
            if (showMsg)
                Toast.makeText(
                        getActivity(),
                        res.getString(StringRes.field_required,
                                res.getString(StringRes.new_password)),
                        Toast.LENGTH_LONG).show();
            return false;
        }
        if (StringUtils2.isBlank(confirmPassword)) {
            if (showMsg)
                Toast.makeText(
                        getActivity(),
                        StringRes.confirm_password_required,
                        Toast.LENGTH_LONG).show();
            return false;
        }
        if (!currentPassword.equals(account.getTradingPassword())) {
            if (showMsg) {
                Toast.makeText(getActivity(), StringRes.invalid_password,
                        Toast.LENGTH_LONG).show();
            }
            return false;
        }
        if (!newPassword.equals(confirmPassword)) {
            if (showMsg)
                Toast.makeText(
                        getActivity(),
                        StringRes.invalid_password,
                        Toast.LENGTH_LONG).show();
            return false;
        }
        PasswordPolicy policy = this.service.getPasswordPolicy2(account);
        
        if(policy != null) {
            for (PasswordRule rule : policy.getRules()) {
                try {
                    boolean success = PasswordRuleUtil.getValidator(rule).check(newPassword);
                    if(!success) {
                        return false;
                    }
                } catch (Exception ex) {
                }
            }
        }
        return true;
    }

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId());
        
        ThemedAlertDialog dialog = new ThemedAlertDialog(context) {
            
            @Override
            public boolean canDismiss(DialogInterface dialog, int which) {
                // The neutral cancel button always dismisses. The positive button dismisses only
                // when validate(true) passes, which also shows a toast for the failing field.
                return which == DialogInterface.BUTTON_NEUTRAL || ChangePasswordDialog.this.validate(true);
            }
        };
        
        dialog.setTitle(getResources().getString(StringRes.change_password_title, this.account.getTradingUsername()));
        View view = createContentView(getActivity());
        PasswordPolicy policy = this.service.getPasswordPolicy2(this.account);
        if(policy != null) {
            addRuleViews(view, policy);
        }
        
        dialog.setView(view);

		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(StringRes.change_password),
		        new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					    // Validation runs again without messages, since canDismiss has already
					    // reported any error.
					    if(validate(false)) {
					        startPasswordChange(newPassword);
					    }
					}
				});

		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getText(StringRes.cancel),
		        new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			    onCancel();
			}
		});

		return dialog;

	}
	
	@Override
	public void updateButtonState() {
        PasswordPolicy policy = service.getPasswordPolicy2(account);
        if (policy != null) {
            ViewGroup view = getView() == null ? (ViewGroup)getDialog().findViewById(ViewIds.password_rules) : (ViewGroup)getView().findViewById(ViewIds.password_rules);
            for (PasswordRule rule : policy.getRules()) {
                CheckBox cb = (CheckBox)view.findViewWithTag(rule.getType());
                if (cb != null) {
                    try {
                        boolean success = PasswordRuleUtil.getValidator(rule).check(newPassword);
                        cb.setChecked(success);
                    } catch (Exception ex) {
                        cb.setChecked(true);
                    }
                }
            }
        }
    }
	
	/**
	 * Adds a labelled checkbox for each rule of the five handled types. Other rule types get no
	 * checkbox, so updateButtonState finds nothing to tick for them.
	 */
	public final void addRuleViews(View rootView, PasswordPolicy policy) {
	    ViewGroup container = (ViewGroup) rootView.findViewById(ViewIds.password_rules);
	    for (PasswordRule rule : policy.getRules()) {
	        View checkBox = null;
	        Context context = rootView.getContext();
	        switch (rule.getType()) {
	        case BETWEEN_MIN_MAX_CHARS:
	            // The length rule's first two parameters are the minimum and maximum; for example,
	            // 8 and 20 give a label built from password_rule_length with 8 and 20.
	            Object[] parms = rule.getParameters();
	            int min = ((Number) parms[0]).intValue();
	            int max = ((Number) parms[1]).intValue();
	            String msg = getString(StringRes.password_rule_length, min, max);
	            checkBox = createRuleCheckBox(context, msg, rule.getType());
	            break;
	        case LOWER_CASE:
	            checkBox = createRuleCheckBox(context, getString(StringRes.password_rule_lowercase), rule.getType());
	            break;
	        case UPPER_CASE:
	            checkBox = createRuleCheckBox(context, getString(StringRes.password_rule_uppercase), rule.getType());
	            break;
	        case NUMERIC:
	            checkBox = createRuleCheckBox(context, getString(StringRes.password_rule_digit), rule.getType());
	            break;
	        case NON_ALPHANUMERIC:
	            checkBox = createRuleCheckBox(context, getString(StringRes.password_rule_symbol), rule.getType());
	        }
	        if (checkBox != null) {
	            container.addView(checkBox);
	        }
	    }
	}
	
}
