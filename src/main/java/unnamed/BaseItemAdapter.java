package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.order.Order;

import java.text.NumberFormat;
import java.util.List;

/**
 * Base of the trading lists (orders, positions): the rows of one trading account, the account's
 * currency shown next to amounts (the placeholder), and the shared row and text styling.
 */
public abstract class BaseItemAdapter extends BaseListAdapter {
    public final TradingAccountService options;
    public VeldeFenTradingAccount account;
    public String accountId;
    public String currencyLabel = "";
    public final NumberFormat priceFormat;

    public BaseItemAdapter(Context context, TradingAccountService options) {
        super(context);
        this.options = options;
        this.priceFormat = numberFormat;
    }

    public final Context getAdapterContext() {
        return context;
    }

    /** The account whose rows are listed; its reference keys the account's settings. */
    public void setAccount(VeldeFenTradingAccount account) {
        this.account = account;
        this.accountId = account == null ? null : account.getReference();
    }

    /** The account currency: kept as the placeholder and shown after amounts. */
    @Override
    public void setPlaceholder(String placeholder) {
        super.setPlaceholder(placeholder);
        currencyLabel = this.placeholder;
    }

    public void setItems(List items) {
        setItemsAndNotify(items);
    }

    /** Drops all rows, as when the account goes away. */
    public void reset() {
        resetItems();
    }

    public final void styleTextView(TextView text, boolean bold) {
        applyTextStyle(text, bold);
    }

    public final void styleText(TextView text, boolean bold) {
        applyTextStyle(text, bold);
    }

    public final void styleRow(int position, View row) {
        applyRowBackground(position, row);
    }

    public final void decorateRow(int position, View row) {
        applyRowBackground(position, row);
    }

    /** One line for an order related to a row: its type and price. */
    public View createOrderView(Order order) {
        TextView view = new TextView(context);
        view.setText(TradingUtils.getOrderTypeLabel(order) + ", " + context.getString(StringRes.price) + ": " + order.getPrice());
        styleTextView(view, false);
        return view;
    }

    public View createChildOrderView(Order order) {
        return createOrderView(order);
    }
}
