/*
 * Shows the alert recipients panel in a dialog and, on Done, checks the panel's contacts and packs
 * its texts and contacts into an Intent for the result listener. The panel exists only once
 * onCreateDialog has run, and both button handlers read it from there. The listener has to be set
 * before Done is pressed, since it is read at click time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.veldefen.alerts.component.AlertContact;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.notificationpanel.ContactWrapper;

import java.util.List;

/**
 * Tablet form of AlertRecipientsActivity: the same recipients panel in a dialog. Done hands the
 * title, message and recipients to the result listener with request code 567, as the activity
 * returns them; while a contact is invalid nothing is handed on.
 */
public class RecipientsDialogFragment extends DialogFragment {
    public Context context;
    public QuoteItem alertItem;
    public Bundle arguments;
    public AlertContactDialogHelper recipientsPanel;
    public AddAlertDialog.Listener resultListener;

    public RecipientsDialogFragment(Context context, QuoteItem alertItem, Bundle args) {
        this.context = context;
        this.alertItem = alertItem;
        this.arguments = args;
        // Makes DialogFragment show the Dialog from onCreateDialog rather than embed a view in the
        // activity layout.
        setShowsDialog(true);
    }

    public void setResultListener(AddAlertDialog.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ThemedAlertDialog builder = new ThemedAlertDialog(context);
        // The no-title feature is requested before setView, because a window refuses feature
        // requests once its content is in place.
        builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, because the dialog attaches the view itself through setView
        // below.
        View layout = getActivity().getLayoutInflater().inflate(LayoutIds.ALERT_PANEL_LAYOUT, null, false);
        layout.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        FrameLayout container = (FrameLayout) layout.findViewById(ViewIds.PANEL_CONTAINER);
        recipientsPanel = new AlertContactDialogHelper(getActivity(), container, arguments, false);
        builder.setView(layout);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(Strings.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                List contacts = recipientsPanel.getContacts();
                // A null contact list counts as valid, so the result is still handed on.
                boolean valid = true;
                if (contacts != null) {
                    // The loop does not stop at the first failure, so every contact is checked.
                    // With contacts [valid, invalid, valid], valid ends false and no Intent is
                    // built.
                    for (int i = 0; i < contacts.size(); i++) {
                        if (!AlertContactUtils.isValidContact((AlertContact) contacts.get(i), true)) {
                            valid = false;
                        }
                    }
                }
                if (valid && resultListener != null) {
                    Intent intent = new Intent();
                    intent.putExtra("alertTitle", recipientsPanel.getTitleText());
                    intent.putExtra("alertMessage", recipientsPanel.getMessageText());
                    intent.putExtra("alertTitleCustom", recipientsPanel.isTitleModified());
                    // The list is wrapped exactly as the panel returned it, so a null list is
                    // wrapped as null.
                    intent.putExtra("alertRecipients", new ContactWrapper(contacts));
                    resultListener.onActivityResult(intent, 567);
                }
                // Runs whether or not the result was handed on, so the dialog closes in both
                // cases.
                dismiss();
            }
        });
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.appResources.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder;
    }
}
