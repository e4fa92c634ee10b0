package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;

/**
 * One side of an alert condition part: a price field, a number, a study output, a function, a
 * band of two operands or a channel. It names the instrument and field it reads, the offset added
 * to the value, and writes itself into the alert's XML.
 */
public interface ConditionOperand {

    /** A copy sharing nothing with this operand. */
    ConditionOperand copy();

    /** The operand's own text for a condition description, or null to use its field's name. */
    String describe();

    /** Whether the operand has a value to compare now. */
    boolean isActive();

    boolean isEditable();

    int getField();

    InstrumentKey getInstrument();

    void setInstrument(InstrumentKey instrument);

    double getOffset();

    OffsetType getOffsetType();

    /** The timescale of the bars the operand reads. */
    void setTimeScale(long timeScale);

    void save(Element element);

    void destroy();
}
