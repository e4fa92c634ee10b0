package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A portfolio of the user: its holdings, the currency they are valued in, and whether its tab is
 * shown in the hub.
 */
public class Portfolio {
    public final String id;
    public String name;
    public String currency;
    public boolean visible = true;
    public final List<Holding> holdings = new ArrayList<Holding>();

    public Portfolio(String id, String name, String currency) {
        this.id = id;
        this.name = name;
        this.currency = currency;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Holding> getHoldings() {
        return holdings;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
