/*
 * Computes a smoothed cycle series from closes in a fixed order of steps: detrend, recursive
 * smoothing, quadrature, phase change, median filter, period, and finally cycle. Each point reads
 * earlier values from six state series, so points must be processed oldest first. The first seven
 * points only seed those series: they store the raw smooth value and zeros.
 */
package com.veldefen.atas.framework.markets.studies.cp;

import java.util.Arrays;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class CpAlgo extends ParameterOption {

  /**
   * This is the number of warm-up points. Together with the 3 required points it gives the 10
   * returned by getSourceMinimumPoints.
   */
  public static final int PERIOD = 7;
  public static final int MEDIAN_SIZE = 5;

  /**
   * Values whose magnitude is at or below 1e-10 are treated as zero, to avoid dividing by
   * near-zero quadrature values.
   */
  public static final double EPSILON = Math.pow(10.0d,
      -10.0d);

  // Public constructor
  public CpAlgo(String code) {
    super(code);
  }

  public final void compute(Series sourceData,
      double alpha,
      OutputSeries dataPoint1,
      OutputSeries dataPoint1A,
      OutputSeries dataPoint1B,
      OutputSeries dataPoint1C,
      OutputSeries dataPoint1D,
      OutputSeries dataPoint1E,
      OutputSeries output,
      int offset,
      boolean last) {

    // out of range
    if ((offset + this.getRequiredPoints(alpha)) > sourceData.length()) {
      return;
    }

    // first seven offsets (warm-up)
    if (offset > (sourceData.length() - PERIOD - this.getRequiredPoints(alpha))) {
      // During warm-up each call stores one raw smooth value and zeros for the other state. Later
      // steps read up to six stored smooth values back, and the seven warm-up points supply them.
      double smooth = (sourceData.valueAt(offset) - (2.0d * sourceData.valueAt(offset + 1)) + sourceData.valueAt(offset + 2)) / 4.0d;

      // temp data
      if (last) {
        dataPoint1.push(smooth); // smooth
        dataPoint1A.push(0.0d); // i1
        dataPoint1B.push(0.0d); // q1
        dataPoint1C.push(0.0d); // period
        dataPoint1D.push(0.0d); // delta-phase
        dataPoint1E.push(0.0d); // inst-period
      } else {
        dataPoint1.replaceLast(smooth); // smooth
        dataPoint1A.replaceLast(0.0d); // i1
        dataPoint1B.replaceLast(0.0d); // q1
        dataPoint1C.replaceLast(0.0d); // period
        dataPoint1D.replaceLast(0.0d); // delta-phase
        dataPoint1E.replaceLast(0.0d); // inst-period
      }

      return;
    }

    // When last is false, the newest stored entry is the one about to be replaced, so every read
    // shifts by one to reach the same earlier values.
    int current = last ? 0 : 1;
    int previous = current + 1;

    // detrending
    double detrender = ((1.0d - (0.5d * alpha)) * (1.0d - (0.5d * alpha))) * (computeSmooth(sourceData,
        offset) - (2.0d * computeSmooth(sourceData,
            offset + 1)) + computeSmooth(sourceData,
                offset + 2));

    // adjusting smoothing
    double smooth = detrender + ((2.0d * (1.0d - alpha)) * dataPoint1.valueAt(current)) - (((1.0d - alpha) * (1.0d - alpha)) * dataPoint1.valueAt(previous));

    // quadrature
    double q1 = (0.0962d * smooth) + (0.5769d * dataPoint1.valueAt(previous)) - (0.5769d * dataPoint1.valueAt(previous + 2)) - (0.0962d * dataPoint1.valueAt(previous + 4));

    // adjusting quadrature
    double mulFactor = 0.5d + (0.08d * dataPoint1E.valueAt(current));
    // The quadrature gain grows with the previous period. For example, a previous period of 10
    // gives 0.5 + 0.8 = 1.3.
    q1 *= mulFactor;

    // in phase
    double i1 = dataPoint1.valueAt(current + 2);

    // previous data points
    double i1t1 = dataPoint1A.valueAt(current);
    // These are the previous in-phase and quadrature values, used to measure the phase change
    // between bars.
    double q1t1 = dataPoint1B.valueAt(current);

    // computing number of cycles
    double delta = Double.NaN;
    // If either quadrature value is near zero, delta stays NaN. NaN passes both clamps below,
    // because comparisons with NaN are false.
    if ((Math.abs(q1 - 0.0d) > EPSILON)
        && (Math.abs(q1t1 - 0.0d) > EPSILON)) {
      delta = (((i1 / q1) - (i1t1 / q1t1)) / (1.0d + ((i1t1 * i1) / (q1t1 * q1))));
    }

    // adjusting number of cycles
    if (delta < 0.1d) {
      // Non-NaN deltas are clamped into the range 0.1 to 1.1.
      delta = 0.1d;
    }

    if (delta > 1.1) {
      delta = 1.1d;
    }

    // stabilizing number of cycles with median filter
    double[] deltas = new double[MEDIAN_SIZE];
    deltas[0] = delta;

    // The window holds the new delta plus four earlier stored deltas.
    for (int i = 0; i < (MEDIAN_SIZE - 1); i++) {
      deltas[i + 1] = dataPoint1D.valueAt(current + i);
    }

    // Arrays.sort places NaN after every number, so one NaN pushes the other values toward the
    // front.
    Arrays.sort(deltas);
    // Index 2 of the sorted five values is the median.
    double medianDelta = deltas[MEDIAN_SIZE / 2];

    // computing period
    double period = 15.0d; // fallback period

    if (Math.abs(medianDelta - 0.0d) > EPSILON) {
      // For example, a median of 0.5 gives 6.28318 / 0.5 + 0.5 = 13.07, which is then scaled by
      // 0.33 to 4.31.
      period = 6.28318d / medianDelta + 0.5d;
    }

    // adjusting period
    period *= 0.33d;
    // Adding 0.67 of the previous period makes the period an exponential blend. Starting from the
    // warm-up value 0, the example above stays at 4.31.
    period = period + (0.67d * dataPoint1E.valueAt(current));

    // computing cycle
    double cycle = 0.15d * period; // initial cycle

    // The previous output is blended in only when it is not NaN. Otherwise the cycle is just 0.15
    // times the period.
    if (!Double.isNaN(output.valueAt(current))) {
      cycle += 0.85d * output.valueAt(current);
    }

    // temp data
    if (last) {
      dataPoint1.push(smooth);
      dataPoint1A.push(i1);
      dataPoint1B.push(q1);
      dataPoint1C.push(Double.NaN);
      dataPoint1D.push(delta);
      dataPoint1E.push(period);

      // output data
      output.push(cycle);
    } else {
      dataPoint1.replaceLast(smooth);
      dataPoint1A.replaceLast(i1);
      dataPoint1B.replaceLast(q1);
      dataPoint1C.replaceLast(Double.NaN);
      dataPoint1D.replaceLast(delta);
      dataPoint1E.replaceLast(period);

      // output data
      output.replaceLast(cycle);
    }
  }

  public final void compute(Series sourceData,
      double alpha,
      OutputSeries dataPoint1,
      OutputSeries dataPoint1A,
      OutputSeries dataPoint1B,
      OutputSeries dataPoint1C,
      OutputSeries dataPoint1D,
      OutputSeries dataPoint1E,
      OutputSeries output) {

    // Clearing output serie
    output.clear();

    // Clearing temporary data series
    dataPoint1.clear();
    dataPoint1A.clear();
    dataPoint1B.clear();
    dataPoint1C.clear();
    dataPoint1D.clear();
    dataPoint1E.clear();

    // Offsets run from length - 3 down to 0, so the seven oldest offsets form the warm-up.
    for (int offset = sourceData.length() - this.getRequiredPoints(alpha); offset >= 0; offset--) {
      // Computing data point
      this.compute(sourceData,
          alpha,
          dataPoint1,
          dataPoint1A,
          dataPoint1B,
          dataPoint1C,
          dataPoint1D,
          dataPoint1E,
          output,
          offset,
          true);
    }
  }

  /**
   * This returns 10 whatever alpha is: the seven warm-up points plus the three required points.
   */
  public final int getSourceMinimumPoints(double alpha) {
    int pointsNeeded = 10;

    return pointsNeeded;
  }

  public final int getRequiredPoints(double alpha) {
    int pointsNeeded = 3;

    return pointsNeeded;
  }
}
