/*
 * Unit tests that run the study formulas of ParameterOption on small hand-built series and compare
 * the results with hand-worked numbers. The helpers build each series by pushing values oldest
 * first. Some tests call a whole-series overload that fills an empty output series. Others call an
 * indexed overload once per bar, from oldest to newest, with an append flag. One test checks that
 * both paths agree after the newest bar is replaced and after a bar is appended. The rest check
 * the repository's registered studies and a candlestick algorithm's uptrend test.
 */
package com.veldefen.atas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.ThreeBlackCrowsAlgo;

import org.junit.Test;

import unnamed.LinearSeries;
import unnamed.OutputSeries;
import unnamed.ParameterOption;

/**
 * Study computations on bars made for the test. Series are read newest first: valueAt(0) is the
 * latest bar.
 */
public class StudiesTest {

    /**
     * Tolerance for checks whose expected values are exact fractions; the RSI and Schaff checks
     * pass their own wider tolerances.
     */
    private static final double EPS = 1e-9;

    /** A series holding the values given oldest first. */
    private static OutputSeries series(double... oldestFirst) {
        // Each call makes a new series, so no test shares state with another through these
        // helpers.
        OutputSeries s = new LinearSeries(null, null, null, 16, 0);
        for (double v : oldestFirst) {
            s.push(v);
        }
        return s;
    }

    private static OutputSeries out() {
        // An empty series, used as the output buffer that a compute call fills.
        return series();
    }

    /**
     * Holds 1..n oldest first, so the newest value is n; for example, ramp(10).value() is 10.
     */
    private static OutputSeries ramp(int n) {
        OutputSeries s = out();
        for (int i = 1; i <= n; i++) {
            s.push(i);
        }
        return s;
    }

    @Test
    public void repositoryLoadsEveryListedStudyAndAlgorithm() {
        StudiesRepository repository = StudiesRepository.getInstance();
        // The exact count must change whenever a study is added to or removed from the repository.
        assertEquals(50, repository.getAvailableStudiesProperties().size());
        for (String code : new String[] { "ADL", "CCI", "KO", "KST", "CBCI", "FIBB", "WRPC", "ZS", "SAR", "COP", "HA" }) {
            // The code is the assertion message, so a failure names the study that did not
            // resolve.
            assertNotNull(code, repository.getStudyProperty(code));
            assertNotNull(code, repository.getStudySettingsClass(code));
        }
        assertEquals(ParameterOption.SMA, repository.getStudyAlgorithm("SMA"));
        assertEquals(ParameterOption.KO, repository.getStudyAlgorithm("KO"));
    }

    @Test
    public void movingAverages() {
        OutputSeries closes = ramp(10);

        // SMA 3 at the newest bar of ramp(10) is (8 + 9 + 10) / 3 = 9.
        assertEquals(9.0, ParameterOption.SMA.compute(closes, 3, 0), EPS);
        OutputSeries sma = out();
        ParameterOption.SMA.compute(closes, 3, sma);
        // 10 bars with period 3 give 10 - 3 + 1 = 8 values; the oldest, valueAt(7), is (1 + 2 + 3)
        // / 3 = 2.
        assertEquals(8, sma.length());
        assertEquals(2.0, sma.valueAt(7), EPS);

        // Weights 3, 2, 1 from the newest bar: (3·10 + 2·9 + 1·8) / 6 = 56 / 6.
        assertEquals(56.0 / 6, ParameterOption.WMA.compute(closes, 3, 0), EPS);

        // factor 2 / (3 + 1) = 0.5 on a ramp: starts at the first mean 2 and lags the ramp by one
        OutputSeries ema = out();
        ParameterOption.EMA.compute(closes, 3, ema);
        assertEquals(8, ema.length());
        assertEquals(2.0, ema.valueAt(7), EPS);
        // The next bar closes at 4: 2 + 0.5 × (4 - 2) = 3.
        assertEquals(3.0, ema.valueAt(6), EPS);
        assertEquals(9.0, ema.value(), EPS);

        // triangular 3: mean of the 2-bar means at 0 and 1
        assertEquals(9.0, ParameterOption.TMA.compute(closes, 3, 0), EPS);

        // Wilder: factor 1/3 after the first mean 2
        OutputSeries wsma = out();
        ParameterOption.WSMA.compute(closes, 3, wsma);
        assertEquals(2.0, wsma.valueAt(7), EPS);
        // Close 4 after the seed 2: 2 + (4 - 2) / 3.
        assertEquals(2.0 + 2.0 / 3, wsma.valueAt(6), EPS);
    }

