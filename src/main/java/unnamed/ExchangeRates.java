/*
 * Converts amounts between currencies by dividing by the source rate and multiplying by the target
 * rate, with USD fixed at rate 1. loadRates fills the rates map, which convert and
 * getCurrencyCodes then read.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ExchangeRates {
    public Map metadata = new HashMap();
    public final Set currencyCodes = new HashSet();
    public final Map rates = new HashMap();
    public long timestamp;
    
    /**
     * Entries are added or overwritten and never removed. Null or empty keys are skipped, and each
     * value must be a non-null Double, otherwise the cast or the unboxing throws.
     */
    public void loadRates(Map data) {
        if (data != null && data.size() > 0) {
            Iterator iterator = data.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                String currency = (String)entry.getKey();
                if (currency != null && !currency.isEmpty()) {
                    double rate = ((Double)entry.getValue()).doubleValue();
                    this.rates.put(currency, rate);
                }
            }
        }

    }
    
    /**
     * Example with EUR=0.9 and GBP=0.8 loaded: convert("EUR", "GBP", 90) gives 90 / 0.9 * 0.8 =
     * 80. A null fromCurrency throws once it gets past the default-currency check.
     */
    public double convert(String fromCurrency, String toCurrency, double amount) {
        Double fromRate = 1.0d;
        Double toRate = 1.0d;
        
        // With no rates loaded, every conversion yields 0, even from USD to USD.
        if (rates.isEmpty()) {
            return 0.0d;
        }
        
        if (isDefaultCurrency(toCurrency)) {
            return amount;
        }
        
        if (!fromCurrency.equalsIgnoreCase("USD")) {
            // The map lookup is case-sensitive while the USD test ignores case, so an unknown or
            // differently cased source code keeps rate 1.
            if (rates.get(fromCurrency) != null) {
                fromRate = (Double) rates.get(fromCurrency);
            }
        }
        
        if (!toCurrency.equalsIgnoreCase("USD")) {
            // An unknown target currency keeps a rate of 1, as if it were USD.
            if (rates.get(toCurrency) != null) {
                toRate = (Double) rates.get(toCurrency);
            }
        }
        
        double result = (amount / fromRate) * toRate;
        
        return result;
    }
    
    public Set getCurrencyCodes() {
        // Returns the map's live key view, so it reflects later loadRates calls.
        return rates.keySet();
    }
    
    public static boolean isDefaultCurrency(String currencyCode) {
        return "Default".equalsIgnoreCase(currencyCode) || "All currencies".equalsIgnoreCase(currencyCode);
    }

    /** @return the timestamp */
    public long getTimestamp() {
        return timestamp;
    }

    /** @param timestamp the timestamp to set */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @param metadata The metadata to set.
     */
    public void setMetadata(Map metadata) {
        this.metadata = metadata;
    }
}
