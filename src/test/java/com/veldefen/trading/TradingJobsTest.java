package com.veldefen.trading;

import static com.veldefen.quotes.QuoteJobsTest.exchange;
import static com.veldefen.quotes.QuoteJobsTest.texts;
import static com.veldefen.quotes.QuoteJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.trading.ClosePositionActivity;
import com.veldefen.ui.trading.OrderActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The trading jobs from the hub's Trade tab, against the exchange stand-in: the order ticket of a
 * full quote, the positions and orders it lists, closing a position.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        QuoteJobsTest.servers();
    }

    /** The views under the root of the given type, in screen order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view showing the text. */
    static View find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null && activity.getParent() != null) {
            next = shadowOf(activity.getParent()).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    /** Rows of the stand-in's table (each row carries a user_id). */
    static int rows(String table) {
        return exchange.table(table).split("\"user_id\"").length - 1;
    }

    /** The full quote of the Trade tab's row of that name. */
    static TradingFullQuoteActivity fullQuote(String name) throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        QuoteListAdapter rows = list.tableFragment.getListView().getQuoteAdapter();
        int[] row = {-1};
        until("the " + name + " row", () -> {
            for (int i = 0; i < rows.getCount(); i++) {
                if (name.equals(rows.getItem(i).getQuote().getName())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        list.tableFragment.onItemClicked(row[0]);
        TradingFullQuoteActivity full = Robolectric.buildActivity(TradingFullQuoteActivity.class, started(list)).setup().get();
        until("the full quote of " + name, () -> texts(full.getWindow().getDecorView()).toString().contains(name));
        return full;
    }

    /** The order ticket the full quote's menu entry opens. */
    static OrderActivity ticket(TradingFullQuoteActivity full, String entry) throws Exception {
        find(full.getWindow().getDecorView(), entry).performClick();
        OrderActivity ticket = Robolectric.buildActivity(OrderActivity.class, started(full)).setup().get();
        until("the ticket", () -> views(ticket.getWindow().getDecorView(), EditText.class).size() == 2);
        return ticket;
    }

    @Test
    public void aMarketOrderFromTheFullQuoteOpensAPositionListedUnderIt() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OrderActivity ticket = ticket(full, "Market order");
        int positions = rows("positions");
        ticket.orderButton.performClick();
        until("the position at the exchange", () -> rows("positions") > positions);
        until("the new position listed", () -> texts(full.getWindow().getDecorView()).toString().contains("0.001 BTC"));
    }

    @Test
    public void aPositionClosesFromItsRow() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        until("the open position listed", () -> texts(full.getWindow().getDecorView()).toString().contains("0.05 BTC"));
        find(full.getWindow().getDecorView(), "Action button label").performClick();
        ClosePositionActivity close = Robolectric.buildActivity(ClosePositionActivity.class, started(full)).setup().get();
        close.orderButton.performClick();
        until("the position closed at the exchange", () -> exchange.table("positions").contains("\"closed\":true") && exchange.table("positions").split("\"closed\":true").length > 2);
        until("the position gone from the list", () -> !texts(full.getWindow().getDecorView()).toString().contains("0.05 BTC"));
    }

    @Test
    public void anEntryOrderRestsAndIsListedInTheOrdersTab() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD");
        OrderActivity ticket = ticket(full, "Entry order");
        views(ticket.getWindow().getDecorView(), EditText.class).get(1).setText("60000");
        int orders = rows("orders");
        ticket.orderButton.performClick();
        until("the order at the exchange", () -> rows("orders") > orders);
        assertEquals(true, exchange.table("orders").contains("\"quantity\":1.0E-4,\"executed_quantity\":0.0,\"price\":60000.0,\"status\":\"open\""));
        until("the order listed", () -> full.tradingListener.ordersFragment.adapter.getCount() > 0);
    }

    @Test
    public void theTicketRefusesAMissingAmountWithItsMessage() throws Exception {
        OrderActivity ticket = ticket(fullQuote("BTC/USD"), "Market order");
        views(ticket.getWindow().getDecorView(), EditText.class).get(0).setText("");
        int orders = rows("orders");
        ticket.orderButton.performClick();
        until("the message", () -> "Volume not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, rows("orders"));
    }
}
