/*
 * Holds one chart instrument's descriptive data (name, symbol, provider, chart field, scale,
 * decimals, time zone) plus mutable visibility and index state. equals and hashCode use only the
 * provider and symbol pair, so instances with different names, decimals or indices still compare
 * equal and land on the same key in hash sets and maps.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;

public class Instrument {
	public final NDChartField field;
	public final int scale;
	public final String name;
	public final String symbol;
	public final String provider;
	public int decimals;
	public String timeZone;
	
	public boolean visible;
	
	public int startIndex;
	public int endIndex;
	public int lastIndex;
	
	public Instrument(String name, String symbol, String provider, NDChartField field, int decimals, int scale) {
		this.name = name;
		this.field = field;
		this.symbol = symbol;
		this.provider = provider;
		this.decimals = decimals;
		this.scale = scale;
		// Every new instrument starts in GMT, hidden, with all three indices at -1; the fields are
		// public, so callers assign them directly.
		this.timeZone = "GMT";
		this.visible = false;
		this.startIndex = -1;
		this.endIndex = -1;
		this.lastIndex = -1;
	}
	
	public int getLastIndex() {
		return lastIndex;
	}
	
	public int getEndIndex() {
		return endIndex;
	}
	
	public String getTimeZone() {
		return timeZone;
	}
	
	public int getStartIndex() {
		return startIndex;
	}
	
	public int getDecimals() {
		return decimals;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (!(obj instanceof Instrument)) {
			return false;
		}
		
		Instrument inst = (Instrument) obj;
		
		// Null-safe comparison: two null providers match, but a null and a non-null one do not.
		if (provider == null) {
			if (inst.provider != null) {
				return false;
			}
		} else if (!provider.equals(inst.provider)) {
			return false;
		}
		
		if (symbol == null) {
			if (inst.symbol != null) {
				return false;
			}
		} else if (!symbol.equals(inst.symbol)) {
			return false;
		}
		
		return true;
	}
	
	public NDChartField getField() {
		return field;
	}
	
	public String getName() {
		return name;
	}
	
	public int getScale() {
		return scale;
	}

	@Override
	public int hashCode() {
		// Mirrors equals by hashing only provider and symbol; with both null the result is 31 * 31
		// = 961.
		int hashCode = 31 + (provider == null ? 0 : provider.hashCode());
		hashCode = 31 * hashCode + (symbol == null ? 0 : symbol.hashCode());
		return hashCode;
	}

	public String getProvider() {
		return provider;
	}

	public String getSymbol() {
		return symbol;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}
	
	@Override
	public String toString() {
		return "Instrument [name=" + name + ", symbol=" + symbol + ", provider=" + provider + ", decimals=" + decimals + "]";
	}
}
