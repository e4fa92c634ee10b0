/*
 * Base for quote menu actions that first ask for a symbol. A click calls show, which builds a
 * single-line text field and puts it in a dialog with the subclass's title, description and button
 * text. The positive button hands the trimmed text to execute. Subclasses supply those texts and
 * execute, and quoteItem may be null.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.ui.AbstractBaseApplication;

/**
 * An action on a quote offered in a menu: a click asks for the symbol (prefilled with the quote's,
 * when there is one) in a dialog with the action's title and description, and runs the action on
 * it.
 */
public abstract class QuoteItemAction implements View.OnClickListener {
    public final Activity activity;
    public final QuoteItem quoteItem;

    public QuoteItemAction(Activity activity, QuoteItem quoteItem) {
        this.activity = activity;
        this.quoteItem = quoteItem;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getActionText();

    public abstract String getActionId();

    public abstract void execute(String symbol);

    public Resources getResources() {
        return this.activity.getResources();
    }

    public AbstractBaseApplication getApplication() {
        return (AbstractBaseApplication) this.activity.getApplication();
    }

    @Override
    public void onClick(View v) {
        show();
    }

    public void show() {
        final EditText input = new EditText(this.activity);
        input.setSingleLine(true);
        // With no quote item the field starts empty, and the user types the symbol.
        if (this.quoteItem != null) {
            input.setText(this.quoteItem.getSymbol());
        }
        // A new dialog is built on each click. Cancel only closes it.
        new AlertDialog.Builder(this.activity)
                .setTitle(getTitle())
                .setMessage(getDescription())
                .setView(input)
                .setPositiveButton(getActionText(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are dropped, and a blank entry closes the dialog
                        // without running the action, so execute is only reached here with a
                        // non-empty symbol.
                        String symbol = input.getText().toString().trim();
                        if (!symbol.isEmpty()) {
                            execute(symbol);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
