package com.veldefen.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.util.LinkifyCompat;

import com.veldefen.core.login.Disclaimer;
import com.veldefen.ui.login.ContactActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ActionPopupMenu;
import unnamed.ActivityRequestCodes;
import unnamed.AppPreferences3;
import unnamed.AppUtils;
import unnamed.DrawableFactory;
import unnamed.IconIds;
import unnamed.LayoutIds;
import unnamed.LoadingDialog;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.WebViewDialog;

public class AppAbout extends BaseActivity {

  /**
   * Kept so a second Menu press can find and dismiss the popup the first press opened.
   */
  public ActionPopupMenu popupMenu;
  /**
   * The Menu key opens the popup only while this is non-null.
   */
  public View anchorView;

  public LoadingDialog progressDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When launchMainPage answers false, onCreate stops right after super, so no layout or
    // listener is set up.
    if (!launchMainPage()) {
      return;
    }
    // Without a loaded configuration this redirects to the splash screen and closes this one
    // before any layout is set.
    if (getAppInstance().isScaleUnknown()) {
      startActivity(new Intent().setClass(this,
          getAppInstance().getSplashScreenClass()));
      // close this activity
      finish();
    } else {

      // isInstance checks the runtime class of the Application, so any subclass of
      // WhiteLabelApplication also gets the white-label layout.
      if (WhiteLabelApplication.class.isInstance(getApplication())) {
        setContentView(LayoutIds.aboutWhiteLabel);
      } else {
        setContentView(LayoutIds.about);
      }

      progressDialog = new LoadingDialog(this);
      // Window features must be requested before the dialog gets its content, so this comes right
      // after construction.
      progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      progressDialog.setMessage(AbstractBaseApplication.appResources.getString(StringRes.progressMessage));

      // The container and the text view share one background colour, so the text area blends into
      // the screen.
      findViewById(ViewIds.aboutContainer).setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
      TextView about = (TextView) findViewById(ViewIds.aboutText);
      about.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

      ImageView icon = (ImageView)findViewById(ViewIds.appIcon);
      Resources res = getResources();
      try {
        // Resources.getDrawable throws NotFoundException for a missing id; the fallback view is
        // hidden only when the chosen icon loaded.
        icon.setImageDrawable(QuoteNavigator.isTradingUser ? res.getDrawable(IconIds.tradingAppIcon) : res.getDrawable(IconIds.defaultAppIcon));
        findViewById(ViewIds.appIconFallback).setVisibility(View.GONE);
      } catch (Resources.NotFoundException e) {
        // On a missing icon the drawable already in the layout is kept, tinted with the text
        // colour, and the fallback view stays visible.
        icon.setImageDrawable(DrawableFactory.tintDrawable(icon.getDrawable(), QuoteNavigator.getAppSettings().getTextColor()));
      }

      final View disclaimerPanel = findViewById(ViewIds.disclaimerPanel);
      Button disclaimerPanelClose = (Button) findViewById(ViewIds.disclaimerPanelClose);
      Button disclaimerBtn = (Button) findViewById(ViewIds.disclaimerButton);
      // Listeners are wired only when the chosen layout has a disclaimer button; the close
      // button's listener is registered inside this branch too.
      if (disclaimerBtn != null) {
        disclaimerBtn.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            SharedPreferences prf = AppPreferences3.getPreferences(AppAbout.this);
            Disclaimer disclaimer = null;

            // Any exception while reading or decoding is printed and leaves disclaimer null, so
            // the dialog then loads an empty string.
            try {
              // read the stored disclaimer
              disclaimer = (Disclaimer) StringUtils2.deserializeFromBase64(prf.getString("disclaimer", null));
            } catch (Exception e) {
              e.printStackTrace();
            }

            String disclaimerTxt = "";
            if (disclaimer != null) {
              disclaimerTxt = disclaimer.getDisclaimer();
            }

            // Of the listener callbacks below, only link handling does anything; page events,
            // errors and cancel are ignored.
            final WebViewDialog loginDialog = new WebViewDialog(AppAbout.this, null);
            loginDialog.setListener(new WebViewDialog.LoginClient() {

              @Override
              public boolean shouldOverrideUrlLoading2(WebView view, String url) {
                // The result of AppUtils.openUrl is passed back unchanged, telling the dialog
                // whether the link was handled.
                if (AppUtils.openUrl(AppAbout.this, url))
                  return true;
                else
                  return false;
              }

              @Override
              public void onPageStarted2(WebView view, String url, Bitmap favicon) {

              }

              @Override
              public void onPageFinished2(WebView view, String url) {

              }

              @Override
              public void onLoadResource2(WebView view, String url) {

              }

              @Override
              public void onFormResubmission2(WebView view, Message dontResend, Message resend) {

              }

              @Override
              public void onReceivedError2(WebView view, int errorCode, String description, String failingUrl) {

              }

              @Override
              public void onCancel() {

              }

            });
            loginDialog.show();
            // The dialog is shown first and then fed the stored HTML with an empty base URL.
            loginDialog.loadDataWithBaseUrl("", disclaimerTxt, "text/html", "utf8", null);
          }
        });

        disclaimerPanelClose.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View v) {
            disclaimerPanel.setVisibility(View.GONE);
          }
        });
      }

      final View contactButton = (Button) findViewById(ViewIds.contactButton);
      if (contactButton != null) {
        contactButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The contact screen slides in with the enter animation while this screen gets no exit
            // animation; the transition call must follow startActivity.
            Intent contactIntent = new Intent(AppAbout.this, ContactActivity.class);
            startActivity(contactIntent);
            overridePendingTransition(ActivityRequestCodes.enterAnimation, 0);
          }
        });
      }

      // Version name and code are joined as "name(code)", for example "3.2(45)" for name 3.2 and
      // code 45, and passed as the single format argument.
      Object[] formatArgs = new Object[1];
      formatArgs[0] = String.format("%s(%s)", AbstractBaseApplication.appVersionName, AbstractBaseApplication.appVersionCode);
      String freemium_versionInfo = res.getString(StringRes.freemiumVersionInfo, res.getString(StringRes.freemiumVersionInfoValue));
      String html = "<b>" + res.getString(StringRes.aboutHeading) + "</b><br>" + res.getString(StringRes.versionInfo, formatArgs) + "</b><br>" + "Copyright \u00a9 2011 - " + String.valueOf(Calendar.getInstance().get(
          Calendar.YEAR)) + " <b>ExampleCorp</b>. <br>All rights reserved.<br><br>" + freemium_versionInfo;

      about.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
      about.setLinkTextColor(QuoteNavigator.getAppSettings().getLinkTextColor());
      about.setText(Html.fromHtml(html));
      // Links are added after the HTML is set, so email addresses in the parsed text become
      // clickable in the link colour.
      LinkifyCompat.addLinks(about, Linkify.EMAIL_ADDRESSES);

      ViewUtils.applyStyle(about);

      configureAppBar();
    }
  }

  private void configureAppBar() {
    actionBarController.setDisplayOptions(14);
    actionBarController.setTitle(StringRes.aboutTitle);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Reacts only to a Menu key release that was not canceled and only when an anchor exists;
    // returning true consumes the event.
    if ((keyCode == KeyEvent.KEYCODE_MENU) &&
        (anchorView != null) && ((event.getFlags() & KeyEvent.FLAG_CANCELED) != KeyEvent.FLAG_CANCELED)) {
      verticalMenu(anchorView);
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  //Shows the vertical context menu
  public void verticalMenu(View anchor) {

    // dismiss the popup window if it is already showing
    if (popupMenu != null && popupMenu.isShowing()) {
      popupMenu.dismiss();
    } else {

      // Each opening builds a new popup anchored to the given view and fills it from a list that
      // starts empty.
      popupMenu = new ActionPopupMenu(this, anchor);

      ArrayList items = new ArrayList<>(0);

      popupMenu.addItems(items, 0);

      popupMenu.show();
    }
  }

  @Override
  public void goUp(View src) {
    Intent intent = new Intent();
    // FLAG_ACTIVITY_CLEAR_TOP brings an existing EditableTabActivity forward and finishes the
    // activities above it, instead of stacking a new copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.setClass(this, EditableTabActivity.class);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Called after super, which finishes the activity, so only the exit animation plays on the way
    // out.
    overridePendingTransition(0, ActivityRequestCodes.exitAnimation);
  }

}
