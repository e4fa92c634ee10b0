/*
 * Shows a list of instruments as a dialog and reports which ones the user picked. onCreateDialog
 * inflates the layout and wraps it in an InstrumentsPanel, which keeps the selection. The Select
 * button gathers the feed type of each selected workspace item into an integer list, puts the list
 * in an Intent, passes it to the listener with code 345 and dismisses the dialog. Call setListener
 * before the user presses Select. If no listener is set, the Select handler does nothing.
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
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuoteSelectionDialogFragment extends DialogFragment {

    public Context context;
    public QuoteItem quoteSet;
    public InstrumentsPanel listAdapter;
    public AddAlertDialog.ResultListener listener;
    public Bundle args;

    public QuoteSelectionDialogFragment(Context context, QuoteItem quoteSet, Bundle args) {
        this.context = context;
        this.quoteSet = quoteSet;
        this.args = args;
        // Makes the fragment display through onCreateDialog rather than embedding a view.
        setShowsDialog(true);
    }

    public void setListener(AddAlertDialog.ResultListener l) {
        listener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ThemedAlertDialog dialogBuilder = new ThemedAlertDialog(context);
        // Window features must be requested before content is added, so this runs ahead of setView
        // below.
        dialogBuilder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        FrameLayout dialogLayout = (FrameLayout) getActivity().getLayoutInflater().inflate(LayoutIds.quote_selection_dialog, null, false);

        dialogLayout.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

        final BaseAppController session = ((AbstractBaseApplication) getActivity().getApplication()).getAppSession();
        // Kept in a field so the positive-button handler can read the selection when it is
        // clicked.
        listAdapter = new InstrumentsPanel(context, dialogLayout, args, session, false);
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.select), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                if (listener != null) {
                    Intent result = new Intent();
                    ArrayList<Integer> ids = new ArrayList<>();
                    // Each selected entry is a map, and every value in every map adds one id, so a
                    // single entry can add several ids.
                    List<HashMap<Object, ListItem>> selected = listAdapter.getSelectedItems();
                    for (int i = 0; i < selected.size(); i++) {
                        HashMap<Object, ListItem> map = selected.get(i);
                        for (Object key : map.keySet()) {
                            ListItem item = (ListItem) map.get(key);
                            WorkspaceItem workspaceItem = item.getWorkspaceItem();
                            session.getRequestHelper().getQuoteItem(workspaceItem);
                            ids.add(workspaceItem.getFeedType());
                        }
                    }
                    result.putIntegerArrayListExtra("com.veldefen.quote_ids", ids);
                    // The listener gets 345 as the request code, which lets it tell this result
                    // apart from others it receives.
                    listener.onActivityResult(result, 345);
                    dismiss();
                }
            }
        });

        // Cancel only dismisses the dialog and never calls the listener.
        dialogBuilder.setButton(DialogInterface.BUTTON_NEUTRAL, AbstractBaseApplication.appResources.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dlg, int which) {
                dismiss();
            }
        });

        return dialogBuilder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
