/*
 * Base data for a chart instrument, holding name, symbol, provider, instrument type, chart field,
 * decimal places and size, plus mutable index and time-zone state. Identity depends only on
 * provider and symbol, so instruments that differ just in name, type, decimals or size are equal
 * and hash alike.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.common.trading.NDChartInstrumentType;

public abstract class Instrument2 {

    /**
     * The constructor sets all three indexes to -1 instead of Java's default 0.
     */
    public int startIndex;
    public int endIndex;
    public int cursorIndex;

    public final String name;
    public String timeZone = "GMT";
    public final String symbol;
    public final String provider;
    public final NDChartInstrumentType instrumentType;
    public final NDChartField chartField;
    public boolean adjusted = false;
    public final int decimals;
    public final int size;


    public Instrument2(String name, String symbol, String provider, NDChartInstrumentType type, NDChartField field, int decimals, int size) {

        startIndex = -1;
        endIndex = -1;
        cursorIndex = -1;

        this.name = name;
        this.chartField = field;
        this.instrumentType = type;
        this.symbol = symbol;
        this.provider = provider;
        this.decimals = decimals;
        this.size = size;
    }

    public int getDecimals() {

        return decimals;
    }

    public int getSize() {
        return size;
    }

    public String getSymbol() {
        return symbol;
    }


    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;

        if (obj == null) return false;

        if (!(obj instanceof Instrument2)) return false;

        Instrument2 ins = (Instrument2) obj;

        // Null-aware comparison, where two null providers count as equal but null against non-null
        // does not; symbol below follows the same rule.
        if (provider == null) {

            if (ins.provider != null) return false;

        } else if (!provider.equals(ins.provider)) {

            return false;
        }

        if (symbol == null) {

            if (ins.symbol != null) return false;

        } else if (!symbol.equals(ins.symbol)) {

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        // Uses the same two fields as equals to keep the equals/hashCode contract; e.g. null
        // provider and null symbol give 31*(31*1+0)+0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + (provider == null ? 0 : provider.hashCode());
        result = prime * result + (symbol == null ? 0 : symbol.hashCode());

        return result;
    }

    @Override
    public String toString() {

        // Leaves out size, chart field, time zone, the adjusted flag and the index state.
        return "Instrument [name=" + name + ", symbol=" + symbol + ", provider=" + provider + ", decimals=" + decimals + ", type=" + instrumentType + "]";
    }
}
