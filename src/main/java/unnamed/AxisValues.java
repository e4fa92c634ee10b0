/*
 * Holds five optional settings and a swapped flag. The getters unbox the settings, and
 * fillDefaults copies unset values from another AxisValues.
 */
package unnamed;

public class AxisValues
{
    public Integer firstValue;
    public Integer secondValue;
    public Integer thirdValue;
    public Float scale;
    public Boolean enabled;
    /**
     * When true, getPrimaryValue and getSecondaryValue exchange firstValue and secondValue.
     */
    public boolean swapped;

    public void setSwapped(boolean flag)
    {
        swapped = flag;
    }

    public AxisValues(Integer integer, Integer integer1, Integer integer2, Float float1, Boolean boolean1)
    {
        super();
        firstValue = integer;
        secondValue = integer1;
        thirdValue = integer2;
        scale = float1;
        enabled = boolean1;
    }

    /**
     * Unboxes the stored value, so each getter throws NullPointerException while its field is
     * still null.
     */
    public final int getThirdValue()
    {
        return thirdValue.intValue();
    }

    public final int getPrimaryValue()
    {
        if(swapped)
            return secondValue.intValue();
        else
            return firstValue.intValue();
    }

    public final int getSecondaryValue()
    {
        if(swapped)
            return firstValue.intValue();
        else
            return secondValue.intValue();
    }

    public final float getScale()
    {
        return scale.floatValue();
    }

    /**
     * Only null fields are filled, and they are read through the other object's getters, so its
     * swapped flag applies. If the other object is swapped with first = 1 and second = 2, this
     * object's firstValue becomes 2. Any field that is null on both objects makes the matching
     * getter throw.
     */
    public final void fillDefaults(AxisValues aaxisvalues)
    {
        if(firstValue == null)
            firstValue = Integer.valueOf(aaxisvalues.getPrimaryValue());
        if(secondValue == null)
            secondValue = Integer.valueOf(aaxisvalues.getSecondaryValue());
        if(thirdValue == null)
            thirdValue = Integer.valueOf(aaxisvalues.getThirdValue());
        if(enabled == null)
            enabled = aaxisvalues.isEnabled();
        if(scale == null)
            scale = Float.valueOf(aaxisvalues.getScale());
    }

    public final boolean isEnabled() {
        return enabled.booleanValue();
    }
}
