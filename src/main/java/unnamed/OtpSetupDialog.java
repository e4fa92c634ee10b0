/*
 * Non-cancelable one-time-password dialog whose mode depends on whether an OTPKey was passed.
 * Without a key it shows an input field, and Submit stores the typed code on the session's account
 * in direct-OTP mode and starts a LoginTask on the app executor. With a key it shows the shared
 * secret, a copy-to-clipboard icon and a button that opens an otpauth link in an authenticator
 * app; Close dismisses the dialog and notifies the optional DismissCallback. Colors and tints come
 * from the app settings through QuoteNavigator.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.password.otp.OTPKey;
import com.veldefen.ui.views.HoloButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OtpSetupDialog extends DialogFragment {
    /**
     * Read only for the provider name, which becomes the issuer in the otpauth link.
     */
    public VeldeFenTradingAccount account;
    public EditText otpInput;
    /**
     * Receives the typed code and drives the login in input mode.
     */
    public TradingLoginHandler session;
    /**
     * Null selects input mode; non-null selects secret mode and supplies both the secret and the
     * user name.
     */
    public OTPKey otpKey;
    public DismissCallback dismissCallback;
    /**
     * Set once the authenticator button is pressed, so onResume logs when the user comes back from
     * that app.
     */
    public boolean debugLogging;

    public OtpSetupDialog(VeldeFenTradingAccount account, TradingLoginHandler session, OTPKey otpKey) {
        this.account = account;
        this.session = session;
        this.otpKey = otpKey;
    }

    /**
     * Builds the input-mode layout and keeps its EditText in otpInput, which the Submit handler
     * reads; onCreateDialog builds this view whenever otpKey is null.
     */
    public View createInputView(Context context) {
        View layout = View.inflate(context, LayoutIds.otpInputLayout, null);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ImageView otpIcon = (ImageView) layout.findViewById(ViewIds.otpIcon);
        otpIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.otpInputIcon, QuoteNavigator.getAppSettings().getColors().getLightColor()));
        TextView title = (TextView) layout.findViewById(ViewIds.otpTitle);
        title.setVisibility(View.VISIBLE);
        title.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
        title.setText(getString(StringRes.otpPrompt));
        otpInput = layout.findViewById(ViewIds.otpInput);
        otpInput.setHintTextColor(QuoteNavigator.getAppSettings().getCountsLength());
        return layout;
    }

    /**
     * Needs a non-null otpKey, since it shows and copies the secret; the given context is captured
     * by both click handlers.
     */
    public View createSecretView(final Context context) {
        View layout = View.inflate(context, LayoutIds.otpSecretLayout, null);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ImageView secretIcon = (ImageView) layout.findViewById(ViewIds.secretIcon);
        secretIcon.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.otpSecretIcon, QuoteNavigator.getAppSettings().getColors().getLightColor()));
        TextView secretTitle = (TextView) layout.findViewById(ViewIds.secretTitle);
        ViewUtils.applyStyle(secretTitle);
        secretTitle.setText(getString(StringRes.secretHint));
        HoloButton openAppButton = (HoloButton) layout.findViewById(ViewIds.openAppButton);
        openAppButton.setText(StringRes.openAppButton);
        openAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before launching, so the return to this fragment is logged in onResume.
                debugLogging = true;
                openAuthenticatorApp(context);
            }
        });
        ViewUtils.applyAltStyle(layout.findViewById(ViewIds.secretNote));
        layout.findViewById(ViewIds.divider1).setBackgroundColor(QuoteNavigator.getAppSettings().getCountsIndex());
        layout.findViewById(ViewIds.divider2).setBackgroundColor(QuoteNavigator.getAppSettings().getCountsIndex());
        TextView secretText = (TextView) layout.findViewById(ViewIds.secretText);
        ViewUtils.applyStyle(secretText);
        secretText.setTextColor(QuoteNavigator.getAppSettings().getCountsLength());
        secretText.setText(otpKey.getSecret());
        // Tapping this icon puts the secret on the clipboard as plain text and confirms with a
        // long toast that repeats it.
        ImageView closeView = (ImageView) layout.findViewById(ViewIds.copyIcon);
        closeView.setImageDrawable(DrawableFactory.getTintedDrawable(IconIds.copyIcon, QuoteNavigator.getAppSettings().getColors().getLightColor()));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("examplevendor", otpKey.getSecret()));
                Toast.makeText(context, otpKey.getSecret() + " copied to clipboard.", Toast.LENGTH_LONG).show();
            }
        });
        return layout;
    }

    // opens an authenticator app with the otpauth link, or the store page if none is installed
    public final void openAuthenticatorApp(Context context) {
        String packageName = context.getPackageName();
        try {
            // When no installed app handles the otpauth VIEW intent, startActivity throws
            // ActivityNotFoundException and the catch opens a store search instead.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(buildOtpAuthUri()));
            startActivity(intent);

        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(
                            "https://play.google.com/store/search?q=authenticator&c=apps")));
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the activity in the dialog theme, then the view and the positive button are picked
        // by otpKey; both branches return the same builder, which is itself the Dialog.
        Context ctx = new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId());

        ThemedAlertDialog builder = new ThemedAlertDialog(ctx);
        // Back presses and outside taps do not dismiss this dialog.
        setCancelable(false);


        builder.setView(otpKey != null ? createSecretView(getActivity()) : createInputView(getActivity()));
        if (otpKey == null) {
            builder.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(StringRes.submitButton), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The account is flagged for direct OTP and given the typed code before a new
                    // LoginTask in OTP mode is started on the shared executor.
                    String otp = otpInput.getText().toString();
                    session.getAccount().setOTPDirect(true);
                    session.getAccount().setOTP(otp);
                    LoginTask loginTask = new LoginTask(getActivity(), session);
                    loginTask.setOtpMode(true);
                    loginTask.start(AppContext.getInstance().getExecutor());
                }
            });
        } else {
            builder.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getText(StringRes.closeButton), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses first, then notifies the callback if one was set through
                    // setDismissCallback.
                    dialog.dismiss();
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                }
            });
            return builder;
        }

        return builder;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (debugLogging) {
            Log.d(OtpSetupDialog.class.getName(), "onResume: ");
        }
    }

    public final String buildOtpAuthUri() {
        String issuer = account.getProvider().getName();
        String secret = otpKey.getSecret();
        String name = otpKey.getUser();
        try {
            return "otpauth://totp/" + enc(issuer + ":" + name)
                    + "?secret=" + enc(secret)
                    + "&issuer=" + enc(issuer);
        } catch (UnsupportedEncodingException e) {
            //should be utf-8
            throw new IllegalStateException(e);
        }
    }

    /**
     * URLEncoder uses form encoding, where a space becomes +, and the replace turns that into %20
     * for URI-style spaces; a literal + in the input has already become %2B, so the replace leaves
     * it alone.
     */
    private static String enc(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Notified after the Close button dismisses the dialog in secret mode.
     */
    public interface DismissCallback {
        public void onDismiss();
    }
}
