package unnamed;

import com.veldefen.portfolio.model.Transaction;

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

    public void addHolding(Holding holding) {
        holdings.add(holding);
    }

    /**
     * Records the transaction on this portfolio's holding of the quote, made when there is none,
     * and tells the manager the holding changed.
     */
    public void addTransaction(QuoteItem quote, Transaction transaction, PortfolioManager manager) {
        Holding holding = null;
        for (Holding h : holdings) {
            if (h.isSameQuote(quote)) {
                holding = h;
                break;
            }
        }
        if (holding == null) {
            holding = new Holding(quote, transaction);
            holdings.add(holding);
        } else {
            holding.addTransaction(transaction);
        }
        manager.updateHolding(holding, this);
    }
}
