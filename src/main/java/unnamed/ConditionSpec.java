/*
 * Describes a price-level alert: the operator compares the instrument's field with a level, and
 * the notification text shows that level moved by its own offset. save writes type "level" with
 * the chart tokens, field, sign and level, and writes the offset pair only when an offset type is
 * set. clone builds a new instance with a cloned instrument and copies the base settings and every
 * level field. getValue, getThreshold and getReferenceValue all return the raw level, without the
 * offset.
 */
package unnamed;

import com.veldefen.alert.condition.RelationalOperator;
import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;

/**
 * A price-level alert: an instrument's field compared by an operator with a level, the level
 * optionally moved by its own offset.
 */
public class ConditionSpec extends BaseCondition {
    public RelationalOperator operator;
    public double level;
    public double levelOffset;
    /**
     * Null means no level offset: save then omits both offsetType and offset.
     */
    public OffsetType levelOffsetType;
    public int levelDecimals;

    public ConditionSpec(InstrumentKey instrument) {
        setInstrument(instrument);
    }

    @Override
    public int getConditionVersion() {
        return PRICE_LEVEL_TRENDLINE_CONDITION;
    }

    public RelationalOperator getOperator() {
        return operator;
    }

    public void setSign(RelationalOperator operator) {
        this.operator = operator;
    }

    /** The operator as the alert text shows it. */
    public String getOperatorText() {
        return AlertTextUtils.operatorSign(operator);
    }

    /** The level compared with. */
    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public double getValue() {
        return level;
    }

    public void setValue(double value) {
        this.level = value;
    }

    public double getThreshold() {
        return level;
    }

    public double getReferenceValue() {
        return level;
    }

    public double getLevelOffset() {
        return levelOffset;
    }

    public OffsetType getLevelOffsetType() {
        return levelOffsetType;
    }

    public int getLevelDecimals() {
        return levelDecimals;
    }

    /** The text after the field's name in a notification: the operator ... */
    public String getPrefix() {
        // If the operator's text is ">", this gives " > ", so the notification reads the field
        // name, " > ", then getSuffix.
        return " " + getOperatorText() + " ";
    }

    /** ... then the level. */
    public String getSuffix() {
        // The offset and decimals are applied only to the text; getLevel still returns the unmoved
        // level.
        return AlertTextUtils.formatPrice(BaseCondition.computeValue(level, levelOffset, levelOffsetType, levelDecimals));
    }

    @Override
    public void save(Element element) {
        XmlUtil.setAttribute(element, "type", "level");
        InstrumentKey instrument = getInstrument();
        if (instrument != null) {
            XmlUtil.setAttribute(element, "chart", instrument.getCode() + "|" + instrument.getExchange() + "|" + instrument.getDisplayCode());
        }
        XmlUtil.setAttribute(element, "field", Integer.toString(getField()));
        if (operator != null) {
            XmlUtil.setAttribute(element, "sign", operator.getValue());
        }
        // The level is always written, 0.0 included, in Double.toString form, for example "1.5".
        XmlUtil.setAttribute(element, "level", Double.toString(level));
        if (levelOffsetType != null) {
            XmlUtil.setAttribute(element, "offsetType", Integer.toString(levelOffsetType.getValue()));
            XmlUtil.setAttribute(element, "offset", Double.toString(levelOffset));
        }
    }

    @Override
    public Object clone() {
        // The instrument is cloned so the copy never shares an InstrumentKey with this condition;
        // the operator and offset type are copied as references.
        ConditionSpec copy = new ConditionSpec(getInstrument() == null ? null : (InstrumentKey) getInstrument().clone());
        copy.setField(getField());
        copy.setOffset(getOffset());
        copy.setOffsetType(getOffsetType());
        copy.setPipsDecimals(getPipsDecimals());
        copy.setOffsetValue(getOffsetValue());
        copy.setSign(getSign());
        // Assigning the field directly makes the copy's operator this one's, whatever setSign did
        // with getSign.
        copy.operator = operator;
        copy.level = level;
        copy.levelOffset = levelOffset;
        copy.levelOffsetType = levelOffsetType;
        copy.levelDecimals = levelDecimals;
        return copy;
    }
}
