package unnamed;

/**
 * A constant operand of an alert condition, such as a level or a flag: it reads no instrument or
 * field, has no offset to apply and ignores the timescale. Subclasses give the value's text
 * (format) and say whether there is a value (isEmpty).
 */
public abstract class w1 implements ConditionOperand, Cloneable {
    public abstract boolean isEmpty();

    public abstract String format();

    @Override
    public ConditionOperand copy() {
        return (ConditionOperand) clone();
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String describe() {
        return format();
    }

    @Override
    public boolean isActive() {
        return !isEmpty();
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public int getField() {
        return 0;
    }

    @Override
    public InstrumentKey getInstrument() {
        return null;
    }

    @Override
    public void setInstrument(InstrumentKey instrument) {
    }

    @Override
    public void setTimeScale(long timeScale) {
    }
}
