/*
 * Holds the settings shared by alert conditions: the watched instrument, an offset with its type,
 * a field code and a pips-decimals count, each set and read through plain accessors. Subclasses
 * supply getConditionVersion. destroy drops the instrument reference, after which
 * getFullInstrumentName can no longer be used.
 */
package unnamed;

import com.veldefen.alert.object.OffsetType;

public abstract class AlertCondition extends CloneableBase {

    /**
     * Condition kind codes. The values are distinct but do not form a contiguous range.
     */
    public static final int PRICE_LEVEL_TRENDLINE_CONDITION = 0;
    public static final int STUDY_LEVEL_TRENDLINE_CONDITION = 5;
    public static final int COMPLEX_CONDITION = 10;
    public static final int COMPLEX_CONDITION_WITH_FUNCTIONS = 11;
    public static final int COMPLEX_CONDITION_WITH_FUNCTIONS_AND_OFFSET = 12;
    /**
     * Null until setInstrument is called.
     */
    protected InstrumentKey instrument = null;

    protected double offset;
    protected OffsetType offsetType;
    protected int field;
    protected int pipsDecimals;



    public boolean isEditable() {
        return true;
    }

    public void destroy() {
        instrument = null;
    }

    public InstrumentKey getInstrument() {
        return this.instrument;
    }

    /**
     * Joins code and exchange with a pipe, so code ABC on exchange XYZ gives ABC|XYZ. An
     * instrument must be set.
     */
    public String getFullInstrumentName() {
        return this.instrument.getCode() + "|" + this.instrument.getExchange();
    }

    public abstract int getConditionVersion();

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setOffsetType(OffsetType offsetType) {
        this.offsetType = offsetType;
    }

    public void setField(int field) {
        this.field = field;
    }

    public void setPipsDecimals(int pipsDecimals) {
        this.pipsDecimals = pipsDecimals;
    }

    public void setInstrument(InstrumentKey instrument) {
        this.instrument = instrument;
    }


    public double getOffset() {
        return offset;
    }

    public OffsetType getOffsetType() {
        return offsetType;
    }

    public int getField() {
        return field;
    }

    public int getPipsDecimals() {
        return pipsDecimals;
    }
}
