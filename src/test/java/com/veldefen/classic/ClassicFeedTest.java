package com.veldefen.classic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.bridge.Alert;
import com.veldefen.calendar.Event;
import com.veldefen.calendar.Importance;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.alerts.map.Fields;
import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.chart.QuoteListChartInstrumentActivity;
import com.veldefen.ui.quotelist.QuoteListActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.splash.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import stubs.classic.ClassicServer;
import unnamed.AlertCallback;
import unnamed.AlertConfig2;
import unnamed.AlertHelper;
import unnamed.AlertReader;
import unnamed.AlertService;
import unnamed.CacheEntry;
import unnamed.CalendarEventManager2;
import unnamed.CalendarProvider;
import unnamed.ChannelCondition;
import unnamed.ChartFeed;
import unnamed.ChartView;
import unnamed.CommunicationSettings;
import unnamed.EntryStore;
import unnamed.EventList;
import unnamed.EventsParser;
import unnamed.FeedGateway;
import unnamed.FrameWriter;
import unnamed.MapObject;
import unnamed.MapObjectResponse;
import unnamed.MarketDataCache;
import unnamed.MonitorChartRequest;
import unnamed.NewsRequestManager;
import unnamed.ObserverCallback;
import unnamed.PeriodToolbarController;
import unnamed.PriceSeries;
import unnamed.QuoteItem;
import unnamed.PendingRequest;
import unnamed.PriceAlert;
import unnamed.SeriesProvider;
import unnamed.StreamClient;
import unnamed.TaggedNotice;