    @Test
    public void appendingThenReplacingTheLatestBarMatchesAFullComputation() {
        OutputSeries closes = ramp(10);
        OutputSeries ema = out();
        ParameterOption.EMA.compute(closes, 3, ema);
        // Changes the newest close from 10 to 20 in place, so the bar count stays 10.
        closes.replaceLast(20);
        // With false, the newest EMA value is recomputed rather than appended, so the length stays
        // at 8.
        ParameterOption.EMA.compute(closes, 3, 0.5, ema, 0, false);
        OutputSeries full = out();
        ParameterOption.EMA.compute(closes, 3, full);
        assertEquals(full.length(), ema.length());
        assertEquals(full.value(), ema.value(), EPS);
        // The EMA before the newest bar is 8, so the replaced value is 8 + 0.5 × (20 - 8) = 14.
        assertEquals(8.0 + 0.5 * (20 - 8), ema.value(), EPS);

        closes.push(21);
        // With true, one value is appended for the pushed bar, which keeps the length equal to a
        // full rebuild.
        ParameterOption.EMA.compute(closes, 3, 0.5, ema, 0, true);
        ParameterOption.EMA.compute(closes, 3, full);
        assertEquals(full.length(), ema.length());
        assertEquals(full.value(), ema.value(), EPS);
    }

    @Test
    public void oscillators() {
        // RSI 3, Wilder: changes +1 +1 -1 give 2/3 and 1/3, then two rises
        OutputSeries closes = series(1, 2, 3, 2, 3, 4);
        OutputSeries gain = out();
        OutputSeries loss = out();
        OutputSeries rsi = out();
        // Bar 2 (length 6 minus 4) is the oldest bar with three changes behind it, since indices
        // count back from the newest bar. The loop therefore runs oldest to newest and appends
        // three values.
        for (int i = closes.length() - 4; i >= 0; i--) {
            ParameterOption.RSI.compute(closes, 3, gain, loss, rsi, i, true);
        }
        assertEquals(3, rsi.length());
        assertEquals(100 - 100 / 3.0, rsi.valueAt(2), 1e-6);
        // The next +1 gives gain (2/3·2 + 1)/3 = 7/9 and loss (1/3·2)/3 = 2/9, so RS = 3.5 and the
        // divisor is 4.5.
        assertEquals(100 - 100 / 4.5, rsi.valueAt(1), 1e-6);
        // Gain 23/27 and loss 4/27 give RS = 5.75 and a divisor of 6.75.
        assertEquals(100 - 100 / 6.75, rsi.value(), 1e-6);

        // (121 - 110) / 110 × 100 = 10.
        assertEquals(10.0, ParameterOption.ROC.compute(series(100, 110, 121), 1, 0), EPS);

        OutputSeries mom = out();
        OutputSeries ramp = ramp(10);
        // Indices 6 down to 0 give 7 values; the newest is 10 - 7 = 3.
        for (int i = ramp.length() - 4; i >= 0; i--) {
            ParameterOption.MOM.compute(ramp, 3, mom, i, true);
        }
        assertEquals(7, mom.length());
        assertEquals(3.0, mom.value(), EPS);

        // a flat price has no cycle
        OutputSeries flat = series(5, 5, 5, 5, 5, 5, 5, 5, 5, 5);
        OutputSeries cycle = out();
        OutputSeries trigger = out();
        // Indices 7 down to 0, so 8 values are appended.
        for (int i = flat.length() - 3; i >= 0; i--) {
            ParameterOption.CC.compute(flat, 0.07, 14, cycle, trigger, i, true);
        }
        assertEquals(8, cycle.length());
        assertEquals(0.0, cycle.value(), EPS);
        assertEquals(0.0, trigger.value(), EPS);
    }

