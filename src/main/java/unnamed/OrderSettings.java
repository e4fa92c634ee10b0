package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The order-ticket settings of one trading account: three flags and the last order conditions per
 * instrument symbol. AccountSessionManager keeps them per provider id and username;
 * InstrumentXmlParser and OrderXmlWriter read and write them as XML.
 */
public class OrderSettings {
    public String username;
    public String providerId;
    public boolean shownNotice;
    public boolean hedging;
    public boolean vwap;
    public final Map<String, OrderConditions> instruments = new HashMap<String, OrderConditions>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public boolean isShownNotice() {
        return shownNotice;
    }

    public void setShownNotice(boolean shownNotice) {
        this.shownNotice = shownNotice;
    }

    public boolean isHedging() {
        return hedging;
    }

    public void setHedging(boolean hedging) {
        this.hedging = hedging;
    }

    public boolean getVwap() {
        return vwap;
    }

    public void setVwap(boolean vwap) {
        this.vwap = vwap;
    }

    public Map<String, OrderConditions> getInstruments() {
        return instruments;
    }
}
