/*
 * Builds a list view of workspace instruments inside a given container and reports which rows the
 * user checked. The constructor first gathers the rows from the workspace controller into items.
 * Only then does it create the list over that same list, so a row's position in the view is its
 * index in items. Clicks go to an optional save callback, and getSelectedItems reads the check
 * state back by that shared index.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.quotelist.AbstractEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Check list of the instruments an alert can be set on: those of the workspace named
 * "WORKSPACE_NAME" in the arguments, or of every workspace when there is none by that name. The
 * instruments whose feed types are in "com.veldefen.quote_ids" start checked.
 */
public class InstrumentsPanel {
    public Context context;
    public FrameLayout container;
    public BaseAppController session;
    /**
     * True gives radio rows allowing one choice; false gives check boxes allowing many.
     */
    public boolean singleChoice;
    public ListView listView;
    /**
     * Backs the list adapter directly; initViews and getSelectedItems index it by view position.
     */
    public List<ListItem> items = new ArrayList<ListItem>();
    public AbstractEditActivity.SaveCallback saveListener;

    public InstrumentsPanel(Context context, FrameLayout container, Bundle args, BaseAppController session, boolean singleChoice) {
        this.context = context;
        this.container = container;
        this.session = session;
        this.singleChoice = singleChoice;
        // A null argument bundle means no workspace name, so every workspace is listed. It also
        // means no feed types, so nothing starts checked.
        loadItems(args != null ? args.getString("WORKSPACE_NAME") : null);
        initViews(args != null ? args.getIntegerArrayList("com.veldefen.quote_ids") : null);
    }

    public final void loadItems(String workspaceName) {
        List workspaces = new ArrayList();
        // the user's workspaces, as the workspace controller keeps them
        WorkspaceController controller = AppContext.getInstance().getWorkspaceController();
        // A name with no matching workspace falls back to all workspaces rather than to an empty
        // list.
        Workspace named = workspaceName != null ? controller.findStudyByName(workspaceName) : null;
        if (named != null) {
            workspaces.add(named);
        } else {
            workspaces.addAll(controller.getStudies());
        }
        // one row per instrument key, in workspace order
        LinkedHashMap<String, ListItem> byKey = new LinkedHashMap<String, ListItem>();
        for (Object o : workspaces) {
            if (((Workspace) o).getItems() == null) {
                // news and chart pages hold no instruments
                continue;
            }
            for (WorkspaceItem item : ((Workspace) o).getItems().getAllItems()) {
                // The first workspace holding a key names its row. A later duplicate, such as the
                // same key in a second workspace, is skipped.
                if (!byKey.containsKey(item.getKey())) {
                    byKey.put(item.getKey(), new ListItem(1, item.getName(), item.getKey(), item));
                }
            }
        }
        items.addAll(byKey.values());
    }

    public final void initViews(List<Integer> checkedFeedTypes) {
        listView = new ListView(context);
        listView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
        listView.setChoiceMode(singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<ListItem>(context, singleChoice ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, items));
        for (int i = 0; i < items.size(); i++) {
            // Matching is by feed type, so every row sharing a listed feed type starts checked,
            // not just one row.
            if (checkedFeedTypes != null && checkedFeedTypes.contains(items.get(i).getWorkspaceItem().getFeedType())) {
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fires on each click; with no listener set, clicks only change the check marks.
                if (saveListener != null) {
                    saveListener.onSaved();
                }
            }
        });
        container.addView(listView);
    }

    public void setSaveListener(AbstractEditActivity.SaveCallback listener) {
        this.saveListener = listener;
    }

    /** One map per checked row, holding that row's item under its key. */
    public List<HashMap<Object, ListItem>> getSelectedItems() {
        List<HashMap<Object, ListItem>> selected = new ArrayList<HashMap<Object, ListItem>>();
        for (int i = 0; i < items.size(); i++) {
            // With no checked rows the result is an empty list, not null.
            if (listView.isItemChecked(i)) {
                HashMap<Object, ListItem> map = new HashMap<Object, ListItem>();
                map.put(items.get(i).getKey(), items.get(i));
                selected.add(map);
            }
        }
        return selected;
    }
}
