/*
 * Holds the settings of a chart-field operand, set once in the constructor. The operand can copy
 * itself, describe itself as display text, write itself to XML and compare itself with another
 * operand. The description and the XML each use a different subset of the settings.
 */
package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;

/**
 * A chart field (open, high, low, close ...) of the instrument read over a range of bars of a
 * timescale, with an optional offset. Saved as a "chart" operand.
 */
public class ChartOperand extends FunctionDataSource {

    public ChartOperand(InstrumentKey instrument, int field, long timeScale, int fromBar, int barsBack, OffsetType offsetType, double offset) {
        this.instrument = instrument;
        this.field = field;
        this.timeScale = timeScale;
        this.fromBar = fromBar;
        this.barsBack = barsBack;
        this.offsetType = offsetType;
        this.offset = offset;
    }

    @Override
    public ChartOperand copy() {
        // Only the instrument key is cloned. The other values are primitives or an enum, so the
        // copy shares nothing mutable with this operand.
        return new ChartOperand(instrument == null ? null : (InstrumentKey) instrument.clone(), field, timeScale, fromBar, barsBack, offsetType, offset);
    }

    /** The timescale of the bars read. */
    public long getPeriod() {
        // Returns the same value as getChartTimescale.
        return timeScale;
    }

    public long getChartTimescale() {
        return timeScale;
    }

    /** The field's name, the range of bars, then the offset when there is one. */
    @Override
    public String getDescription() {
        DataProvider dataProvider = ServiceLocator.getDataProvider();
        StringBuffer text = new StringBuffer(dataProvider.getString("alert.field." + field));
        // With field 3, fromBar 0 and barsBack 1 this gives "<name> [0]"; with barsBack 5 it gives
        // "<name> [0, 5]".
        if (barsBack == 1) {
            text.append(" [" + fromBar + "]");
        } else {
            text.append(" [" + fromBar + ", " + barsBack + "]");
        }
        // An offset of zero adds no text, even when an offset type is set.
        if (offsetType != null && offset != 0) {
            text.append(" " + dataProvider.getString("alert.offset") + " " + AlertTextUtils.formatPrice(offset));
            if (offsetType == OffsetType.PIPS) {
                text.append(" " + dataProvider.getString("alert.pips"));
            } else if (offsetType == OffsetType.PERCENT) {
                text.append("%");
            }
        }
        return text.toString();
    }

    /** Written with the attribute names ComplexConditionPart reads a "chart" operand with. */
    @Override
    public void save(Element element) {
        XmlUtil.setAttribute(element, "type", "chart");
        Element chartElement = XmlUtil.addElement(element, "chart");
        XmlUtil.setAttribute(chartElement, "field", Integer.toString(field));
        XmlUtil.setAttribute(chartElement, "fromBar", Integer.toString(fromBar));
        XmlUtil.setAttribute(chartElement, "barsBack", Integer.toString(barsBack));
        // Both offset attributes depend only on the type being present, so a zero offset is still
        // written when a type is set.
        if (offsetType != null) {
            XmlUtil.setAttribute(chartElement, "offsetType", Integer.toString(offsetType.getValue()));
            XmlUtil.setAttribute(chartElement, "offset", Double.toString(offset));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartOperand)) {
            return false;
        }
        ChartOperand other = (ChartOperand) obj;
        // The instrument takes no part in this test, so operands on different instruments are
        // equal when every other setting matches.
        return field == other.field && timeScale == other.timeScale && fromBar == other.fromBar && barsBack == other.barsBack
                && offsetType == other.offsetType && offset == other.offset;
    }

    @Override
    public int hashCode() {
        // Uses only field and timeScale, both of which equals compares, so equal operands always
        // hash the same. The long is cut to its low 32 bits; field 2 with timeScale 60 gives 122.
        return field * 31 + (int) timeScale;
    }
}
