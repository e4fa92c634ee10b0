package com.veldefen.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;
import unnamed.ConfigFileStore;
import unnamed.QuoteItem;

/**
 * The quote jobs from the hub of a signed-in user: the Trade tab's quote list with the prices the
 * exchange stand-in streams, and the full quote a row opens.
 */
@RunWith(RobolectricTestRunner.class)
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
        // The login screen saves the trading environment with the login (0: the demo broker).
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Trade");
        shadowOf(Looper.getMainLooper()).idle();
        return (TradingQuoteListActivity) hub.getLocalActivityManager().getActivity("Trade");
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
    }
}
