/*
 * Reads nine instrument identifiers and descriptive fields from a JSON object into final fields,
 * each under the key of a Field constant. Getters expose six of them, and toString prints all
 * nine.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class InstrumentDetails {

    public final String isin;
    public final String name;
    public final String security;
    public final String symbol;
    public final String ticker;
    public final String ric;
    public final String mic;
    public final String provider;
    public final String country;

    public InstrumentDetails(final JSONObject json) {

        // optString with a null fallback leaves a field null when its key is absent, so getter
        // callers must handle null. Non-string values such as numbers are stored as their text
        // form.
        country = json.optString(Field.COUNTRY.getKey(), null);
        mic = json.optString(Field.MIC.getKey(), null);
        ric = json.optString(Field.RIC.getKey(), null);
        ticker = json.optString(Field.TICKER.getKey(), null);
        provider = json.optString(Field.PROVIDER.getKey(), null);
        symbol = json.optString(Field.SYMBOL.getKey(), null);
        security = json.optString(Field.SECURITY.getKey(), null);
        isin = json.optString(Field.ISIN.getKey(), null);
        name = json.optString(Field.NAME.getKey(), null);
    }

    public String getIsin() {
        return isin;
    }

    public String getMic() {
        return mic;
    }

    public String getName() {
        return name;
    }

    public String getRic() {
        return ric;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTicker() {
        return ticker;
    }

    @Override
    public String toString() {
        // An absent field prints as the text null inside the quotes, for example ric='null'.
        return "InstrumentDetails{" + "country='" + country + "', ric='" + ric + "', mic='" + mic + "', ticker='" + ticker + "', provider='" + provider + "', symbol='" + symbol + "', security='" + security + "', isin='" + isin + "', name='" + name + "'}";
    }
}
