package com.veldefen.ui;

import android.widget.EditText;

import com.veldefen.ui.login.AbstractRegistrationActivity;

import unnamed.AppUtils;
import unnamed.LoginAsyncTask;

/**
 * The registration screen of the base brand: the form and its checks are the base class's; the
 * filled form goes to the login server as a request of the screen's registration type.
 */
public class VeldeFenRegistrationActivity extends AbstractRegistrationActivity {

    @Override
    public void submitForm(EditText firstName, EditText lastName, EditText username, EditText country,
                           EditText phone, EditText referral, EditText password, EditText email) {
        String pass = text(password);
        new LoginAsyncTask(this, regType, text(firstName), text(lastName), text(email), pass, null, text(username),
                text(phone), pass == null ? null : AppUtils.md5Hex(pass), text(country), countryCodes[cPick]).startTask(new Void[0]);
    }

    /** The text of a field the form shows, or null for a field it hides. */
    public static String text(EditText field) {
        return field == null ? null : field.getText().toString();
    }
}
