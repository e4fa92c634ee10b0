/*
 * Analysis time frames, each tied to an integer code from 0 to 3 that value returns and
 * valueOf(int) maps back to a constant.
 */
package com.veldefen.common;

public enum NDChartAnalysisTimeFrame
{
    HOURLY(0), INTRADAY(1), ST(2), MT(3);
    
    private int timeFrame;
    
    /**
     * Any code outside 0 to 3 returns null instead of throwing.
     */
    public static NDChartAnalysisTimeFrame valueOf(int timeFrame)
    {
        if(timeFrame == 0)
        {
            return HOURLY;
        }
        else if(timeFrame == 1)
        {
            return INTRADAY;
        }
        else if(timeFrame == 2)
        {
            return ST;
        }
        else if(timeFrame == 3)
        {
            return MT;
        }
        
        return null;
    }
    
    private NDChartAnalysisTimeFrame(int timeFrame)
    {
        this.timeFrame = timeFrame;
    }
    
    public int value()
    {
        return this.timeFrame;
    }
}
