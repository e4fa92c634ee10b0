package com.veldefen.ui.chart;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import org.achartengine.model.Line;
import org.achartengine.model.LineFibonacci;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.ChartControls;
import unnamed.ChartTypeSwitcher;
import unnamed.ChartView;
import unnamed.IndicatorLineManager;
import unnamed.LineSelector;
import unnamed.MarketDataService;
import unnamed.PendingOrderGroups;
import unnamed.PeriodToolbarController;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.SeriesStore;
import unnamed.StudyAddEvent;
import unnamed.StudyAddTask;
import unnamed.StudyDefinition;
import unnamed.StudyEditEvent;
import unnamed.StudyIndicator;
import unnamed.StudyMenuController;
import unnamed.StudyStyle;
import unnamed.SymbolSubscription;
import unnamed.ToolbarListener;
import unnamed.TradingChartView;

/**
 * The toolbar above a chart (chart type, period, studies and draw buttons, and an alert button
 * while a drawn line is picked) and the chart's controls: it
 * keeps the chart's shown times, selection and indicator summaries, and hands line changes to the
 * chart's line selector.
 */
public class ToolBarChart extends ToolbarChartInner implements ChartControls {
    public ImageView chartTypeButton;
    public TextView periodButton;
    public ImageView studiesButton;
    public ImageView drawButton;
    public ImageView alertButton;

    public ChartToolConfig config;
    public BaseChartFragment fragment;
    public TradingChartView chart;
    public ChartView chartView;
    public long[] excludedTimes;

    public boolean askEnabled;
    public boolean bidEnabled;
    public boolean crosshairEnabled;
    public boolean interactive = true;
    public boolean loading;
    public boolean ready;

    public VeldeFenTradingAccount account;
    public StudyIndicator listener;
    public ToolbarListener chartOptions;
    public OrdersOnChartView ordersView;
    public final SparseArray series = new SparseArray();
    public final SparseArray indicatorSummaries = new SparseArray();
    public long selectedId = -1;
    public long selectedOrderId = -1;
    public long timestamp;
    public long crosshairTime;
    public long startTime;
    public long endTime;
    public long visibleMin;
    public long visibleMax;

