package com.veldefen.news;

import static com.veldefen.quotes.QuoteJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.calendar.Event;
import com.veldefen.core.alerts.map.Fields;
import com.veldefen.news.framework.model.send.source.HeadlineFormat;
import com.veldefen.news.framework.requests.model.BaseNewsRequestModel;
import com.veldefen.news.framework.requests.model.MonitorRequestModel;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.calendar.CalendarActivity;
import com.veldefen.ui.calendar.filter.CalendarFilterActivity;
import com.veldefen.ui.calendar.search.CalendarSearchActivity;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.newsceltick.CeltickListItemData;
import com.veldefen.ui.nfta.Trend;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.trading.OrderActivity;
import com.veldefen.ui.trading.views.BuySellView3;
import com.veldefen.ui.newsceltick.CeltickListView;
import com.veldefen.ui.newsceltick.CeltickNewsListActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.AnalysesConfig;
import unnamed.BaseAppController;
import unnamed.CountedNewsRequest;
import unnamed.EntryList;
import unnamed.Headline;
import unnamed.MapObject;
import unnamed.NewsRequestManager;
import unnamed.NewsStoryFragment;
import unnamed.NftaProvider;
import unnamed.OrderEditDialog;
import unnamed.OrderPanel;
import unnamed.PendingAdapter;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.QuoteProvider;
import unnamed.QuoteService;
import unnamed.ScheduledWork;
import unnamed.SimpleNewsSource;
import unnamed.StringRes;
import unnamed.TradingSessionRegistry;
import unnamed.TradingViewBase;
import unnamed.ViewIds;

