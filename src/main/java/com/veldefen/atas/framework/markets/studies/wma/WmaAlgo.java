package com.veldefen.atas.framework.markets.studies.wma;

import com.veldefen.atas.framework.markets.studies.MvgAlgo;

import unnamed.OutputSeries;
import unnamed.Series;

/**
 * The WmaAlgo class implements the set of algorithms to compute the main series. 
 *
 */
public class WmaAlgo extends MvgAlgo{
    
    /**
     * Creates an instance of this class.
     * @param code the code associated with this algorithm.
     */
    public WmaAlgo(String code) {
        super(code);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getSourceMinimumPoints(int period){
        return period;
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getRequiredPoints(int period){
        return period;
    }
    
    /**
     * Compute the virtual value for the series given an anchor point to the right point end of the array.
     * @param source the associated input series.
     * @param period the period related to the main serie.
     * @param endRef from the right most point.
     */
    public final double compute(Series source, int period, int endRef){
        double sum = 0;
        // The weights run from period down to 1, so they sum to period*(period+1)/2. The product
        // is always even, so the integer division is exact. For period 3 the weights are 3, 2, 1
        // and unit is 6.
        double unit = (period * (period + 1))/2;
        for(int i=0;i<period;i++){
            // The point at endRef gets the largest weight, period. The point period-1 further
            // along gets weight 1.
            sum += (period - i) * source.valueAt(endRef + i);
        }
        return sum/unit;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void compute(Series source, int period, OutputSeries output, int endRef, boolean addNew){
        // Nothing is written unless at least period points lie at or beyond endRef.
        if(endRef + getRequiredPoints(period)<=source.length()){
            if(addNew){
                output.push(compute(source, period, endRef));
            }else{
                output.replaceLast(compute(source, period, endRef));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void compute(Series source, int period, OutputSeries output) {
        output.clear();
        // Starts at the farthest offset that still has period points and appends toward offset 0.
        // Length 5 with period 3 gives endRef 2, 1, 0, which is three values. A length below
        // period leaves output empty.
        int endRef = source.length() - getRequiredPoints(period);
        if(endRef>=0){
            while (endRef>=0){
                output.push(compute(source, period, endRef));
                endRef--;
            }
        }else{
            return;
        }
    }
}
