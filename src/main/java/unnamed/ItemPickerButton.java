/*
 * Handles a click by passing the given instruments, together with one QuoteList chosen from items,
 * to addInstrumentsToTradeBoard. With no items it shows a toast, and with one it uses that item
 * directly. With more than one it opens a single-choice dialog, and its OK button reads
 * selectedIndex to find the chosen entry.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.Arrays;
import java.util.List;

public class ItemPickerButton extends AddToTradeBoardClickListener {

    public final List items;
    /**
     * Index of the entry checked in the dialog; it is -1 until a dialog is shown, then 0, and
     * changes on each tap.
     */
    public int selectedIndex;

    public ItemPickerButton(Activity activity, List instruments, List items) {
        super(activity, instruments, null);
        this.items = items;
        this.selectedIndex = -1;
    }

    public final Resources resources() {
        return activity.getResources();
    }

    @Override
    public void onClick(View v) {
        final int itemCount = items.size();
        CharSequence[] itemNames = new CharSequence[itemCount];
        // Names are collected before the empty check; every entry must be a QuoteList or the cast
        // throws ClassCastException.
        for (int index = 0; index < items.size(); ++index) {
            itemNames[index] = ((QuoteList) items.get(index)).getName();
        }
        if (itemCount == 0) {
            Toast.makeText(activity, AbstractBaseApplication.appResources.getString(StringRes.no_items), Toast.LENGTH_LONG).show();
            return;
        }
        // A single item is used directly, with no dialog shown.
        if (itemCount == 1) {
            addInstrumentsToTradeBoard(instruments,
                    (QuoteList) items.get(0));
        } else {
            ThemedArrayAdapter adapter = new ThemedArrayAdapter(activity,
                    LayoutIds.dialog_choice_item, Arrays.asList(itemNames));
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(activity,
                            ThemedAlertDialog.getThemeResId()));
            builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    selectedIndex = which;
                }
            });
            // This matches the preselected position 0 given to setSingleChoiceItems, so pressing
            // OK without tapping picks the first item.
            selectedIndex = 0;
            builder.setNegativeButton(resources().getString(StringRes.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setPositiveButton(resources().getString(StringRes.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The bounds check keeps an index outside the current list from
                            // reaching items.get; Cancel only dismisses and adds nothing.
                            if (selectedIndex > -1 && selectedIndex < items.size()) {
                                QuoteList selectedItem = (QuoteList) items.get(selectedIndex);
                                addInstrumentsToTradeBoard(instruments, selectedItem);
                            }
                        }
                    });
            Dialog dlg = builder.create();
            dlg.show();
        }
    }
}