    public ToolBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public ToolBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        chartTypeButton = new ImageView(context);
        periodButton = new TextView(context);
        studiesButton = new ImageView(context);
        drawButton = new ImageView(context);
        alertButton = new ImageView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (View button : new View[] { chartTypeButton, periodButton, studiesButton, drawButton, alertButton }) {
            button.setPadding(pad, pad, pad, pad);
        }
        periodButton.setGravity(android.view.Gravity.CENTER);
        periodButton.setTextColor(0xFFDDDDDD);
        // shown while a drawn line is picked
        alertButton.setVisibility(View.GONE);
        addView(chartTypeButton);
        addView(periodButton);
        addView(studiesButton);
        addView(drawButton);
        addView(alertButton);
    }

    /** Ties the toolbar to a chart that is ready; the buttons work from here on. */
    public void setup(ChartToolConfig config, BaseChartFragment fragment, long[] excludedTimes, TradingChartView chart) {
        this.config = config;
        this.fragment = fragment;
        this.excludedTimes = excludedTimes;
        this.chart = chart;
        this.ready = true;
        enable();
        // The buttons show the chart's type, its time frame and the studies icon.
        Integer typeIcon = unnamed.ChartTypeChanger.iconFor(chart.getChartType().getSeries().getChartType());
        if (typeIcon != null) {
            setChartTypeIcon(typeIcon);
        }
        periodButton.setText(PeriodToolbarController.periodLabel(chart.getTimeScale()));
        studiesButton.setImageResource(unnamed.R.drawable.chart_studies);
        drawButton.setImageResource(unnamed.R.drawable.chart_draw);
        alertButton.setImageResource(unnamed.R.drawable.chart_line_alert);
        // The draw button lists the drawing tools; the one picked waits for a touch on the chart.
        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDrawingTools();
            }
        });
        // The alert button sets an alert on the picked line.
        alertButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLineAlert();
            }
        });
        // The orders widget of the layout draws the orders and positions given to this chart.
        ordersView = (OrdersOnChartView) findViewById(unnamed.R.id.ordersView);
        ordersView.setChartTrading(chart);
        // The type button offers the chart types the model holds and switches this chart in place.
        new ChartTypeSwitcher(getContext(), chartTypeButton, new NDChartType[] { NDChartType.CANDLE_STICK, NDChartType.OHLC, NDChartType.LINE_CHART, NDChartType.HLC }) {
            @Override
            public Class getSelectedClass() {
                return ToolBarChart.this.chart.getSeriesManager().getDataSeries().getChart().getClass();
            }

            @Override
            public void onChartTypeSelected(NDChartType type) {
                TradingChartView view = ToolBarChart.this.chart;
                view.getTypeSwitcher().switchType(type, view, view.getAppServices().getExecutor(), new ChartTypeChange.Callback() {
                    @Override
                    public void onComplete(Exception ex, Integer icon) {
                        if (icon != null) {
                            setChartTypeIcon(icon);
                        }
                    }
                }, null);
            }
        };
        // The period button lists the source's time scales and loads the chart's item at the one picked.
        periodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final long[] periods = ToolBarChart.this.excludedTimes;
                PopupMenu menu = new PopupMenu(getContext(), periodButton);
                for (int i = 0; i < periods.length; i++) {
                    menu.getMenu().add(0, i, i, PeriodToolbarController.periodLabel(periods[i]));
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        fragment.loadChart(fragment.getQuoteItem(), (int) periods[item.getItemId()]);
                        return true;
                    }
                });
                menu.show();
            }
        });
        // The studies button lists the app's studies and adds the one picked to this chart.
        final Executor executor = chart.getAppServices().getExecutor();
        new StudyMenuController(fragment.getActivity(), studiesButton, executor, fragment.getApplication3(), null, fragment.getApplication3().getStudyRules(), null, null) {
            @Override
            public SymbolSubscription resolveSubscription(MarketDataService service) {
                return null;
            }

            @Override
            public PendingOrderGroups provideStatus() {
                return null;
            }

            @Override
            public List provideChartViews() {
                return Collections.singletonList(ToolBarChart.this.chart);
            }

            @Override
            public QuoteItem provideQuote() {
                return ToolBarChart.this.fragment.getQuoteItem();
            }

            @Override
            public void onStudyApplied(StudyDefinition definition, HashMap parameters, StudyStyle style, Integer bars) {
            }

            @Override
            public void onStudyEdited(StudyEditEvent event, boolean regrouped, Map selections) {
                // The study under its old key leaves the chart when edited or not selected; an edit puts it back.
                SeriesStore store = ToolBarChart.this.chart.getSeriesStore();
                if (regrouped || !Boolean.TRUE.equals(selections.get(ToolBarChart.this.chart.getSymbolKey()))) {
                    for (Object study : store.getIndicators()) {
                        if (event.getOldKey().equals(((StudyIndicator) study).getDefinition().getName())) {
                            store.remove((StudyIndicator) study);
                        }
                    }
                }
                if (regrouped) {
                    onStudyAdded(event, true, selections);
                }
            }

            @Override
            public void onStudyAdded(StudyAddEvent event, boolean regrouped, Map selections) {
                Integer pane = event.getDefinition().getProperties().isOverlayable() ? Integer.valueOf(0) : null;
                new StudyAddTask(provideChartViews(), null, event.getDefinition(), event.getParameters(), event.getStyle(), pane).execute(executor);
            }
        };
    }

    /**
     * The session's drawing tools (lines, horizontal line, Fibonacci retracement and fans, the
     * recently used first), each labelled by its kind; the one picked is ranked as used and a copy
     * of it waits on the chart's line selector for the touch that places it.
     */
    public void showDrawingTools() {
        final IndicatorLineManager tools = fragment.getApplication3().getAppSession().getHistoryQueue();
        final List lines = tools.getVisibleLines(fragment.getApplication3().getAppConfig().getFibonacciSettings());
        PopupMenu menu = new PopupMenu(getContext(), drawButton);
        for (int i = 0; i < lines.size(); i++) {
            menu.getMenu().add(0, i, i, toolLabel((Line) lines.get(i)));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Line tool = (Line) lines.get(item.getItemId());
                tools.addLine(tool);
                Line line = tool.n();
                // drawn in the chart style's line colour
                line.T(fragment.getApplication3().getChartStyle().getDefaultLineColor());
                chart.getLineSelector().startHoverLine(line);
                return true;
            }
        });
        menu.show();
    }

    /** A tool's label: a Fibonacci tool's name, another line's kind (its name when its kind has none). */
    public static String toolLabel(Line tool) {
        return tool instanceof LineFibonacci || tool.I().length() == 0 ? tool.x() : tool.I();
    }

    /**
     * The alert screen for the picked line, as a trend line alert: the time (ms) and price of its
     * first end, its slope per bar, the quote's decimals, the line's name and the chart's
     * studies (kept in the session's study manager, which the screen finds them in by id), which it
     * offers as what the line is compared with; its answer (1002) comes back to the chart's
     * fragment, which turns the line into an alert line.
     */
    public void openLineAlert() {
        Line line = chart.getLineSelector().getSelectedLine();
        if (line == null || line.x0 == null || line.x1 == null) {
            return;
        }
        unnamed.PriceSeries bars = chart.getData();
        int last = bars.size() - 1;
        double t1 = bars.getTime((int) Math.min(last, Math.max(0, line.x1.mX)));
        Bundle extras = new Bundle();
        extras.putBoolean("com.veldefen.is_trendline", true);
        extras.putDouble("com.veldefen.t2", t1);
        extras.putDouble("com.veldefen.y2", line.x1.mY);
        // a slope per bar, as the alert screen projects it (AlertConditionPanel.updateLabels)
        extras.putDouble("com.veldefen.slope", line.x0.mX == line.x1.mX ? 0 : (line.x0.mY - line.x1.mY) / (line.x0.mX - line.x1.mX));
        extras.putInt("com.veldefen.scale", fragment.getQuoteItem().getQuote().getDecimals());
        extras.putString("com.veldefen.location", line.x());
        ArrayList<Integer> studies = new ArrayList<Integer>();
        for (Object study : chart.getSeriesStore().getAll()) {
            fragment.getApplication3().getAppSession().getStudyManager().addStudy((StudyIndicator) study);
            studies.add(((StudyIndicator) study).getId());
        }
        extras.putIntegerArrayList("com.veldefen.available_studies", studies);
        QuoteNavigator.openAlertActivity(Collections.singletonList(fragment.getQuoteItem()), getContext(), extras, fragment, null);
    }

    /** Puts drawings back after the chart's settings were replaced: all, then the selection. */
    public static void restoreDrawings(TradingChartView chart, List selected, List drawings) {
        LineSelector selector = chart.getLineSelector();
        if (selector == null || drawings == null) {
            return;
        }
        selector.addLines(0, drawings);
        if (selected != null && !selected.isEmpty()) {
            selector.selectLine((Line) selected.get(0), 0);
        }
    }

    public ImageView getChartTypeButton() {
        return chartTypeButton;
    }

    public TextView getPeriodButton() {
        return periodButton;
    }

    public ImageView getStudiesButton() {
        return studiesButton;
    }

    public void setChartTypeIcon(int iconId) {
        chartTypeButton.setImageResource(iconId);
    }

    public void setAskEnabled(boolean enabled) {
        askEnabled = enabled;
    }

    public void setBidEnabled(boolean enabled) {
        bidEnabled = enabled;
    }

    public void setCrosshairEnabled(boolean enabled) {
        crosshairEnabled = enabled;
    }

    /** The buttons take touches while the chart is ready and interactive. */
    public void enable() {
        boolean on = ready && interactive && !loading;
        chartTypeButton.setEnabled(on);
        periodButton.setEnabled(on);
        studiesButton.setEnabled(on);
    }

    /** False while a line is being drawn: the user has to finish or drop it first. */
    public boolean canClose() {
        LineSelector selector = chart == null ? null : chart.getLineSelector();
        return selector == null || selector.getHoverLine() == null;
    }

    public SparseArray getIndicatorSummaries() {
        return indicatorSummaries;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        enable();
    }

    public void refresh() {
        enable();
        repaint();
    }

    public void setCrosshairTime(long time) {
        crosshairTime = time;
    }

    public void showStartTime(long time) {
        startTime = time;
    }

    public void showEndTime(long time) {
        endTime = time;
    }

    public void showTimeRange(long start, long end) {
        startTime = start;
        endTime = end;
    }

    @Override
    public void setVisibleRange(long min, long max) {
        visibleMin = min;
        visibleMax = max;
    }

    @Override
    public void clear() {
        series.clear();
        indicatorSummaries.clear();
        selectedId = -1;
        selectedOrderId = -1;
    }

    @Override
    public void setInteractive(boolean enabled) {
        interactive = enabled;
        enable();
    }

    @Override
    public void release() {
        chartView = null;
        chart = null;
        fragment = null;
        ready = false;
        enable();
        drawButton.setOnClickListener(null);
        alertButton.setOnClickListener(null);
    }

    @Override
    public ToolbarListener getChartOptions() {
        return chartOptions;
    }

    @Override
    public void setListener(StudyIndicator listener) {
        this.listener = listener;
    }

    @Override
    public SparseArray getSeries() {
        return series;
    }

    @Override
    public void setSelectedId(long id) {
        selectedId = id;
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimestamp(long time) {
        timestamp = time;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setAccount(VeldeFenTradingAccount account) {
        this.account = account;
    }

    @Override
    public void setChart(ChartView chart) {
        chartView = chart;
    }

    @Override
    public void repaint() {
        if (chartView != null) {
            chartView.requestRedraw();
        }
    }

    @Override
    public void connectLines(Line first, Line second, int direction) {
        repaint();
    }

    @Override
    public void update() {
        repaint();
    }

    @Override
    public void selectLine(Line line) {
        selectedId = line == null ? -1 : line.z();
        alertButton.setVisibility(line == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void selectOrder(long id) {
        selectedOrderId = id;
    }

    @Override
    public void addLine(Line line) {
        LineSelector selector = chart == null ? null : chart.getLineSelector();
        if (selector != null) {
            List lines = new ArrayList();
            lines.add(line);
            selector.addLines(0, lines);
            repaint();
        }
    }

    @Override
    public void removeLine(Line line) {
        LineSelector selector = chart == null ? null : chart.getLineSelector();
        if (selector != null) {
            selector.removeLineById(line.z());
            repaint();
        }
    }

    @Override
    public void updateLine(Line line) {
        repaint();
    }

    @Override
    public void reset() {
        clear();
        ready = false;
        enable();
    }

    @Override
    public OrdersOnChartView getOrdersView() {
        return ordersView;
    }

    @Override
    public void onSelectionBlocked() {
        repaint();
    }

    @Override
    public void onHoverLineStarted(Line line) {
        selectedId = -1;
    }
}
