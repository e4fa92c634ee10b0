package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * The period drop-down of the chart toolbar: a tap lists the periods the charts share, a choice
 * is remembered and handed to onPeriodSelected, and the button shows the selected period.
 */
public abstract class PeriodToolbarController {
    public final PeriodRepository periodRepository;
    public final RangeRepository rangeRepository;
    public final Activity activity;
    public final TextView button;
    public int selectedIndex = -1;

    public PeriodToolbarController(PeriodRepository periodRepository, RangeRepository rangeRepository, Activity activity, TextView button) {
        this.periodRepository = periodRepository;
        this.rangeRepository = rangeRepository;
        this.activity = activity;
        this.button = button;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPeriods();
            }
        });
    }

    public abstract void onOffsetSelected(long start, int range);

    public abstract void onPeriodSelected(int period);

    public abstract long[] providePeriods();

    public abstract long[] provideExtendedPeriods();

    public abstract PeriodState provideState();

    public abstract Integer provideSharedValue();

    public abstract Integer provideSharedIndex();

    public abstract void onRangeChanged(long start, long end);

    public abstract void onRangeSelected(int unit, long start, long end);

    public void showPeriods() {
        final long[] periods = providePeriods();
        if (periods == null || periods.length == 0) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, button);
        for (int i = 0; i < periods.length; i++) {
            menu.getMenu().add(0, i, i, periodLabel(periods[i]));
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int period = (int) periods[item.getItemId()];
                periodRepository.setLastPeriod(period);
                setSelectedIndex(item.getItemId());
                onPeriodSelected(period);
                return true;
            }
        });
        menu.show();
    }

    /** Marks the period at index as chosen and shows it on the button. */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        long[] periods = providePeriods();
        if (periods != null && index >= 0 && index < periods.length) {
            button.setText(periodLabel(periods[index]));
        }
    }

    /** A period in seconds as a short label: 30s, 5m, 4h, 1d, 1w, 1M. */
    public static String periodLabel(long seconds) {
        if (seconds >= 2592000 && seconds % 2592000 == 0) {
            return (seconds / 2592000) + "M";
        }
        if (seconds >= 604800 && seconds % 604800 == 0) {
            return (seconds / 604800) + "w";
        }
        if (seconds >= 86400 && seconds % 86400 == 0) {
            return (seconds / 86400) + "d";
        }
        if (seconds >= 3600 && seconds % 3600 == 0) {
            return (seconds / 3600) + "h";
        }
        if (seconds >= 60 && seconds % 60 == 0) {
            return (seconds / 60) + "m";
        }
        return seconds + "s";
    }

    /**
     * The bar period, in seconds, for showing an offset of the given hours: the shortest chart
     * time scale that fits the whole offset into at most 300 bars.
     */
    public static int periodForHours(int hours) {
        long span = hours * 3600L;
        int[] scales = TradingChartView.timeScaleSeconds;
        for (int i = 1; i < scales.length; i++) {
            if (span / scales[i] <= 300) {
                return scales[i];
            }
        }
        return scales[scales.length - 1];
    }
}
