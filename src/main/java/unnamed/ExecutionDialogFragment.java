/*
 * Shows an alert-execution dialog whose body is an AlertRearmView built inside an inflated
 * FrameLayout, and returns its settings to a ResultListener. The constructor only stores context,
 * QuoteItem and Bundle; onCreateDialog builds the view from the stored context and Bundle. The OK
 * button reads the type selection, rearm seconds and timescale seconds into Intent extras, passes
 * them with code 456 to the listener's onActivityResult and dismisses; Cancel only dismisses.
 * setResultListener has to be called before OK is pressed, or OK sends nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.veldefen.ui.AbstractBaseApplication;

public class ExecutionDialogFragment extends DialogFragment {
    public Bundle arguments;
    public Context context;
    public AlertRearmView dialogView;
    public QuoteItem executionSettings;
    public AddAlertDialog.ResultListener resultListener;

    public ExecutionDialogFragment(Context context, QuoteItem quoteItem, Bundle bundle) {
        this.context = context;
        this.executionSettings = quoteItem;
        this.arguments = bundle;
        // Makes the fragment appear through the Dialog returned by onCreateDialog.
        setShowsDialog(true);
    }

    /**
     * Static accessors that the anonymous button listeners use to reach this fragment's fields.
     */
    public static AlertRearmView dialogViewOf(ExecutionDialogFragment executionDialogFragment) {
        return executionDialogFragment.dialogView;
    }

    public static AddAlertDialog.ResultListener resultListenerOf(ExecutionDialogFragment executionDialogFragment) {
        return executionDialogFragment.resultListener;
    }

    public void setResultListener(AddAlertDialog.ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        ThemedAlertDialog themedAlertDialog = new ThemedAlertDialog(this.context);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        themedAlertDialog.getWindow().requestFeature(1);
        FrameLayout frameLayout = (FrameLayout) getActivity().getLayoutInflater().inflate(LayoutIds.LAYOUT_EXECUTION_DIALOG, (ViewGroup) null, false);
        frameLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        // setPadding takes raw pixels, not density-independent units.
        frameLayout.setPadding(10, 10, 10, 20);
        // Kept in a field so the OK listener can read the values after the user edits them.
        this.dialogView = new AlertRearmView(this.context, frameLayout, this.arguments, false);
        themedAlertDialog.setView(frameLayout);
        themedAlertDialog.setTitle(AbstractBaseApplication.appResources.getString(StringRes.BUTTON_TITLE_ALERT_EXECUTION));
        // Button -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
        themedAlertDialog.setButton(-1, AbstractBaseApplication.appResources.getString(StringRes.BUTTON_OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Without a listener the OK handler neither sends a result nor calls dismiss.
                if (ExecutionDialogFragment.resultListenerOf(ExecutionDialogFragment.this) != null) {
                    int typeSelection = ExecutionDialogFragment.dialogViewOf(ExecutionDialogFragment.this).getTypeSelection();
                    int rearmSeconds = ExecutionDialogFragment.dialogViewOf(ExecutionDialogFragment.this).getRearmSeconds();
                    long timescaleSeconds = ExecutionDialogFragment.dialogViewOf(ExecutionDialogFragment.this).getTimescaleSeconds();
                    Intent intent = new Intent();
                    // The receiver reads these keys as int, int and long extras, in that order.
                    intent.putExtra("executionType", typeSelection);
                    intent.putExtra("executionRearmFreq", rearmSeconds);
                    intent.putExtra("executionTimescale", timescaleSeconds);
                    ExecutionDialogFragment.resultListenerOf(ExecutionDialogFragment.this).onActivityResult(intent, 456);
                    ExecutionDialogFragment.this.dismiss();
                }
            }
        });
        themedAlertDialog.setButton(-2, AbstractBaseApplication.appResources.getString(StringRes.BUTTON_CANCEL), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ExecutionDialogFragment.this.dismiss();
            }
        });
        return themedAlertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Delegates to the default; the dialog content comes from onCreateDialog.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
