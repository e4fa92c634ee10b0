package unnamed;

import com.veldefen.atas.framework.markets.studies.chart.Chart;

import java.util.Calendar;

/**
 * Turns a price into the change of a chart's bars. The price time is the instrument calendar's
 * time (the node cache sets it for each update); bar times are in seconds, as in the chart. Bars
 * of a day or longer open at the instrument's day open hour, weeks on its week open day and months
 * on its month open day, in its history time zone; shorter bars are whole multiples of the time
 * scale from the day's open. A time scale of 0 makes a bar of each price time.
 */
public class UpdateBuilder {

    public static final int DAY = 86400;
    public static final int WEEK = 7 * DAY;
    public static final int MONTH = 30 * DAY;

    public final Chart chart;

    public UpdateBuilder(Chart chart) {
        this.chart = chart;
    }

    /**
     * Fills update with the latest bar extended by the prices, or with a new bar (flag set) when
     * the price time lies past the latest bar's period. Returns false, leaving update alone, while
     * the chart has no bar yet.
     */
    public boolean build(InstrumentMetaData meta, double open, double high, double low, double close, ChartData.ContentUpdate update) {
        Series times = chart.getTimeStamps();
        if (times.length() == 0) {
            return false;
        }
        int timeScale = chart.getSettings().getChartData().getTimeScale();
        long now = meta.getCalendar().getTimeInMillis() / 1000L;
        double barTime = timeScale <= 0 ? now : barStart(meta, now, timeScale);
        double lastTime = times.value();
        if (barTime <= lastTime) {
            update.timeStamp = lastTime;
            update.open = chart.getOpens().value();
            update.high = Math.max(chart.getHighs().value(), high);
            update.low = Math.min(chart.getLows().value(), low);
            update.close = close;
            update.volume = chart.getVolumes().value();
            update.openInterest = chart.getOpenInterests().value();
            update.flag = false;
        } else {
            update.timeStamp = barTime;
            update.open = open;
            update.high = high;
            update.low = low;
            update.close = close;
            update.volume = 0;
            update.openInterest = chart.getOpenInterests().value();
            update.flag = true;
        }
        return true;
    }

    /**
     * Start, in seconds, of the bar of the given time scale that holds the time.
     */
    public static long barStart(InstrumentMetaData meta, long time, int timeScale) {
        Calendar cal = meta.getHistoryCalendar();
        cal.setTimeInMillis(time * 1000L);
        int openHour = meta.getDayOpenHour();
        if (cal.get(Calendar.HOUR_OF_DAY) < openHour) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.set(Calendar.HOUR_OF_DAY, openHour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if (timeScale >= MONTH) {
            int openDay = meta.getMonthOpenDay();
            if (cal.get(Calendar.DAY_OF_MONTH) < openDay) {
                cal.add(Calendar.MONTH, -1);
            }
            cal.set(Calendar.DAY_OF_MONTH, Math.min(openDay, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (timeScale >= WEEK) {
            int openDay = meta.getWeekOpenDay();
            for (int i = 0; i < 7 && cal.get(Calendar.DAY_OF_WEEK) != openDay; i++) {
                cal.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        long dayStart = cal.getTimeInMillis() / 1000L;
        if (timeScale >= DAY) {
            return dayStart;
        }
        return dayStart + (time - dayStart) / timeScale * timeScale;
    }
}