    @Test
    public void rangesAndDeviations() {
        OutputSeries highs = series(10, 12, 11);
        OutputSeries lows = series(8, 9, 7);
        OutputSeries closes = series(9, 11, 8);
        // Newest bar: high 11, low 7, previous close 11, so the largest of 4, 0 and 4 is 4.
        assertEquals(4.0, ParameterOption.TR.compute(closes, highs, lows, 0), EPS);
        // Bar 1: high 12, low 9, previous close 9 gives 3.
        assertEquals(3.0, ParameterOption.TR.compute(closes, highs, lows, 1), EPS);
        // The mean of the two true ranges 4 and 3.
        assertEquals(3.5, ParameterOption.ATR.compute(closes, highs, lows, 2, 0), EPS);
        // (11 + 7 + 8) / 3.
        assertEquals(26.0 / 3, ParameterOption.HLC3.compute(highs, lows, closes, 0), EPS);

        // population deviation of 2 4 4 4 5 5 7 9 is 2
        assertEquals(4.0, ParameterOption.SD.compute(series(2, 4, 4, 4, 5, 5, 7, 9), 8, 2.0, 0), EPS);

        // z-score 5 of a ramp: every full window gives 2 / sqrt(2), and none reads past the oldest bar
        OutputSeries zs = out();
        // 20 bars with period 5 give 16 values; the newest window 16..20 has mean 18, so the
        // z-score is (20 - 18) / sqrt(2).
        ParameterOption.ZS.compute(ramp(20), 5, 1.0, zs);
        assertEquals(16, zs.length());
        assertEquals(Math.sqrt(2), zs.value(), 1e-9);
        assertEquals(Math.sqrt(2), zs.valueAt(15), 1e-9);
    }

