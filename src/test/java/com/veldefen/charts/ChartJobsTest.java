package com.veldefen.charts;

import static com.veldefen.quotes.QuoteJobsTest.until;
import static com.veldefen.trading.TradingJobsTest.fullQuote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.test.platform.app.InstrumentationRegistry;

import com.veldefen.core.alerts.map.Fields;
import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.ConditionView;
import com.veldefen.ui.chart.BaseChartFragment;
import com.veldefen.ui.chart.NDChartType;
import com.veldefen.ui.chart.ToolbarChartInner;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.quotelist.QuoteListAdapter;
import com.veldefen.ui.quotelist.trading.TradingFullQuoteActivity;
import com.veldefen.ui.trading.OpenPositionsFragment;
import com.veldefen.ui.trading.TradingChartInstrumentActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.trading.detail.DetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AlertConfig2;
import unnamed.ChannelCondition;
import unnamed.ChartFragment;
import unnamed.ChartPosition;
import unnamed.ChartView;
import unnamed.IdentifiedItem;
import unnamed.OrderChartItem;
import unnamed.OrdersFragment;
import unnamed.PeriodToolbarController;
import unnamed.PlotSeries;
import unnamed.PriceSeries;
import unnamed.StringRes;
import unnamed.StudyOffsetAlert;
import unnamed.StudyIndicator;
import unnamed.TradingChartView;

import stubs.classic.ClassicServer;
import unnamed.ChartLineTool;
import unnamed.ChartModel;
import unnamed.ChartSeriesSpec;
import unnamed.ChartType;

