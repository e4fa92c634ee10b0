package com.veldefen.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veldefen.alert.condition.ComplexAlertCondition;
import com.veldefen.bridge.Alert;
import com.veldefen.calendar.Event;
import com.veldefen.calendar.Importance;
import com.veldefen.core.alerts.map.Fields;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.splash.SplashScreenActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.classic.ClassicServer;
import unnamed.AlertCallback;
import unnamed.AlertConfig2;
import unnamed.AlertHelper;
import unnamed.AlertReader;
import unnamed.AlertService;
import unnamed.CalendarEventManager2;
import unnamed.CalendarProvider;
import unnamed.ChartFeed;
import unnamed.CommunicationSettings;
import unnamed.EntryStore;
import unnamed.EventList;
import unnamed.EventsParser;
import unnamed.FeedGateway;
import unnamed.FrameWriter;
import unnamed.MapObject;
import unnamed.MapObjectResponse;
import unnamed.NewsRequestManager;
import unnamed.PendingRequest;
import unnamed.PriceAlert;
import unnamed.PriceQuote2;
import unnamed.StreamClient;
import unnamed.TaggedNotice;

/**
 * The classic back end's shared packet channel against its stand-in: news, calendar, alerts and
 * chart bars, each through the app's own request and reading code. The app joins these to the
 * channel once a user is signed in to the hub (BaseAppController, CommunicationSettings); here
 * they are joined the same way without the login.
 */
@RunWith(RobolectricTestRunner.class)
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
            titles.add(((ComplexAlertCondition) config.getCondition().getPayload()).getTitle());
        }
        assertEquals(Arrays.asList(3101, 3102), ids);
        assertEquals(Arrays.asList("EUR/USD above 1.1000", "Gold below 3300"), titles);
    }

    @Test
    public void chartSeriesRequestGivesTheLastBarsOfTheSymbol() throws Exception {
        CalendarProvider channel = channel();
        StreamClient stream = new StreamClient(new EntryStore(), channel, null);
        final List<PriceQuote2> bars = new CopyOnWriteArrayList<>();
        final BlockingQueue<PriceQuote2> last = new LinkedBlockingQueue<>();
        ChartFeed feed = new ChartFeed(new FeedGateway(channel), stream, false) {
            @Override
            public void onQuote(int id, PriceQuote2 quote) {
                super.onQuote(id, quote);
                bars.add(quote);
                if (bars.size() == 5) {
                    last.add(quote);
                }
            }
        };
        int id;
        // the feed registers its request's id after sending it: the channel sends once both are done
        synchronized (channel) {
            id = feed.createSeries("EURUSD", "EURUSD", 60, 0, 0, 5, null, null);
        }
        PriceQuote2 quote = next(last);

        assertEquals(5, bars.size());
        assertEquals(Instant.parse("2025-06-02T09:01:00Z").toEpochMilli(), bars.get(0).getTimeStamp(), 0);
        assertEquals(1.1417, bars.get(0).getPrice(), 1e-9);
        assertEquals(Instant.parse("2025-06-02T09:05:00Z").toEpochMilli(), quote.getTimeStamp(), 0);
        assertEquals(1.1418, quote.getBid(), 1e-9);
        assertEquals(1.1420, quote.getAsk(), 1e-9);
        assertEquals(1460, quote.getSize(), 0);
        assertEquals(1.1419, stream.getQuote(id).getPrice(), 1e-9);
    }
}
