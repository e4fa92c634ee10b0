/*
 * Shows a form for changing a user's password: a disabled username field, an optional
 * current-password field, new and confirm fields, and a read-only checkbox for each password rule.
 * The rules are built in the constructor, before any view exists. The text watchers store what is
 * typed and call updateButtonState, which ticks the rule boxes by tag and enables confirm through
 * validate. On confirm, the new password is hashed with AppUtils.hashWithSalt and sent by
 * AccountUpdateTask when a session exists, otherwise by ChangePasswordTask.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.veldefen.core.login.LoginTypes;
import com.veldefen.passwordpolicy.PasswordRuleType;
import com.veldefen.trade.commons.password.PasswordRule;
import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PasswordChangeDialog extends DialogFragment {

    /**
     * Handed only to ChangePasswordTask in onConfirmClicked; the session path does not use it.
     */
    public ChangePasswordTask.PasswordChangeListener resultListener;
    /**
     * Both buttons call this without a null check, so setCancelListener must run before the dialog
     * is used.
     */
    public DialogInterface.OnClickListener cancelListener;
    public boolean expired;
    /**
     * When true, createContentView shows the current-password label and field; it stays false
     * unless it is set from outside.
     */
    public boolean showPassword = false;
    /**
     * newPassword and confirmPassword are filled by the text watchers and stay null until the user
     * types in those fields.
     */
    public String newPassword;
    public String confirmPassword;
    /**
     * The password given to the constructor; validate refuses to go on while it is blank.
     */
    public String currentPassword;
    public String username;
    public EditText passwordField;
    /**
     * Optional outside watcher that is told after every change to either the new or the confirm
     * field.
     */
    public TextWatcher textWatcher;
    public BaseAppController session;
    public SortedStopList rules = null;

    public PasswordChangeDialog(BaseAppController session, String username, String password, Boolean isExpired) {
        this.session = session;
        // isExpired is unboxed here, so passing null throws NullPointerException.
        this.expired = isExpired;
        this.username = username;
        this.currentPassword = password;
        this.rules = createRules();
    }

    private SortedStopList createRules() {
        List<PasswordRule> rules = new ArrayList<PasswordRule>();

        // The length limits are stored as Short values and read back through Number.intValue in
        // populateRuleViews, so 5 and 16 appear in the rule text.
        rules.add(new PasswordRule(PasswordRuleType.BETWEEN_MIN_MAX_CHARS,
                new Object[]{(short) 5, (short) 16}));
        rules.add(new PasswordRule(PasswordRuleType.UPPER_CASE));

        return new SortedStopList(rules);
    }

    public View createContentView(Context context) {

        // The view is inflated without a parent, so layout parameters are set explicitly to fill
        // the width and wrap the height.
        View v = View.inflate(context, LayoutIds.l0, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        v.findViewById(ViewIds.Qc).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        if (expired) {
            TextView expiredMessage = (TextView) v.findViewById(ViewIds.ya);
            expiredMessage.setVisibility(View.VISIBLE);
            ViewUtils.styleText(expiredMessage);
            expiredMessage.setText("Your password has expired. Please insert a new one.");
        }
        ViewUtils.styleText((TextView) v.findViewById(ViewIds.A));

        TextView label = (TextView) v.findViewById(ViewIds.ua);
        if (showPassword) {
            label.setVisibility(View.VISIBLE);
        }
        ViewUtils.styleText(label);
        ViewUtils.styleText((TextView) v.findViewById(ViewIds.k9));
        ViewUtils.styleText((TextView) v.findViewById(ViewIds.w3));

        TextView usernameView = (TextView) v.findViewById(ViewIds.D);
        usernameView.setText(this.username);
        usernameView.setEnabled(false);

        // The current-password field is kept even when it is hidden, because onConfirmClicked
        // reads its text.
        passwordField = (EditText) v.findViewById(ViewIds.va);
        if (showPassword) {
            passwordField.setVisibility(View.VISIBLE);
            passwordField.setLines(1);
            passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        EditText editText = (EditText) v.findViewById(ViewIds.l9);
        editText.setLines(1);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Each keystroke stores the text, re-evaluates the rule checkboxes and the confirm button,
        // and then forwards the change to textWatcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPassword = s.toString();

                updateButtonState();

                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });

        // The same local is reused for the confirm field, whose watcher stores into
        // confirmPassword instead.
        editText = (EditText) v.findViewById(ViewIds.x3);
        editText.setLines(1);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPassword = s.toString();

                updateButtonState();

                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });

        return v;
    }

    public void populateRuleViews(View v) {
        ViewGroup rulesContainer = (ViewGroup) v.findViewById(ViewIds.wa);

        // Only the five listed rule types get a checkbox; any other type is skipped, and
        // updateButtonState then finds no view for it.
        for (PasswordRule rule : (List<PasswordRule>) this.rules.getStops()) {
            Context context = v.getContext();
            switch (rule.getType()) {
                case BETWEEN_MIN_MAX_CHARS:
                    int min = ((Number) rule.getParameters()[0]).intValue();
                    int max = ((Number) rule.getParameters()[1]).intValue();
                    // For the rules built in createRules this formats StringRes.yf with 5 and 16.
                    rulesContainer.addView(createRuleCheckBox(context, getString(StringRes.yf, min, max), rule.getType()));
                    break;
                case LOWER_CASE:
                    rulesContainer.addView(createRuleCheckBox(context, getString(StringRes.uf), rule.getType()));
                    break;
                case UPPER_CASE:
                    rulesContainer.addView(createRuleCheckBox(context, getString(StringRes.xf), rule.getType()));
                    break;
                case NUMERIC:
                    rulesContainer.addView(createRuleCheckBox(context, getString(StringRes.wf), rule.getType()));
                    break;
                case NON_ALPHANUMERIC:
                    rulesContainer.addView(createRuleCheckBox(context, getString(StringRes.vf), rule.getType()));
                    break;
                default:
                    break;
            }
        }
    }

    public CheckBox createRuleCheckBox(Context context, String text, Object tag) {
        CheckBox box = new AppCompatCheckBox(context);
        ViewUtils.styleText(box);
        // The box is not clickable, so only updateButtonState changes its tick; the tag is the
        // rule type, which updateButtonState looks up with findViewWithTag.
        box.setClickable(false);
        box.setText(text);
        box.setTag(tag);
        return box;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId());
        ThemedAlertDialog dialog = new ThemedAlertDialog(ctw) {

            @Override
            public boolean canDismiss(DialogInterface dialog, int id) {
                // The neutral button always dismisses; any other button dismisses only when
                // validate(true) passes, which otherwise shows a toast for the check that failed.
                return id == DialogInterface.BUTTON_NEUTRAL || validate(true);
            }
        };

        dialog.setTitle(getResources().getString(StringRes.g4, this.username));

        View contentView = createContentView(getActivity());
        if (this.rules != null) {
            populateRuleViews(contentView);
        }

        dialog.setView(contentView);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(StringRes.x6), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // validate(false) gates the submit without any message, and cancelListener runs
                // afterwards whether or not the change was submitted.
                if (validate(false)) {
                    onConfirmClicked();
                }
                cancelListener.onClick(dialog, id);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getText(StringRes.X3), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                cancelListener.onClick(dialog, id);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // In dialog mode the form is built in onCreateDialog, so it is built here only when the
        // fragment is embedded as a plain view.
        if (getShowsDialog()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            View contentView = createContentView(inflater.getContext());
            if (this.rules != null) {
                populateRuleViews(contentView);
            }

            return contentView;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: current password, new password,
     * confirmation, equality, then each rule. With showError set, the first four checks show a
     * toast, but a failing rule returns false with no message, so matching entries that break one
     * rule give false silently even when showError is true.
     */
    public boolean validate(boolean showError) {
        Resources resources = getContext().getResources();

        if (StringUtils2.isBlank(currentPassword)) {
            if (showError) {
                Toast.makeText(getActivity(), resources.getString(StringRes.hg), Toast.LENGTH_LONG).show();
            }
            return false;
        }

        if (StringUtils2.isBlank(this.newPassword)) {
            if (showError) {
                Toast.makeText(getActivity(), resources.getString(StringRes.Jg,
                        resources.getString(StringRes.Oc)), Toast.LENGTH_LONG).show();
            }
            return false;
        }

        if (StringUtils2.isBlank(this.confirmPassword)) {
            if (showError) {
                Toast.makeText(getActivity(), StringRes.cg, Toast.LENGTH_LONG).show();
            }
            return false;
        }

        if (!this.newPassword.equals(this.confirmPassword)) {
            if (showError) {
                Toast.makeText(getActivity(), StringRes.ig, Toast.LENGTH_LONG).show();
            }

            return false;
        }

        if (this.rules != null) {
            for (PasswordRule rule : (List<PasswordRule>) this.rules.getStops()) {
                try {
                    // A rule whose checker cannot be built or throws counts as failed, so such a
                    // rule blocks the change instead of being ignored.
                    if(!PasswordRuleFactory.createRule(rule).check(this.newPassword)) {
                        return false;
                    }
                } catch (Exception e) {
                    // a rule that cannot be checked blocks the change
                    return false;
                }
            }
        }

        return true;
    }

    public void onConfirmClicked() {
        // A new password equal to the text of the current-password field is refused with the
        // StringRes.Pc toast before any validation runs.
        String field = passwordField.getText().toString();

        if (field.equals(this.newPassword)) {
            Toast.makeText(getActivity(), StringRes.Pc, Toast.LENGTH_LONG).show();
        } else if (validate(true)) {
            // With a session the change goes through submitPasswordChange; without one, a
            // ChangePasswordTask is started on the app executor with the username, the salted hash
            // and the plain current password.
            if (session != null) {
                submitPasswordChange();
            } else {
                String hashedPassword = AppUtils.hashWithSalt(this.newPassword);
                ChangePasswordTask task = new ChangePasswordTask(getActivity(), this.username, hashedPassword, this.currentPassword);
                task.setListener(resultListener);
                task.start(AppContext.getInstance().getExecutor());
            }
        }
    }

    public final void submitPasswordChange() {
        // Every profile value is read from the session and passed back unchanged, alongside the
        // new hashed password.
        String sessionId = session.getSession().getSessionId();
        String username = session.getSession().getUsername();
        String fullName = session.getSession().getFullName();
        String tel = session.getSession().getTel();
        String country = session.getSession().getCountry();
        String region = session.getSession().getRegion();
        String company = session.getSession().getCompany();
        String customerId = session.getSession().getCustomerId();
        String hashedPassword = AppUtils.hashWithSalt(this.newPassword);
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        new AccountUpdateTask(getActivity(), LoginTypes.CHANGE_PASSWORD, username, fullName, tel, country, region, company, hashedPassword, customerId, sessionId).start(((BaseActivity) getActivity()).getAppInstance().getExecutor());
    }

    public void setResultListener(ChangePasswordTask.PasswordChangeListener listener) {
        this.resultListener = listener;
    }

    public void setCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void updateButtonState() {
        ViewGroup ruleContainer;
        if (this.rules != null) {
            // When the form exists only inside the dialog, the fragment has no view of its own, so
            // the rule container is looked up in the dialog instead.
            if (getView() == null) {
                ruleContainer = (ViewGroup) this.getDialog().findViewById(ViewIds.wa);
            } else {
                ruleContainer = (ViewGroup) getView().findViewById(ViewIds.wa);
            }

            CheckBox view;
            String passwordField = this.newPassword;

            for (PasswordRule rule : (List<PasswordRule>) this.rules.getStops()) {
                // Checkboxes are found by the rule type set as their tag; a rule without a box is
                // skipped.
                view = (CheckBox) ruleContainer.findViewWithTag(rule.getType());
                if (view != null) {
                    try {
                        // A rule that throws while being built or checked leaves its box unticked.
                        view.setChecked(PasswordRuleFactory.createRule(rule).check(passwordField));
                    } catch (Exception e) {
                        view.setChecked(false);
                    }
                }
            }
        }
        // The confirm button tracks validate(false), so it is enabled only while every check in
        // validate passes.
        if (getDialog() != null) {
            ThemedAlertDialog alertDialog = (ThemedAlertDialog) getDialog();
            Button confirm = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            confirm.setEnabled(validate(false));
        }
    }
}
