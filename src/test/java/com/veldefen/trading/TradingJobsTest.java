/*
 * Drives the app's trading screens under Robolectric against the exchange server that
 * QuoteJobsTest starts, plus a few model classes used directly. Most UI tests open the Trade tab
 * and pick a row to reach its full quote. Each next screen is built from the intent the previous
 * one started, a button or list item is clicked, and `until` polls the exchange's table text and
 * the on-screen texts until the expected change shows. The exchange's tables persist across the
 * tests of the class, so tests count rows before acting and compare afterwards, and one test
 * resets them to the seed. The helpers walk view trees, follow started intents and cut rows out of
 * the exchange's table text by splitting on field keys.
 */
package com.veldefen.trading;

import static com.veldefen.quotes.QuoteJobsTest.exchange;
import static com.veldefen.quotes.QuoteJobsTest.texts;
import static com.veldefen.quotes.QuoteJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.tabs.TabLayout;
import com.veldefen.StartTest;
import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.api.price.Quote;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.OrderType;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.trading.AddRelatedOrderActivity;
import com.veldefen.ui.trading.ClosePositionActivity;
import com.veldefen.ui.trading.OpenPositionsFragment;
import com.veldefen.ui.trading.OrderActivity;
import com.veldefen.ui.trading.TradingEditInstrumentsActivity;
import com.veldefen.ui.trading.TradingProvidersAdministrationActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.trading.account.AccountDetailsActivity;
import com.veldefen.ui.trading.account.AccountsListActivity;
import com.veldefen.ui.trading.detail.DetailActivity;
import com.veldefen.ui.trading.positions.TradingPositionsActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.MenuItem;
import unnamed.OrderEditDialog;
import unnamed.OrderTicketView2;
import unnamed.OrdersFragment;
import unnamed.PageAdapter;
import unnamed.PositionBook;
import unnamed.RateConverter;
import unnamed.Strings;
import unnamed.ThemedAlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.EntryList;
import unnamed.OrderPanel;
import unnamed.TradingViewBase;