/**
 * News, economic calendar and analyses from the hub of a signed-in user, with the news and the
 * calendar of the classic stand-in (stubs/data/classic/news, calendar: this week's events are dated
 * now, one a week later and one a week earlier).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCalendarJobsTest {
    @BeforeClass
    public static void servers() throws Exception {
        QuoteJobsTest.servers();
    }

    /** The screen the activity (or the hub it is a tab of) started last. */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null || activity.getParent() == null ? next : shadowOf(activity.getParent()).getNextStartedActivity();
    }

    static CalendarActivity calendarTab(OuinexEnvironment environment) throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub(environment).get();
        hub.getTabHost().selectTabByTag("Calendar");
        CalendarActivity calendar = (CalendarActivity) hub.getLocalActivityManager().getActivity("Calendar");
        until("this week's events", () -> headlines(calendar).contains("ECB rate decision"));
        return calendar;
    }

    /** The headlines of the events the calendar lists. */
    static List<String> headlines(CalendarActivity calendar) {
        List<String> headlines = new ArrayList<>();
        for (int i = 0; i < calendar.adapter.data.getCount(); i++) {
            headlines.add(((Event) calendar.adapter.data.getItem(i)).headline);
        }
        return headlines;
    }

    /** Clicks the view showing the text. */
    static void click(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                click(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A test's hub is closed after it: a later hub reopens on the News tab, whose list a later start would lay out. */
    @After
    public void closeHub() {
        if (HubJobsTest.lastHub != null) {
            HubJobsTest.lastHub.pause().stop().destroy();
            HubJobsTest.lastHub = null;
        }
    }

    /** The hub's News tab, once it lists the provider's headlines. */
    static CeltickNewsListActivity newsTab() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("News");
        CeltickNewsListActivity news = (CeltickNewsListActivity) hub.getLocalActivityManager().getActivity("News");
        until("the headlines", () -> ((CeltickListView) news.listView).adapter.getItemList().size() == 2);
        return news;
    }

    /** The story a click on the News tab's row opens. */
    static CelltickNewsStoryActivity story(CeltickNewsListActivity news, int row) {
        ((CeltickListView) news.listView).adapter.listener.onItemClick(null, row);
        Intent next = started(news);
        assertEquals(CelltickNewsStoryActivity.class.getName(), next.getComponent().getClassName());
        CelltickNewsStoryActivity story = Robolectric.buildActivity(CelltickNewsStoryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return story;
    }

    /** Taps the row that starts with the text in the list dialog shown last. */
    static void pick(String text) {
        ListView rows = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i).toString().startsWith(text)) {
                rows.performItemClick(null, i, i);
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theNewsTabListsTheProvidersHeadlinesAndARowOpensItsStory() throws Exception {
        CeltickNewsListActivity news = newsTab();
        CeltickListView list = (CeltickListView) news.listView;
        List<String> titles = new ArrayList<>();
        for (Object row : list.adapter.getItemList()) {
            titles.add(((CeltickListItemData) row).getTitle());
        }
        // The list asks for two headlines of the provider, newest first.
        assertEquals(Arrays.asList("Gold holds near record as dollar softens", "Euro edges higher ahead of inflation data"), titles);

        // What a click on the first row does.
        CelltickNewsStoryActivity story = story(news, 0);
        assertEquals("Gold holds near record as dollar softens", story.storyFragment.titleView.getText().toString());
        assertEquals("Bullion steadies after a three-day climb.", story.storyFragment.bodyView.getText().toString());
        // The story screen as drawn: its title readable on the drawn background; no order or alert
        // buttons, as no quote or account has its instrument.
        HubJobsTest.draw(story, "news-story");
        TextView title = story.storyFragment.titleView;
        assertTrue(title.getHeight() > 0);
        HubJobsTest.assertReadable(title);
        HubJobsTest.assertReadable(story.storyFragment.bodyView);
        assertEquals(View.GONE, story.storyFragment.rootView.findViewById(ViewIds.buttons_layout).getVisibility());
    }

    @Test
    public void aStorysNewOrderAndNewAlertOpenTheTicketAndTheAlertsOfItsInstrument() throws Exception {
        CeltickNewsListActivity news = newsTab();
        TradingSessionRegistry trading = AbstractBaseApplication.instance.getUserSession().getTradingSession().core();
        until("the account's instruments", () -> trading.getActiveSession() != null && trading.getActiveSession().getAllInstruments() != null);
        // The second row's story names EURUSD (a quote of the stand-in's lists) and BTCUSD of the account: a picker asks.
        CelltickNewsStoryActivity story = story(news, 1);
        until("the story's instruments", () -> story.storyFragment.items.size() == 2);
        story.storyFragment.rootView.findViewById(ViewIds.order_button).performClick();
        pick("BTC/USD");
        Intent next = started(story);
        OrderActivity ticket = Robolectric.buildActivity(OrderActivity.class, next).setup().get();
        assertTrue(QuoteJobsTest.texts(ticket.getWindow().getDecorView()).toString().contains("BTC/USD"));

        story.storyFragment.rootView.findViewById(ViewIds.alert_button).performClick();
        pick("EUR/USD");
        while ((next = started(story)).getComponent() == null) {
            // past a permission request
        }
        assertEquals("com.veldefen.alert.FILTER_ALERT", next.getAction());
        assertEquals(story.storyFragment.selectedItem.getWorkspaceItem().getFeedType(), next.getIntExtra("itemId", -1));
        AlertManagerActivity manager = Robolectric.buildActivity(AlertManagerActivity.class, next).setup().get();
        until("the instrument's alerts alone", () -> {
            List<String> shown = QuoteJobsTest.texts(manager.getWindow().getDecorView());
            return shown.contains("EUR/USD above 1.1000") && !shown.contains("Gold below 3300");
        });
    }


    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theCalendarShowsThisWeeksEventsAndMovesToTheNextWeek() throws Exception {
        CalendarActivity calendar = calendarTab(OuinexEnvironment.Live);
        assertEquals(new HashSet<>(Arrays.asList("ECB rate decision", "US initial jobless claims")), new HashSet<>(headlines(calendar)));
        // Drawn in the hub: the week buttons and the list take room, and a row's headline is readable.
        HubJobsTest.draw(calendar.getWindow().getDecorView(), "calendar");
        assertTrue(calendar.findViewById(ViewIds.nextWeekButton).getHeight() > 0);
        assertTrue(calendar.adapter.listView.getHeight() > 0);
        View row = calendar.adapter.listView.getChildAt(headlines(calendar).indexOf("ECB rate decision"));
        assertTrue(row.getHeight() > 0 && row.getHeight() < calendar.adapter.listView.getHeight());
        HubJobsTest.assertReadable(row.findViewById(ViewIds.headline));
        calendar.findViewById(ViewIds.nextWeekButton).performClick();
        until("next week's events", () -> headlines(calendar).equals(Arrays.asList("UK retail sales m/m")));
        calendar.findViewById(ViewIds.prevWeekButton).performClick();
        until("this week again", () -> headlines(calendar).contains("ECB rate decision"));
    }

    @Test
    public void theFilterHidesTheEventsOfAnImportanceLevel() throws Exception {
        CalendarActivity calendar = calendarTab(OuinexEnvironment.Live);
        click(calendar.getWindow().getDecorView(), calendar.getString(unnamed.Strings.menuFilter));
        Intent next = started(calendar);
        assertEquals(CalendarFilterActivity.class.getName(), next.getComponent().getClassName());
        CalendarFilterActivity filter = Robolectric.buildActivity(CalendarFilterActivity.class, next).setup().get();
        // Rows: high, medium, low, then the currencies; unchecking low leaves out the low events.
        filter.listView.performItemClick(null, 2, 2);
        filter.onBackPressed();
        calendar.onActivityResult(2000, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals(Arrays.asList("ECB rate decision"), headlines(calendar));
    }

    @Test
    public void anEventLoadedAndPushedWithAnotherNewsTimeIsOneEventInASet() throws Exception {
        // The same event from the week's load and from a push: equal, only their news times differ.
        JSONObject json = new JSONObject("{\"f1\":\"ECB rate decision\",\"f3\":\"High\",\"f4\":\"EU\",\"f5\":\"EUR\",\"f12\":1700000000}");
        Event loaded = new Event(json);
        Event pushed = new Event(json);
        loaded.newsTimestamp = 1700000000000L;
        pushed.newsTimestamp = 1700000005000L;
        assertEquals(loaded, pushed);
        assertEquals(1, new HashSet<>(Arrays.asList(loaded, pushed)).size());
    }

    @Test
    public void aSearchListsTheMatchingEventsAndIsKeptAmongTheRecentSearches() throws Exception {
        CalendarActivity calendar = calendarTab(OuinexEnvironment.Demo);
        // For a demo user other weeks are a premium feature; the search is not.
        calendar.findViewById(ViewIds.nextWeekButton).performClick();
        assertTrue(QuoteJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(calendar.getString(unnamed.Strings.premiumFeatureMessage)));
        assertTrue(headlines(calendar).contains("ECB rate decision"));
        calendar.onSearchRequested();
        CalendarSearchActivity search = Robolectric.buildActivity(CalendarSearchActivity.class, started(calendar)).setup().get();
        TextView edit = search.findViewById(ViewIds.searchEdit);
        edit.setText("ECB");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, next.getAction());
        CalendarActivity results = Robolectric.buildActivity(CalendarActivity.class, next).setup().get();
        until("the matching event", () -> headlines(results).contains("ECB rate decision"));
        assertFalse(headlines(results).contains("US initial jobless claims"));

        CalendarSearchActivity again = Robolectric.buildActivity(CalendarSearchActivity.class).setup().get();
        assertTrue(again.suggestions.toString(), again.suggestions.contains("ECB"));
    }

    @Test
    public void aLongPressOnAnEventAddsItToTheDeviceCalendarAndThenOpensItThere() throws Exception {
        CalendarActivity calendar = calendarTab(OuinexEnvironment.Live);
        // The manifest's calendar permissions count as granted under Robolectric; the device has one
        // calendar (Robolectric's resolver answers for it).
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(Arrays.asList(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_COLOR));
        calendars.setResults(new Object[][] {{7L, "me@gmail.com", 0}});
        shadowOf(calendar.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);

        int row = headlines(calendar).indexOf("ECB rate decision");
        calendar.adapter.data.getView(row, null, calendar.adapter.listView).performLongClick();
        assertEquals("Event added", ShadowToast.getTextOfLatestToast());
        ContentValues values = shadowOf(calendar.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("ECB rate decision", values.getAsString(CalendarContract.Events.TITLE));
        assertEquals(Long.valueOf(7), values.getAsLong(CalendarContract.Events.CALENDAR_ID));
        // Once synced, the event opens in the device calendar instead of being added again.
        calendar.adapter.data.getView(row, null, calendar.adapter.listView).performLongClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().toString().startsWith(CalendarContract.Events.CONTENT_URI.toString()));
        assertEquals(1, shadowOf(calendar.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void theConfigurationsAnalysesSectionReachesTheSession() throws Exception {
        HubJobsTest.openHub().get();
        BaseAppController session = AbstractBaseApplication.instance.getUserSession();
        // instruments fall under the section's general channel
        AnalysesConfig config = session.getAnalysesProvider().getConfig("Veldefen_General");
        assertEquals("Veldefen_General", ((NftaProvider) config.getAnalysesProviders().get(0)).getName());
        assertEquals("tc", ((QuoteProvider) config.getQuoteProviders().get(0)).getPartner());
    }

    @Test
    public void anAnalysesTrialIsNotStartedWithoutTheSubscriptionFeature() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.onNewIntent(new Intent("com.veldefen.TRIAL").putExtra("trial", "forex_analyses"));
        shadowOf(Looper.getMainLooper()).idle();
        // The demo user's features hold no in-app subscription: the hub explains instead of starting the trial.
        assertTrue(QuoteJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(hub.getString(StringRes.trialTitle)));
        assertEquals(null, hub.pendingAction);
    }

    @Test
    public void anAnalysisOfATradeTabRowIsOfferedByItsEntryTicket() throws Exception {
        String shownTab = QuoteNavigator.getTitle();
        TradingQuoteListActivity trade = QuoteJobsTest.tradeTab();
        // the hub's last tab is kept in a static: the next test's hub opens where it would have
        QuoteNavigator.setTitle(shownTab);
        QuoteItem[] row = {null};
        until("the row's price", () -> (row[0] = AbstractBaseApplication.instance.getUserSession().getRequestHelper().getMarketFeed().getQuote("BTCUSD|example")) != null
                && row[0].getProvider() != null);
        // A scroll's end monitors the shown rows again: a row's price in the session's records asks for its analyses
        // (QuoteService.subscribe); the stand-in answers from analyses/BTCUSD: long above 64000, first resistance 66500.
        trade.tableFragment.onScrollStateChanged(null, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        QuoteService analyses = AbstractBaseApplication.instance.getUserSession().getQuoteService();
        until("the row's analysis", () -> analyses.getTrend("BTCUSD|example") == Trend.BULLISH);
        int position = 0;
        while (trade.tableFragment.getListView().getQuoteAdapter().getItem(position) != row[0]) {
            position++;
        }
        trade.tableFragment.onItemClicked(position);
        ActivityController<TradingFullQuoteActivity> full = Robolectric.buildActivity(TradingFullQuoteActivity.class, started(trade)).setup();
        until("the full quote", () -> QuoteJobsTest.texts(full.get().getWindow().getDecorView()).contains("Entry order"));
        click(full.get().getWindow().getDecorView(), "Entry order");
        Intent next = started(full.get());
        while (next.getComponent() == null) {
            next = started(full.get());
        }
        ActivityController<OrderActivity> ticket = Robolectric.buildActivity(OrderActivity.class, next).setup();
        TradingViewBase view = (TradingViewBase) ((OrderEditDialog) ticket.get().getSupportFragmentManager().findFragmentByTag("OrderDialogFragment")).orderView;
        OrderPanel panel = view.controller;
        // the ticket prices its options from the instrument's book: a price after it opened
        QuoteJobsTest.exchange.setPrice("BTCUSD", 64990.0, 65010.0);
        EntryList.EntryItem[] offered = {null};
        until("the analysis offered", () -> "7001".equals((offered[0] = panel.entries.get(panel.entries.size() - 1)).getKey()));
        assertEquals(OrderSide.BUY, offered[0].getOrder().getSide());
        assertEquals(66500, offered[0].getOrder().getLimitPrice(), 0);
        assertEquals(64000, offered[0].getOrder().getStopPrice(), 0);
        // the user sells twice the amount, then picks the analysis among the ticket's entries: a buy of the amount
        ((BuySellView3) view.buySellView).sellButton2.performClick();
        panel.setAmount(2 * offered[0].getOrder().getAmount());
        assertEquals(OrderSide.SELL, panel.getSide());
        assertEquals(2 * offered[0].getOrder().getAmount(), panel.getAmount(), 1e-9);
        click(ticket.get().getWindow().getDecorView(), ticket.get().getString(StringRes.select));
        ShadowAlertDialog entries = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        entries.clickOnItem(Arrays.asList(entries.getItems()).indexOf(offered[0].getLabel()));
        assertEquals(OrderSide.BUY, panel.getSide());
        assertEquals(OrderSide.BUY, view.buySellView.side);
        assertEquals(offered[0].getOrder().getAmount(), panel.getAmount(), 0);
        ticket.pause().stop().destroy();
        full.pause().stop().destroy();
    }

    /**
     * The calendar's list hands a row back for another event (on scrolling, or a new week): an event
     * whose actual figure is not out yet shows no trend arrow, not the arrow of the event the row showed before.
     */
    @Test
    public void aReusedCalendarRowShowsNoTrendArrowForAnEventWithoutAnActualFigure() throws Exception {
        CalendarActivity calendar = calendarTab(OuinexEnvironment.Live);
        // as the calendar feed sends them: f6 previous, f7 actual, f8 consensus
        Event released = new Event(new JSONObject("{\"f1\":\"US initial jobless claims\",\"f3\":\"Low\",\"f4\":\"United States\",\"f5\":\"USD\",\"f6\":230.0,\"f7\":236.0,\"f8\":230.0,\"f12\":1700000000}"));
        Event due = new Event(new JSONObject("{\"f1\":\"UK retail sales m/m\",\"f3\":\"Medium\",\"f4\":\"United Kingdom\",\"f5\":\"GBP\",\"f6\":0.1,\"f8\":0.3,\"f12\":1700600000}"));
        PendingAdapter rows = calendar.adapter.data;
        rows.setEvents(Arrays.asList(released, due));
        View row = rows.getView(0, null, calendar.adapter.listView);
        assertEquals(View.VISIBLE, row.findViewById(ViewIds.trendArrow).getVisibility());
        View reused = rows.getView(1, row, calendar.adapter.listView);
        assertEquals(row, reused);
        assertEquals(View.INVISIBLE, reused.findViewById(ViewIds.trendArrow).getVisibility());
    }

    @Test
    public void aStorysVideoLinkEndsWhereItsTagBegins() {
        // A story's body text is HTML: the link found in it (taken out of the body and offered as
        // the story's video) stops at the tag that follows it.
        assertEquals(Arrays.asList("https://video.example.com/clips/gold-1.mp4"),
                NewsStoryFragment.extractUrls("Watch https://video.example.com/clips/gold-1.mp4<br>Bullion steadies."));
    }

    /**
     * An answer to the analyses disclaimer that no server takes (no address to send it to) comes
     * back as no answer, which the disclaimer screen reads as not accepted.
     */
    @Test
    public void aDisclaimerAnswerNoServerTakesComesBackAsNoAnswer() {
        assertEquals(null, new unnamed.ApiClient(new String[0]).postPayload(() -> "{\"Accepted\":true}", false, null));
    }

    /** A second source's loader that answers after the first adds its headlines to the list instead of replacing them. */
    @Test
    public void theNewsListKeepsTheHeadlinesOfEachSourceThatAnswered() throws Exception {
        CeltickListView list = (CeltickListView) newsTab().listView;
        MapObject oil = new MapObject(0);
        oil.putString(Fields.STORY_ID.ordinal(), "mk-1003");
        oil.putLong(Fields.TIMESTAMP.ordinal(), 1748855100000L);
        oil.putString(Fields.NEWS.ordinal(), "{\"t\":\"Oil slips as supply talks stall\"}");
        list.newAdapter().onItemsLoaded(new ArrayList<>(Arrays.asList(new CeltickListItemData(new ScheduledWork.Item(oil), "en"))), false);
        List<String> titles = new ArrayList<>();
        for (Object row : list.adapter.getItemList()) {
            titles.add(((CeltickListItemData) row).getTitle());
        }
        assertEquals(Arrays.asList("Oil slips as supply talks stall", "Gold holds near record as dollar softens", "Euro edges higher ahead of inflation data"), titles);
    }

    /** A monitor of a plain-text source hands on the headlines the feed adds in one batch. */
    @Test
    public void aPlainTextMonitorHandsOnTheHeadlinesAddedInOneBatch() throws Exception {
        HubJobsTest.openHub().get();
        List<Integer> batches = Collections.synchronizedList(new ArrayList<>());
        AbstractBaseApplication.instance.getUserSession().getAlertService().newsManager.subscribeMonitor(
                new CountedNewsRequest(new MonitorRequestModel(new SimpleNewsSource("market"), "market"), 2), new NewsRequestManager.MonitorListener() {
            public void onHeadlines(List<Headline> headlines, HeadlineFormat format, int requestId, boolean isPopularitySort) {
                batches.add(headlines.size());
            }
            public void onHeadline(Headline headline, HeadlineFormat format, int requestId, boolean isPopularitySort) { }
            public void onSuccess(int requestId, BaseNewsRequestModel model) { }
            public void onFailure(Exception exception, BaseNewsRequestModel model) { }
        });
        until("the monitor's batch", () -> !batches.isEmpty());
        assertEquals(Arrays.asList(2), batches);
    }
}
