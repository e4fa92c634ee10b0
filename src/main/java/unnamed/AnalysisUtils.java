/*
 * Looks up instrument codes for a quote item and copies them into analysis fields, and also
 * derives channel names, analysis text resources and period names. populate and prepareFilter both
 * lead into populateAnalysisFields. It asks findMatchingEntry to scan a map of InstrumentDetails
 * lists and, on a hit with at least one code, fills the fields with the codes and the quote's
 * account number.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.List;

public abstract class AnalysisUtils {

    public static String getAccountNumber(final QuoteItem item) {
        return item.getQuote().getAccountNumber();
    }

    public static String getChannelName(final QuoteItem item) {
        if (item == null || item.isPlaceholder()) {
            return null;
        }
        // The channel is the quote's market code; a quote without one gets the fixed fallback name.
        return item.getQuote().getMarketCode() != null ? item.getQuote().getMarketCode() : "Veldefen_General";
    }

    public static boolean populate(final QuoteItem item,
                                   final AnalysisFields fields,
                                   final HashMap data) {
        // The item's provider is passed as the store, so a null item or a null provider gives
        // false before any lookup.
        return populateAnalysisFields(item,
                item == null ? null : item.getProvider(),
                fields,
                data);
    }

    /**
     * Fills the request's instrument codes for the item of the session from the listing cache.
     * False when the item gives no code.
     */
    public static boolean prepareFilter(final QuoteItem item, final EventLogger session, final ResponseBase request, final String accountType) {
        // The item is matched against the listing cache from the app components, and request
        // receives the codes as the AnalysisFields target.
        return populate(item, request, AppContext.getComponents().getListCache());
    }

    public static boolean populateAnalysisFields(final QuoteItem item, final ShortKeyStore store, final AnalysisFields fields, HashMap data) {
        if (item == null || store == null) {
            return false;
        }
        InstrumentDetails details = findMatchingEntry(item, data);
        String ric=null, isin=null, mic=null, ticker=null;
        if (details != null) {
            ric = details.getRic();
            isin = details.getIsin();
            mic = details.getMic();
            ticker = details.getTicker();
        }
        // Once any code is present, all four setters run, so codes absent from the entry overwrite
        // earlier values with null. For example, an entry with only an ISIN sets ric, mic and
        // ticker to null and returns true.
        if (ric != null || isin != null || mic != null || ticker != null) {
            fields.setRic(ric);
            fields.setIsin(isin);
            fields.setMic(mic);
            fields.setTicker(ticker);
            fields.setAccountNumber(getAccountNumber(item));
            return true;
        }
        return false;
    }

    public static String getAnalysesString(Context context, int analysisType, boolean shortPeriod) {
        if (context != null) {
            Resources resources = context.getResources();
            int resId = 0;
            if (shortPeriod) {
                // For analysisType 3 this looks up the string resource "analyses_short_3", or
                // "analyses_3" when shortPeriod is false. getIdentifier returns 0 when no such
                // resource exists, which falls through to the empty string.
                resId = resources.getIdentifier("analyses_short_" + analysisType, "string", context.getPackageName());
            } else {
                resId = resources.getIdentifier("analyses_" + analysisType, "string", context.getPackageName());
            }
            if (resId != 0) {
                return resources.getString(resId);
            }
        }
        return "";
    }

    /**
     * Any period other than 1, 2 or 3, including 0 or negatives, gives the empty string.
     */
    public static String getPeriodName(int period) {
        if (period == 1) {
            return "intraday";
        } else if (period == 2) {
            return "st";
        } else if (period == 3) {
            return "mt";
        } else {
            return "";
        }
    }

    // An entry matches on ISIN, on RIC, or on MIC and ticker together.
    public static InstrumentDetails findMatchingEntry(QuoteItem quoteItem, HashMap data) {
        // Each map value must be a List of InstrumentDetails or the cast throws. The first match
        // in HashMap iteration order is returned, so among several matches the winner is not
        // fixed.
        if (data != null) {
            for (Object entries : data.values()) {
                for (InstrumentDetails entry : (List<InstrumentDetails>) entries) {
                    if (entry.getIsin() != null && entry.getIsin().equals(quoteItem.getProvider().get((short) 39))
                            || entry.getRic() != null && entry.getRic().equals(quoteItem.getProvider().get((short) 150))
                            || entry.getMic() != null && entry.getMic().equals(quoteItem.getProvider().get((short) 247))
                            && entry.getTicker() != null && entry.getTicker().equals(quoteItem.getProvider().get((short) 147))) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }
}