/**
 * The trading jobs from the hub's Trade tab, against the exchange stand-in: the order ticket of a
 * full quote, the positions and orders it lists, closing a position.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TradingJobsTest {

    /**
     * Runs once before any test so that the static `exchange` and the servers behind the Trade tab
     * are up before `fullQuote` or `rows` touch them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        // Delegates to the quote tests' setup, so both test classes share one exchange and the
        // same seed data.
        QuoteJobsTest.servers();
    }

    /** The views under the root of the given type, in screen order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        // Collects depth-first in child index order. A view that matches is added without
        // descending into it, so matches nested inside a matching ViewGroup are not returned.
        // Because EditText extends TextView, asking for TextView also returns input fields.
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            // Only ViewGroups have children to search; any other non-matching view contributes
            // nothing, so a leaf that is not of the type yields an empty list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The shown view showing the text. */
    static View find(View root, String text) {
        // The first shown view in screen order wins. `isShown` also requires every ancestor to be
        // visible, so texts on hidden tabs or collapsed panels are skipped. The match is on the
        // full text, exactly and case-sensitively.
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && text.equals(view.getText().toString())) {
                return view;
            }
        }
        // Failing with an AssertionError that names the text makes a missing label read as a test
        // failure instead of a later NullPointerException.
        throw new AssertionError("no view shows " + text);
    }

    /** The next screen the activity started (a permission request it made passes by). */
    static Intent started(Activity activity) {
        // `getNextStartedActivity` pops the queue, so every intent read here is consumed even when
        // it is skipped.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as the permission request named in the doc comment,
        // are discarded until one naming a screen appears or the queue runs out.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Activities hosted inside a parent (the hub's tab activities) may have their starts
        // recorded on the parent, so the parent's queue is tried only when the activity's own
        // queue is empty.
        if (next == null && activity.getParent() != null) {
            next = shadowOf(activity.getParent()).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    /** Rows of the stand-in's table (each row carries a user_id). */
    static int rows(String table) {
        // Counts the occurrences of the "user_id" key by splitting on it: a table text holding it
        // three times splits into four pieces, giving 3, and text without it gives one piece,
        // giving 0.
        return exchange.table(table).split("\"user_id\"").length - 1;
    }

    /** The full quote of the Trade tab's row of that name. */
    public static TradingFullQuoteActivity fullQuote(String name) throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        // The adapter fills asynchronously, so the row index is searched inside the poll; the
        // one-element array lets the lambda write the index out.
        QuoteListAdapter rows = list.tableFragment.getListView().getQuoteAdapter();
        int[] row = {-1};
        until("the " + name + " row", () -> {
            // Every row is scanned and the last row whose name matches is kept, so with duplicate
            // names the lower one is clicked.
            for (int i = 0; i < rows.getCount(); i++) {
                if (name.equals(rows.getItem(i).getQuote().getName())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // The click only records an intent; the full quote activity is then built from that
        // intent, so it receives the same extras the app passed.
        list.tableFragment.onItemClicked(row[0]);
        TradingFullQuoteActivity full = Robolectric.buildActivity(TradingFullQuoteActivity.class, started(list)).setup().get();
        // The screen counts as loaded once the instrument's name appears anywhere in its texts,
        // since its content arrives after `setup()` returns.
        until("the full quote of " + name, () -> texts(full.getWindow().getDecorView()).toString().contains(name));
        return full;
    }

    /** The order ticket the full quote's menu entry opens. */
    static OrderActivity ticket(TradingFullQuoteActivity full, String entry) throws Exception {
        // The menu entry is found by its exact visible label, so a changed label string fails here
        // with "no view shows ...".
        find(full.getWindow().getDecorView(), entry).performClick();
        OrderActivity ticket = Robolectric.buildActivity(OrderActivity.class, started(full)).setup().get();
        // Readiness is taken as exactly two input fields; the tests treat index 0 as the amount
        // and index 1 as the price.
        until("the ticket", () -> views(ticket.getWindow().getDecorView(), EditText.class).size() == 2);
        return ticket;
    }

    @Test
    public void aMarketOrderFromTheFullQuoteOpensAPositionListedUnderIt() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OrderActivity ticket = ticket(full, "Market order");
        // Taking the baseline before the click means the wait below checks for a new row, whatever
        // rows earlier tests left.
        int positions = rows("positions");
        ticket.orderButton.performClick();
        until("the position at the exchange", () -> rows("positions") > positions);
        // The amount is left untouched, so the listed position shows the ticket's starting amount.
        until("the new position listed", () -> texts(full.getWindow().getDecorView()).toString().contains("0.001 BTC"));
    }

    @Test
    public void aPositionClosesFromItsRow() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        // Depends on a 0.05 BTC position being open on the exchange, as in the seed.
        until("the open position listed", () -> texts(full.getWindow().getDecorView()).toString().contains("0.05 BTC"));
        find(full.getWindow().getDecorView(), "Close position").performClick();
        ClosePositionActivity close = Robolectric.buildActivity(ClosePositionActivity.class, started(full)).setup().get();
        close.orderButton.performClick();
        // Splitting on the closed marker gives more than two pieces only when at least two rows
        // are marked closed: one closed row gives 2 pieces and fails the check, two give 3 and
        // pass.
        until("the position closed at the exchange", () -> exchange.table("positions").contains("\"closed\":true") && exchange.table("positions").split("\"closed\":true").length > 2);
        until("the position gone from the list", () -> !texts(full.getWindow().getDecorView()).toString().contains("0.05 BTC"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void anEntryOrderRestsAndIsListedInTheOrdersTab() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD");
        HubJobsTest.draw(full, "full-quote");
        OrderActivity ticket = ticket(full, "Entry order");
        // Index 1 is the price field; typing 60000 makes this a resting entry rather than an
        // immediate fill.
        views(ticket.getWindow().getDecorView(), EditText.class).get(1).setText("60000");
        // the ticket prices an entry order against the instrument's book (buildMarketOrder): placed once it is in
        OrderEditDialog dialog = (OrderEditDialog) ticket.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        // Waits until the session's book for the symbol has a best ask, because the ticket prices
        // the order from that book and does not place it before then.
        until("the BTC/USD book", () -> dialog.getTradeContext().getTradingSession().getPriceBook(dialog.account, "BTCUSD").getAsksTopOfBook() != null);
        // Waiting for the second account info line to carry text keeps the drawn screenshot and
        // the send from running against an unloaded account.
        until("the account bar", () -> ticket.accountInfoView.secondInfoView.getText().length() > 0);
        HubJobsTest.draw(ticket, "ticket");
        // The orders baseline is taken after the waits so that only the click can add the new row.
        int orders = rows("orders");
        ticket.orderButton.performClick();
        until("the order at the exchange", () -> rows("orders") > orders);
        // The fragment is matched character for character, so it depends on the exchange writing
        // these four fields in this order and in Java's double formatting (1.0E-4, 60000.0).
        assertEquals(true, exchange.table("orders").contains("\"quantity\":1.0E-4,\"executed_quantity\":0.0,\"price\":60000.0,\"status\":\"new\""));
        // The order is also expected in the full quote's orders list, which is filled from the
        // app's own order updates.
        until("the order listed", () -> full.tradingListener.ordersFragment.adapter.getCount() > 0);
    }

    @Test
    public void theTicketRefusesAMissingAmountWithItsMessage() throws Exception {
        OrderActivity ticket = ticket(fullQuote("BTC/USD"), "Market order");
        // Clearing the amount field (index 0) is the refused case; the price field is left as the
        // ticket filled it.
        views(ticket.getWindow().getDecorView(), EditText.class).get(0).setText("");
        int orders = rows("orders");
        ticket.orderButton.performClick();
        // The refusal is detected through the latest toast text, polled because the check and
        // toast may run after the click returns.
        until("the message", () -> "Volume not valid".equals(ShadowToast.getTextOfLatestToast()));
        // An unchanged order count shows that the refused ticket sent nothing to the exchange.
        assertEquals(orders, rows("orders"));
    }

    /** The texts of the ticket's Compose summary: each label, then its value. */
    static List<String> summary(View form) {
        // Reads the first ComposeView inside the form, so the summary must stay the first Compose
        // view there. Labels sit at even indices and values at odd ones.
        return StartTest.composeTexts(views(form, ComposeView.class).get(0));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theMarketTicketSumsUpTheAmountTyped() throws Exception {
        OrderActivity ticket = ticket(fullQuote("BTC/USD Perpetual"), "Market order");
        View form = ((OrderEditDialog) ticket.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment")).orderView.rootView;
        // The first quote fills the price and, with it, the summary of the least amount.
        until("the first summary", () -> summary(form).get(7).endsWith(" USDT"));
        // Index 0 is the amount; the summary is expected to recompute from it.
        views(form, EditText.class).get(0).setText("0.02");
        // The expected value is amount times the price the form shows, read back from field 1:
        // with a price of 65,000, 0.02 × 65,000 = 1,300.
        double value = 0.02 * Double.parseDouble(views(form, EditText.class).get(1).getText().toString());
        // US symbols make the grouping a comma and the decimal point a dot whatever the default
        // locale, so 1,300 formats as "1,300.0000".
        DecimalFormat four = new DecimalFormat("#,##0.0000", new DecimalFormatSymbols(Locale.US));
        // The value at index 1 must match that product to four decimals, polled because the
        // summary updates after the text change.
        until("the summary of 0.02 BTC", () -> summary(form).get(1).equals(four.format(value) + " USDT"));
        HubJobsTest.draw(ticket, "ticket-summary");
        // The stand-in's estimate: the value over the leverage of 50, a fee of 0.2%.
        assertEquals(four.format(Math.round(value / 50 * 100) / 100.0) + " USDT", summary(form).get(3));
        // The fee line uses a pattern without trailing zeros: 1,300 × 0.002 = 2.6, rounded to
        // cents 2.6, shown as "2.6 USDT".
        assertEquals(new DecimalFormat("#,##0.########", new DecimalFormatSymbols(Locale.US)).format(Math.round(value * 0.002 * 100) / 100.0) + " USDT", summary(form).get(7));
    }

    /** The exchange's row of the order. */
    static String order(String id) {
        // Takes the text after the first occurrence of this order_id up to the next closing brace,
        // so it holds only the fields that follow order_id in that row.
        return exchange.table("orders").split("\"order_id\":\"" + id + "\"")[1].split("\\}")[0];
    }

    /** The detail page of the first order the full quote lists. */
    static DetailActivity orderDetail(TradingFullQuoteActivity full) throws Exception {
        OrdersFragment orders = full.tradingListener.ordersFragment;
        // The adapter is null-checked because the fragment may not have created it yet when
        // polling starts.
        until("an order listed", () -> orders.adapter != null && orders.adapter.getCount() > 0);
        // Clicking position 0 with a null view calls the list's item click listener directly,
        // opening the first listed order.
        orders.listView.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(DetailActivity.class, started(full)).setup().get();
    }

    @Test
    public void anOrderCancelsFromItsDetailPage() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD");
        DetailActivity detail = orderDetail(full);
        // The list size is taken before cancelling so the final wait expects exactly one row
        // fewer.
        int listed = full.tradingListener.ordersFragment.adapter.getCount();
        String id = detail.orderWrapper.getOrder().getOrderID();
        find(detail.getWindow().getDecorView(), "Cancel order").performClick();
        // Every dialog shown so far is scanned, and only one still showing with the confirmation
        // text is confirmed, so dialogs left from earlier steps are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("Cancel this order?")) {
                ((ThemedAlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // The order's row is re-read on each poll until its status field reads cancelled.
        until("the order cancelled at the exchange", () -> order(id).contains("\"status\":\"cancelled\""));
        until("the order gone from the list", () -> full.tradingListener.ordersFragment.adapter.getCount() == listed - 1);
    }

    @Test
    public void anOrderPriceChangesFromItsDetailPage() throws Exception {
        DetailActivity detail = orderDetail(fullQuote("BTC/USD"));
        String id = detail.orderWrapper.getOrder().getOrderID();
        find(detail.getWindow().getDecorView(), "Edit order").performClick();
        // The edit ticket is started by the detail page, so the intent is taken from the detail
        // page's queue.
        OrderActivity ticket = Robolectric.buildActivity(OrderActivity.class, started(detail)).setup().get();
        // At least two fields are required here, rather than exactly two as in `ticket`.
        until("the ticket", () -> views(ticket.getWindow().getDecorView(), EditText.class).size() >= 2);
        views(ticket.getWindow().getDecorView(), EditText.class).get(1).setText("59000");
        ticket.orderButton.performClick();
        // The exchange's row for the same order id must carry the new price, so the edit changed
        // the order rather than placing another.
        until("the new price at the exchange", () -> order(id).contains("\"price\":59000.0"));
    }

    /** Places the stop loss that the detail page's "Add stop loss" ticket takes at that price. */
    static AddRelatedOrderActivity addStopLoss(DetailActivity detail, String price) throws Exception {
        // Uses the exact label "Add stop loss", which the position and order detail pages both
        // offer.
        find(detail.getWindow().getDecorView(), "Add stop loss").performClick();
        AddRelatedOrderActivity ticket = Robolectric.buildActivity(AddRelatedOrderActivity.class, started(detail)).setup().get();
        OrderEditDialog form = (OrderEditDialog) ticket.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        // The form's order view is created after the activity's setup, so it is polled before
        // being cast and used.
        until("the ticket", () -> form.orderView != null);
        // The price is typed into the first input inside the controller's price input view, which
        // relies on the form being an OrderTicketView2.
        views(((OrderTicketView2) form.orderView).controller.priceInput.getView(), EditText.class).get(0).setText(price);
        ticket.orderButton.performClick();
        // Returns the ticket so callers can wait on its `finished` flag or on the exchange.
        return ticket;
    }

    @Test
    public void aStopLossIsAddedToAPositionFromItsDetailPage() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OpenPositionsFragment positions = full.tradingListener.positionsFragment;
        until("a position listed", () -> positions.adapter.getCount() > 0);
        // Opens the first listed position the same way `orderDetail` opens the first order.
        positions.listView.performItemClick(null, 0, 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started(full)).setup().get();
        addStopLoss(detail, "55000");
        // For a position the exchange stores the stop loss on the position row itself.
        until("the stop loss at the exchange", () -> exchange.table("positions").contains("\"stop_loss\":55000.0"));
    }

    @Test
    public void theAccountPageShowsItsBalances() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        // The accounts button starts the accounts list, whose intent is followed on the next line.
        list.accountsButton.performClick();
        AccountsListActivity accounts = Robolectric.buildActivity(AccountsListActivity.class, started(list)).setup().get();
        // The first ListView on the accounts screen holds the accounts.
        ListView rows = views(accounts.getWindow().getDecorView(), ListView.class).get(0);
        until("the account listed", () -> rows.getCount() > 0);
        rows.performItemClick(null, 0, 0);
        ActivityController<AccountDetailsActivity> opened = Robolectric.buildActivity(AccountDetailsActivity.class, started(accounts)).setup();
        AccountDetailsActivity page = opened.get();
        // Balances come with the exchange's next update (each price move sends one).
        until("the balances", () -> {
            exchange.tick();
            return texts(page.getWindow().getDecorView()).contains("Balance");
        });
        List<String> shown = texts(page.getWindow().getDecorView());
        // The entry right after the "Balance" label must contain a digit, so a placeholder without
        // numbers fails.
        assertTrue(shown.get(shown.indexOf("Balance") + 1).matches(".*\\d.*"));
        // Closed, so no later balance update reaches its views.
        opened.pause().stop().destroy();
    }

    /** The instrument editor the Trade tab's menu opens. */
    public static TradingEditInstrumentsActivity instrumentEditor(TradingQuoteListActivity list) {
        // Finds the menu entry by its localized title and fires its listener with a null view; if
        // no title matches, nothing starts and `started` fails.
        for (MenuItem item : list.tableFragment.buildMenuItems()) {
            if (item.title.equals(list.getString(Strings.edit_instruments_title))) {
                item.clickListener.onClick(null);
            }
        }
        return Robolectric.buildActivity(TradingEditInstrumentsActivity.class, started(list)).setup().get();
    }

    @Test
    public void aStopLossIsAddedToAnOrderFromItsDetailPage() throws Exception {
        TradingFullQuoteActivity full = fullQuote("ETH/USD Perpetual");
        // The orders' tab (a perpetual's chart and positions come first) is named as such.
        int page = ((PageAdapter) full.tradingListener.pager.getAdapter()).indexOfPage(full.tradingListener.ordersFragment);
        TabLayout.Tab orders = ((TabLayout) full.tradingListener.tabLayout).getTabAt(page);
        assertEquals(full.getString(Strings.orders), orders.getText().toString());
        orders.select();
        DetailActivity detail = orderDetail(full);
        String id = detail.orderWrapper.getOrder().getOrderID();
        AddRelatedOrderActivity ticket = addStopLoss(detail, "2500");
        // Waits for the ticket's own finished flag rather than the exchange, then reads the
        // exchange table once.
        until("the stop loss placed", () -> ticket.finished);
        // The exchange keeps an order's stop loss on the order itself (edit_margin_order).
        assertTrue(exchange.table("margin_orders").split("\"margin_order_id\":\"" + id + "\"")[1].split("\\}")[0].contains("\"stop_loss\":2500.0"));
    }

    @Test
    public void theBrokersTabListsTheTradingProviders() throws Exception {
        // The first sign-in works from the configuration the app ships; the next one takes the
        // server's, whose tab order names Brokers (TradingProvidersAdministrationActivity).
        shadowOf(HubJobsTest.openHub().get()).getNextStartedActivity();
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Brokers");
        // Idling the main looper runs the work posted by the tab switch, so the tab's local
        // activity exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        TradingProvidersAdministrationActivity brokers = (TradingProvidersAdministrationActivity) hub.getLocalActivityManager().getActivity("Brokers");
        // The providers list loads asynchronously, so its count and then the provider's name are
        // polled.
        until("the providers listed", () -> brokers.providersFragment.listView.getCount() > 0);
        until("the provider's row", () -> texts(brokers.getWindow().getDecorView()).toString().contains("Example Broker"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void thePositionsTabListsTheOpenPositionWithItsProfit() throws Exception {
        // The seed's positions (the class's other tests close and open some).
        exchange.reset();
        // Opening the hub after the reset makes it load the seed's positions rather than those
        // left by other tests.
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Positions");
        shadowOf(Looper.getMainLooper()).idle();
        TradingPositionsActivity positions = (TradingPositionsActivity) hub.getLocalActivityManager().getActivity("Positions");
        View screen = positions.getWindow().getDecorView();
        // The row appears first and its profit may follow with a later update: (64,990 − 62,000) ×
        // 0.05 = 149.5, shown with four decimals as 149.5000 USD.
        until("the open position listed", () -> texts(screen).toString().contains("0.05 BTC"));
        // The seed's buy of 0.05 BTC at 62,000 with the market at 64,990: the exchange's pnl.
        until("its profit", () -> texts(screen).contains("149.5000 USD"));
        HubJobsTest.draw(hub, "positions");
    }

    @Test
    public void aRelatedOrderIsMeasuredAndLoggedOnItsSideOfTheParent() {
        // Builds the model objects directly, without screens or the exchange.
        InstrumentInformation btc = new InstrumentInformation(1, "BTCUSD", "BTC/USD", 2, 0, 0.0001);
        // A take profit 1,000 above a buy position opened at 60,000 is 1,000 pips away.
        PositionWrapper buy = new PositionWrapper(btc, "t", null, null, 1, OrderSide.BUY, 60000, 0, null, 0, 0, null);
        Order takeProfit = Order.createOrder(btc, OrderSide.SELL, OrderType.LIMIT_TP, 1, "t");
        takeProfit.setParentPosition(buy);
        takeProfit.setPrice(61000);
        // The delta of 0 demands the exact distance: 61,000 − 60,000 measured on this instrument
        // gives 1,000.
        assertEquals(1000, takeProfit.getPipsDistance(), 0);
        // A buy entry at 60,000 with a stop 500 away stops at 59,500.
        Order entry = new Order(OrderType.LIMIT, btc, OrderSide.BUY, 1, 60000, OrderTimeInForceType.GTC, 0, 500, "t");
        // The stop is placed on the losing side of a buy, 60,000 − 500 = 59,500, formatted with
        // two decimals; the log line is the failure message.
        assertTrue(entry.toLogFormat(), entry.toLogFormat().contains(" stop: " + TradingUtilities.getPriceDecimalFormat(2).format(59500)));
    }

    @Test
    public void anOpenPositionIsPricedAtTheMidWhenTheSettingsSaySo() {
        InstrumentInformation btc = new InstrumentInformation(1, "BTCUSD", "BTC/USD", 2, 0, 0.0001);
        // The rate converter holds the book and the position book reads its prices from it, so the
        // book is registered before positions are added.
        RateConverter rates = new RateConverter(false, null);
        PriceBook book = new PriceBook("BTCUSD");
        book.setBids(new Quote[] { new Quote(64980, 1) });
        book.setAsks(new Quote[] { new Quote(65000, 1) });
        rates.updatePriceBook("BTCUSD", book);
        PositionBook positions = new PositionBook(rates);
        positions.addPosition(new PositionWrapper(btc, "t", null, null, 1, OrderSide.BUY, 60000, 0, null, 0, 0, null));
        // A broker's settings that compute profit and loss at the mid price, the rest as the interface's defaults.
        VeldeFenTradingSettings atMid = (VeldeFenTradingSettings) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VeldeFenTradingSettings.class },
                (proxy, method, args) -> method.getName().equals("isPLComputedAtMidPrice") ? Boolean.TRUE
                        : method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null);
        // The proxy answers TRUE for `isPLComputedAtMidPrice`, runs default methods as the
        // interface defines them, and returns null for the rest. The close price is then the mid
        // of bid and ask: (64,980 + 65,000) / 2 = 64,990.
        assertEquals(64990, ((PositionWrapper) positions.getOpenPositions(atMid).get(0)).getCloseMarket(), 0);
    }

    /**
     * The delta of 0 requires the price to come back exactly as given, not merely close to it.
     */
    @Test
    public void aQuoteKeepsAPriceFloatingPointLandsJustBelow() {
        // 1024.0003 times 10^9 comes out a hair below 1024000300000.
        assertEquals(1024.0003, new Quote(1024.0003, 1).getPrice(), 0);
    }

    @Test
    public void aNewTicketOffersTheAmountOfTheLastTicket() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OrderActivity first = ticket(full, "Market order");
        OrderEditDialog sent = (OrderEditDialog) first.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        // A distinct amount (0.002) makes the later check show it came from this ticket rather
        // than from a default.
        views(first.getWindow().getDecorView(), EditText.class).get(0).setText("0.002");
        // Baseline for the position the send should add at the exchange.
        int positions = rows("positions");
        first.orderButton.performClick();
        until("the position at the exchange", () -> rows("positions") > positions);
        // The ticket keeps what it sent for the account and instrument (reportOrder).
        until("the ticket kept", () -> sent.getTradeContext().getMarketState().getItem(sent.account, sent.instrument.getSymbol()) != null);
        // The next ticket of the instrument offers the last ticket among its entries.
        OrderActivity second = ticket(full, "Market order");
        // The second ticket's controller holds the entries the form offers, so it is read from the
        // new ticket's view.
        OrderPanel panel = ((TradingViewBase) ((OrderEditDialog) second.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment")).orderView).controller;
        EntryList.EntryItem last = null;
        // The last entry with the order change key is kept; it must carry the amount sent before.
        for (EntryList.EntryItem entry : panel.entries) {
            if (EntryList.EntryItem.ORDERCHANGE_OCO.equals(entry.getKey())) {
                last = entry;
            }
        }
        assertNotNull("the last ticket offered", last);
        // A small tolerance absorbs double rounding in the stored amount.
        assertEquals(0.002, last.getOrder().getAmount(), 1e-9);
    }

    /** The password asked for a trading account: confirm accepts it, and only cancel cancels. */
    @Test
    public void thePasswordDialogCancelsOnlyOnCancel() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        // The gate is built from the list's trading account, so the test waits until one is
        // loaded.
        until("an account", () -> list.getTradingAccount() != null);
        // One-element arrays let the anonymous callback count calls to each method.
        int[] accepted = {0};
        int[] cancelled = {0};
        // `Runnable::run` makes the gate's executor run work at once on the calling thread, so
        // callbacks fire before the next assertion.
        unnamed.TradingPasswordGate gate = new unnamed.TradingPasswordGate(list, unnamed.AppContext.getInstance().getUserAccount(), Runnable::run,
                new com.veldefen.core.trading.VeldeFenTradingAccount(list.getTradingAccount().getProvider(), "trader", ""),
                new unnamed.TradingPasswordGate.PasswordCallback() {
                    public void onAccepted(com.veldefen.core.trading.VeldeFenTradingAccount account) {
                        accepted[0]++;
                    }

                    public void onCancelled() {
                        cancelled[0]++;
                    }
                });
        // Shows the password dialog; the latest dialog is then confirmed with its positive button.
        gate.checkTradingPassword();
        ((ThemedAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the button click runs before the counts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("accepted", 1, accepted[0]);
        // Confirming must not also count as a cancel.
        assertEquals("cancelled after confirm", 0, cancelled[0]);
        gate.account.setTradingPassword("");
        // A second check shows the dialog again, this time answered with the negative button.
        gate.checkTradingPassword();
        ((ThemedAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel count rises by exactly one across both rounds.
        assertEquals("cancelled after cancel", 1, cancelled[0]);
    }

    @Test
    public void aRefusedTicketKeepsItsFormForTheNextTry() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OrderActivity ticket = ticket(full, "Market order");
        // The inputs are collected once; index 0 is the amount.
        List<EditText> inputs = views(ticket.getWindow().getDecorView(), EditText.class);
        inputs.get(0).setText("");
        ticket.orderButton.performClick();
        until("the message", () -> "Volume not valid".equals(ShadowToast.getTextOfLatestToast()));
        // The refused ticket keeps its screen and form, so the amount can be mended and sent again.
        org.junit.Assert.assertFalse(ticket.isFinishing());
        // Two inputs still present means the form was not replaced or cleared after the refusal.
        assertEquals(2, views(ticket.getWindow().getDecorView(), EditText.class).size());
    }

    @Test
    public void theHistoricalOrdersChipKeepsTheClosedOrdersListed() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD");
        com.veldefen.ui.trading.FilteredPositionsFragment history = full.tradingListener.historicalOrdersFragment;
        // The history page is found by its fragment and its tab is selected, so it loads.
        int page = ((PageAdapter) full.tradingListener.pager.getAdapter()).indexOfPage(history);
        ((TabLayout) full.tradingListener.tabLayout).getTabAt(page).select();
        // The seed's completed ETH/USD order, at least.
        until("the closed orders listed", () -> history.positions != null && !history.positions.isEmpty());
        // Keeps a reference to the current list so a reload is seen as a new list object.
        List<?> all = history.positions;
        history.secondFilterChip.setChecked(true);
        // The wait compares identity, so it ends once the fragment assigns a new list, even with
        // equal content.
        until("the list reloaded", () -> history.positions != all);
        // The same size after reloading means the second chip keeps every closed order listed.
        assertEquals(all.size(), history.positions.size());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aPositionWithoutItsInstrumentShowsItsDetails() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OpenPositionsFragment positions = full.tradingListener.positionsFragment;
        until("a position listed", () -> positions.adapter.getCount() > 0);
        positions.listView.performItemClick(null, 0, 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started(full)).setup().get();
        // The page's trade fragment is polled until it has bound the real position and account.
        unnamed.TradeFragment trade = detail.tradeFragment;
        until("the position's details", () -> trade.position != null && trade.account != null);
        // The same position as the page's, without its instrument information.
        com.veldefen.trade.api.position.PositionInfoWrapper bare = new com.veldefen.trade.api.position.PositionInfoWrapper(null, "t-123456",
                OrderSide.BUY, 0.05, 62000, new java.util.LinkedList<>(), 0, new java.util.Date(), 64990, 149.5, 0, 0);
        // Rebinding with a null instrument checks that the page still renders from the position's
        // own fields.
        trade.bindPosition(bare, trade.account, true);
        HubJobsTest.draw(detail, "position-without-instrument");
        // The profit is expected with four decimals, 149.5 becoming "149.5000".
        assertTrue(texts(trade.getView()).toString().contains("149.5000"));
    }

    @Test
    public void aClearedSelectionOnTheTradeTabOpensNoChart() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        // A position of −1 stands for a cleared selection.
        list.onItemSelected(null, -1, list.tableFragment);
        // Drains every started intent; any that names a screen fails the test, while intents
        // without a component are allowed.
        for (Intent next = shadowOf(list).getNextStartedActivity(); next != null; next = shadowOf(list).getNextStartedActivity()) {
            assertTrue(String.valueOf(next.getComponent()), next.getComponent() == null);
        }
        // Closed, so a later start lays out no list of this hub.
        HubJobsTest.lastHub.pause().stop().destroy();
    }
}
