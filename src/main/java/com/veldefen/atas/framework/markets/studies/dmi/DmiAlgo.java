package com.veldefen.atas.framework.markets.studies.dmi;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * The DmiAlgo class.
 *
 */
public class DmiAlgo extends ParameterOption {

    /**
     * Constructs new <code>DmiAlgo</code> object.
     *
     * @param code the <code>ParamterOption</code> code.
     */
    public DmiAlgo(final String code) {
        super(code,
                new String[]{
                    "TR",
                });

    }

    /**
     * Compute minus DMI.
     *
     * @param currentHigh  the current hight
     * @param currentLow   the current low
     * @param previousHigh the previous hight
     * @param previousLow  the previous low
     */
    private static double minusDM(final double currentHigh, final double currentLow, final double previousHigh, final double previousLow) {
        //temp dm-
        return ((previousLow > currentLow) && (previousLow - currentLow > currentHigh - previousHigh)) ? previousLow - currentLow : 0;
    }

    /**
     * Compute plus DMI.
     *
     * @param currentHigh  the current hight
     * @param currentLow   the current low
     * @param previousHigh the previous hight
     * @param previousLow  the previous low
     */
    private static double plusDM(final double currentHigh, final double currentLow, final double previousHigh, final double previousLow) {
        //temp dm+
        return ((currentHigh > previousHigh) && (currentHigh - previousHigh > previousLow - currentLow)) ? currentHigh - previousHigh : 0;
    }

    /**
     * Gets required points for the specified parameters.
     *
     * @param period       the period.
     *
     * @return required points for the specified parameters.
     */
    public final int getRequiredPoints(final int period) {
        return period;
    }

    /**
     * Gets minimum number of points that must be provided by input series.
     *
     * @param period       the period.
     *
     * @return the minimum number of points that must be provided by input series.
     */
    public final int getSourceMinimumPoints(final int period) {
        // One extra point is needed because every row is compared with the row after it, at
        // rowIndex + 1.
        return period + 1;
    }

