package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * One FX rate in the ExchangeRateCache: base to quote currency, when it was taken (seconds), and
 * whether it was derived through USD. It expires 6 hours after it was taken.
 */
public class CachedRate {
    public double rate;
    public String baseCurrency;
    public String quoteCurrency;
    public boolean derived;
    public int fetchedAtSeconds;

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setQuoteCurrency(String quoteCurrency) {
        this.quoteCurrency = quoteCurrency;
    }

    public void setDerived(boolean derived) {
        this.derived = derived;
    }

    public void setFetchedAtSeconds(int fetchedAtSeconds) {
        this.fetchedAtSeconds = fetchedAtSeconds;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() / 1000 - fetchedAtSeconds >= TimeUnit.HOURS.toSeconds(6);
    }
}
