/*
 * Keeps a line operand for one instrument: raw and projected prices, with -1 meaning unset, an
 * offset held in BaseCondition that shifts the projected ends, and an optional relational
 * operator. updateOffset re-derives the projected ends from the previously adjusted ones, save
 * writes the line as XML attributes, and copy builds a new instance from the current values. The
 * offset type, value and sign also serve as the line's style, thickness and colour through
 * getStyle, getThickness, getColor and setAppearance.
 */
package unnamed;

import org.w3c.dom.Element;

public class ChannelCondition extends BaseCondition implements ConditionOperand {

    /**
     * -1 marks a price as not yet set; isActive tests the two projected ends against it.
     */
    public double startPrice = -1;
    public double endPrice = -1;
    public double pivotPrice = -1;
    public double projectedStart = -1;
    public double basePrice = -1;
    public double projectedPivot = -1;
    public double projectedEnd = -1;
    public int periodCount = -1;
    public String label = "";
    public double offset;
    /**
     * How the price must cross the line; set from the trendline editor.
     */
    public com.veldefen.alert.condition.RelationalOperator operator;

    public ChannelCondition(InstrumentKey inst) {
        super();
        setInstrument(inst);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void setPeriod(long value) {
        // The long is narrowed to int, so values outside the int range wrap, e.g. 4294967297L
        // becomes 1.
        this.periodCount = (int) value;
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * getDescription returns null, so describe does too, and callers must handle a null text.
     */
    @Override
    public String describe() {
        return getDescription();
    }

    /** The channel has a value once both projected ends are set. */
    @Override
    public boolean isActive() {
        return projectedStart != -1 && projectedEnd != -1;
    }

    /** The operand's period setter, as the condition part calls it. */
    @Override
    public void setTimeScale(long timeScale) {
        setPeriod(timeScale);
    }

    public final void setStartPrice(double val) {
        startPrice = val;
    }

    public final void setEndPrice(double val) {
        endPrice = val;
    }

    public final void setBasePrice(double val) {
        basePrice = val;
    }

    public final void setPivotPrice(double val) {
        pivotPrice = val;
    }

    public final void setProjectedPivot(double val) {
        projectedPivot = val;
    }

    public final void setProjectedStart(double val) {
        projectedStart = val;
    }

    public final void setProjectedEnd(double val) {
        projectedEnd = val;
    }

    @Override
    public int getConditionVersion() {
        return 0;
    }

    @Override
    public void updateOffset(int offsetType, float offsetValue, String relationSign) {
        // Both adjusted values must be read before super.updateOffset changes the offset; read
        // afterwards, they would already use the new type, value and sign.
        final double prevAdjustedStart = getAdjustedStart();
        final double prevAdjustedEnd = getAdjustedEnd();
        super.updateOffset(offsetType, offsetValue, relationSign);
        // Re-project the previously adjusted start and end with the new offset.
        setProjectedStart(BaseCondition.applyOffset(prevAdjustedStart, getOffsetType(), getOffsetValue(), getSign()));
        // The adjusted values used the old offset with the opposite sign, while both new
        // projections apply the new offset with the plain sign.
        setProjectedEnd(BaseCondition.applyOffset(prevAdjustedEnd, getOffsetType(), getOffsetValue(), getSign()));
    }

    /** The line as a trend line alert stores it (ConditionSerializer reads it back). */
    @Override
    public void save(Element node) {
        XmlUtil.setAttribute(node, "type", "trendline");
        InstrumentKey instrument = getInstrument();
        // Joins code, exchange and display code with '|', e.g. A, B and C give A|B|C;
        // getInstrument must not be null here.
        XmlUtil.setAttribute(node, "chart", instrument.getCode() + "|" + instrument.getExchange() + "|" + instrument.getDisplayCode());
        XmlUtil.setAttribute(node, "field", Integer.toString(getField()));
        // Without an operator, no sign attribute is written at all.
        if (operator != null) {
            XmlUtil.setAttribute(node, "sign", operator.getValue());
        }
        // Doubles go through Double.toString, so an unset price is written as -1.0.
        XmlUtil.setAttribute(node, "basePrice", Double.toString(basePrice));
        XmlUtil.setAttribute(node, "projectedEnd", Double.toString(projectedEnd));
        XmlUtil.setAttribute(node, "startPrice", Double.toString(startPrice));
        XmlUtil.setAttribute(node, "period", Integer.toString(periodCount));
        XmlUtil.setAttribute(node, "pips", Integer.toString(getPipsDecimals()));
        XmlUtil.setAttribute(node, "label", label);
        // Goes through getStyle, so a missing offset type is saved as -1.
        XmlUtil.setAttribute(node, "offsetType", Integer.toString(getStyle()));
        XmlUtil.setAttribute(node, "offset", Double.toString(getOffsetValue()));
        XmlUtil.setAttribute(node, "offsetSign", getSign());
    }

    public String getLabel() {
        return label;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public ConditionOperand copy() {
        // The instrument key is cloned rather than shared, and the cast requires clone to return
        // an InstrumentKey.
        ChannelCondition channelCondition = new ChannelCondition((InstrumentKey) this.getInstrument().clone());
        channelCondition.setField(this.getField());
        channelCondition.setStartPrice(this.startPrice);
        channelCondition.setEndPrice(this.endPrice);
        channelCondition.setPivotPrice(this.pivotPrice);
        channelCondition.setProjectedStart(this.projectedStart);
        channelCondition.setBasePrice(this.basePrice);
        channelCondition.setProjectedPivot(this.projectedPivot);
        channelCondition.setProjectedEnd(this.projectedEnd);
        channelCondition.setPeriod(this.periodCount);
        channelCondition.setLabel(this.label);
        channelCondition.setOffset(this.offset);
        channelCondition.setOffsetType(this.getOffsetType());
        channelCondition.setOffsetValue(this.getOffsetValue());
        channelCondition.setSign(this.getSign());

        return channelCondition;
    }

    public String getOppositeSign() {
        // Any sign other than "+", including null or "-", yields "+"; only "+" yields "-".
        return "+".equals(getSign()) ? "-" : "+";
    }

    public double getStartPriceValue() {
        return startPrice;
    }

    public double getBasePriceValue() {
        return basePrice;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    public double getProjectedStartValue() {
        return projectedStart;
    }

    public double getAdjustedStart() {
        // Uses the opposite sign, so for sign "+" the offset is applied with "-"; updateOffset
        // feeds this result back in with the new settings.
        return BaseCondition.applyOffset(getProjectedStartValue(), getOffsetType(), getOffsetValue(), getOppositeSign());
    }

    public double getProjectedEndValue() {
        return projectedEnd;
    }

    public double getAdjustedEnd() {
        return BaseCondition.applyOffset(getProjectedEndValue(), getOffsetType(), getOffsetValue(), getOppositeSign());
    }

    /**
     * The endPrice argument goes into projectedEnd, not into the endPrice field; endPrice,
     * pivotPrice and the other projections are left untouched.
     */
    public void setProjections(double basePrice, double endPrice, double startPrice) {
        setBasePrice(basePrice);
        setProjectedEnd(endPrice);
        setStartPrice(startPrice);
    }

    /** The offset's type as its int value, or -1 for none (the line's drawn appearance). */
    public int getStyle() {
        return getOffsetType() != null ? getOffsetType().getValue() : -1;
    }

    public float getThickness() {
        // Narrows the double offset value to float, so any precision beyond float is lost.
        return (float) getOffsetValue();
    }

    public String getColor() {
        return getSign();
    }

    /** Sets the offset type (-1: none), value and sign as they are, without projecting again. */
    public void setAppearance(int style, float thickness, String color) {
        super.updateOffset(style, thickness, color);
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public com.veldefen.alert.condition.RelationalOperator getOperator() {
        return operator;
    }

    public void setOperator(com.veldefen.alert.condition.RelationalOperator operator) {
        this.operator = operator;
    }
}