/**
 * The chart jobs from the full quote of the Trade tab's EUR/USD row: its chart tab (tab 0) draws
 * the exchange stand-in's past bars, and the chart's toolbar changes the time frame.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ChartJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        QuoteJobsTest.servers();
    }

    /** The chart of the page's chart tab, once it has bars at that time scale (seconds). */
    static TradingChartView chart(BaseChartFragment page, int timeScale) throws InterruptedException {
        until("bars at " + timeScale + " s", () -> page.getTradingChart() != null && page.getTradingChart().getTimeScale() == timeScale
                && page.getTradingChart().getData().size() > 0);
        return page.getTradingChart();
    }

    /** The close of the last bar. */
    static double newestClose(PriceSeries bars) {
        return bars.getCloses()[bars.size() - 1];
    }

    @Test
    public void theFullQuotesChartDrawsTheExchangesBars() throws Exception {
        PriceSeries bars = chart(fullQuote("EUR/USD").tradingListener.chartFragment, 3600).getData();
        // the 1000 hourly bars asked for, oldest first, walking back from the stand-in's EUR/USD mid price
        assertEquals(1000, bars.size());
        for (int i = 1; i < bars.size(); i++) {
            assertEquals(3600_000, bars.getTime(i) - bars.getTime(i - 1), 0);
        }
        assertEquals(1.0842, newestClose(bars), 1e-9);
    }

    /**
     * The activity at its window's size, its chart view (a surface, which the window does not
     * draw) drawn in its place as the view's draw thread draws it, written to target/screens.
     */
    static Bitmap screen(Activity activity, ChartView chart, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        chart.surfaceChanged(null, 0, chart.getWidth(), chart.getHeight());
        canvas.translate(at[0], at[1]);
        chart.onDraw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** Rows of the chart's area (in the bitmap) holding a pixel of the colour in x from..to. */
    static int rowsWith(Bitmap bitmap, int[] at, Rect area, int color, int from, int to) {
        int rows = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = from; x < to; x++) {
                if (bitmap.getPixel(at[0] + x, at[1] + y) == color) {
                    rows++;
                    break;
                }
            }
        }
        return rows;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChartTabDrawsCandlesAcrossItsHeightWithAPriceScale() throws Exception {
        TradingFullQuoteActivity full = fullQuote("EUR/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        ChartView view = chart(page, 3600).getGraphicalView();
        pickType(page, StringRes.chart_candle_stick, NDChartType.CANDLE_STICK);
        Bitmap bitmap = screen(full, view, "chart-tab");
        XYMultipleSeriesRenderer r = view.getChart().getRenderer();
        Rect area = r.screen;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // the candles' up and down bodies, each spread over much of the area's height
        unnamed.SeriesDescriptor candles = r.l(0);
        int up = candles.fillColors[0].getId(), down = candles.fillColors[1].getId();
        assertTrue(rowsWith(bitmap, at, area, up, area.left, area.right) > area.height() / 3);
        assertTrue(rowsWith(bitmap, at, area, down, area.left, area.right) > area.height() / 3);
        // the price scale: labels (runs of rows with text lighter than the background) right of the area
        int labels = 0;
        boolean inLabel = false;
        for (int y = area.top; y < area.bottom; y++) {
            boolean text = false;
            for (int x = area.right; x < view.getWidth(); x++) {
                text |= android.graphics.Color.red(bitmap.getPixel(at[0] + x, at[1] + y)) > 0x80;
            }
            labels += text && !inLabel ? 1 : 0;
            inLabel = text;
        }
        assertTrue(labels + " labels", labels >= 3);
        // the toolbar's buttons show: type, period (the hourly chart's "1h") and studies
        assertTrue(page.getToolBar().getChartTypeButton().getWidth() > 0);
        assertEquals(PeriodToolbarController.periodLabel(3600), page.getToolBar().getPeriodButton().getText().toString());
        assertTrue(page.getToolBar().getStudiesButton().getWidth() > 0);
    }

    @Test
    public void theToolbarsTypeButtonSwitchesTheChartsType() throws Exception {
        ChartFragment page = fullQuote("EUR/USD").tradingListener.chartFragment;
        TradingChartView chart = chart(page, 3600);
        // the types the button offers, each picked in turn: candles, bars, line, high-low-close
        int[] labels = { StringRes.chart_candle_stick, StringRes.chart_ohlc, StringRes.chart_line, StringRes.chart_hlc };
        NDChartType[] types = { NDChartType.CANDLE_STICK, NDChartType.OHLC, NDChartType.LINE_CHART, NDChartType.HLC };
        for (int t = 0; t < types.length; t++) {
            pickType(page, labels[t], types[t]);
        }
    }

    /** Picks the type labelled so in the type button's menu and waits until the chart has switched. */
    static void pickType(ChartFragment page, int labelId, NDChartType type) throws InterruptedException {
        TradingChartView chart = page.getTradingChart();
        page.getToolBar().getChartTypeButton().performClick();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        String label = page.getString(labelId);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (label.equals(rows.getAdapter().getItem(i))) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        until(label, () -> chart.getChartType().getSeries().getChartType() == type && chart.getTypeSwitcher().isEnabled());
    }

    @Test
    public void aToolbarStaysShownWhenAnItemItNoLongerHoldsIsDeselected() throws Exception {
        ToolbarChartInner toolbar = new ToolbarChartInner(RuntimeEnvironment.getApplication(), null) {
        };
        // two drawings on the chart, as the toolbars select them
        ToolbarChartInner.Selectable first = new ToolbarChartInner.Selectable() {
        };
        ToolbarChartInner.Selectable second = new ToolbarChartInner.Selectable() {
        };
        toolbar.select(first);
        toolbar.select(second);
        // the first line's deselection comes after the second's selection: the toolbar stays for the second
        toolbar.deselect(first);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        toolbar.deselect(second);
        assertEquals(View.GONE, toolbar.getVisibility());
    }

    @Test
    public void aDoubleTapOpensTheChartScreen() throws Exception {
        TradingFullQuoteActivity full = fullQuote("EUR/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        chart(page, 3600);
        long at = SystemClock.uptimeMillis();
        for (long tap : new long[] { at, at + 150 }) {
            page.getChartView().dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 50, 50, 0));
            page.getChartView().dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        Intent started = shadowOf(full).getNextStartedActivity();
        ActivityController<TradingChartInstrumentActivity> screen = Robolectric.buildActivity(TradingChartInstrumentActivity.class, started).setup();
        // the same instrument's bars, full screen
        assertEquals(1.0842, newestClose(chart(screen.get().chartFragment, 3600).getData()), 1e-9);
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void theChartScreenLeavesTheAnalysesModuleWhilePaused() throws Exception {
        TradingFullQuoteActivity full = fullQuote("EUR/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        chart(page, 3600);
        long at = SystemClock.uptimeMillis();
        for (long tap : new long[] { at, at + 150 }) {
            page.getChartView().dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, 50, 50, 0));
            page.getChartView().dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        ActivityController<TradingChartInstrumentActivity> screen = Robolectric.buildActivity(TradingChartInstrumentActivity.class, shadowOf(full).getNextStartedActivity()).setup();
        java.util.Map<?, String> listeners = screen.get().getSession().getNftaModule().listeners;
        assertTrue(listeners.containsKey(screen.get()));
        screen.pause();
        assertFalse(listeners.containsKey(screen.get()));
        screen.resume();
        assertTrue(listeners.containsKey(screen.get()));
        screen.pause().stop().destroy();
    }

    @Test
    public void aStudyComesBackWithItsTimeFrame() throws Exception {
        // OUIX/USD, charted by no other test: the layouts the chart keeps stay in the preferences
        TradingFullQuoteActivity full = fullQuote("OUIX/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        chart(page, 3600);
        pickStudy(page, "HML");
        until("the study", () -> onlyStudy(page.getTradingChart()) != null);
        // another time frame keeps the hourly layout and shows its own (none)
        pickPeriod(page, 86400);
        assertTrue(chart(page, 86400).getSeriesStore().getAll().isEmpty());
        pickPeriod(page, 3600);
        until("the hourly study back", () -> page.getTradingChart().getTimeScale() == 3600 && onlyStudy(page.getTradingChart()) != null);
        // deleted, and the screen left plain: its kept hourly layout goes, so the study stays away
        pickStudy(page, "HML");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        until("the study deleted", () -> page.getTradingChart().getSeriesStore().getAll().isEmpty());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(full);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(full);
        chart(page, 3600);
        pickPeriod(page, 86400);
        chart(page, 86400);
        pickPeriod(page, 3600);
        assertTrue(chart(page, 3600).getSeriesStore().getAll().isEmpty());
    }

    @Test
    public void theFullQuotesChartDrawsTheInstrumentsOrders() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD");
        OrdersFragment orders = full.tradingListener.ordersFragment;
        until("an order listed", () -> orders.adapter != null && orders.adapter.getCount() > 0);
        TradingChartView chart = chart(full.tradingListener.chartFragment, 3600);
        until("the order's line", () -> chart.getTradingChart().getOrderItems().contains(new OrderChartItem((Order) orders.adapter.getItem(0))));
    }

    @Test
    public void anOrdersDetailPageDrawsTheOrderOnItsChart() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD");
        OrdersFragment orders = full.tradingListener.ordersFragment;
        until("an order listed", () -> orders.adapter != null && orders.adapter.getCount() > 0);
        orders.listView.performItemClick(null, 0, 0);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(full).getNextStartedActivity()).setup().get();
        TradingChartView chart = chart(detail.chartFragment, 3600);
        until("the order's line", () -> chart.getTradingChart().getOrderItems().size() == 1);
        assertEquals(detail.orderWrapper.getOrder().getPrice(), ((IdentifiedItem) chart.getTradingChart().getOrderItems().get(0)).getPrice(), 1e-9);
        // another time frame is a new chart: the order is drawn on it again
        pickPeriod(detail.chartFragment, 86400);
        TradingChartView daily = chart(detail.chartFragment, 86400);
        until("the order's line on the daily chart", () -> daily.getTradingChart().getOrderItems().size() == 1);
        assertEquals(detail.orderWrapper.getOrder().getPrice(), ((IdentifiedItem) daily.getTradingChart().getOrderItems().get(0)).getPrice(), 1e-9);
    }

    @Test
    public void theFullQuotesChartDrawsTheInstrumentsPosition() throws Exception {
        TradingFullQuoteActivity full = fullQuote("BTC/USD Perpetual");
        OpenPositionsFragment positions = full.tradingListener.positionsFragment;
        until("a position listed", () -> positions.adapter != null && positions.adapter.getCount() > 0);
        TradingChartView chart = chart(full.tradingListener.chartFragment, 3600);
        until("the position's line", () -> chart.getTradingChart().getPositionItems().size() == 1);
        assertEquals(62000.0, ((ChartPosition) chart.getTradingChart().getPositionItems().get(0)).getPrice(), 1e-9);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theToolbarsStudiesButtonAddsAStudyToTheChart() throws Exception {
        TradingFullQuoteActivity full = fullQuote("EUR/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        TradingChartView chart = chart(page, 3600);
        pickStudy(page, "HML");
        until("the study's layer on the chart", () -> onlyStudy(chart) != null && !onlyStudy(chart).getSeries().isEmpty()
                && chart.childRenderers.contains(((PlotSeries) onlyStudy(chart).getSeries().iterator().next()).getLayer()));
        StudyIndicator hml = onlyStudy(chart);
        PriceSeries bars = chart.getData();
        // high minus low of the newest bar
        assertEquals(bars.getHighs()[bars.size() - 1] - bars.getLows()[bars.size() - 1], hml.getStudyData().getOutputSeries("main").value(), 1e-9);
        // its layer on the chart, a point per bar, drawn in a pane of its own under the bars
        org.achartengine.chart.XYChart layer = ((PlotSeries) hml.getSeries().iterator().next()).getLayer();
        assertTrue(chart.childRenderers.contains(layer));
        unnamed.SeriesItem points = layer.getDataset().getSeries(0);
        assertEquals(bars.size(), points.getItemCount());
        assertEquals(hml.getStudyData().getOutputSeries("main").value(), points.getValues()[0][bars.size() - 1], 1e-9);
        Bitmap bitmap = screen(full, chart.getGraphicalView(), "chart-study");
        XYMultipleSeriesRenderer r = chart.getRenderer();
        Rect pane = r.paneOf(layer.getRenderer().l(0).getAxisIndex());
        assertTrue(pane.top >= r.paneOf(0).bottom);
        int[] at = new int[2];
        chart.getGraphicalView().getLocationInWindow(at);
        assertTrue(rowsWith(bitmap, at, pane, layer.getRenderer().l(0).getStrokeColor(), pane.left, pane.right) > pane.height() / 4);
    }

    /** The chart's one study once its series are computed, else null. */
    static StudyIndicator onlyStudy(TradingChartView chart) {
        Collection all = chart.getSeriesStore().getAll();
        StudyIndicator study = all.size() == 1 ? (StudyIndicator) all.iterator().next() : null;
        return study != null && study.getSeries() != null ? study : null;
    }

    /** Picks the study in the studies button's list: added when new, else its settings open. */
    static void pickStudy(ChartFragment page, String name) {
        page.getToolBar().getStudiesButton().performClick();
        ShadowAlertDialog studies = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        studies.clickOnItem(Arrays.asList(studies.getItems()).indexOf(name));
    }

    @Test
    public void aStudysSettingsChangeItsPeriodAndDeleteIt() throws Exception {
        ChartFragment page = fullQuote("EUR/USD").tradingListener.chartFragment;
        TradingChartView chart = chart(page, 3600);
        pickStudy(page, "QSTICK");
        until("the study", () -> onlyStudy(chart) != null);
        pickStudy(page, "QSTICK");
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // its one parameter, the period (8 by default), set to 3
        ((GradusView) ((ViewGroup) shadowOf(settings).getView()).getChildAt(1)).editText.setText("3");
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the study at period 3", () -> onlyStudy(chart) != null && onlyStudy(chart).getParameters().get("period").equals(3));
        StudyIndicator qstick = onlyStudy(chart);
        PriceSeries bars = chart.getData();
        int n = bars.size();
        double sum = 0;
        for (int i = n - 3; i < n; i++) {
            sum += bars.getCloses()[i] - bars.getOpens()[i];
        }
        assertEquals(sum / 3, qstick.getStudyData().getOutputSeries("main").value(), 1e-9);
        pickStudy(page, "QSTICK");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        until("the study deleted", () -> chart.getSeriesStore().getAll().isEmpty());
        for (Object series : qstick.getSeries()) {
            assertFalse(chart.childRenderers.contains(((PlotSeries) series).getLayer()));
        }
    }

    /** Picks the tool labelled so in the draw button's menu. */
    static void pickTool(ChartFragment page, String label) {
        page.getToolBar().drawButton.performClick();
        PopupMenu tools = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < tools.getMenu().size(); i++) {
            if (label.equals(tools.getMenu().getItem(i).getTitle().toString())) {
                shadowOf(tools).getOnMenuItemClickListener().onMenuItemClick(tools.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no tool " + label);
    }

    /** One finger's event at (x, y) on the chart. */
    static void touchAt(ChartView view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Pixels of about the colour in the bitmap's row y (view coordinates) across the chart's area. */
    static int pixelsNear(Bitmap bitmap, int[] at, Rect area, int y, int color) {
        int count = 0;
        for (int x = area.left; x < area.right; x++) {
            int p = bitmap.getPixel(at[0] + x, at[1] + y);
            count += Math.abs(android.graphics.Color.red(p) - android.graphics.Color.red(color)) < 40
                    && Math.abs(android.graphics.Color.green(p) - android.graphics.Color.green(color)) < 40
                    && Math.abs(android.graphics.Color.blue(p) - android.graphics.Color.blue(color)) < 40 ? 1 : 0;
        }
        return count;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDrawButtonsLinesArePlacedByTouchAndAPickedLineOpensItsAlert() throws Exception {
        TradingFullQuoteActivity full = fullQuote("EUR/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        TradingChartView chart = chart(page, 3600);
        ChartView view = chart.getGraphicalView();
        Bitmap plain = screen(full, view, "chart-draw-0");
        XYMultipleSeriesRenderer r = chart.getRenderer();
        Rect area = new Rect(r.screen);
        // the horizontal line, picked from the draw button, goes where the chart is touched, at that price
        pickTool(page, new org.achartengine.model.LineHorizontal(4).I());
        float x = area.left + area.width() / 2f, y = area.top + area.height() / 3f;
        double price = r.x1(0, y, x, 0)[1];
        touchAt(view, MotionEvent.ACTION_DOWN, x, y);
        touchAt(view, MotionEvent.ACTION_UP, x, y);
        org.achartengine.model.Line horizontal = chart.getLineSelector().getSelectedLine();
        assertTrue(String.valueOf(horizontal), horizontal instanceof org.achartengine.model.LineHorizontal);
        assertEquals(price, horizontal.x0.mY, 1e-9);
        Bitmap bitmap = screen(full, view, "chart-draw-horizontal");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int ly = (int) r.y1(new double[] { 0, price }, 0, 0)[1];
        assertEquals(page.getApplication3().getChartStyle().getDefaultLineColor(), horizontal.w());
        // drawn across the chart at that height: pixels there that the plain chart did not have
        int changed = 0;
        for (int px = area.left; px < area.right; px++) {
            boolean drawn = false;
            for (int py = ly - 1; py <= ly + 1; py++) {
                drawn |= bitmap.getPixel(at[0] + px, at[1] + py) != plain.getPixel(at[0] + px, at[1] + py);
            }
            changed += drawn ? 1 : 0;
        }
        assertTrue(changed + " pixels", changed > area.width() / 2);
        // a trend line, placed by a drag from its first end to its second
        org.achartengine.model.Line trend = dragTrendLine(page, chart, area);
        float x1 = area.left + area.width() / 4f, x2 = area.left + area.width() * 3 / 4f;
        float y1 = area.top + area.height() * 2 / 3f, y2 = area.top + area.height() / 4f;
        assertEquals(3, trend.H());
        assertEquals(Math.round(r.x1(0, y2, x2, 0)[0]), trend.x0.mX, 1);
        // its first end where the finger went down, its second where it came up
        assertEquals(Math.round(r.x1(0, y1, x1, 0)[0]), trend.x1.mX, 1);
        assertTrue(trend.x1.mX < trend.x0.mX - 100);
        screen(full, view, "chart-draw-trend");
        // picked, its alert button opens the alert screen on it, which saves a trend line alert
        assertEquals(View.VISIBLE, page.getToolBar().alertButton.getVisibility());
        page.getToolBar().alertButton.performClick();
        Intent opened = shadowOf(full).getNextStartedActivityForResult().intent;
        assertEquals(com.veldefen.ui.alert.AlertActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("com.veldefen.is_trendline", false));
        assertEquals(trend.x1.mY, opened.getDoubleExtra("com.veldefen.y2", 0), 1e-9);
        assertEquals(chart.getData().getTime((int) trend.x1.mX), opened.getDoubleExtra("com.veldefen.t2", 0), 0);
        // started as the app starts it and settled, cross up picked from its menu: the line's condition shows
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ConditionView condition = alert.panel.getConditionView();
        condition.operatorSpinner.setSelection(1);
        HubJobsTest.draw(alert, "alert-trendline");
        assertEquals("Close Crosses up", ((android.widget.TextView) condition.outputSpinner.getSelectedView().findViewById(android.R.id.text1)).getText()
                + " " + ((android.widget.TextView) condition.operatorSpinner.getSelectedView().findViewById(android.R.id.text1)).getText());
        // confirmed, the alert server keeps the line: its price at the first end, crossed up
        int created = ClassicServer.createdAlerts().size();
        alert.confirmButton.performClick();
        until("the alert created", () -> ClassicServer.createdAlerts().size() == created + 1);
        String saved = ((String[]) ClassicServer.createdAlerts().get(created).get(Fields.ALERT_CONDITION.ordinal()))[0];
        assertTrue(saved, saved.contains("type=\"trendline\"") && saved.contains("field=\"104\"") && saved.contains("sign=\"isCrossingUp\"")
                && saved.contains("projectedEnd=\"" + trend.x1.mY + "\""));
        // its answer (1002) makes the picked line an alert line, drawn in the alert colour
        shadowOf(full).receiveResult(opened, Activity.RESULT_OK, shadowOf(alert).getResultIntent());
        org.achartengine.model.Line alertLine = chart.getLineSelector().getSelectedLine();
        assertTrue(String.valueOf(alertLine), alertLine instanceof org.achartengine.model.LineAlert);
        int alertColor = page.getApplication3().getChartStyle().getAlertLineColor();
        assertEquals(alertColor, alertLine.w());
        // drawn in that colour over at least the rows between its two ends
        int span = (int) Math.abs(r.y1(new double[] { 0, trend.x0.mY }, 0, 0)[1] - r.y1(new double[] { 0, trend.x1.mY }, 0, 0)[1]);
        int rows = rowsWith(screen(full, view, "chart-draw-alert"), at, area, alertColor, area.left, area.right);
        assertTrue(rows + " rows, " + span + " between the ends", rows > span * 9 / 10 + rowsWith(plain, at, area, alertColor, area.left, area.right));
    }

    @Test
    public void aTriangleOnItsTwoBasePointsIsDraggedWhole() throws Exception {
        chart(fullQuote("EUR/USD").tradingListener.chartFragment, 3600);
        // placed by its two base points, no point picked: a drag moves the whole shape with the finger
        org.achartengine.model.LineShapeTriangle triangle = new org.achartengine.model.LineShapeTriangle();
        triangle.i0(1000, 10);
        triangle.i0(2000, 12);
        triangle.tmpx = new org.achartengine.model.Point(0, 10);
        triangle.s(3, 11);
        assertEquals(3, triangle.x0.mX, 0);
        assertEquals(11, triangle.x0.mY, 0);
        assertEquals(13, triangle.x1.mY, 0);
        // the full quote's pending frames run before the case ends, none is left for the next start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theToolbarsPeriodButtonLoadsDailyBars() throws Exception {
        ChartFragment page = fullQuote("EUR/USD").tradingListener.chartFragment;
        chart(page, 3600);
        pickPeriod(page, 86400);
        PriceSeries bars = chart(page, 86400).getData();
        assertEquals(86400_000, Math.abs(bars.getTime(1) - bars.getTime(0)), 0);
        assertEquals(1.0842, newestClose(bars), 1e-9);
    }

    /** Picks the time frame (seconds) in the period button's menu. */
    static void pickPeriod(ChartFragment page, long period) {
        page.getToolBar().getPeriodButton().performClick();
        PopupMenu periods = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < periods.getMenu().size(); i++) {
            MenuItem item = periods.getMenu().getItem(i);
            if (PeriodToolbarController.periodLabel(period).equals(item.getTitle().toString())) {
                shadowOf(periods).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
    }

    /** A trend line picked from the draw button and dragged across the chart's area (a quarter in, two thirds down, to three quarters in, a quarter down): the line placed. */
    static org.achartengine.model.Line dragTrendLine(ChartFragment page, TradingChartView chart, Rect area) {
        ChartView view = chart.getGraphicalView();
        pickTool(page, new org.achartengine.model.Line(3).I());
        float x1 = area.left + area.width() / 4f, x2 = area.left + area.width() * 3 / 4f;
        float y1 = area.top + area.height() * 2 / 3f, y2 = area.top + area.height() / 4f;
        touchAt(view, MotionEvent.ACTION_DOWN, x1, y1);
        touchAt(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touchAt(view, MotionEvent.ACTION_MOVE, x2, y2);
        touchAt(view, MotionEvent.ACTION_UP, x2, y2);
        return chart.getLineSelector().getSelectedLine();
    }

    /** An event of fingers at the given x (all at y 100) on the chart. */
    static void touch(ChartView view, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Two fingers about x, their distance d moved apart to twice that. */
    static void pinchOut(ChartView view, float x, float d) {
        touch(view, MotionEvent.ACTION_DOWN, x - d / 2);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - d / 2, x + d / 2);
        touch(view, MotionEvent.ACTION_MOVE, x - d / 2, x + d / 2);
        touch(view, MotionEvent.ACTION_MOVE, x - d, x + d);
        touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - d, x + d);
        touch(view, MotionEvent.ACTION_UP, x - d);
    }

    /** The tab's chart with its bars, drawn once on a 480x320 surface as a device gives it. */
    static XYMultipleSeriesRenderer drawn(ChartView view) {
        view.surfaceChanged(null, 0, 480, 320);
        view.onDraw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
        return view.getChart().getRenderer();
    }

    @Test
    public void aDragMovesTheShownBars() throws Exception {
        ChartView view = chart(fullQuote("EUR/USD").tradingListener.chartFragment, 3600).getGraphicalView();
        XYMultipleSeriesRenderer r = drawn(view);
        // all 1000 bars show: zoomed in first, or a drag only asks for bars older than the first
        pinchOut(view, r.screen.left + r.screen.width() * 3 / 4f, 40);
        double min = r.u0(), max = r.t0(), bars = r.x1(0, 100, 150, 0)[0] - r.x1(0, 100, 100, 0)[0];
        // a finger drawn right shows older bars
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150);
        touch(view, MotionEvent.ACTION_UP, 150);
        assertEquals(min - bars, r.u0(), 1e-6);
        assertEquals(max - bars, r.t0(), 1e-6);
    }

    @Test
    public void aPinchOutNarrowsTheShownBarsAboutTheFingers() throws Exception {
        ChartView view = chart(fullQuote("EUR/USD").tradingListener.chartFragment, 3600).getGraphicalView();
        XYMultipleSeriesRenderer r = drawn(view);
        double span = r.t0() - r.u0();
        float fingers = r.screen.left + r.screen.width() * 3 / 4f;
        double under = r.x1(0, 100, fingers, 0)[0];
        pinchOut(view, fingers, 40);
        assertEquals(span / 2, r.t0() - r.u0(), 1e-6);
        // the bar under the fingers stays under them
        assertEquals(under, r.x1(0, 100, fingers, 0)[0], 1e-6);
    }

    /** On a tablet the Trade tab's list has its full quote beside it, and "Show charts" puts the multichart there. */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    public void theTradeTabOnATabletChartsThePickedRowInItsMultichart() throws Exception {
        TradingQuoteListActivity list = QuoteJobsTest.tradeTab();
        QuoteListAdapter rows = list.tableFragment.getListView().getQuoteAdapter();
        int[] row = {-1};
        until("the EUR/USD row", () -> {
            for (int i = 0; i < rows.getCount(); i++) {
                row[0] = "EUR/USD".equals(rows.getItem(i).getQuote().getName()) ? i : row[0];
            }
            return row[0] >= 0;
        });
        assertTrue("the full quote beside the list", list.fullQuoteFragment.isAdded());
        assertFalse(list.expandedChartFragment.isAdded());
        for (Object item : list.menuItems) {
            if ("Show charts".equals(((unnamed.MenuItem) item).title)) {
                ((unnamed.MenuItem) item).clickListener.onClick(null);
            }
        }
        assertTrue("the multichart in its place", list.expandedChartFragment.isAdded());
        list.tableFragment.onItemClicked(row[0]);
        until("EUR/USD's bars in the multichart's chart", () -> {
            List charts = list.expandedChartFragment.getChartFragments();
            ChartFragment chart = charts.isEmpty() ? null : (ChartFragment) charts.get(0);
            return chart != null && chart.getQuoteItem() != null && "EUR/USD".equals(chart.getQuoteItem().getQuote().getName())
                    && chart.getTradingChart() != null && chart.getTradingChart().getData().size() > 0;
        });
        // its type button also offers Heikin-Ashi, which the model holds no chart of: the chart keeps its type
        TradingChartView chart = ((ChartFragment) list.expandedChartFragment.getChartFragments().get(0)).getTradingChart();
        NDChartType before = chart.getChartType().getSeries().getChartType();
        list.expandedChartFragment.toolBar.getChartTypeButton().performClick();
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        int ha = 0;
        while (!list.getString(StringRes.chart_heikin_ashi).equals(types.getAdapter().getItem(ha))) {
            ha++;
        }
        types.performItemClick(types.getAdapter().getView(ha, null, types), ha, ha);
        until("the change ended", () -> chart.getTypeSwitcher().isEnabled());
        assertEquals(before, chart.getChartType().getSeries().getChartType());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTrendLinesAlertOnTheChartsStudyIsStoredWithTheStudy() throws Exception {
        TradingFullQuoteActivity full = fullQuote("EUR/USD");
        ChartFragment page = full.tradingListener.chartFragment;
        TradingChartView chart = chart(page, 3600);
        pickStudy(page, "WMA");
        until("the study", () -> onlyStudy(chart) != null);
        ChartView view = chart.getGraphicalView();
        screen(full, view, "chart-study-trend");
        double y2 = dragTrendLine(page, chart, new Rect(chart.getRenderer().screen)).x1.mY;
        page.getToolBar().alertButton.performClick();
        AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, shadowOf(full).getNextStartedActivityForResult().intent).setup().get();
        // the trend line's editor offers the chart's study beside the price; picked, its output is listed
        ConditionView condition = alert.panel.getConditionView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("WMA10(CHART)", condition.sourceSpinner.getAdapter().getItem(1));
        condition.sourceSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("main", condition.outputSpinner.getSelectedItem());
        HubJobsTest.draw(alert, "alert-trendline-study");
        int created = ClassicServer.createdAlerts().size();
        alert.confirmButton.performClick();
        until("the alert at the alert server", () -> ClassicServer.createdAlerts().size() == created + 1);
        // stored as the line with the study read on it, and held so by the app
        String stored = ((String[]) ClassicServer.createdAlerts().get(created).get(Fields.ALERT_CONDITION.ordinal()))[0];
        assertTrue(stored, stored.startsWith("<alert ") && stored.contains("<source type=\"study\"><study ") && stored.contains("code=\"WMA\""));
        List held = page.getApplication3().getAppSession().getSession().getAlerts();
        StudyOffsetAlert study = (StudyOffsetAlert) ((AlertConfig2) held.get(held.size() - 1)).getCondition().getPayload();
        assertEquals("WMA", study.getStudyInfo().getStudyCode());
        assertEquals(y2, ((ChannelCondition) study.getSourceChart()).getProjectedEndValue(), 1e-9);
    }

    @Test
    public void aLineWithMarkersIsFoundUnderTheLineWithDotsType() throws Exception {
        // a chart database whose line plot has a fill colour (lnp cfl); the model's line with markers on it
        ChartModel model = new ChartModel(false);
        model.setMainSeries(new ChartSeriesSpec(1.5f, "solid", true, 0x3326A69A));
        ChartType dots = model.createAverageChart();
        model.addChart(dots);
        // it builds a line with dots (SingleLineChartSeries), and the type switcher finds it under that type
        assertEquals(dots, model.findChartOfType(NDChartType.LINE_DOT));
    }

    @Test
    public void aShapesCornerPastTheLastBarIsPlacedThatManyBarsOn() throws Exception {
        TradingChartView chart = chart(fullQuote("EUR/USD").tradingListener.chartFragment, 3600);
        PriceSeries bars = chart.getData();
        int last = bars.getItemCount() - 1;
        // a triangle whose base corners lie ten bars after the newest bar, fitted by the times of its corners
        double later = bars.getTime(last) + 10 * bars.getInterval();
        org.achartengine.model.LineShapeTriangle triangle = new org.achartengine.model.LineShapeTriangle();
        triangle.i0(later, 1.1);
        triangle.i0(later, 1.2);
        ChartLineTool.SeriesIndex index = ((ChartLineTool) chart.getLineSelector()).new SeriesIndex(bars);
        index.fitLine(triangle);
        // the bar spacing is the series' own interval: the corner lands about ten bars on, not just past the last bar
        assertTrue(triangle.x0.mX + " for the last bar " + last, triangle.x0.mX > last + 9);
    }
}
