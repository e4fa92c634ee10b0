package com.veldefen.atas.framework.markets.studies.wrpc;

import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;

import unnamed.OutputSeries;
import unnamed.ParameterOption;
import unnamed.Series;

/**
 * The WrpcAlgo class implements the set of algorithms to compute the Wrpc pattern series. 
 *
 */
public class WrpcAlgo extends ParameterOption{
    
    /**
     * Creates an instance of this class.
     * @param code the code associated with this algorithm.
     */
    public WrpcAlgo(String code) {
        // Passes the names of the two algorithms this one builds on, RSI and EMA, along with the
        // code.
        super(
            code,
            new String[]{
                "RSI",
                "EMA"
            }
        );
    }

    /**
     * Gets the minimum number of source points for the specified period.
     * @param period the period.
     * @return the minimum number of source points.
     */
    public final int getSourceMinimumPoints(int period){
        return period;
    }
    

    /**
     * Gets the number of points required for the specified request.
     * @param requestPoints the requested points.
     * @return the number of points required.
     */
    public int getRequiredPoints(int requestPoints){
        // The requested count is returned unchanged.
        return requestPoints;
    }

    /**
     * Compute the virtual value for the series given an anchor point to the right point end of the array.
     * @param source the associated input series.
     * @param period the period related to the main serie.
     * @param smoothing the smoothing param for EMA.
     * @param overbought the overbought level.
     * @param oversold the oversold level.
     * @param upperNeutralZone the upper neutral zone level.
     * @param lowerNeutralZone the lower neutral zone level.
     * @param tempAverageGain a temporary series.
     * @param tempAverageLoss a temporary series.
     * @param tempRsi a temporary series.
     * @param tempRsiOverBought a temporary series.
     * @param tempRsiOverSold a temporary series.
     * @param tempRsiUNZ a temporary series.
     * @param tempRsiLNZ a temporary series.
     * @param tempRsiOBMA a temporary series.
     * @param tempRsiOSMA a temporary series.
     * @param tempRsiUNZMA a temporary series.
     * @param tempRsiLNZMA a temporary series.
     * @param S1 the output series.
     * @param S2 the output series.
     * @param S3 the output series.
     * @param S4 the output series.
     * @param indexRef from the right most point.
     * @param addNew the <code>boolean</code> to parse whether it's to a new sample or not.
     */
    public final void compute(
            Series source,
            int period,
            int smoothing,
            int overbought,
            int oversold,
            int upperNeutralZone,
            int lowerNeutralZone,
            OutputSeries tempAverageGain,
            OutputSeries tempAverageLoss,
            OutputSeries tempRsi,
            OutputSeries tempRsiOverBought,
            OutputSeries tempRsiOverSold,
            OutputSeries tempRsiUNZ,
            OutputSeries tempRsiLNZ,
            OutputSeries tempRsiOBMA,
            OutputSeries tempRsiOSMA,
            OutputSeries tempRsiUNZMA,
            OutputSeries tempRsiLNZMA,
            OutputSeries S1,
            OutputSeries S2,
            OutputSeries S3,
            OutputSeries S4,
            int indexRef,
            boolean addNew
    ){

        // The whole step is skipped only when indexRef is beyond the source length.
        boolean countInvalid = source.length() < indexRef;
        // RSI must run first, because every later stage reads tempRsi.value().
        if(!countInvalid){
            
            /*
             * RSI as input series for the WRPC indicator
             */
            RSI.compute(
                source,
                period,
                tempAverageGain,
                tempAverageLoss,
                tempRsi,
                indexRef,
                addNew
            );
    
            //RSIOB
            double d0 = tempRsi.value() - overbought;
            // Each stage runs only if the previous result is a number. A NaN ends the step, so the
            // later series get no value this time and can end up shorter than the earlier ones.
            if(!Double.isNaN(d0)){
                if(addNew){
                    tempRsiOverBought.push(d0);
                }else{
                    tempRsiOverBought.replaceLast(d0);
                }            
                //RSIOS
                d0 = tempRsi.value() - oversold;
                if(!Double.isNaN(d0)){
                    if(addNew){
                        tempRsiOverSold.push(d0);
                    }else{
                        tempRsiOverSold.replaceLast(d0);
                    }
                            
                    //RSIUNZ
                    d0 = tempRsi.value() - upperNeutralZone;
                    if(!Double.isNaN(d0)){
                        if(addNew){
                            tempRsiUNZ.push(d0);
                        }else{
                            tempRsiUNZ.replaceLast(d0);
                        }            
                                
                        //RSILNZ
                        d0 = tempRsi.value() - lowerNeutralZone;
                        if(!Double.isNaN(d0)){
                            if(addNew){
                                tempRsiLNZ.push(d0);
                            }else{
                                tempRsiLNZ.replaceLast(d0);
                            }
                                    
                            // Using 2.0 keeps the division in floating point. Smoothing 1 gives a
                            // multiplier of 1.0, and smoothing 9 gives 0.2.
                            double multiplier = 2.0/(smoothing+1);
                            // Each EMA runs at offset 0 of its temporary input, which holds the
                            // value just written in this step, whatever indexRef is.
                            EmaAlgo ema = ParameterOption.EMA;
                                    
                            //RSIOBMA
                            ema.compute(
                                    tempRsiOverBought,
                                    smoothing, 
                                    multiplier,
                                    tempRsiOBMA,
                                    0,
                                    addNew
                            );
                                    
                            //RSIOSMA
                            ema.compute(
                                    tempRsiOverSold,
                                    smoothing, 
                                    multiplier,
                                    tempRsiOSMA,
                                    0,
                                    addNew
                            );
                                    
                            //RSIUNZMA
                            ema.compute(
                                    tempRsiUNZ,
                                    smoothing, 
                                    multiplier,
                                    tempRsiUNZMA,
                                    0,
                                    addNew
                            );
                                    
                            //RSILNZMA
                            ema.compute(
                                    tempRsiLNZ,
                                    smoothing, 
                                    multiplier,
                                    tempRsiLNZMA,
                                    0,
                                    addNew
                            );
                                    
                            //S1
                            d0 = source.valueAt(indexRef) - 
                                    (
                                    source.valueAt(indexRef) *
                                    (tempRsiOBMA.value()/100.0)
                                    );
                                    
                            // S1 is the close times (1 - OBMA/100). A close of 100 with an OBMA of
                            // -20 gives 100 - (100 * -0.2) = 120.
                            if(!Double.isNaN(d0)){
                                if(addNew){
                                    S1.push(d0);
                                }else{
                                    S1.replaceLast(d0);
                                }            
                                            
                                //S2
                                d0 = source.valueAt(indexRef) - 
                                        (
                                        source.valueAt(indexRef) *
                                        (tempRsiOSMA.value()/100.0)
                                        );
                                            
                                // S2 uses the same formula with the oversold average.
                                if(!Double.isNaN(d0)){
                                    if(addNew){
                                        S2.push(d0);
                                    }else{
                                        S2.replaceLast(d0);
                                    }            
                                                    
                                    //S3
                                    d0 = source.valueAt(indexRef) - 
                                            (
                                            source.valueAt(indexRef) *
                                            (tempRsiLNZMA.value()/100.0)
                                            );
                                                    
                                    // S3 is built from the lower neutral zone average; S4 below is
                                    // built from the upper one.
                                    if(!Double.isNaN(d0)){
                                        if(addNew){
                                            S3.push(d0);
                                        }else{
                                            S3.replaceLast(d0);
                                        }            
                                                            
                                        //S4
                                        d0 = source.valueAt(indexRef) - 
                                                (
                                                source.valueAt(indexRef) *
                                                (tempRsiUNZMA.value()/100.0)
                                                );
                                                            
                                        if(!Double.isNaN(d0)){
                                            if(addNew){
                                                S4.push(d0);
                                            }else{
                                                S4.replaceLast(d0);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Clears all series and recomputes them over the whole source series.
     */
    public final void compute(
            Series source,
            int period,
            int smoothing,
            int overbought,
            int oversold,
            int upperNeutralZone,
            int lowerNeutralZone,
            OutputSeries tempAverageGain,
            OutputSeries tempAverageLoss,
            OutputSeries tempRsi,
            OutputSeries tempRsiOverBought,
            OutputSeries tempRsiOverSold,
            OutputSeries tempRsiUNZ,
            OutputSeries tempRsiLNZ,
            OutputSeries tempRsiOBMA,
            OutputSeries tempRsiOSMA,
            OutputSeries tempRsiUNZMA,
            OutputSeries tempRsiLNZMA,
            OutputSeries S1,
            OutputSeries S2,
            OutputSeries S3,
            OutputSeries S4
    ){
        // All fifteen series are cleared first, because the loop below only appends.
        tempAverageGain.clear();
        tempAverageLoss.clear();
        tempRsi.clear();
        tempRsiOverBought.clear();
        tempRsiOverSold.clear();
        tempRsiUNZ.clear();
        tempRsiLNZ.clear();
        tempRsiOBMA.clear();
        tempRsiOSMA.clear();
        tempRsiUNZMA.clear();
        tempRsiLNZMA.clear();
        S1.clear();
        S2.clear();
        S3.clear();
        S4.clear();
        
        // Walks from offset length-1 down to 0, so every series ends with the value for the
        // right-most point. A length of 3 gives indexRef 2, 1, 0. An empty source computes
        // nothing.
        int index = source.length() - 1;
        if(index>=0){
            while (index>=0){
                // index-- passes the current index and then moves one step toward offset 0.
                compute(
                        source, 
                        period, 
                        smoothing, 
                        overbought, 
                        oversold, 
                        upperNeutralZone, 
                        lowerNeutralZone, 
                        tempAverageGain, 
                        tempAverageLoss, 
                        tempRsi, 
                        tempRsiOverBought, 
                        tempRsiOverSold, 
                        tempRsiUNZ, 
                        tempRsiLNZ, 
                        tempRsiOBMA, 
                        tempRsiOSMA, 
                        tempRsiUNZMA, 
                        tempRsiLNZMA, 
                        S1, 
                        S2, 
                        S3, 
                        S4, 
                        index--, 
                        true
                );
            }
        }else{
            return;
        }
    }
}
