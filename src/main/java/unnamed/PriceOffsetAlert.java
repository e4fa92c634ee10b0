/*
 * Alert operand that can copy itself, describe itself as localized text and save itself into an
 * XML element. The offset counts only when offsetType is set and offset is non-zero; describe and
 * save both apply that same test, and save writes the pips count only for PIPS.
 */
package unnamed;

import com.veldefen.alert.object.OffsetType;

import org.w3c.dom.Element;

/**
 * An alert operand referring to a price field of an instrument, optionally shifted by an offset.
 */
public class PriceOffsetAlert implements ConditionOperand
{
	public int field;
	public InstrumentKey instrument;
	public OffsetType offsetType;
	public double offset;
	public int pips;

	public PriceOffsetAlert(InstrumentKey instrument, int field,
		OffsetType offsetType, double offset, int pips)
	{
		this.instrument = instrument;
		this.field = field;
		this.offsetType = offsetType;
		this.offset = offset;
		this.pips = pips;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public ConditionOperand copy()
	{
		// A clone of the instrument is passed rather than the same reference; this needs a
		// non-null instrument, so it throws NullPointerException once destroy has run.
		return new PriceOffsetAlert((InstrumentKey)this.instrument.clone(), this.field,
			this.offsetType, this.offset, this.pips);
	}

	@Override
	public boolean isActive()
	{
		return true;
	}

	@Override
	public int getField()
	{
		return field;
	}

	@Override
	public InstrumentKey getInstrument()
	{
		return instrument;
	}

	@Override
	public double getOffset()
	{
		return offset;
	}

	@Override
	public OffsetType getOffsetType()
	{
		return offsetType;
	}

	@Override
	public boolean isEditable()
	{
		return true;
	}

	@Override
	public void setTimeScale(long newTimestamp)
	{
	}


	@Override
	public void setInstrument(InstrumentKey instrument)
	{
		this.instrument = instrument;
	}

	@Override
	public String describe()
	{
		DataProvider dataProvider = ServiceLocator.getDataProvider();
		// Example: field 3, offset 0.5 and PERCENT give the text for key swsfields.3, a space, the
		// alert.offset text, a space, the formatted 0.5, then "%" and a trailing space; with a
		// zero offset only the field text is returned.
		StringBuffer result = new StringBuffer(
			dataProvider.getString("swsfields." + this.field));
		if (this.offsetType != null && this.offset != 0)
		{
			result.append(" ");
			result.append(dataProvider.getString("alert.offset") + " " +
				AlertTextUtils.formatPrice(this.offset));
			if (this.offsetType == OffsetType.PIPS)
			{
				result.append(" ");
				result.append(dataProvider.getString("alert.pips"));
			}
			else if (this.offsetType == OffsetType.PERCENT)
			{
				result.append("%");
			}
			result.append(" ");
		}
		return result.toString();
	}

	@Override
	public void destroy()
	{
		instrument = null;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if (obj instanceof PriceOffsetAlert)
		{
			PriceOffsetAlert other = (PriceOffsetAlert)obj;
			// Instruments are compared only when both are set, so a null instrument on either side
			// matches any instrument.
			if(other.getInstrument()!=null&&this.instrument!=null)
			{
				if (!other.getInstrument().equals(this.instrument))
					return false;
			}
			if (this.field != other.field)
			{
				return false;
			}
			if (this.offsetType != other.offsetType)
			{
				return false;
			}
			if (this.offset != other.offset)
			{
				return false;
			}
			// pips is compared even when offsetType is not PIPS.
			if (this.pips != other.pips)
			{
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// The instrument is left out because equals() may match a null instrument against any.
		int result = field;
		result = 31 * result + (offsetType == null ? 0 : offsetType.hashCode());
		// Zero is mapped to 0 bits so that 0.0 and -0.0, which compare equal with !=, also hash
		// alike.
		long bits = offset == 0 ? 0L : Double.doubleToLongBits(offset);
		result = 31 * result + (int)(bits ^ (bits >>> 32));
		result = 31 * result + pips;
		return result;
	}

	@Override
	public void save(Element alertElem)
	{
		XmlUtil.setAttribute(alertElem, "type", "price");

		Element priceElem = XmlUtil.addElement(alertElem, "price");
		XmlUtil.setAttribute(priceElem, "field", new Integer(this.field).toString());
		if (this.offsetType != null && this.offset != 0)
		{
			XmlUtil.setAttribute(priceElem, "offsetType",
				new Integer(this.offsetType.getValue()).toString());
			XmlUtil.setAttribute(priceElem, "offset", new Double(this.offset).toString());
			if (this.offsetType == OffsetType.PIPS)
			{
				XmlUtil.setAttribute(priceElem, "pips", new Integer(this.pips).toString());
			}
		}
	}
}
