/*
 * Holds an instrument reference given either by ISIN or by symbol plus provider, and encodes it as
 * a compact JSON object. The constructor rejects instances that have neither form. toJsonObject
 * writes whichever forms are complete, encode turns that object into a string, and toString
 * appends the encoded text.
 */
package unnamed;

import com.veldefen.news.framework.exceptions.EncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentJson implements JsonConvertible, Encodable {


    public String isin;
    public String symbol;
    public String provider;

    public InstrumentJson(String isin, String symbol, String provider) {
        // With isin empty, symbol set and provider null, this throws; isin alone, or symbol
        // together with provider, passes.
        if (TextUtils2.isNullOrEmpty(isin) &&
                (TextUtils2.isNullOrEmpty(symbol) || TextUtils2.isNullOrEmpty(provider))) {
            throw new NullPointerException("Specify instrument isin or symbol&provider");
        }

        this.isin = isin;
        this.symbol = symbol;
        this.provider = provider;
    }

    @Override
    public JSONObject toJsonObject() throws EncodingException {
        try {
            JSONObject jo = new JSONObject();

            if (!TextUtils2.isNullOrEmpty(isin)) {
                jo.put("i", isin);
            }
            // Symbol and provider are written only as a pair, so one without the other is left
            // out; with both forms set, all three keys i, s and p appear.
            if (!TextUtils2.isNullOrEmpty(symbol)
                    && !TextUtils2.isNullOrEmpty(provider)) {
                jo.put("s", symbol);
                jo.put("p", provider);
            }
            return jo;
        } catch (JSONException e) {
            throw new EncodingException(e);
        }
    }

    @Override
    public String encode() throws EncodingException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("InstrumentJson{");
        sb.append("isin='").append(isin).append('\'');
        sb.append(", symbol='").append(symbol).append('\'');
        sb.append(", provider='").append(provider).append('\'');

        // Encoding errors are printed and their message appended, so toString itself never throws
        // EncodingException.
        try {
            sb.append(", encode()=").append(encode());
        } catch (EncodingException e) {
            e.printStackTrace();

            sb.append(", encode()=").append(e.getMessage());
        }

        sb.append('}');
        return sb.toString();
    }
}
