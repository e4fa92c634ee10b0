package unnamed;

import com.veldefen.alert.object.OffsetType;

/**
 * An operand that reads a series over a range of bars (a chart field or a study output): the
 * range starts fromBar bars back and spans barsBack bars, on the bars of timeScale. Functions
 * take one as their source. As a condition of its own it is a study level trendline (a study read
 * on a trendline), as ChannelCondition is the price level one.
 */
public abstract class FunctionDataSource extends AlertCondition implements ConditionOperand {
    public long timeScale;
    public int fromBar;
    public int barsBack;

    @Override
    public abstract FunctionDataSource copy();

    public abstract String getDescription();

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public String describe() {
        return getDescription();
    }

    /** A range of one bar gives a value to compare now. */
    public boolean isSingleBar() {
        return barsBack == 1;
    }

    @Override
    public boolean isActive() {
        return isSingleBar();
    }

    public long getTimeScale() {
        return timeScale;
    }

    @Override
    public void setTimeScale(long timeScale) {
        this.timeScale = timeScale;
    }

    public int getFromBar() {
        return fromBar;
    }

    public int getBarsBack() {
        return barsBack;
    }

    @Override
    public int getConditionVersion() {
        return STUDY_LEVEL_TRENDLINE_CONDITION;
    }
}
