/*
 * Spinner whose choices open in a modal VerticalMenuPopup from its touch listener. Touch handling
 * marks the view pressed on the down event and shows the popup on the up event; each popup row
 * carries its position, and clicking it calls setSelection. The FormattedArrayAdapter built in the
 * constructor supplies both the items and the formatter for the row text.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuSpinner extends AppCompatSpinner {

    public final FormattedArrayAdapter adapter;

    public PopupMenuSpinner(Context context, int itemLayoutId, int dropdownItemLayoutId,
                            List items, ValueFormatter formatter, int selectedIndex) {
        super(context);
        adapter = new FormattedArrayAdapter(context, itemLayoutId, dropdownItemLayoutId, items,
            formatter, null);
        setAdapter(adapter);
        // Selection is set after the adapter so selectedIndex refers to one of the items just
        // supplied.
        setSelection(selectedIndex);
        setOnTouchListener(
            new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionevent) {
                    return handleTouch(view, motionevent, adapterOf(PopupMenuSpinner.this));
                }
            });

    }

    public static FormattedArrayAdapter adapterOf(PopupMenuSpinner p) {
        return p.adapter;
    }

    public FormattedArrayAdapter getFormattedAdapter() {
        return adapter;
    }

    /**
     * Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; returning true consumes them, and
     * other actions such as moves return false.
     */
    public final boolean handleTouch(View view, MotionEvent motionevent, FormattedArrayAdapter itemsAdapter) {
        if (motionevent.getAction() == 0) {
            view.setPressed(true);
            return true;
        }
        if (motionevent.getAction() == 1) {
            view.setPressed(false);
            showPopup(view, itemsAdapter);
            return true;
        }
        return false;
    }

    /**
     * Builds one ClickableItem per adapter entry, with the formatted text, a flag set only for the
     * currently selected position, and the index as its value; onItemClick casts its argument to
     * Integer and selects that position. The spinner's context must be an Activity, as the cast
     * below requires.
     */
    public final void showPopup(View appview, FormattedArrayAdapter itemsAdapter) {
        List listAdapter = new ArrayList();
        final ValueFormatter formatter = itemsAdapter.getFormatter();

        for (int i = 0; i < itemsAdapter.getCount(); i++) {

            final Object object = itemsAdapter.getItem(i);
            listAdapter.add(
                new ClickableItem(
                    formatter.format(object),
                    getSelectedItemPosition() == i,
                    i) {
                    @Override
                    public void onItemClick(Object object) {
                        selectPosition((Integer) object);
                    }

                    public void selectPosition(Integer pos) {
                        PopupMenuSpinner.this.setSelection(pos);
                    }
                }
            );
        }

        VerticalMenuPopup listPopup = new VerticalMenuPopup((android.app.Activity) getContext(), appview);
        listPopup.setModal(true);
        listPopup.setItems(listAdapter, 0);
        listPopup.show();
    }

    public Object getSelectedItem() {
        int selectedPosition = getSelectedItemPosition();
        return adapter.getItem(selectedPosition);
    }
}
