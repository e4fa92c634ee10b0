package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * Base of the candlestick pattern detectors. A detector writes 1 at a bar that completes its
 * pattern and NaN elsewhere. Index 0 is the newest bar.
 */
public abstract class CandleStickAlgo extends ParameterOption {

    public CandleStickAlgo(String code) {
        super(code);
    }

    /**
     * Checks the bar at index and appends the mark to candles (updateCurrent) or replaces the
     * latest mark.
     */
    public abstract void compute(Series open, Series high, Series low, Series close, double penetration, boolean invert, OutputSeries candles,
            int index, boolean updateCurrent);

    /** Clears candles and checks every bar from the oldest to the newest. */
    public abstract void compute(Series open, Series high, Series low, Series close, double penetration, boolean invert, OutputSeries candles);

    /** How many bars before index the pattern reads. */
    public abstract int getAlgoLength();

    /**
     * Whether prices rose over the period bars before the pattern: the newest bar of that window
     * closes above its oldest bar and its mid-price is above the window's mean mid-price.
     */
    public boolean isUpTrend(Series high, Series low, Series close, int period, int index) {
        int newest = index + getAlgoLength() + 1;
        int oldest = newest + period - 1;
        if (oldest >= Math.min(Math.min(high.length(), low.length()), close.length())) {
            return false;
        }
        double sum = 0;
        for (int i = newest; i <= oldest; i++) {
            sum += (high.valueAt(i) + low.valueAt(i)) / 2;
        }
        double mid = (high.valueAt(newest) + low.valueAt(newest)) / 2;
        return close.valueAt(newest) > close.valueAt(oldest) && mid > sum / period;
    }

    /**
     * Looks up "<code>.label" in the StudiesI18N bundle; a missing bundle or key gives the code.
     */
    public String getLabel(Locale locale) {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle("com.veldefen.atas.framework.markets.i18n.StudiesI18N", locale);
            return bundle.getString(getCode() + ".label");
        } catch (MissingResourceException e) {
            return getCode();
        }
    }
}
