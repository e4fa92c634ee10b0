/*
 * Builds the screen in code rather than from a layout: one padded, styled TextView holding the
 * contact string, with a title set through the action bar controller.
 */
package com.veldefen.ui.login;

import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import com.veldefen.ui.BaseActivity;

import unnamed.StringRes;
import unnamed.ViewUtils;

/**
 * How to reach the broker: the contact text, its addresses and numbers as links.
 */
public class ContactActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView contact = new TextView(this);
        // Converts 16 dp to pixels by screen density, so at density 2.0 the padding is 32 px on
        // each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        contact.setPadding(padding, padding, padding, padding);
        ViewUtils.applyTextStyle(contact);
        contact.setText(StringRes.contactInfo);
        // Must come after setText, since Linkify marks up the text already set; setting new text
        // later would drop the links.
        Linkify.addLinks(contact, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
        setContentView(contact);
        actionBarController.setTitle(StringRes.contactHint);
        actionBarController.update();
    }
}