    /**
     * Compute DMI.
     *
     * @param xClose  the x close
     * @param xHigh   the x high
     * @param xLow    the x low
     * @param period  the period
     * @param tempTr  the temp TR
     * @param tempMinusDmi  the temp minus DMI
     * @param tempPlusDmi  the temp plus DMI
     * @param xMinusDi the x minus DI
     * @param xPlusDi the x plus DI
     * @param topIndex  the top index
     * @param updateFirst true if a new row is to be added, false if the newest row is to be replaced
     */
    public final void compute(final Series xClose, final Series xHigh, final Series xLow, final int period, final OutputSeries tempTr, final OutputSeries tempMinusDmi, final OutputSeries tempPlusDmi, final OutputSeries xMinusDi, final OutputSeries xPlusDi, final int topIndex, final boolean updateFirst) {
        final int requiredPoints = getRequiredPoints(period);
        // The shortest of the three inputs bounds every index that is read.
        final int minPoints = Math.min(Math.min(xClose.length(), xHigh.length()), xLow.length());
        double previousMinusDmi;
        double previousPlusDmi;
        double previousTr;


        // With fewer than period rows from topIndex, nothing is written at all.
        if (requiredPoints + topIndex > minPoints) {
            return;
        }

        //	check if enough data is available to generate the current value; if not, just prepare the buffers
        if (getSourceMinimumPoints(period) + topIndex > minPoints) {
            // This branch runs only when minPoints equals period + topIndex, that is, on the
            // oldest row. It writes seed sums to the temp series only, so they hold one more point
            // than the DI series. For example, 20 points with period 14 seed at topIndex 6.
            double sumTempMinusDmi = 0;
            double sumTempPlusDmi = 0;
            double sumTr = 0;
            // This loop sums period - 1 rows, each against its older neighbour. With period 14 the
            // highest index read is topIndex + 13, the last valid row. With period 1 it runs zero
            // times and the seeds are zero.
            for (int i = 0; i < (period - 1); i ++) {
                final int rowIndex = topIndex + i;
                final double currentHigh = xHigh.valueAt(rowIndex);
                final double currentLow = xLow.valueAt(rowIndex);
                final double previousHigh = xHigh.valueAt(rowIndex + 1);
                final double previousLow = xLow.valueAt(rowIndex + 1);
                final double tempPlusDm = plusDM(currentHigh, currentLow, previousHigh, previousLow);
                final double tempMinusDm = minusDM(xHigh.valueAt(rowIndex), xLow.valueAt(rowIndex), xHigh.valueAt(rowIndex + 1), xLow.valueAt(rowIndex + 1));
                sumTr += TR.compute(xClose, xHigh, xLow, rowIndex);
                // Only the larger move is summed. On a tie the minus value is added, which is 0
                // when both are 0.
                if (tempPlusDm > tempMinusDm) {
                    sumTempPlusDmi += tempPlusDm;
                } else {
                    sumTempMinusDmi += tempMinusDm;
                }
            }

            if (updateFirst) {
                //add a new row
                tempMinusDmi.push(sumTempMinusDmi);
                tempPlusDmi.push(sumTempPlusDmi);
                tempTr.push(sumTr);
            } else {
                //current row is used, replace it
                tempMinusDmi.replaceLast(sumTempMinusDmi);
                tempPlusDmi.replaceLast(sumTempPlusDmi);
                tempTr.replaceLast(sumTr);
            }

            return;
        }

        //	this point is reached if all parameters are OK
        //	will generate current value
        if (updateFirst) {
            //a new row follows the newest one
            previousPlusDmi = tempPlusDmi.value();
            previousMinusDmi = tempMinusDmi.value();
        } else {
            //the newest row is replaced, use the one before it
            previousPlusDmi = tempPlusDmi.valueAt(1);
            previousMinusDmi = tempMinusDmi.valueAt(1);
        }

        //temp dm+-
        final double currentHigh = xHigh.valueAt(topIndex);
        final double currentLow = xLow.valueAt(topIndex);
        final double previousHigh = xHigh.valueAt(topIndex + 1);
        final double previousLow = xLow.valueAt(topIndex + 1);
        double tempPlusDm = plusDM(currentHigh, currentLow, previousHigh, previousLow);
        double tempMinusDm = minusDM(xHigh.valueAt(topIndex), xLow.valueAt(topIndex), xHigh.valueAt(topIndex + 1), xLow.valueAt(topIndex + 1));

        // Only the larger directional move survives; a tie keeps the minus move and zeroes the
        // plus move.
        if (tempPlusDm > tempMinusDm) {
            tempMinusDm = 0;
        } else {
            tempPlusDm = 0;
        }

        //Plus Dm
        tempPlusDm += (previousPlusDmi * (period - 1)) / period;

        //Minus Dm
        tempMinusDm += (previousMinusDmi * (period - 1)) / period;

        // Each smoothed value is the current value plus the previous value times (period - 1) /
        // period. For example, with period 14, previous TR 28 and current TR 3, the new TR is 3 +
        // 26 = 29. When the smoothed TR is 0, both DI values are set to 0 to avoid dividing by
        // zero.
        if (updateFirst) {
            previousTr = tempTr.value();
        } else {
            previousTr = tempTr.valueAt(1);
        }

        //TR
        final double tr = TR.compute(xClose, xHigh, xLow, topIndex) + (previousTr * (period - 1)) / period;

        //minus DI
        final double minusDi = 0 == tr ? 0 : ((tempMinusDm * 100.0) / tr);

        //plus DI
        final double plusDi = 0 == tr ? 0 : ((tempPlusDm * 100.0) / tr);

        //store data
        if (updateFirst) {
                //add a new row
            	tempMinusDmi.push(tempMinusDm);
            	// All five series advance together, which keeps the temp series exactly one point
            	// ahead of the DI series.
            	tempPlusDmi.push(tempPlusDm);
            	tempTr.push(tr);
            	xPlusDi.push(plusDi);
            	xMinusDi.push(minusDi);
            } else {
                //current row is used, replace it
            	tempMinusDmi.replaceLast(tempMinusDm);
            	tempPlusDmi.replaceLast(tempPlusDm);
            	tempTr.replaceLast(tr);
            	xPlusDi.replaceLast(plusDi);
            	xMinusDi.replaceLast(minusDi);
            }
        	
       }

    /**
     * Compute DMI.
     *
     * @param xClose  the x close
     * @param xHigh   the x high
     * @param xLow    the x low
     * @param period  the period
     * @param tempTr  the temp TR
     * @param tempMinusDmi  the temp minus DMI
     * @param tempPlusDmi  the temp plus DMI
     * @param xMinusDi the x minus DI
     * @param xPlusDi the x plus DI
     */
    public final void compute(final Series xClose, final Series xHigh, final Series xLow, final int period, final OutputSeries tempTr, final OutputSeries tempMinusDmi, final OutputSeries tempPlusDmi, final OutputSeries xMinusDi, final OutputSeries xPlusDi) {
        //clears output
        tempTr.clear();
        tempMinusDmi.clear();
        tempPlusDmi.clear();
        xMinusDi.clear();
        xPlusDi.clear();

        // This is the oldest row to process, with 0 as the newest. For example, 50 points with
        // period 14 give 36. Row 36 seeds the temp series and rows 35 down to 0 produce 36 DI
        // points.
        final int startRowIndex = Math.min(Math.min(xHigh.length(), xLow.length()), xClose.length()) - this.getRequiredPoints(period);
        // With fewer than period points, every output stays empty after the clears above.
        if (startRowIndex < 0) {
            return;
        }

        // Rows must run from oldest to newest because each row smooths the values stored for the
        // row before it.
        for (int i = startRowIndex; i >= 0; i--) {
            this.compute(xClose, xHigh, xLow, period, tempTr, tempMinusDmi, tempPlusDmi, xMinusDi, xPlusDi, i, true);
        }
    }
}