/**
 * The classic back end's shared packet channel against its stand-in: news, calendar, alerts and
 * chart bars, each through the app's own request and reading code. The app joins these to the
 * channel once a user is signed in to the hub (BaseAppController, CommunicationSettings); here
 * they are joined the same way without the login; the last test goes through the app from the
 * sign-in to a classic quote's chart screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClassicFeedTest {
    @BeforeClass
    public static void servers() throws Exception {
        ClassicServer.launch(0).useInThisJvm();
        // as the other tests: with the classic stand-in's trust store alone the app's TLS handshake is reset
        stubs.exchange.ExchangeServer exchange = stubs.exchange.ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /**
     * Starts the app as the launcher does (the configuration comes from the stand-in) and schedules
     * the shared channel as CommunicationSettings.buildRequest does, at the configuration's host path.
     */
    static CalendarProvider channel() throws Exception {
        HubJobsTest.nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        AbstractBaseApplication app = AbstractBaseApplication.instance;
        return new CommunicationSettings(app.getSharedPreferences("classic-feed", 0), Executors.newCachedThreadPool(), null,
                app.getAppConfig().getBrokerProfile(), app.getAccountList(), null).buildRequest(null);
    }

    static <T> T next(BlockingQueue<T> queue) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T item = queue.poll(100, TimeUnit.MILLISECONDS);
            if (item != null) {
                return item;
            }
        }
        throw new AssertionError("no answer from the classic stand-in");
    }

    @Test
    public void newsSearchGivesTheMarketProvidersHeadlines() throws Exception {
        CalendarProvider channel = channel();
        NewsRequestManager news = new NewsRequestManager(channel);
        channel.addListener(news);
        final BlockingQueue<List> pages = new LinkedBlockingQueue<>();
        FrameWriter writer = new FrameWriter() {
            public void writeData(TaggedNotice notice, boolean flag, int id) {
            }

            public void writePing(int value) {
                pages.add(Arrays.asList("failed"));
            }

            public void writeHeaders(List items, int id) {
                pages.add(items);
            }
        };
        new AlertService(news).search("market", new AlertService.GroupQuery(null, null, 0, 0, null), 2, writer);
        List headlines = next(pages);
        channel.removeListener(news);

        assertEquals(2, headlines.size());
        TaggedNotice first = (TaggedNotice) headlines.get(0);
        assertEquals("mk-1001", first.payload.getId());
        assertEquals("Euro edges higher ahead of inflation data", first.getTitle());
        assertEquals(Arrays.asList("Forex", "Europe"), first.getTopics());
        assertEquals(Instant.parse("2025-06-02T07:30:00Z").getEpochSecond(), first.payload.getData());
        assertEquals("Gold holds near record as dollar softens", ((TaggedNotice) headlines.get(1)).getTitle());
    }

    @Test
    public void calendarRequestLoadsTheEventsBetweenTwoTimes() throws Exception {
        CalendarProvider channel = channel();
        final BlockingQueue<List> loaded = new LinkedBlockingQueue<>();
        CalendarEventManager2.EventListener2 listener = new CalendarEventManager2.EventListener2() {
            public void onFailure(EventsParser failure) {
            }

            public void onEventsLoaded(List events) {
                loaded.add(events);
            }

            public void onRequestFinished(EventList eventList) {
            }

            public void onRequestCancelled(EventList eventList) {
            }
        };
        long from = Instant.parse("2025-06-03T00:00:00Z").toEpochMilli();
        long to = Instant.parse("2025-06-05T00:00:00Z").toEpochMilli();
        // What requestEventsBetween does for a signed-in user (its account id comes from the session):
        // the request, and the pending entry its answer is matched with (the channel sends once both are in).
        synchronized (channel) {
            int id = channel.requestEvents("u-1|examplebroker", "", 10, from, to, (byte) 0);
            CalendarEventManager2.getInstance().getOrCreateCache(null).requests.put(id, new PendingRequest(null, listener));
        }
        List events = next(loaded);

        assertEquals(2, events.size());
        Event cpi = (Event) events.get(0);
        assertEquals("Eurozone CPI flash estimate y/y", cpi.headline);
        assertEquals(Importance.HIGH, cpi.importance);
        assertEquals("cal-2001", cpi.storyId);
        assertEquals(Instant.parse("2025-06-03T09:00:00Z").toEpochMilli(), cpi.getTimestamp());
        assertEquals(Importance.MEDIUM, ((Event) events.get(1)).importance);
    }

    @Test
    public void alertListRequestGivesTheUsersActiveAlerts() throws Exception {
        CalendarProvider channel = channel();
        final BlockingQueue<MapObjectResponse> answers = new LinkedBlockingQueue<>();
        AlertCallback.MessageListener listener = new AlertCallback.MessageListener() {
            public boolean onResponse(MapObjectResponse response) {
                return answers.add(response);
            }

            public boolean onStatus(int status, byte errCode) {
                return false;
            }
        };
        // before the login the session's alert handler is not there: the answer goes to the channel's listeners
        channel.addListener(listener);
        int id = Alert.requestAlerts("trader@example.com", true);
        MapObjectResponse answer = next(answers);
        channel.removeListener(listener);

        assertEquals(id, answer.getRequestId());
        assertEquals(58, answer.getData().getType());
        List<Integer> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (MapObject item : answer.getData().getObjectArrayOr(Fields.ALERTS_HOLDER.ordinal(), null)) {
            PriceAlert alert = AlertReader.readAlert(item);
            AlertConfig2 config = AlertHelper.toAlertObject(alert);
            assertNotNull(config);
            ids.add(config.getAlertId());
            // a trend line alert is read back as its line
            titles.add(config.getCondition().getPayload() instanceof ChannelCondition ? "trend line"
                    : ((ComplexAlertCondition) config.getCondition().getPayload()).getTitle());
        }
        assertEquals(Arrays.asList(3101, 3102, 3103), ids);
        assertEquals(Arrays.asList("EUR/USD above 1.1000", "Gold below 3300", "trend line"), titles);
    }

    @Test
    public void aChartRequestGetsTheLastBarsOfItsTimeScale() throws Exception {
        CalendarProvider channel = channel();
        EntryStore store = new EntryStore();
        MarketDataCache cache = new MarketDataCache(store);
        StreamClient stream = new StreamClient(store, channel, cache);
        ChartFeed feed = new ChartFeed(new FeedGateway(channel), stream, false);
        CacheEntry entry = new CacheEntry("EURUSD", feed, null);
        cache.entries.put(entry.getKey(), entry);
        final BlockingQueue<SeriesProvider> histories = new LinkedBlockingQueue<>();
        // what ChartData asks its provider to monitor: 3 hourly bars, which the cache entry sends as its series
        entry.visitSecond(new MonitorChartRequest("EURUSD", 3600, 3, 0, 0, new ObserverCallback() {
            public void onEntered(MonitorChartRequest request) {
            }

            public void onChanged(MonitorChartRequest request, SeriesProvider series) {
                histories.add(series);
            }
        }));
        SeriesProvider bars = next(histories);

        // stubs/data/classic/bars/EURUSD.csv: the quarter-hour quotes from 07:00, then 09:00 to 09:05 a minute apart
        long seven = Instant.parse("2025-06-02T07:00:00Z").getEpochSecond();
        assertArrayEquals(new double[] {seven, seven + 3600, seven + 7200}, bars.getValues((short) 100), 0);
        assertArrayEquals(new double[] {1.1426, 1.1416, 1.1413}, bars.getValues((short) 101), 1e-9);
        assertArrayEquals(new double[] {1.1426, 1.1418, 1.1419}, bars.getValues((short) 102), 1e-9);
        assertArrayEquals(new double[] {1.1420, 1.1412, 1.1406}, bars.getValues((short) 103), 1e-9);
        assertArrayEquals(new double[] {1.1421, 1.1412, 1.1419}, bars.getValues((short) 104), 1e-9);
        assertArrayEquals(new double[] {6336, 6624, 8325}, bars.getValues((short) 105), 0);
    }

    @Test
    public void aHistoricalSeriesGetsTheBarsOfItsTimeScale() throws Exception {
        CalendarProvider channel = channel();
        EntryStore store = new EntryStore();
        StreamClient stream = new StreamClient(store, channel, new MarketDataCache(store));
        ChartFeed feed = new ChartFeed(new FeedGateway(channel), stream, false);
        int id = feed.addHistoricalSeries("EURUSD", "EURUSD", 3600, NDChartField.LAST);
        QuoteJobsTest.until("the series' history", () -> stream.getHistory(feed, id) != null);
        // the stand-in's EURUSD quotes as hourly bars, the newest those of 08:00 and 09:00
        double[] times = stream.getHistory(feed, id).getTimes();
        long seven = Instant.parse("2025-06-02T07:00:00Z").getEpochSecond();
        assertTrue(times.length + " bars", times.length > 3);
        assertArrayEquals(new double[] {seven + 3600, seven + 7200}, Arrays.copyOfRange(times, times.length - 2, times.length), 0);
        assertArrayEquals(new double[] {1.1418, 1.1419}, Arrays.copyOfRange(stream.getHistory(feed, id).getHighs(), times.length - 2, times.length), 1e-9);
    }

    /** The chart's bars, once it has some at that time scale (seconds). */
    static PriceSeries bars(BaseChartFragment page, int timeScale) throws InterruptedException {
        QuoteJobsTest.until("bars at " + timeScale + " s", () -> page.getTradingChart() != null && page.getTradingChart().getTimeScale() == timeScale
                && page.getTradingChart().getData() != null && page.getTradingChart().getData().size() > 0);
        return page.getTradingChart().getData();
    }

    @Test
    public void eurUsdsChartFromTheMajorsListDrawsTheStandInsBarsAndAnotherPeriod() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        hub.getTabHost().selectTabByTag("Majors");
        shadowOf(Looper.getMainLooper()).idle();
        QuoteListActivity list = (QuoteListActivity) hub.getLocalActivityManager().getActivity("Majors");
        ListView rows = list.tableFragment.getListView();
        QuoteJobsTest.until("the Majors rows", () -> rows.getAdapter().getCount() == 3);
        int row = 0;
        while (!"EUR/USD".equals(((QuoteItem) rows.getAdapter().getItem(row)).getQuote().getName())) {
            row++;
        }
        // EUR/USD has no trading account: its row opens its chart screen
        rows.performItemClick(null, row + rows.getHeaderViewsCount(), 0);
        Intent[] next = new Intent[1];
        QuoteJobsTest.until("a screen started", () -> (next[0] = shadowOf(list).getNextStartedActivity()) != null
                || (next[0] = shadowOf(hub).getNextStartedActivity()) != null);
        QuoteListChartInstrumentActivity screen = Robolectric.buildActivity(QuoteListChartInstrumentActivity.class, next[0]).setup().get();
        BaseChartFragment page = screen.chartFragment;

        // the stand-in's quotes (stubs/data/classic/bars/EURUSD.csv) as hourly bars, the default time frame:
        // every hour from 2025-05-12 00:00 to 2025-06-02 09:00 (fewer than the chart asks for), the last
        // closing at 09:05's 1.1419
        PriceSeries hourly = bars(page, 3600);
        assertEquals(514, hourly.size());
        assertEquals(Instant.parse("2025-06-02T09:00:00Z").toEpochMilli(), hourly.getTime(hourly.size() - 1), 0);
        assertEquals(1.1419, hourly.getCloses()[hourly.size() - 1], 1e-9);
        Bitmap drawn = screenshot(screen, page.getChartView(), "classic-chart-eurusd");
        // the bars are drawn across the chart: most of its columns hold more than its background
        int[] at = new int[2];
        page.getChartView().getLocationInWindow(at);
        int background = drawn.getPixel(at[0] + 2, at[1] + 2), marked = 0;
        for (int x = at[0]; x < at[0] + page.getChartView().getWidth(); x++) {
            for (int y = at[1]; y < at[1] + page.getChartView().getHeight(); y++) {
                if (drawn.getPixel(x, y) != background) {
                    marked++;
                    break;
                }
            }
        }
        assertTrue(marked > page.getChartView().getWidth() / 2);

        // the period menu lists the classic feed's time scales and loads the daily bars
        page.getToolBar().getPeriodButton().performClick();
        PopupMenu periods = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < periods.getMenu().size(); i++) {
            MenuItem item = periods.getMenu().getItem(i);
            if (PeriodToolbarController.periodLabel(86400).equals(item.getTitle().toString())) {
                shadowOf(periods).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        PriceSeries daily = bars(page, 86400);
        assertEquals(22, daily.size());
        assertEquals(Instant.parse("2025-06-02T00:00:00Z").toEpochMilli(), daily.getTime(21), 0);
        assertEquals(1.1419, daily.getCloses()[21], 1e-9);
        // fewer bars than the chart's maximum still draw (their date labels over the bars only)
        screenshot(screen, page.getChartView(), "classic-chart-daily");
    }

    /**
     * The screen drawn at its display's size into target/screens/<name>.png, its chart (a surface
     * view, which draws on its surface) on it as a device's surface shows it.
     */
    static Bitmap screenshot(Activity activity, ChartView chart, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        chart.surfaceChanged(null, 0, chart.getWidth(), chart.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        canvas.translate(at[0], at[1]);
        chart.onDraw(canvas);
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /**
     * The market data cache's provider feed, handed back to the cache when its last interest
     * closes (as loadData closes its own once the chart window is open), stays there: the next
     * chart of that provider opens on it again.
     */
    @Test
    public void aFeedHandedBackToTheCacheServesTheProvidersNextChart() throws Exception {
        MarketDataCache cache = new MarketDataCache(new EntryStore());
        CacheEntry entry = new CacheEntry("EURUSD", null, null);
        cache.entries.put(entry.getKey(), entry);
        cache.getRequests().refreshOpenInterest("EURUSD").close();
        assertEquals(entry, cache.get("EURUSD"));
        cache.getRequests().refreshOpenInterest("EURUSD").close();
    }
}
