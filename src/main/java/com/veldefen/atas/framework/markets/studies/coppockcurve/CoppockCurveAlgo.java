/*
 * Computes the curve one point at a time. For each offset it adds the rate of change over the long
 * period to the rate of change over the short period, and stores that sum in a temporary series.
 * Once enough sums are stored, it runs a weighted moving average over them into the output. The
 * six-argument overload rebuilds everything from scratch. The eight-argument overload adds or
 * rewrites only the newest point, so the temporary series and the output series must stay in step
 * with the source.
 */
package com.veldefen.atas.framework.markets.studies.coppockcurve;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

public class CoppockCurveAlgo extends ParameterOption {

  // Public constructor
  public CoppockCurveAlgo(String code) {
    super(code,
        new String[]{
            "ROC",
            "WMA"
        });
  }

  public final void compute(Series sourceData,
      int rocLongPeriod,
      int rocShortPeriod,
      int maPeriod,
      OutputSeries third,
      OutputSeries output,
      int offset,
      boolean last) {

    // out of range
    if ((offset + this.getRequiredPoints(rocLongPeriod, rocShortPeriod, maPeriod)) > sourceData.length()) {
      // With periods 14 and 11, one point needs 15 source values starting at the offset. If fewer
      // exist, nothing is written and both series stay unchanged.
      return;
    }

    double sumRoc = ParameterOption.ROC.compute(sourceData,
        rocLongPeriod,
        offset) + ParameterOption.ROC.compute(sourceData,
            rocShortPeriod,
            offset);

    // Here true appends a new sum, while false overwrites the newest sum, so a bar that is still
    // forming does not grow the series.
    if (last) {
      third.push(sumRoc);
    } else {
      third.replaceLast(sumRoc);
    }

    // The average is only computed once enough sums exist; until then the output gets no entry.
    if (third.length() < ParameterOption.WMA.getSourceMinimumPoints(maPeriod)) {
      return;
    }

    ParameterOption.WMA.compute(third,
        maPeriod,
        output,
        0,
        last);
  }

  public final void compute(Series sourceData,
      int rocLongPeriod,
      int rocShortPeriod,
      int maPeriod,
      OutputSeries temp,
      OutputSeries output) {

    // Clearing output serie
    output.clear();
    temp.clear();

    // Offsets run from oldest to newest, so each push lands in time order. Example: 100 closes
    // with periods 14 and 11 give offsets 85 down to 0, which is 86 sums.
    for (int offset = sourceData.length() - this.getRequiredPoints(rocLongPeriod,
        rocShortPeriod,
        maPeriod); offset >= 0; offset--) {
      // Computing data point
      this.compute(sourceData,
          rocLongPeriod,
          rocShortPeriod,
          maPeriod,
          temp,
          output,
          offset,
          true);
    }
  }

  public final int getSourceMinimumPoints(int rocLongPeriod,
      int rocShortPeriod,
      int maPeriod) {
    // This adds the moving-average period to the longer ROC period. With the defaults, max(14, 11)
    // + 10 gives 24.
    int pointsNeeded = Math.max(rocShortPeriod,
        rocLongPeriod) + maPeriod;

    return pointsNeeded;
  }

  public final int getRequiredPoints(int rocLongPeriod,
      int rocShortPeriod,
      int maPeriod) {
    int pointsNeeded = Math.max(rocLongPeriod,
        rocShortPeriod) + 1;

    return pointsNeeded;
  }
}
