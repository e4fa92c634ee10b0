/*
 * Builds its dialog in onCreateDialog from the context and argument bundle given to the
 * constructor: a list view of the names and a single cancel button. The two id maps start empty
 * and this class never writes them; other code fills and reads them through the getters.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the users an alert template is shared with ("templateUserNames" of the arguments, for
 * "templateId"). The two maps give, for a share or unshare request id, the template it was sent
 * for; TemplateListView reads them when the server confirms.
 */
public class ShareTemplateDialog extends DialogFragment {
    public Context context;
    public Bundle arguments;
    public Map<Integer, Integer> sharedTemplateIds = new HashMap<Integer, Integer>();
    public Map<Integer, Integer> unsharedTemplateIds = new HashMap<Integer, Integer>();

    public ShareTemplateDialog(Context context, Bundle args) {
        this.context = context;
        this.arguments = args;
        // Makes the fragment show the Dialog that onCreateDialog returns once it is added.
        setShowsDialog(true);
    }

    public Map<Integer, Integer> getSharedTemplateIds() {
        return sharedTemplateIds;
    }

    public Map<Integer, Integer> getUnsharedTemplateIds() {
        return unsharedTemplateIds;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ThemedAlertDialog builder = new ThemedAlertDialog(context);
        // A bundle without this list gives the adapter below an empty list, so the dialog opens
        // with no rows instead of failing.
        List<String> users = arguments.getStringArrayList("templateUserNames");
        ListView list = new ListView(context);
        list.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, users != null ? users : new ArrayList<String>()));
        builder.setView(list);
        builder.setTitle(AbstractBaseApplication.appResources.getString(StringRes.share));
        // Cancel only dismisses the fragment; no share or unshare request is sent from this
        // dialog.
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.appResources.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        // The ThemedAlertDialog itself is returned as the Dialog; it is not produced by a separate
        // builder step.
        return builder;
    }
}
