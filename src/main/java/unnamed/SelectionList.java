package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A list of choices shown in the given frame: tapping one selects it and confirms.
 */
public abstract class SelectionList {
    public final ArrayList items = new ArrayList();
    public ListView listView;
    public String selectedValue;

    public SelectionList(Context context, FrameLayout frame) {
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedValue = String.valueOf(items.get(position));
                onConfirm();
            }
        });
        frame.addView(listView);
    }

    public abstract void onConfirm();

    public ArrayList getItems() {
        return items;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /** Lets go of the list's listener; may be called more than once. */
    public void release() {
        listView.setOnItemClickListener(null);
    }
}
