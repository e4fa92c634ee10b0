package unnamed;

import com.veldefen.trade.api.account.AccountData;

/**
 * The chart's trading account as the order labels use it: the account currency, and a price move
 * of an order turned into money in that currency.
 */
public class ChartAccount {
    public final AccountData data;
    public final ExchangeRates rates;

    public ChartAccount(AccountData data, ExchangeRates rates) {
        this.data = data;
        this.rates = rates;
    }

    /** The account currency code; null while the account data is not known. */
    public String getCurrencySymbol() {
        return data == null ? null : data.getAccountCurrency();
    }

    /** The price difference times the order amount, from the instrument currency into the account's. */
    public double convertToAccountCurrency(double priceDiff, IdentifiedItem order) {
        double amount = priceDiff * order.getAmount();
        String from = order.getInstrument().getCurrency();
        String to = getCurrencySymbol();
        if (rates == null || from == null || from.equalsIgnoreCase(to)) {
            return amount;
        }
        return rates.convert(from, to, amount);
    }
}
