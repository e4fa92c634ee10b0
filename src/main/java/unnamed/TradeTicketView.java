/*
 * Builds a vertical form with a type spinner, three decimal inputs (amount, price, commission) and
 * a note field. It then seeds the price hint from the quote through onChanged. buildTransaction
 * reads the fields back into a Transaction stamped with the current time. An empty price falls
 * back to the hint, and any number that does not parse counts as 0.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.veldefen.portfolio.model.Transaction;

/**
 * The form of a portfolio transaction for one quote: type, quantity, price, commission and note.
 * The price starts from the quote's last value (field 6) until the user enters one.
 */
public class TradeTicketView implements ViewSource {
    /**
     * The views appear in the layout in the order they are created in the constructor.
     */
    public final LinearLayout layout;
    public final Spinner typeView;
    public final EditText quantityView;
    public final EditText priceView;
    public final EditText costView;
    public final EditText noteView;

    public TradeTicketView(Context context, QuoteItem quote) {
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        typeView = new Spinner(context);
        // The spinner lists every Transaction.Type in declaration order, and buildTransaction
        // casts the selected item back to that type.
        typeView.setAdapter(new ArrayAdapter<Transaction.Type>(context, android.R.layout.simple_spinner_dropdown_item,
                Transaction.Type.values()));
        layout.addView(typeView);
        quantityView = addNumberInput(context, StringRes.amount);
        priceView = addNumberInput(context, StringRes.price);
        costView = addNumberInput(context, StringRes.commission);
        noteView = new EditText(context);
        noteView.setHint(StringRes.commentLabel);
        layout.addView(noteView);
        // This runs last because onChanged reads priceView, which must already exist.
        onChanged(quote);
    }

    public final EditText addNumberInput(Context context, int hintId) {
        EditText input = new EditText(context);
        input.setHint(hintId);
        // Decimal numbers only, with no sign flag, so the keyboard offers no minus.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(input);
        return input;
    }

    @Override
    public LinearLayout getView() {
        return layout;
    }

    /** Shows the quote's last value as the price while the user has entered none. */
    public void onChanged(QuoteItem quote) {
        // Once the user has typed a price, new quotes leave the hint alone.
        if (quote == null || quote.getProvider() == null || priceView.getText().length() > 0) return;
        String last = quote.getProvider().getString((short) 6);
        // An "N/A" value is ignored, so the hint keeps whatever it showed before.
        if (!last.equals("N/A")) {
            priceView.setHint(last);
        }
    }

    public Transaction buildTransaction() {
        // If the hint was never set, String.valueOf gives "null", which parse turns into 0.0.
        String price = priceView.getText().length() > 0 ? priceView.getText().toString() : String.valueOf(priceView.getHint());
        return new Transaction((Transaction.Type) typeView.getSelectedItem(), parse(quantityView.getText().toString()),
                parse(price), parse(costView.getText().toString()), System.currentTimeMillis(), noteView.getText().toString());
    }

    /**
     * Text that does not parse as a double yields 0.0. For example, "1.5" gives 1.5, while "" or
     * "1,5" give 0.0.
     */
    public static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
