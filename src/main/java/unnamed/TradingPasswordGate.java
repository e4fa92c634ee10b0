/*
 * Makes sure an account has a trading password before handing it to the callback. It uses a
 * password already on the account, else one from the credential store or a background load when
 * the remember preference is on, and otherwise asks the user through a dialog whose confirm and
 * cancel end in onAccepted or onCancelled. Background work, loading or saving the password, runs
 * on the given executor, so the callback may fire after checkTradingPassword has returned.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.concurrent.Executor;

public class TradingPasswordGate {
    public VeldeFenTradingAccount account;
    public Activity activity;
    public Executor executor;
    public UserAccount storage;
    public PasswordCallback callback;

    public TradingPasswordGate(Activity ctx, UserAccount storage, Executor executor, VeldeFenTradingAccount account, PasswordCallback callback) {
        this.account = account;
        this.callback = callback;
        this.executor = executor;
        this.storage = storage;
        this.activity = ctx;
    }

    // Uses the account's password if set, else a remembered one, else asks the user for it
    public void checkTradingPassword() {
        if (!StringUtils2.isBlank(this.account.getTradingPassword())) {
            this.callback.onAccepted(this.account);
            return;
        }

        // Defaults to false when never stored; the same flag also sets the dialog's checkbox.
        final boolean useRemember = new PreferenceStore(this.activity, this.storage).getPreferences().getBoolean("trading_creds_remember", false);

        if (useRemember) {
            if (StringUtils2.isBlank(this.account.getTradingPassword())) {
                TradingCredentialStore tradingStore = TradingCredentialStore.getInstance(this.activity, this.storage, this.account);
                if (StringUtils2.isBlank(tradingStore.getPassword())) {
                    // With no stored password the load runs on the executor and this method
                    // returns at once; the outcome arrives later in onComplete.
                    new PasswordLoadTask(this.account, this.storage, this.activity) {
                        @Override
                        public void onComplete(Exception exc, Object s) {
                            onPasswordLoaded(exc, (String) s);
                        }

                        // account is the account held by the task
                        public void onPasswordLoaded(Exception exc, String s) {
                            // A blank loaded value leads to the dialog; a non-blank one is
                            // accepted without asking.
                            if (StringUtils2.isBlank(s)) {
                                account.setTradingPassword(s);
                                TradingPasswordGate.launchPasswordDialog(TradingPasswordGate.this, account, useRemember);
                                return;
                            }
                            account.setTradingPassword(s);
                            TradingPasswordGate.this.callback.onAccepted(account);
                        }
                    }.executeOn(this.executor);
                    return;
                }
                // A stored password is copied onto the account so later checks take the first
                // branch.
                this.account.setTradingPassword(tradingStore.getPassword());
                this.callback.onAccepted(this.account);
                return;
            }
            this.callback.onAccepted(this.account);
            return;
        }

        showPasswordDialog(this.account, useRemember);
    }

    public final void showPasswordDialog(final VeldeFenTradingAccount account, boolean useRemember) {
        InputDialog dialog = AppUtils.createTitledDialog(this.activity, account.getTradingUsername(), new InputDialog.Listener() {
            @Override
            public boolean onConfirm(String address, String password, boolean remember) {
                // Set before saving and accepting, so both see the typed password.
                TradingPasswordGate.this.account.setTradingPassword(password);
                if (remember) {
                    // Saving runs on the executor and only when remember is checked; acceptance
                    // does not wait for it.
                    new SavePasswordTask(TradingPasswordGate.this.account, TradingPasswordGate.this.storage, TradingPasswordGate.this.activity).executeOn(TradingPasswordGate.this.executor);
                }
                TradingPasswordGate.this.callback.onAccepted(TradingPasswordGate.this.account);
                // Stored on every confirm, so the next check follows the latest checkbox choice.
                new PreferenceStore(TradingPasswordGate.this.activity, TradingPasswordGate.this.storage).getPreferences().edit().putBoolean("trading_creds_remember", remember).apply();
                return true;
            }

            @Override
            public boolean onCancel() {
                TradingPasswordGate.this.callback.onCancelled();
                return true;
            }
        });
        dialog.setChecked(useRemember);
        dialog.show();
    }

    /**
     * Static route the load task uses to reopen the dialog on the enclosing gate.
     */
    public static void launchPasswordDialog(TradingPasswordGate gate, VeldeFenTradingAccount account, boolean useRemember) {
        gate.showPasswordDialog(account, useRemember);
    }
    // getAccount
    public static VeldeFenTradingAccount getAccount(TradingPasswordGate gate) {
        return gate.account;
    }

    // getCallback
    public static PasswordCallback getCallback(TradingPasswordGate gate) {
        return gate.callback;
    }

    // getActivity
    public static Activity getActivity(TradingPasswordGate gate) {
        return gate.activity;
    }

    // getExecutor
    public static Executor getExecutor(TradingPasswordGate gate) {
        return gate.executor;
    }

    // getStorage
    public static UserAccount getStorage(TradingPasswordGate gate) {
        return gate.storage;
    }

    // PasswordCallback
    public interface PasswordCallback {
        /**
         * Receives the account once a password has been set on it, from whichever path resolved
         * it.
         */
        void onAccepted(VeldeFenTradingAccount account);
        /**
         * Fired only from the dialog's cancel.
         */
        void onCancelled();
    }
}
