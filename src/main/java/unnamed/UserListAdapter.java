/*
 * Adapts a template's selectable user rows and reports the selection in two shapes. The rows in
 * the inherited items list must be TemplateUserListView.UserEntry objects. getView shows each name
 * as plain text, while getUserMap and getTemplateMap read the selection flags, the second one
 * keyed by the templateId given at construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a template's users (TemplateUserListView): each row a user name, selected or not.
 */
public class UserListAdapter extends BaseListAdapter {
    public final BaseAppController callback;
    public final int templateId;

    public UserListAdapter(Context context, BaseAppController callback, int templateId) {
        super(context);
        this.callback = callback;
        this.templateId = templateId;
    }

    /**
     * Each row's name with whether it is selected.
     */
    public HashMap getUserMap() {
        // Rows with the same name collapse into one key, and the later row's flag wins.
        HashMap map = new HashMap();
        for (int i = 0; i < items.size(); i++) {
            TemplateUserListView.UserEntry entry = (TemplateUserListView.UserEntry) items.get(i);
            map.put(entry.getName(), entry.isSelected());
        }
        return map;
    }

    /**
     * The template's id with the names of its selected rows.
     */
    public HashMap getTemplateMap() {
        // Example: rows A (selected), B and C (selected) under templateId 7 give {7=[A, C]}. With
        // nothing selected the list is empty, but the key is still present.
        ArrayList names = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            TemplateUserListView.UserEntry entry = (TemplateUserListView.UserEntry) items.get(i);
            if (entry.isSelected()) {
                names.add(entry.getName());
            }
        }
        HashMap map = new HashMap();
        map.put(templateId, names);
        return map;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new TextView is made.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setText(((TemplateUserListView.UserEntry) items.get(position)).getName());
        applyTextStyle(text, false);
        return text;
    }
}
