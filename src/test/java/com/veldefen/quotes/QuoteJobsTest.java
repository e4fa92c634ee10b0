package com.veldefen.quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.GradientDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.alerts.AlertJobsTest;
import com.veldefen.bridge.Alert;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertListPage;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.chart.QuoteListChartInstrumentActivity;
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity;
import com.veldefen.ui.quotelist.EditQuotesActivity;
import com.veldefen.ui.quotelist.QuoteListActivity;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.QuoteListHost;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.search.GlobalSearchActivity;
import com.veldefen.ui.trading.AddTradeBoardTabActivity;
import com.veldefen.ui.trading.OrderActivity;
import com.veldefen.ui.trading.TradeBoardEditInstrumentsActivity;
import com.veldefen.ui.trading.TradingEditInstrumentsActivity;
import com.veldefen.trading.TradingJobsTest;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.trading.tradeboard.AddNewTradeBoardInstrumentActivity;
import com.veldefen.ui.trading.tradeboard.TradeboardQuoteListActivity;
import com.veldefen.ui.trading.views.BuySellView3;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTabs.EditableTabHost;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;
import unnamed.AlertItemView;
import unnamed.ConfigFileStore;
import unnamed.GlobalSearchFragment;
import unnamed.InstrumentInfo2;
import unnamed.ItemWrapper;
import unnamed.MenuItem;
import unnamed.Orderbook;
import unnamed.OuinexDataConverter;
import unnamed.OuinexPriceLevel;
import unnamed.PageAdapter;
import unnamed.PriceQuoteProcessor;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.QuoteStore;
import unnamed.StringRes;
import unnamed.Strings;
import unnamed.TradingSession;
import unnamed.TradingSessionRegistry;
import unnamed.ViewIds;
import unnamed.WorkspaceItems;

/**
 * The quote jobs from the hub of a signed-in user: the Trade tab's quote list with the prices the
 * exchange stand-in streams, the full quote a row opens and its order action; a user list renamed
 * and deleted from its menu; the list editor asking before unsaved edits are left, and saving
 * them; an instrument searched from a list.
 */
