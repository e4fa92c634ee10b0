package com.veldefen.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.veldefen.ui.BaseActivity;

import unnamed.ChartStyle;

/**
 * Base of the login screens. onCreate builds the screen through initViews; the fields and the
 * pending values (credentials and environment handed over for an automatic login, and the user
 * name of an external sign-in) are the subclass's to read.
 */
public abstract class AbstractLoginActivity extends BaseActivity {
    public EditText usernameField;
    public EditText passwordField;
    public ImageView logoView;
    public String pendingUsername;
    public String pendingPassword;
    public String pendingEnvironment;
    public String externalUserName;
    public String externalUserTitle;
    public boolean rememberExternal;
    /** Applies the current style to the screen once initViews has built it. */
    public final ThemeHelper themeHelper = new ThemeHelper();

    /**
     * Colours the login screen with the current style: its background, and the text of the user
     * name and password fields.
     */
    public final class ThemeHelper {
        public void apply() {
            ChartStyle style = getAppInstance().getStyle();
            if (style == null) {
                return;
            }
            getWindow().getDecorView().setBackgroundColor(style.getFlags());
            if (usernameField != null) {
                usernameField.setTextColor(style.getWeight());
            }
            if (passwordField != null) {
                passwordField.setTextColor(style.getWeight());
            }
        }
    }

    /** Sets the content view and finds the fields. */
    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public final void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
