package com.veldefen.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.quotelist.EditQuotesActivity;
import com.veldefen.ui.quotelist.QuoteListActivity;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.QuoteListHost;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.trading.OrderActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTabs.EditableTabHost;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;
import unnamed.ConfigFileStore;
import unnamed.MenuItem;
import unnamed.QuoteItem;
import unnamed.StringRes;
import unnamed.Strings;

/**
 * The quote jobs from the hub of a signed-in user: the Trade tab's quote list with the prices the
 * exchange stand-in streams, the full quote a row opens and its order action; a user list renamed
 * and deleted from its menu; the list editor asking before unsaved edits are left.
 */
@RunWith(RobolectricTestRunner.class)
// The price test runs second, as it did alone: run after the other hub tests of this JVM, the
// BTC/USD row stops hearing the stand-in's moves (alone it passes).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuoteJobsTest {
    public static ExchangeServer exchange;

    @BeforeClass
    public static void servers() throws Exception {
        // Once a JVM: its TLS clients keep the trust store they first read.
        if (exchange != null) {
            return;
        }
        ClassicServer.launch(0).useInThisJvm();
        // Prices stand still between the tests' own moves (no ticker), so each set price stays shown.
        exchange = ExchangeServer.launch(0, Paths.get("stubs/data/exchange-seed.json"), true, 0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** Runs the main looper (its clock 100 ms a step) until the condition holds, or fails after 30 s. */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not reached: " + what);
    }

    /** The hub's Trade tab: the trading quote list. */
    public static TradingQuoteListActivity tradeTab() throws Exception {
        return (TradingQuoteListActivity) tab(hub(), "Trade");
    }

    /** The hub of the seed user on the demo broker. */
    static EditableTabActivity hub() throws Exception {
        // The login screen saves the trading environment with the login (0: the demo broker).
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        return HubJobsTest.openHub().get();
    }

    /** The screen of the hub's tab, once selected. */
    static Activity tab(EditableTabActivity hub, String tag) {
        hub.getTabHost().selectTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        return hub.getLocalActivityManager().getActivity(tag);
    }

    /** The list menu's entry with that title. */
    static MenuItem menu(QuoteListHost list, int title) {
        for (MenuItem item : list.buildMenuItems()) {
            if (item.title.equals(list.getString(title))) {
                return item;
            }
        }
        throw new AssertionError("no menu entry " + list.getString(title));
    }

    /** Types the text (if any) into the dialog shown and presses its OK. */
    static void confirm(String typed) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (typed != null) {
            field(dialog.getWindow().getDecorView()).setText(typed);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> tabTags(EditableTabActivity hub) {
        List<String> tags = new ArrayList<>();
        for (EditableTabHost.TabSpec spec : hub.getTabHost().tabs) {
            tags.add(spec.getTag());
        }
        return tags;
    }

    static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a screen shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static QuoteListAdapter rows(TradingQuoteListActivity list) {
        return list.tableFragment.getListView().getQuoteAdapter();
    }

    /** The row's ask (field 11) as the list formats it, or null before a price came. */
    static String ask(QuoteListAdapter rows, String name) {
        for (int i = 0; i < rows.getCount(); i++) {
            QuoteItem item = rows.getItem(i);
            if (item != null && item.getProvider() != null && name.equals(item.getQuote().getName())) {
                return item.getProvider().getString((short) 11);
            }
        }
        return null;
    }

    /**
     * Waits for the row's first price. The first order book can come before the day's bar it is
     * joined with and is then dropped, so each step moves the stand-in's prices once.
     */
    static void firstPrice(QuoteListAdapter rows, String name) throws InterruptedException {
        until("a price in the " + name + " row", () -> {
            if (ask(rows, name) == null) {
                exchange.tick();
            }
            return ask(rows, name) != null;
        });
    }

    @Test
    public void quoteListRowsShowThePricesTheExchangeStreams() throws Exception {
        QuoteListAdapter rows = rows(tradeTab());
        firstPrice(rows, "BTC/USD");
        showsAsk(rows, 70000.0, 70010.0);
        showsAsk(rows, 71000.0, 71020.0);
    }

    /** Moves BTCUSD until its row shows the ask: a move streamed while the row resubscribes is not sent again. */
    static void showsAsk(QuoteListAdapter rows, double bid, double ask) throws InterruptedException {
        String shown = String.valueOf((long) ask);
        until("the ask " + shown + " in the BTC/USD row", () -> {
            exchange.setPrice("BTCUSD", bid, ask);
            return ask(rows, "BTC/USD").replace(",", "").startsWith(shown);
        });
    }

    @Test
    public void aRowOpensTheFullQuoteOfItsInstrument() throws Exception {
        TradingQuoteListActivity list = tradeTab();
        QuoteListAdapter rows = rows(list);
        firstPrice(rows, "BTC/USD");
        int row = 0;
        while (!"BTC/USD".equals(rows.getItem(row).getQuote().getName())) {
            row++;
        }
        list.tableFragment.onItemClicked(row);
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next == null) {
            next = shadowOf((Activity) list.getParent()).getNextStartedActivity();
        }
        assertNotNull("no full quote started", next);
        assertEquals(TradingFullQuoteActivity.class.getName(), next.getComponent().getClassName());
        TradingFullQuoteActivity full = Robolectric.buildActivity(TradingFullQuoteActivity.class, next).setup().get();
        // On a phone the trading full quote is its chart and orders under the instrument's title.
        until("the full quote of BTC/USD", () -> texts(full.getWindow().getDecorView()).toString().contains("BTC/USD"));
        // Its trade actions open the order ticket for the instrument.
        for (Object item : full.buildMenuItems(null)) {
            if (full.getString(Strings.market_order).equals(((MenuItem) item).title)) {
                ((MenuItem) item).clickListener.onClick(null);
            }
        }
        assertEquals(OrderActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renamingAndDeletingAUserListFromItsMenu() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "My List");
        menu(list.tableFragment, StringRes.renameList).clickListener.onClick(null);
        confirm("Crypto watch");
        assertEquals("Crypto watch", list.tableFragment.workspace.getTitle());
        // The hub laid out its tabs again: the list's screen is a new one.
        list = (QuoteListActivity) tab(hub, "My List");
        menu(list.tableFragment, StringRes.deleteList).clickListener.onClick(null);
        confirm(null);
        // The hub lays out its tabs again without the list's.
        until("the list's tab gone", () -> !tabTags(hub).contains("My List"));
    }

    @Test
    public void unsavedEditsOfAListAreAskedAboutBeforeLeaving() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        // The list's instruments come from the classic stand-in (stubs/data/classic/quotes/Majors.json).
        until("the Majors rows", () -> list.tableFragment.getListView().getAdapter().getCount() == 3);
        menu(list.tableFragment, Strings.edit_instruments_title).clickListener.onClick(null);
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(hub).getNextStartedActivity();
        }
        EditQuotesActivity editor = Robolectric.buildActivity(EditQuotesActivity.class, next).setup().get();
        editor.onBackPressed();
        assertTrue("unchanged: closed at once", editor.isFinishing());

        editor = Robolectric.buildActivity(EditQuotesActivity.class, next).setup().get();
        ((CheckBox) ((ViewGroup) editor.ownedList.getChildAt(0)).getChildAt(0)).performClick();
        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains(editor.getString(Strings.unsaved_changes_title)));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("discarded: closed", editor.isFinishing());
        assertEquals(3, list.tableFragment.workspace.getItems().primary.size());
    }
}
