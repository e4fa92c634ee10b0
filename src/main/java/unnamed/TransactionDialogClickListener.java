/*
 * Click handler that lets the user pick one of the session's portfolios and then record a
 * transaction for the order's symbol in it. onClick lists the portfolio names in a single-choice
 * dialog, and OK opens a TransactionDialogFragment. Confirming that fragment adds a holding or
 * records the transaction in the chosen portfolio, sets the activity result to OK and shows a
 * sign-in prompt. selectedItem is shared by these nested listeners and holds the current choice.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.portfolio.model.Transaction;
import com.veldefen.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionDialogClickListener  implements View.OnClickListener {
    public final BaseActivity activity;
    public final QuoteItem portfolio;
    public final InstrumentInfo2 order;
    public Portfolio selectedItem;

    public TransactionDialogClickListener(BaseActivity activity, QuoteItem portfolio, InstrumentInfo2 order) {
        this.activity = activity;
        this.portfolio = portfolio;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        final PortfolioManager list = activity.getSession().getPortfolioManager();
        final List<Portfolio> items = list.getPortfolios();


        // Names are added in the same order as items, so the dialog's which index maps straight
        // back into items.
        List<String> itemNames = new ArrayList<String>(items.size());
        for (int i = 0; i < items.size(); i++) {
            itemNames.add(items.get(i).getName());
        }

        ThemedArrayAdapter itemAdapter = new ThemedArrayAdapter(
                activity,
                LayoutIds.selectDialogItem,
                itemNames
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemedAlertDialog.getThemeResId()));
        builder.setSingleChoiceItems(itemAdapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedItem = items.get(which);
            }
        });
        // The dialog starts with index 0 checked, but the choice listener fires only on a tap, so
        // selectedItem is set to match. An empty list leaves it null, and OK then does nothing.
        selectedItem = items.isEmpty() ? null : items.get(0);
        builder.setNegativeButton(activity.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(activity.getString(StringRes.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (selectedItem != null) {
                    // selectedItem is read when the fragment confirms, not when it opens, so
                    // onConfirm uses whatever value the field holds at that moment.
                    new TransactionDialogFragment(portfolio, order.symbol, new TransactionDialogFragment.TransactionListener() {
                        @Override
                        public void onConfirm(Transaction transaction) {
                            activity.setResult(Activity.RESULT_OK);
                            // A WATCH transaction stores only a Holding built from the quote item,
                            // without the transaction's details. Other types go through
                            // addTransaction, which also receives the portfolio manager.
                            if (transaction.getType() == Transaction.Type.WATCH) {
                                Holding holding = new Holding(portfolio);

                                selectedItem.addHolding(holding);
                            } else {
                                selectedItem.addTransaction(portfolio, transaction, list);
                            }
                            AlertDialogHelper alertDialogHelper = new AlertDialogHelper(activity, AppContext.getInstance(), activity.getSession().getUserAccount());
                            alertDialogHelper.showConfirmDialog("Sign in for cloud", StringRes.signInForCloudMessage, StringRes.cancel);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(activity.getSupportFragmentManager(), "TransactionDialog");
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
