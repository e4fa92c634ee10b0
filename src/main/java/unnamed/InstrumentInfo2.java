/*
 * Holds one instrument's listing data: identifiers, display name, market, provider and currency
 * pair. It is built in one of three ways: from a JSON component, as a restricted entry, or as a
 * placeholder that holds only a source Endpoint. Only the JSON constructor fills the descriptive
 * fields, so in the other two they stay null and delay stays 0. The selected flag is the only
 * state that setSelected can change after construction.
 */
package unnamed;

import org.json.JSONObject;

public class InstrumentInfo2 {
    public String isin;
    public String symbol;
    public String displayName;
    public String type;
    public int delay;
    public String mic;
    public String ticker;
    public String marketName;
    public String marketCity;
    public String marketCountry;
    public String providerName;
    public String providerSymbol;
    public String baseCurrency;
    public String counterCurrency;
    /**
     * These flags start false, and each constructor sets at most the ones it needs.
     */
    public boolean placeholder = false;
    public boolean restricted = false;
    public boolean delayed = false;
    public Endpoint source = null;
    public boolean selected = false;

    public InstrumentInfo2(JSONObject component, boolean delayed) {
        // optString returns an empty string for a missing key, so fields read from JSON are never
        // null.
        this.isin = component.optString("isin");
        this.symbol = component.optString("symbol");
        // The provider symbol "psymbol" stands in for the display name when "name" is missing or
        // empty.
        if ("".equals(component.optString("name"))) {
            this.displayName = component.optString("psymbol");
        }
        else {
            this.displayName = component.optString("name");
        }
        this.type = component.optString("type");
        // A missing or non-numeric "delay" gives -1, which tells it apart from the 0 left by the
        // other constructors.
        this.delay = component.optInt("delay", -1);
        this.mic = component.optString("mic");
        this.ticker = component.optString("ticker");
        this.marketName = component.optString("mname");
        this.marketCity = component.optString("mcity");
        this.marketCountry = component.optString("mcountry");
        this.providerName = component.optString("pname");
        this.providerSymbol = component.optString("psymbol");
        this.baseCurrency = component.optString("base");
        this.counterCurrency = component.optString("counter");
        // The delayed flag comes from the caller, not from the JSON.
        this.delayed = delayed;
    }

    /**
     * Leaves placeholder false, so a restricted entry is not also reported as a placeholder.
     */
    public InstrumentInfo2(boolean restricted, Endpoint source) {
        this.restricted = restricted;
        this.source = source;
    }

    public InstrumentInfo2(Endpoint source) {
        this.placeholder = true;
        this.source = source;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isRestricted() { return restricted; }

    @Override
    public String toString() {
        // For entries built without JSON, all three values print as "null".
        return new StringBuilder().append("[name:").append(this.displayName).append(", symbol:").append(this.symbol).append(", mic:").append(this.mic).append("]").toString();
    }
}