@RunWith(RobolectricTestRunner.class)
// The tests run in one fixed order.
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

    /** Closes the case's hub as the user leaves it, unless the case closed it itself. */
    @After
    public void closeHub() {
        if (HubJobsTest.lastHub != null && !HubJobsTest.lastHub.get().isDestroyed()) {
            HubJobsTest.lastHub.pause().stop().destroy();
        }
        HubJobsTest.lastHub = null;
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

    /** Waits for the row's first price. */
    static void firstPrice(QuoteListAdapter rows, String name) throws InterruptedException {
        until("a price in the " + name + " row", () -> ask(rows, name) != null);
    }

    @Test
    public void quoteListRowsShowThePricesTheExchangeStreams() throws Exception {
        QuoteListAdapter rows = rows(tradeTab());
        firstPrice(rows, "BTC/USD");
        showsAsk(rows, 70000.0, 70010.0);
        showsAsk(rows, 71000.0, 71020.0);
        // The move reaches the earlier tests' sessions too: let them take it before the next test.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves BTCUSD once and waits for its row to show the ask. */
    static void showsAsk(QuoteListAdapter rows, double bid, double ask) throws InterruptedException {
        String shown = String.valueOf((long) ask);
        exchange.setPrice("BTCUSD", bid, ask);
        until("the ask " + shown + " in the BTC/USD row", () -> ask(rows, "BTC/USD").replace(",", "").startsWith(shown));
    }

    @Test
    public void anOrderBookComingBeforeTheDaysBarGivesItsPrices() {
        // Was an NPE that ended the instrument's price stream: its row never moved again.
        Orderbook book = new Orderbook("BTCUSD", 1L, Arrays.asList(new OuinexPriceLevel(64990, 1)), Arrays.asList(new OuinexPriceLevel(65010, 1)), null, null, null);
        assertEquals(65010, OuinexDataConverter.INSTANCE.buildPriceBook("BTCUSD", book, Arrays.asList(null, null)).getAsks()[0].getPrice(), 0);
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
    public void aTouchOnARowThatTheListCancelsOpensNothingWhileATapOpensTheFullQuote() throws Exception {
        TradingQuoteListActivity list = tradeTab();
        firstPrice(rows(list), "BTC/USD");
        ListView view = list.tableFragment.getListView();
        View[] content = {null};
        until("a row on screen", () -> {
            for (int i = 0; i < view.getChildCount() && content[0] == null; i++) {
                content[0] = view.getChildAt(i).findViewById(ViewIds.E3);
            }
            return content[0] != null;
        });
        while (shadowOf(list).getNextStartedActivity() != null) {
            // earlier screens (the hub's permission request) pass by
        }
        // the finger goes down on the row and the list takes the gesture over (a scroll): the row gets a cancel
        content[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        content[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        // the same row tapped opens its full quote
        content[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        content[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(list).getNextStartedActivity();
        assertNotNull("no full quote started", tapped);
        assertEquals(TradingFullQuoteActivity.class.getName(), tapped.getComponent().getClassName());
        // the row's pending press and tap checks run now, while this test's session stands
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void renamingAndDeletingAUserListFromItsMenu() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "My List");
        menu(list.tableFragment, StringRes.renameList).clickListener.onClick(null);
        confirm("Crypto watch");
        assertEquals("Crypto watch", list.tableFragment.workspace.getTitle());
        until("the renamed tab", () -> texts(hub.getWindow().getDecorView()).contains("Crypto watch"));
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

    /** The editor of a list, opened from its menu. */
    static EditQuotesActivity editor(EditableTabActivity hub, QuoteListActivity list) {
        menu(list.tableFragment, Strings.edit_instruments_title).clickListener.onClick(null);
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(hub).getNextStartedActivity();
        }
        return Robolectric.buildActivity(EditQuotesActivity.class, next).setup().get();
    }

    @Test
    public void savingAnEditedListTakesOutTheRowsTickedInIt() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        until("the Majors rows", () -> list.tableFragment.getListView().getAdapter().getCount() == 3);
        EditQuotesActivity editor = editor(hub, list);
        // A row ticked in the list's own instruments is taken out on saving.
        ((CheckBox) ((ViewGroup) editor.ownedList.getChildAt(0)).getChildAt(0)).performClick();
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("saved: closed", editor.isFinishing());
        assertEquals(2, list.tableFragment.workspace.getItems().primary.size());
        assertEquals(2, editor(hub, list).ownedList.getAdapter().getCount());
    }

    /** The position of the instrument found under that name, or -1. */
    static int found(ListView results, String name) {
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object item = results.getAdapter().getItem(i);
            if (item instanceof InstrumentInfo2 && name.equals(((InstrumentInfo2) item).displayName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void searchingFromAListOpensTheFullQuoteOfAnInstrumentFound() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        until("the Majors rows", () -> list.tableFragment.getListView().getAdapter().getCount() == 3);
        list.onSearchRequested();
        Intent next = shadowOf(list).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(hub).getNextStartedActivity();
        }
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, next).setup().get();
        // The classic stand-in searches the instruments of its quote lists (stubs/data/classic/quotes).
        field(search.getWindow().getDecorView()).setText("gbp");
        ListView results = search.findViewById(ViewIds.listView);
        until("GBP/USD found", () -> found(results, "GBP/USD") >= 0);
        results.performItemClick(null, found(results, "GBP/USD"), 0);
        assertEquals(TradingFullQuoteActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The next search screen offers it among the recent searches.
        search = Robolectric.buildActivity(GlobalSearchActivity.class, next).setup().get();
        assertEquals("gbp", ((ListView) search.findViewById(ViewIds.listView)).getAdapter().getItem(1));
    }

    static boolean lists(QuoteListActivity list, String name) {
        return list.tableFragment.workspace.getItems().primary.stream().anyMatch(item -> name.equals(item.getName()));
    }

    @Test
    public void aFoundInstrumentsCheckAddsItToTheListAndARecentSearchRunsAgainOrIsCleared() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "My List");
        list.onSearchRequested();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, started(list, hub)).setup().get();
        EditText box = field(search.getWindow().getDecorView());
        box.setText("gbp");
        ListView results = search.findViewById(ViewIds.listView);
        until("GBP/USD found", () -> found(results, "GBP/USD") >= 0);
        // The row's check adds the instrument to the list searched from, and takes it out again.
        results.getAdapter().getView(found(results, "GBP/USD"), null, results).findViewById(ViewIds.checkIcon).performClick();
        assertTrue(lists(list, "GBP/USD"));
        results.getAdapter().getView(found(results, "GBP/USD"), null, results).findViewById(ViewIds.checkIcon).performClick();
        assertFalse(lists(list, "GBP/USD"));
        // Opening it keeps the search among the recent ones, which an empty box lists: tapped, it runs again.
        results.performItemClick(null, found(results, "GBP/USD"), 0);
        box.setText("");
        assertEquals("gbp", results.getAdapter().getItem(1));
        results.performItemClick(null, 1, 0);
        until("GBP/USD found again", () -> found(results, "GBP/USD") >= 0);
        // The header's clear button empties the recent searches.
        box.setText("");
        results.getAdapter().getView(0, null, results).findViewById(ViewIds.actionButton).performClick();
        assertEquals(0, results.getAdapter().getCount());
    }

    @Test
    public void theFullQuotesNewsPageListsTheNews() throws Exception {
        TradingFullQuoteActivity full = TradingJobsTest.fullQuote("EUR/USD");
        // Its last page: the news of the configuration's agencies (the classic stand-in's stubs/data/classic/news).
        PageAdapter pages = (PageAdapter) full.tradingListener.pager.getAdapter();
        full.tradingListener.pager.setCurrentItem(pages.indexOfPage(full.tradingListener.newsAdapter));
        assertEquals("Market news", ((com.google.android.material.tabs.TabLayout) full.tradingListener.tabLayout).getTabAt(pages.indexOfPage(full.tradingListener.newsAdapter)).getText().toString());
        until("the news", () -> texts(full.getWindow().getDecorView()).contains("Euro edges higher ahead of inflation data"));
    }

    /** The next activity started from the tab's screen (or, for it, from the hub). */
    static Intent started(Activity screen, EditableTabActivity hub) throws InterruptedException {
        Intent[] next = new Intent[1];
        until("a screen started", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null
                || (next[0] = shadowOf(hub).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theMajorsListOnAPhoneOpensNoFullQuoteUntilARowIsTapped() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        until("the Majors rows", () -> list.tableFragment.getListView().getAdapter().getCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // No full quote pane beside the list: its first rows select nothing by themselves.
        for (Activity from : new Activity[] {list, hub}) {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                assertNotEquals(TradingFullQuoteActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
            }
        }

        // Once the Alert Manager tab has the user's alerts (stubs/data/classic/alerts.json: 3101 and 3103
        // on EUR/USD, 3102 on Gold), EUR/USD's row opens the alert manager for EUR/USD; GBP/USD's its chart.
        AlertManagerActivity all = (AlertManagerActivity) tab(hub, "Alert Manager");
        AlertJobsTest.ids(AlertJobsTest.page(all, Alert.AlertType.ACTIVE), l -> l.containsAll(Arrays.asList(3101, 3102, 3103)));
        tab(hub, "Majors");
        ListView rows = list.tableFragment.getListView();
        // The shown list follows the alerts: EUR/USD's row shows its alert icon.
        until("EUR/USD's alert icon", () -> alertIcon(rows, "EUR/USD") == View.VISIBLE);
        assertEquals(View.GONE, alertIcon(rows, "GBP/USD"));
        assertEquals(QuoteListChartInstrumentActivity.class.getName(), tap(rows, "GBP/USD", list, hub).getComponent().getClassName());
        Intent alerts = tap(rows, "EUR/USD", list, hub);
        assertEquals("com.veldefen.alert.FILTER_ALERT", alerts.getAction());
        AlertListPage page = AlertJobsTest.page(Robolectric.buildActivity(AlertManagerActivity.class, alerts).setup().get(), Alert.AlertType.ACTIVE);
        List<Integer> ids = AlertJobsTest.ids(page, l -> l.size() == 2);
        assertEquals(Arrays.asList(3101, 3103), ids.stream().sorted().collect(java.util.stream.Collectors.toList()));
        // Both deleted from their rows, the row opens EUR/USD's chart again (once the session has the deletions).
        while (!ids.isEmpty()) {
            ((AlertItemView) page.adapter.getGroupView(0, false, null, page.listView).getTag()).editIcon.performClick();
            int left = ids.size() - 1;
            ids = AlertJobsTest.ids(page, l -> l.size() == left);
        }
        String opened = null;
        for (int i = 0; i < 100 && !QuoteListChartInstrumentActivity.class.getName().equals(opened); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            opened = tap(rows, "EUR/USD", list, hub).getComponent().getClassName();
        }
        assertEquals(QuoteListChartInstrumentActivity.class.getName(), opened);
        until("EUR/USD's alert icon gone", () -> alertIcon(rows, "EUR/USD") == View.GONE);
        // Back on the hub's Alert Manager tab: only Gold's alert is left.
        tab(hub, "Alert Manager");
        assertEquals(Arrays.asList(3102), AlertJobsTest.ids(AlertJobsTest.page(all, Alert.AlertType.ACTIVE), l -> l.equals(Arrays.asList(3102))));
    }

    /** The visibility of the alert icon on the instrument's row as shown. */
    static int alertIcon(ListView rows, String name) {
        View row = rows.getChildAt(position(rows, name) + rows.getHeaderViewsCount() - rows.getFirstVisiblePosition());
        return ((QuoteListAdapter.RowHolder) row.getTag()).g.getVisibility();
    }

    static int position(ListView rows, String name) {
        int row = 0;
        while (!name.equals(((QuoteItem) rows.getAdapter().getItem(row)).getQuote().getName())) {
            row++;
        }
        return row;
    }

    /** Taps the instrument's row: the screen it starts. */
    static Intent tap(ListView rows, String name, Activity list, EditableTabActivity hub) throws InterruptedException {
        shadowOf(list).clearNextStartedActivities();
        shadowOf(hub).clearNextStartedActivities();
        rows.performItemClick(null, position(rows, name) + rows.getHeaderViewsCount(), 0);
        return started(list, hub);
    }

    @Test
    public void signingOutAndInAgainAfterAPurchaseReopensTheTradeTabOnTheNewSession() throws Exception {
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        ActivityController<EditableTabActivity> controller = HubJobsTest.openHub();
        EditableTabActivity hub = controller.get();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        until("the Majors rows", () -> list.tableFragment.getListView().getAdapter().getCount() == 3);
        tab(hub, "Trade");
        // As a verified purchase does (PurchaseResultHandler): a silent sign-out that signs in again.
        AbstractBaseApplication.instance.getUserSession().getPreferences().showSubscriptionDialog(hub);
        Intent[] reopened = new Intent[1];
        until("the tabs reopened", () -> {
            Intent next = shadowOf(hub).getNextStartedActivity();
            if (next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                reopened[0] = next;
            }
            return reopened[0] != null;
        });
        // The new hub takes the old one's place (FLAG_ACTIVITY_CLEAR_TOP).
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ActivityController<EditableTabActivity> again = Robolectric.buildActivity(EditableTabActivity.class, reopened[0]).setup();
        firstPrice(rows((TradingQuoteListActivity) tab(again.get(), "Trade")), "BTC/USD");
        // Closed as the user leaves it: its rows would otherwise lay out under the next test's session.
        again.pause().stop().destroy();
    }

    @Test
    public void tradeBoardAddedFromTheTradeTabOpensAsATabWithItsInstruments() throws Exception {
        EditableTabActivity hub = hub();
        TradingQuoteListActivity trade = (TradingQuoteListActivity) tab(hub, "Trade");
        menu(trade.tableFragment, StringRes.menu_modify_tradeboards).clickListener.onClick(null);
        confirm("Crypto");
        ActivityController<AddTradeBoardTabActivity> add = Robolectric.buildActivity(AddTradeBoardTabActivity.class, started(trade, hub)).setup();
        // The new board is offered first among the tabs: chosen, and saved on leaving.
        add.get().listView.setItemChecked(0, true);
        add.pause();
        until("the board's tab", () -> tabTags(hub).contains("Crypto"));
        TradeboardQuoteListActivity board = (TradeboardQuoteListActivity) tab(hub, "Crypto");
        firstPrice(rows(board), "BTC/USD");
        // Its menu edits the board's own instruments: a row ticked there is taken out on saving.
        List<WorkspaceItem> listed = board.tableFragment.workspace.getItems().primary;
        int before = listed.size();
        menu(board.tableFragment, Strings.edit_instruments_title).clickListener.onClick(null);
        TradeBoardEditInstrumentsActivity editor = Robolectric.buildActivity(TradeBoardEditInstrumentsActivity.class, started(board, hub)).setup().get();
        assertEquals(before, editor.ownedList.getAdapter().getCount());
        ((CheckBox) ((ViewGroup) editor.ownedList.getChildAt(0)).getChildAt(0)).performClick();
        editor.onBackPressed();
        confirm(null);
        until("saved", editor::isFinishing);
        assertEquals(before - 1, listed.size());
        assertFalse(listed.stream().anyMatch(item -> "BTC/USD".equals(item.getName())));
        // The full quote of the instrument taken out offers the board in its menu: the board's editor opens with it, saved.
        trade = (TradingQuoteListActivity) tab(hub, "Trade");
        QuoteListAdapter rows = rows(trade);
        firstPrice(rows, "BTC/USD");
        int row = 0;
        while (!"BTC/USD".equals(rows.getItem(row).getQuote().getName())) {
            row++;
        }
        trade.tableFragment.onItemClicked(row);
        TradingFullQuoteActivity full = Robolectric.buildActivity(TradingFullQuoteActivity.class, started(trade, hub)).setup().get();
        until("the full quote of BTC/USD", () -> texts(full.getWindow().getDecorView()).toString().contains("BTC/USD"));
        for (Object item : full.buildMenuItems(null)) {
            if (full.getString(Strings.add_to_board_format, "Crypto").equals(((MenuItem) item).title)) {
                ((MenuItem) item).clickListener.onClick(null);
            }
        }
        AddNewTradeBoardInstrumentActivity adding = Robolectric.buildActivity(AddNewTradeBoardInstrumentActivity.class, started(full, hub)).setup().get();
        adding.onBackPressed();
        confirm(null);
        until("saved", adding::isFinishing);
        assertEquals(before, listed.size());
        assertEquals("BTC/USD", listed.get(before - 1).getName());
    }

    @Test
    public void aLiveUsersTradeTabOffersTradingAndIsLeftForAnotherTab() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub(OuinexEnvironment.Live).get();
        Activity trade = tab(hub, "Trade");
        // The live session holds no trading module: the tab offers trading for purchase.
        assertTrue(texts(trade.getWindow().getDecorView()).contains(Html.fromHtml(trade.getString(StringRes.tradingUnavailable)).toString()));
        trade.findViewById(ViewIds.unavailableButton).performClick();
        assertEquals(NewVeldefenPurchaseActivity.class.getName(), started(trade, hub).getComponent().getClassName());
        // Leaving the tab pauses its screen (was an NPE: the list's trend refresher is never made).
        tab(hub, "Calendar");
        assertEquals("Calendar", hub.getTabHost().getSelectedTabTag());
    }

    @Test
    public void anInstrumentTickedAmongThoseOfferedInTheTradeTabsEditorIsAddedOnSaving() throws Exception {
        EditableTabActivity hub = hub();
        TradingQuoteListActivity trade = (TradingQuoteListActivity) tab(hub, "Trade");
        until("the rows", () -> rows(trade).getCount() == 8);
        List<WorkspaceItem> listed = trade.tableFragment.workspace.getItems().primary;
        // All the exchange's instruments are listed: none is offered to add; one taken out first, so that it is offered.
        TradingEditInstrumentsActivity editor = TradingJobsTest.instrumentEditor(trade);
        assertEquals(8, editor.ownedList.getAdapter().getCount());
        assertEquals(0, editor.recentList.getAdapter().getCount());
        ((CheckBox) ((ViewGroup) editor.ownedList.getChildAt(0)).getChildAt(0)).performClick();
        editor.onBackPressed();
        confirm(null);
        until("saved", editor::isFinishing);
        assertEquals(7, listed.size());
        TradingEditInstrumentsActivity adding = TradingJobsTest.instrumentEditor(trade);
        until("the offered row", () -> adding.recentList.getChildCount() == 1);
        ((CheckBox) ((ViewGroup) adding.recentList.getChildAt(0)).getChildAt(0)).performClick();
        adding.onBackPressed();
        assertFalse("asks before leaving", adding.isFinishing());
        confirm(null);
        until("saved", adding::isFinishing);
        assertEquals(8, listed.size());
    }

    /** The texts a list's row of that instrument shows (its name, after any prefix, among them), or none. */
    static List<String> rowTexts(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            for (String text : row) {
                if (text.endsWith(name)) {
                    return row;
                }
            }
        }
        return new ArrayList<>();
    }

    /** The screen drawn at its display's size to target/screens/<name>.png. */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.util.DisplayMetrics size = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(size.widthPixels, size.heightPixels, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        java.io.File dir = new java.io.File("target/screens");
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aMajorsRowShowsTheClassicBidAndAskThenAChangeAndLeavingTheTabStopsItsMonitor() throws Exception {
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        ActivityController<EditableTabActivity> opened = HubJobsTest.openHub();
        EditableTabActivity hub = opened.get();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        ListView rows = list.tableFragment.getListView();
        // The classic stand-in's quote of EURUSD: the newest row of stubs/data/classic/bars/EURUSD.csv.
        until("EUR/USD's bid and ask", () -> rowTexts(rows, "EUR/USD").containsAll(Arrays.asList("1.142", "1.1418")));
        screenshot(hub, "quotes-majors");
        ClassicServer.setQuote("EURUSD", "1.1431", "1.1433");
        until("EUR/USD's new bid and ask", () -> rowTexts(rows, "EUR/USD").containsAll(Arrays.asList("1.1433", "1.1431")));
        int request = AbstractBaseApplication.instance.getUserSession().getRequestHelper().getQuoteCache()
                .get(list.tableFragment.getListView().getQuoteAdapter().getItem(0).getQuote().getKey()).requestId;
        assertTrue(ClassicServer.monitoredQuotes().containsKey(request));
        tab(hub, "Headlines");
        until("the stand-in's monitor stopped", () -> !ClassicServer.monitoredQuotes().containsKey(request));
        // Closed as the user leaves it: its news list would otherwise lay out under the next test's session.
        opened.pause().stop().destroy();
    }

    /** The views of that class under the view. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theTradeTabsRowsShowTheirPricesInTheSpinnersFirstMode() throws Exception {
        TradingQuoteListActivity list = tradeTab();
        ListView rows = list.tableFragment.getListView();
        firstPrice(rows(list), "BTC/USD");
        exchange.setPrice("BTCUSD", 64990.0, 65010.0);
        // Trade, the spinner's first mode (picked as the tab opens): the row's buy/sell view shows the bid and the ask.
        until("BTC/USD's prices in its buy/sell view", () -> rowTexts(rows, "BTC/USD").containsAll(Arrays.asList("64990.00", "65010.00")));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theTicketsSellAndBuyLabelsSitOverTheirPricesAndTheActiveSideShowsItsColour() throws Exception {
        TradingFullQuoteActivity full = TradingJobsTest.fullQuote("BTC/USD");
        for (Object item : full.buildMenuItems(null)) {
            if (full.getString(Strings.market_order).equals(((MenuItem) item).title)) {
                ((MenuItem) item).clickListener.onClick(null);
            }
        }
        OrderActivity ticket = Robolectric.buildActivity(OrderActivity.class, shadowOf(full).getNextStartedActivity()).setup().get();
        BuySellView3 prices = views(ticket.getWindow().getDecorView(), BuySellView3.class).get(0);
        exchange.setPrice("BTCUSD", 64990.0, 65010.0);
        until("the ticket's prices", () -> prices.sellButton2.getValue().replace(",", "").contains("64990")
                && prices.buyButton2.getValue().replace(",", "").contains("65010"));
        assertEquals(ticket.getString(StringRes.sellLabel).toUpperCase(), prices.sellButton2.labelView.getText().toString());
        assertEquals(ticket.getString(StringRes.buyLabel).toUpperCase(), prices.buyButton2.labelView.getText().toString());
        // The ticket's side (buy) shows its colour; the other side is greyed.
        assertEquals(QuoteNavigator.getAppSettings().getBuyColor(), ((GradientDrawable) prices.buyButton2.getBackground()).getColors()[0]);
        screenshot(ticket, "quotes-ticket");
    }

    @Test
    public void mergingAListWhoseInstrumentsItAlreadyHasKeepsEachOnce() {
        QuoteList list = new QuoteList(new ItemWrapper("Imported"));
        list.setItems(new WorkspaceItems());
        WorkspaceItems incoming = new WorkspaceItems();
        for (String key : Arrays.asList("EURUSD|FX", "GBPUSD|FX")) {
            list.getItems().addItem(new WorkspaceItem(key, key, () -> 0));
            incoming.addItem(new WorkspaceItem(key, key, () -> 0));
        }
        list.mergeItems(incoming, "Imported");
        assertEquals(2, list.getItems().getCount());
    }

    @Test
    public void anInstrumentOpenedTwiceFromASearchWithACommaIsListedOnceAmongTheRecentSearches() throws Exception {
        EditableTabActivity hub = hub();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "My List");
        list.onSearchRequested();
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, started(list, hub)).setup().get();
        GlobalSearchFragment fragment = (GlobalSearchFragment) search.getSupportFragmentManager().findFragmentById(ViewIds.list_container);
        EditText box = field(search.getWindow().getDecorView());
        ListView results = search.findViewById(ViewIds.listView);
        box.setText("gbp");
        until("GBP/USD found", () -> found(results, "GBP/USD") >= 0);
        InstrumentInfo2 gbp = (InstrumentInfo2) results.getAdapter().getItem(found(results, "GBP/USD"));
        // Searched as "gbp,usd", the instrument is opened twice: the search is kept once, its comma
        // stored as a space.
        box.setText("gbp,usd");
        fragment.handleInstrumentClick(gbp, null, null);
        fragment.handleInstrumentClick(gbp, null, null);
        box.setText("");
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("gbp usd", results.getAdapter().getItem(1));
    }

    @Test
    public void theMajorsListHearsTheTrendsWhileItIsShownAndLetsThemGoWhenClosed() throws Exception {
        new ConfigFileStore(RuntimeEnvironment.getApplication()).getPreferences().edit().putInt("environment", 0).commit();
        ActivityController<EditableTabActivity> opened = HubJobsTest.openHub();
        EditableTabActivity hub = opened.get();
        QuoteListActivity list = (QuoteListActivity) tab(hub, "Majors");
        QuoteListAdapter rows = list.tableFragment.getListView().getQuoteAdapter();
        List trends = rows.chartManager.listeners;
        java.util.Map analyses = rows.getPlatform().getNftaModule().listeners;
        assertTrue(trends.contains(rows.chartListener));
        assertTrue(analyses.containsKey(rows.nftaListener));
        // Another tab takes the list off the screen: its rows no longer hear the trends, until the tab is back.
        tab(hub, "Headlines");
        assertFalse(trends.contains(rows.chartListener));
        assertFalse(analyses.containsKey(rows.nftaListener));
        tab(hub, "Majors");
        QuoteListAdapter shown = list.tableFragment.getListView().getQuoteAdapter();
        assertTrue(trends.contains(shown.chartListener));
        // Closed, the hub leaves no listener holding the list and its screen.
        opened.pause().stop().destroy();
        assertFalse(trends.contains(shown.chartListener));
        assertFalse(analyses.containsKey(shown.nftaListener));
    }

    @Test
    public void aPriceProcessorKeptActiveAndRemovedStaysStoppedWhenTheSessionConnectsAgain() throws Exception {
        hub();
        TradingSessionRegistry trading = AbstractBaseApplication.instance.getUserSession().getTradingSession().core();
        until("the trading session", () -> trading.getActiveSession() != null);
        TradingSession session = trading.getActiveSession();
        PriceQuoteProcessor prices = new PriceQuoteProcessor(2, 2, "BTCUSD") {
            @Override
            public void publish(QuoteStore quote) {
            }
        };
        session.submit("BTCUSD", prices, true);
        session.removeOrder(prices);
        // What a reconnect does before connecting: the removed processor is not subscribed again.
        session.reset();
        assertTrue(prices.isStopped());
        // Closed as the user leaves it: its lists would otherwise lay out under the next test's session.
        HubJobsTest.lastHub.pause().stop().destroy();
    }
}
