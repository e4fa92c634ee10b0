/*
 * Groups the transactions held for one quote and derives quantity and value figures from them.
 * totalQuantity caches the summed transaction quantities, with -1.0 marking it stale;
 * addTransaction and removeTransaction reset that marker and getTotalQuantity recomputes on
 * demand. Equality and hashing use only the quote's key.
 */
package unnamed;

import com.veldefen.portfolio.model.Transaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Holding {
    public QuoteItem quote;
    public final List transactions;
    /**
     * -1.0 means not yet computed; a real total of exactly -1.0 is therefore recomputed on every
     * call.
     */
    public double totalQuantity = -1.0;

    public Holding(QuoteItem quoteitem) {
        this(quoteitem, null);
    }

    /**
     * A null transaction leaves the list empty, which makes the holding watch-only.
     */
    public Holding(QuoteItem quoteitem, Transaction transaction) {
        quote = quoteitem;
        transactions = new ArrayList();
        if (transaction != null) {
            addTransaction(transaction);
        }
    }

    /**
     * The cache is reset before adding so the next getTotalQuantity call includes the new
     * transaction.
     */
    public void addTransaction(Transaction transaction) {
        totalQuantity = -1.0;
        transactions.add(transaction);
    }

    /**
     * Sums transaction amounts, not quantities, and scales by price without using the cache;
     * amounts 2 and 3 at price 10 give 50.
     */
    public double valueAt(double price) {
        double amount = 0.0;
        for (Iterator iterator = transactions.iterator(); iterator.hasNext(); ) {
            amount += ((Transaction) iterator.next()).getAmount();
        }

        return price * amount;
    }

    /**
     * Recomputes only when the marker is -1.0; quantities 5 and -2 give 3.0, which later calls
     * return until a transaction is added or removed.
     */
    public double getTotalQuantity() {
        if (totalQuantity == -1.0) {
            totalQuantity = 0.0;
            for (Iterator iterator = transactions.iterator(); iterator.hasNext(); ) {
                totalQuantity += ((Transaction) iterator.next()).getQuantity();
            }

        }
        return totalQuantity;
    }

    public QuoteItem getQuote() {
        return quote;
    }

    /**
     * Returns a new list, so changes to it do not touch this holding's transactions.
     */
    public List getTransactions() {
        return new ArrayList(transactions);
    }

    /**
     * Two holdings are equal when their quotes' keys are equal, whatever their transactions;
     * hashCode uses the same key so the two stay consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Holding)) {
            return false;
        } else {
            Holding holding = (Holding) obj;
            return quote.getQuote().getKey().equals(holding.quote.getQuote().getKey());
        }
    }

    public double marketValue(double close) {
        return computeMarketValue(quote, close);
    }

    /**
     * Reads key 6 from the quote's provider store, parses it as a double and multiplies by the
     * total quantity and d; without a provider the result is 0, and a non-numeric entry makes
     * parseDouble throw.
     */
    public double computeMarketValue(QuoteItem quoteitem, double d) {
        ShortKeyStore quotestore = quoteitem.getProvider();
        if (quotestore == null) {
            return 0.0;
        }
        String quantity = quotestore.get((short) 6);
        return Double.parseDouble(quantity) * getTotalQuantity() * d;
    }

    public boolean isSameQuote(QuoteItem quoteitem) {
        return quote.getQuote().getKey().equals(quoteitem.getQuote().getKey());
    }

    public int hashCode() {
        return quote.getQuote().getKey().hashCode();
    }

    public boolean isWatchOnly() {
        return transactions.isEmpty();
    }

    public void removeTransaction(Transaction transaction) {
        totalQuantity = -1.0;
        transactions.remove(transaction);
    }

    public void setQuote(QuoteItem quoteitem) {
        quote = quoteitem;
    }

    /**
     * Prints the cached field, which reads -1.0 until getTotalQuantity has run.
     */
    public String toString() {
        StringBuilder stringbuilder = new StringBuilder("Holding{");
        stringbuilder.append("quote=").append(quote);
        stringbuilder.append(", transactions=").append(transactions);
        stringbuilder.append(", watchOnly=").append(isWatchOnly());
        stringbuilder.append(", totalQuantity=").append(totalQuantity);
        stringbuilder.append('}');
        return stringbuilder.toString();
    }
}
