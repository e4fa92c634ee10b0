/*
 * Serves as a fixed yes/no operand in a condition: it reads no field, carries no offset and
 * ignores the time scale, yet holds an instrument key that copy carries over and destroy clears.
 */
package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;

/**
 * A constant true or false compared with a function's yes/no result. Saved as a "bool" operand.
 */
public class BooleanValue implements ConditionOperand {
    public final boolean value;
    public InstrumentKey instrument;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public ConditionOperand copy() {
        BooleanValue copy = new BooleanValue(value);
        // The copy shares the same instrument key object rather than a duplicate of it.
        copy.instrument = instrument;
        return copy;
    }

    @Override
    public String describe() {
        return Boolean.toString(value);
    }

    /** A constant always has its value. */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /** A constant reads no field. */
    @Override
    public int getField() {
        return -1;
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
        return 0;
    }

    @Override
    public OffsetType getOffsetType() {
        return null;
    }

    @Override
    public void setTimeScale(long timeScale) {
    }

    @Override
    public void save(Element element) {
        XmlUtil.setAttribute(element, "type", "bool");
        // Writes a child element named bool whose value attribute is "true" or "false".
        XmlUtil.setAttribute(XmlUtil.addElement(element, "bool"), "value", Boolean.toString(value));
    }

    @Override
    public void destroy() {
        instrument = null;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the boolean counts, so two constants with different instruments are equal.
        return obj instanceof BooleanValue && ((BooleanValue) obj).value == value;
    }

    @Override
    public int hashCode() {
        // Matches equals: 1 for true and 0 for false, ignoring the instrument.
        return value ? 1 : 0;
    }
}
