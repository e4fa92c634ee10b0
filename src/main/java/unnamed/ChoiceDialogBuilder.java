/*
 * Collects a title, message, style and options through its setters, then create() turns them into
 * an AlertDialog. Each option becomes the positive, negative or neutral button according to its
 * position. Its click consults the option's listener before calling dismiss. For style 1 with a
 * palette, the button colours are applied in a show listener, because the dialog's buttons are
 * only available once it is shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog with a title, a message and up to three options shown as its buttons. Style 1
 * draws the option buttons in the palette's accent colour, style 0 leaves the theme's colours.
 */
public class ChoiceDialogBuilder {
    public final Context context;
    /**
     * May be null; without a palette, style 1 leaves the buttons in the theme's colours.
     */
    public final ChartStyle palette;
    public final List<ChoiceOption> options = new ArrayList<ChoiceOption>();
    public String title;
    public String message;
    public int style;

    public ChoiceDialogBuilder(Context context, ChartStyle palette) {
        this.context = context;
        this.palette = palette;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void addOption(ChoiceOption option) {
        this.options.add(option);
    }

    public Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(this.title);
        builder.setMessage(this.message);
        for (final ChoiceOption option : this.options) {
            DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // With no listener, dismiss is always called; otherwise it is called only when
                    // the listener returns true.
                    if (option.listener == null || option.listener.onOptionSelected(option)) {
                        dialog.dismiss();
                    }
                }
            };
            // Each position fills one builder slot, so a later option with the same position
            // replaces the earlier one's label and click. Any position other than 1 or 2, such as
            // 3, goes to the neutral slot.
            if (option.position == 1) {
                builder.setPositiveButton(option.label, click);
            } else if (option.position == 2) {
                builder.setNegativeButton(option.label, click);
            } else {
                builder.setNeutralButton(option.label, click);
            }
        }
        final AlertDialog dialog = builder.create();
        if (this.style == 1 && this.palette != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // Tries all three slots, whichever options exist; the null check skips any
                    // slot for which getButton returns nothing.
                    int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
                    for (int w : which) {
                        Button button = dialog.getButton(w);
                        if (button != null) {
                            button.setTextColor(palette.getAccentColor());
                        }
                    }
                }
            });
        }
        return dialog;
    }
}
