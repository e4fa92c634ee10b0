/*
 * Extends VeldeFenTradingInfo with a mutable label string, read and written through plain
 * accessors.
 */
package unnamed;

import com.veldefen.trade.api.VeldeFenTradingInfo;

public class LabelledTradingInfo extends VeldeFenTradingInfo
{
	public String label;

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}
}