    @Test
    public void volumeStudies() {
        // accumulation/distribution: a close at the high adds the volume, at the low takes it away
        OutputSeries highs = series(10, 10);
        OutputSeries lows = series(0, 0);
        OutputSeries closes = series(10, 0);
        OutputSeries volumes = series(100, 50);
        OutputSeries ad = out();
        // Index 1 before index 0 accumulates oldest first.
        ParameterOption.AD.compute(closes, highs, lows, volumes, ad, 1, true);
        ParameterOption.AD.compute(closes, highs, lows, volumes, ad, 0, true);
        // Close at the high: (10 - 0 - 0) / 10 × 100 = 100.
        assertEquals(100.0, ad.valueAt(1), EPS);
        // Close at the low takes away 50: 100 - 50.
        assertEquals(50.0, ad.value(), EPS);

        // Klinger: a rising typical price counts the volume; fast minus slow average, then signal
        OutputSeries rampHighs = ramp(10);
        OutputSeries rampLows = ramp(10);
        OutputSeries rampCloses = ramp(10);
        OutputSeries vol = series(10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
        OutputSeries force = out();
        OutputSeries fast = out();
        OutputSeries slow = out();
        OutputSeries ko = out();
        OutputSeries signal = out();
        ParameterOption.KO.compute(rampHighs, rampLows, rampCloses, vol, 2, 3, 2, force, fast, slow, ko, signal);
        // 10 bars give 9 force values, 3-bar slow averages give 9 - 3 + 1 = 7 oscillator values,
        // and a 2-bar signal gives 7 - 2 + 1 = 6.
        assertEquals(9, force.length());
        assertEquals(7, ko.length());
        assertEquals(6, signal.length());
        assertEquals(0.0, ko.value(), EPS);
    }

    @Test
    public void studyAlgorithmsOnBars() {
        // Qstick: mean of close - open
        OutputSeries opens = series(1, 2, 3, 4);
        // Close minus open per bar is 1, 0, 2, -1; period 2 gives 3 values, the newest (2 + -1) /
        // 2.
        OutputSeries closes = series(2, 2, 5, 3);
        OutputSeries qstick = out();
        ParameterOption.QSTICK.compute(opens, closes, 2, qstick);
        assertEquals(3, qstick.length());
        assertEquals((2.0 - 1.0) / 2, qstick.value(), EPS);

        // Chaikin oscillator fills one value a bar once its averages start
        OutputSeries h = ramp(30);
        OutputSeries l = ramp(30);
        OutputSeries c = ramp(30);
        OutputSeries v = ramp(30);
        OutputSeries co = out();
        // The factors equal 2 / (n + 1) for periods 10 and 3. The three out() buffers receive
        // intermediate series that the test never reads.
        ParameterOption.CO.compute(c, h, l, v, 10, 2.0 / 11, 3, 2.0 / 4, out(), out(), out(), co);
        assertTrue(co.length() > 1);
        // One value per bar from the tenth bar on: 30 - 10 + 1 = 21.
        assertEquals(30 - 10 + 1, co.length());
    }

    @Test
    public void windowStudiesReadTheirPeriodAndARebuildGivesTheSameValues() {
        // centre of gravity 3 over closes 3 2 1 (newest 1): -(1·1 + 2·2 + 3·3) / 6
        assertEquals(-14.0 / 6, ParameterOption.COG.compute(series(3, 2, 1), 3, 0), EPS);

        // vertical horizontal filter 3 at the newest bar: range 7 - 4 over the changes 7-5 and 5-4
        OutputSeries prices = series(1, 2, 3, 4, 5, 7);
        OutputSeries vhf = out();
        // The same series serves as highs, lows and closes; 6 bars with period 3 give 4 values.
        ParameterOption.VHF.compute(prices, prices, prices, 3, vhf);
        assertEquals(4, vhf.length());
        assertEquals(1.0, vhf.value(), EPS);

        // Fibonacci bands rebuilt on the same bars: the same levels
        OutputSeries highs = series(10, 11, 12, 10, 11, 12, 10, 11, 12, 10);
        OutputSeries lows = series(8, 9, 8, 9, 8, 9, 8, 9, 8, 9);
        OutputSeries closes = series(9, 10, 11, 9, 10, 11, 9, 10, 11, 9);
        OutputSeries mae = out();
        OutputSeries[] bands = { out(), out(), out(), out(), out(), out(), out(), out() };
        ParameterOption.FIBB.compute(highs, lows, closes, 3, 3, mae, bands[0], bands[1], bands[2], bands[3], bands[4], bands[5], bands[6], bands[7]);
        double upper = bands[0].value();
        // The second call reuses the filled buffers, and its levels must match the first pass.
        ParameterOption.FIBB.compute(highs, lows, closes, 3, 3, mae, bands[0], bands[1], bands[2], bands[3], bands[4], bands[5], bands[6], bands[7]);
        assertEquals(upper, bands[0].value(), EPS);
        // 10 bars with period 3 give 8 values, so the rebuild did not append a second set.
        assertEquals(8, mae.length());
    }

    @Test
    public void schaffTrendCycleMovesInAFallingMarket() {
        // every MACD value is below zero; the cycle still swings with the zigzag
        OutputSeries closes = out();
        for (int i = 0; i < 40; i++) {
            // Odd bars are raised by 0.5, so the steps alternate -0.5 and -1.5: 100, 99.5, 98,
            // 97.5.
            closes.push(100 - i + (i % 2) * 0.5);
        }
        OutputSeries macd = out();
        OutputSeries stc = out();
        // The MACD series is the third of the buffers; the other buffers are only filled, not
        // read.
        ParameterOption.STC.compute(closes, 3, 3, 6, out(), out(), macd, out(), out(), out(), stc);
        assertTrue(macd.value() < 0);
        assertEquals(200.0 / 3, stc.value(), 0.1);
        // Tolerance 0.1 lets the smoothed values land near thirds.
        assertEquals(100.0 / 3, stc.valueAt(1), 0.1);
    }

    @Test
    public void candlestickPatternNeedsAPriorUptrend() {
        ThreeBlackCrowsAlgo crows = new ThreeBlackCrowsAlgo("THREE_BLACK_CROWS");
        OutputSeries highs = out();
        OutputSeries lows = out();
        OutputSeries closes = out();
        for (int i = 0; i < 15; i++) {
            highs.push(11 + i);
            lows.push(9 + i);
            closes.push(10 + i);
        }
        // Each bar sits one above the one before, so the newest bar is the highest.
        assertTrue(crows.isUpTrend(highs, lows, closes, 12, 0));
        OutputSeries fallingHighs = out();
        OutputSeries fallingLows = out();
        OutputSeries fallingCloses = out();
        // Pushing from i = 15 down to 1 makes the same bars fall, with the newest bar the lowest.
        for (int i = 15; i > 0; i--) {
            fallingHighs.push(11 + i);
            fallingLows.push(9 + i);
            fallingCloses.push(10 + i);
        }
        assertFalse(crows.isUpTrend(fallingHighs, fallingLows, fallingCloses, 12, 0));
    }
}
