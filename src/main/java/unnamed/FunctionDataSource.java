package unnamed;

import com.veldefen.alert.object.OffsetType;

/**
 * An operand that reads a series over a range of bars (a chart field or a study output): the
 * range starts fromBar bars back and spans barsBack bars, on the bars of timeScale. Functions
 * take one as their source.
 */
public abstract class FunctionDataSource implements ConditionOperand {
    public InstrumentKey instrument;
    public int field;
    public long timeScale;
    public int fromBar;
    public int barsBack;
    public OffsetType offsetType;
    public double offset;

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

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public int getField() {
        return field;
    }

    public void setField(int field) {
        this.field = field;
    }

    @Override
    public InstrumentKey getInstrument() {
        return instrument;
    }

    @Override
    public void setInstrument(InstrumentKey instrument) {
        this.instrument = instrument;
    }

    @Override
    public double getOffset() {
        return offset;
    }

    @Override
    public OffsetType getOffsetType() {
        return offsetType;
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
    public void destroy() {
        instrument = null;
    }
}
