/*
 * A mutable holder for one order entry. It pairs a fixed key and value with display state: an
 * active flag, an enabled flag, a listener type, a count, a title and a subtitle.
 */
package unnamed;

import com.veldefen.ouinex.OuinexTradingAPI;

public class TradingOrderState {

    /**
     * key and value are set only in the constructor because they have no setters, but they stay
     * public fields that can be assigned directly.
     */
    public String key;
    public String value;

    /**
     * Both flags start false and every other display field starts zero or null until its setter is
     * called.
     */
    public boolean active;
    public boolean enabled;
    /**
     * Stores the listener object as given. Nothing here calls it.
     */
    public OuinexTradingAPI.MfaContinuationListener type;
    public int count;
    public String title;
    public String subtitle;

    public TradingOrderState(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public OuinexTradingAPI.MfaContinuationListener getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setEnabled(boolean b) {
        enabled = b;
    }

    public void setCount(int i) {
        count = i;
    }

    public void setSubtitle(String s) {
        subtitle = s;
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setType(OuinexTradingAPI.MfaContinuationListener mType) {
        type = mType;
    }

    public void setActive(boolean b){
        active = b;
    }
}
