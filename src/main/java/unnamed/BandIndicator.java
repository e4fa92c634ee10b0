/*
 * Condition operand made of an upper and a lower operand. It is built either from two operands or
 * from an XML node whose upper and lower children each name a type and hold a child element of
 * that type; save writes the same layout under a band child and marks the element with type band.
 * Time scale, instrument, destroy and editability are passed to both sides, while the single-value
 * getters such as getField, getOffset and getInstrument return fixed zero or null values, and
 * describe returns null.
 */
package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BandIndicator implements ConditionOperand {

    /**
     * Both sides must be set: copy, equals, setTimeScale and the other delegating methods call
     * them without a null check.
     */
    public ConditionOperand upper;
    public ConditionOperand lower;

    public BandIndicator(ConditionOperand upper, ConditionOperand lower) {
        this.upper = upper;
        this.lower = lower;
    }

    @Override
    public ConditionOperand copy() {
        // Deep copy: each side is copied through its own copy, so the new band shares no operand
        // with this one.
        return new BandIndicator(
                this.upper.copy(), this.lower.copy());
    }

    /**
     * Parses the node that save writes under band: its upper and lower children each carry a type
     * string and a child element named after it, e.g. type price with a price child holding field,
     * offsetType, offset and pips.
     */
    public BandIndicator(final Node node, final InstrumentKey instrument, final long source) {
        Node operandNode = XmlUtil.getChild(node, "upper");
        String type = XmlUtil.getString(operandNode, "type");
        Node valueNode = XmlUtil.getChild(operandNode, type);

        if ("study".equals(type)) {
            this.upper = new StudyOffsetAlert(valueNode, instrument, source);
        } else if ("price".equals(type)) {
            Integer field = XmlUtil.getInteger(valueNode, "field");
            Integer offsetType = XmlUtil.getInteger(valueNode, "offsetType");
            // Price defaults: a missing offsetType becomes 0 before OffsetType.valueOf, a missing
            // offset becomes 0.0 and missing pips become 0; field is passed on even when it is
            // null.
            if (offsetType == null) {
                offsetType = Integer.valueOf(0);
            }

            Double offset = XmlUtil.getDouble(valueNode, "offset");
            if (offset == null) {
                offset = Double.valueOf(0.0D);
            }

            Integer pips = XmlUtil.getInteger(valueNode, "pips");
            if (pips == null) {
                pips = Integer.valueOf(0);
            }

            this.upper = new PriceOffsetAlert(instrument, field, OffsetType.valueOf(offsetType.intValue()), offset, pips);
        } else if ("chart".equals(type)) {
            // fromBar falls back to the barsAgo key; with neither key present the operand starts
            // at bar 0.
            Integer fromBar = XmlUtil.getInteger(valueNode, "fromBar");
            if (fromBar == null) {
                fromBar = XmlUtil.getInteger(valueNode, "barsAgo");
            }

            Integer barsBack = XmlUtil.getInteger(valueNode, "barsBack");
            Integer offsetType = XmlUtil.getInteger(valueNode, "offsetType");
            Double offset = XmlUtil.getDouble(valueNode, "offset");

            // Chart defaults differ from price: fromBar 0, barsBack 1, offset 0.0, and a missing
            // offsetType stays null instead of becoming type 0.
            this.upper = new ChartOperand(instrument, XmlUtil.getInteger(valueNode, "field"), source, fromBar == null ? 0 : fromBar.intValue(), barsBack == null ? 1 : barsBack.intValue(), offsetType == null ? null : OffsetType.valueOf(offsetType.intValue()), offset == null ? 0.0D : offset.doubleValue());
        } else if ("function".equals(type)) {
            this.upper = new FunctionCondition(valueNode, instrument, source);
        } else if ("bool".equals(type)) {
            this.upper = new BooleanValue(XmlUtil.getBoolean(valueNode, "value"));
        } else {
            // Any type not matched above, null included, is read as a plain number from the value
            // key.
            this.upper = new NumericValue(XmlUtil.getDouble(valueNode, "value"));
        }

        // The lower side is parsed with the same rules as the upper side.
        operandNode = XmlUtil.getChild(node, "lower");
        type = XmlUtil.getString(operandNode, "type");
        valueNode = XmlUtil.getChild(operandNode, type);

        if ("study".equals(type)) {
            this.lower = new StudyOffsetAlert(valueNode, instrument, source);
        } else if ("price".equals(type)) {
            Integer field = XmlUtil.getInteger(valueNode, "field");
            Integer offsetType = XmlUtil.getInteger(valueNode, "offsetType");
            if (offsetType == null) {
                offsetType = Integer.valueOf(0);
            }

            Double offset = XmlUtil.getDouble(valueNode, "offset");
            if (offset == null) {
                offset = Double.valueOf(0.0D);
            }

            Integer pips = XmlUtil.getInteger(valueNode, "pips");
            if (pips == null) {
                pips = Integer.valueOf(0);
            }

            this.lower = new PriceOffsetAlert(instrument, field, OffsetType.valueOf(offsetType.intValue()), offset, pips);
        } else if ("chart".equals(type)) {
            Integer fromBar = XmlUtil.getInteger(valueNode, "fromBar");
            if (fromBar == null) {
                fromBar = XmlUtil.getInteger(valueNode, "barsAgo");
            }

            Integer barsBack = XmlUtil.getInteger(valueNode, "barsBack");
            Integer offsetType = XmlUtil.getInteger(valueNode, "offsetType");
            Double offset = XmlUtil.getDouble(valueNode, "offset");

            // Missing barsBack becomes 1 on this side too.
            this.lower = new ChartOperand(instrument, XmlUtil.getInteger(valueNode, "field"), source, fromBar == null ? 0 : fromBar.intValue(), barsBack == null ? 1 : barsBack.intValue(), offsetType == null ? null : OffsetType.valueOf(offsetType.intValue()), offset == null ? 0.0D : offset.doubleValue());
        } else if ("function".equals(type)) {
            this.lower = new FunctionCondition(valueNode, instrument, source);
        } else if ("bool".equals(type)) {
            this.lower = new BooleanValue(XmlUtil.getBoolean(valueNode, "value"));
        } else {
            this.lower = new NumericValue(XmlUtil.getDouble(valueNode, "value"));
        }
    }

    @Override
    public boolean isActive() {
        // Always inactive, whatever the two sides report.
        return false;
    }

    @Override
    public void setTimeScale(long source) {
        this.upper.setTimeScale(source);
        this.lower.setTimeScale(source);
    }

    @Override
    public String describe() {
        return null;
    }

    public ConditionOperand getLower() {
        return this.lower;
    }

    @Override
    public void destroy() {
        this.upper.destroy();
        this.lower.destroy();
    }

    public ConditionOperand getUpper() {
        return this.upper;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to another band whose upper and lower operands are each equal by their own
        // equals.
        if ((other instanceof BandIndicator)) {
            BandIndicator that = (BandIndicator) other;
            if (!this.upper.equals(that.upper)) {
                return false;
            }
            return this.lower.equals(that.lower);
        }
        return false;
    }

    public boolean hasDependentBounds() {
        // True when either side is a FunctionDataSource, e.g. a band with a numeric upper side and
        // a function-data lower side.
        return ((this.upper instanceof FunctionDataSource)) || ((this.lower instanceof FunctionDataSource));
    }

    @Override
    public int getField() {
        // Band-level scalar values are fixed: field is 0, offset is 0.0, and getInstrument,
        // getOffsetType and describe return null.
        return 0;
    }

    @Override
    public InstrumentKey getInstrument() {
        return null;
    }

    @Override
    public double getOffset() {
        return 0.0D;
    }

    @Override
    public OffsetType getOffsetType() {
        return null;
    }

    @Override
    public boolean isEditable() {
        // Editable only when both sides are editable; one read-only side makes the whole band
        // read-only.
        return (this.upper.isEditable()) && (this.lower.isEditable());
    }

    @Override
    public void save(final Element element) {
        // Nests upper and lower under a band child, so reading this back needs that band child,
        // not the element itself.
        XmlUtil.putString(element, "type", "band");
        Element band = XmlUtil.addChild(element, "band");
        this.upper.save(XmlUtil.addChild(band, "upper"));
        this.lower.save(XmlUtil.addChild(band, "lower"));
    }

    @Override
    public void setInstrument(final InstrumentKey instrument) {
        this.upper.setInstrument(instrument);
        this.lower.setInstrument(instrument);
    }
}
