package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;

/**
 * A condition drawn on a chart (a price level, a trend line, a channel): an instrument's field
 * against a price, moved by an offset in the direction of sign ("+" or "-").
 */
public abstract class BaseCondition extends AlertCondition {
    public double offsetValue;
    public String sign = "+";

    /**
     * The value moved by the offset: by offsetValue (VALUE, PIPS already in price units) or by
     * offsetValue percent of it (PERCENT), up for "+" and down otherwise. No type leaves it.
     */
    public static double applyOffset(double value, OffsetType offsetType, double offsetValue, String sign) {
        if (offsetType == null) {
            return value;
        }
        double delta = offsetType == OffsetType.PERCENT ? value * offsetValue / 100d : offsetValue;
        return "+".equals(sign) ? value + delta : value - delta;
    }

    /**
     * A level with its offset added: an absolute value, a percent of the level, or pips at the
     * instrument's decimals (one pip is 10^-decimals).
     */
    public static double computeValue(double level, double offset, OffsetType offsetType, int decimals) {
        if (offsetType == null || offset == 0) {
            return level;
        }
        switch (offsetType) {
            case PERCENT:
                return level + level * offset / 100d;
            case PIPS:
                return level + offset * Math.pow(10, -decimals);
            default:
                return level + offset;
        }
    }

    public void updateOffset(int offsetType, float offsetValue, String relationSign) {
        setOffsetType(OffsetType.valueOf(offsetType));
        setOffsetValue(offsetValue);
        setSign(relationSign);
    }

    public double getOffsetValue() {
        return offsetValue;
    }

    public void setOffsetValue(double offsetValue) {
        this.offsetValue = offsetValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /** The number of bars a line condition spans; a level has none. */
    public void setPeriod(long period) {
    }

    /** The condition's own text, or null to describe it by its field. */
    public String getDescription() {
        return null;
    }

    public abstract void save(Element element);
}
