package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckedTextView;

import com.veldefen.swsapi.PushSource;
import com.veldefen.ui.views.editableTreeView.NodeAlreadyInTreeException;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.List;

/**
 * The sources under one push source, as a tree of check rows on its settings screen. A row shows
 * whether the source is on; rows are usable only while push is on for the parent source.
 */
public class PushSourceAdapter extends TreeAdapterBase {
    public final TreeHost host;
    public final SharedPreferences preferences;
    /** With false, disabled sources are left out of the tree. */
    public boolean showAll;
    public boolean pushEnabled;

    public PushSourceAdapter(Activity activity, TreeStateManager manager, TreeHost host, int levelCount, PushSource root, SharedPreferences preferences) {
        super(activity, manager, levelCount, root);
        this.host = host;
        this.preferences = preferences;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    /** Fills the tree with the sources under the one with rootId, level by level. */
    public void setSources(List sources, int rootId) {
        host.clear();
        addChildren(sources, rootId, 0);
        notifyDataSetChanged();
    }

    public final void addChildren(List sources, int parentId, int level) {
        for (Object o : sources) {
            PushSource source = (PushSource) o;
            if (source.getParentPushSourceId() == parentId && (showAll || !source.isDisabled())) {
                try {
                    host.addNode(source, level);
                } catch (NodeAlreadyInTreeException e) {
                    continue;
                }
                addChildren(sources, source.getPushSourceId(), level + 1);
            }
        }
    }

    public void toggleSource(PushSource source) {
        source.setChecked(!source.isChecked());
        notifyDataSetChanged();
    }

    @Override
    public View createView(TreeNodeInfo info) {
        return View.inflate(getActivity(), android.R.layout.simple_list_item_multiple_choice, null);
    }

    @Override
    public View bindView(View view, TreeNodeInfo info) {
        PushSource source = (PushSource) info.getId();
        CheckedTextView row = (CheckedTextView) view;
        row.setText(source.getName());
        row.setChecked(source.isChecked());
        row.setEnabled(pushEnabled);
        row.setTag(source);
        return row;
    }
}
