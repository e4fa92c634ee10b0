/*
 * Static lookup tables that translate between numeric chart field codes, price sides and
 * HistoricalData field values, filled once by the static initializer when the class loads. Codes
 * 100 to 105 are the timestamp, open, high, low, close and volume slots, translated to and from
 * each side's HistoricalData values. The chart codes 9, 10 and 11 map to price sides. The two
 * static methods read these tables and return -666 when no entry matches.
 */
package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.HistoricalData;
import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.api.util.InstrumentChartParameters;

import java.util.HashMap;
import java.util.Map;

public abstract class ChartFieldMapper {

    /**
     * Define mapping between NDChartField(quotation event market data) and PriceSide(Market Data by Side).
     */
    public static final Map<Short, Short> priceSideByChartField = new HashMap<>();

    /**
     * Each forward table is keyed by the codes 100 to 105 and gives that side's HistoricalData
     * value; timestamp and volume map to the same values for every side.
     */
    public static final Map<Short, Short> bidOpenByAskOpen = new HashMap<>();
    public static final Map<Short, Short> askOpenByCode = new HashMap<>();
    public static final Map<Short, Short> midOpenByAskOpen = new HashMap<>();
    public static final Map<Short, Short> tradeOpenByAskOpen = new HashMap<>();
    /**
     * Maps InstrumentChartField values to the chart codes 11, 10 and 9, which are the keys of
     * priceSideByChartField; for example ASK goes to 11 and then to PriceSide.ASK, while TRADE
     * goes to 9, which is paired with MID.
     */
    public static final Map<Short, Short> chartFieldByAskCode = new HashMap<>();

    /**
     * Reverse tables take a side's HistoricalData value back to its code from 100 to 105; because
     * TIMESTAMP_SECONDS and VOLUME appear in every one, they resolve to 100 and 105 whichever
     * table is used.
     */
    public static final Map<Short, Short> askOpenByBidOpen = new HashMap<>();
    public static final Map<Short, Short> codeByAskOpen = new HashMap<>();
    public static final Map<Short, Short> askOpenByMidOpen = new HashMap<>();
    public static final Map<Short, Short> askOpenByTradeOpen = new HashMap<>();

    static {

        // The (short) casts narrow each int from getValue(); these three entries are all that
        // toPriceSideValue can find.
        priceSideByChartField.put((short) 11, (short) PriceSide.ASK.getValue());
        priceSideByChartField.put((short) 10, (short) PriceSide.BID.getValue());
        priceSideByChartField.put((short) 9, (short) PriceSide.MID.getValue());

        chartFieldByAskCode.put((short) InstrumentChartParameters.InstrumentChartField.ASK.getValue(), (short) 11);
        chartFieldByAskCode.put((short) InstrumentChartParameters.InstrumentChartField.BID.getValue(), (short) 10);
        chartFieldByAskCode.put((short) InstrumentChartParameters.InstrumentChartField.TRADE.getValue(), (short) 9);

        askOpenByCode.put((short) 101, HistoricalData.ASK_OPEN.shortValue());
        askOpenByCode.put((short) 104, HistoricalData.ASK_CLOSE.shortValue());
        askOpenByCode.put((short) 102, HistoricalData.ASK_HIGH.shortValue());
        askOpenByCode.put((short) 103, HistoricalData.ASK_LOW.shortValue());
        askOpenByCode.put((short) 100, HistoricalData.TIMESTAMP_SECONDS.shortValue());
        askOpenByCode.put((short) 105, HistoricalData.VOLUME.shortValue());

        // Inverse of askOpenByCode; a code added to only one of the pair will translate in one
        // direction only.
        codeByAskOpen.put(HistoricalData.ASK_OPEN.shortValue(), (short) 101);
        codeByAskOpen.put(HistoricalData.ASK_CLOSE.shortValue(), (short) 104);
        codeByAskOpen.put(HistoricalData.ASK_HIGH.shortValue(), (short) 102);
        codeByAskOpen.put(HistoricalData.ASK_LOW.shortValue(), (short) 103);
        codeByAskOpen.put(HistoricalData.TIMESTAMP_SECONDS.shortValue(), (short) 100);
        codeByAskOpen.put(HistoricalData.VOLUME.shortValue(), (short) 105);

        //Bid
        bidOpenByAskOpen.put((short) 101, HistoricalData.BID_OPEN.shortValue());
        bidOpenByAskOpen.put((short) 104, HistoricalData.BID_CLOSE.shortValue());
        bidOpenByAskOpen.put((short) 102, HistoricalData.BID_HIGH.shortValue());
        bidOpenByAskOpen.put((short) 103, HistoricalData.BID_LOW.shortValue());
        bidOpenByAskOpen.put((short) 100, HistoricalData.TIMESTAMP_SECONDS.shortValue());
        bidOpenByAskOpen.put((short) 105, HistoricalData.VOLUME.shortValue());

        askOpenByBidOpen.put(HistoricalData.BID_OPEN.shortValue(), (short) 101);
        askOpenByBidOpen.put(HistoricalData.BID_CLOSE.shortValue(), (short) 104);
        askOpenByBidOpen.put(HistoricalData.BID_HIGH.shortValue(), (short) 102);
        askOpenByBidOpen.put(HistoricalData.BID_LOW.shortValue(), (short) 103);
        askOpenByBidOpen.put(HistoricalData.TIMESTAMP_SECONDS.shortValue(), (short) 100);
        askOpenByBidOpen.put(HistoricalData.VOLUME.shortValue(), (short) 105);

        //Mid
        midOpenByAskOpen.put((short) 101, HistoricalData.MID_OPEN.shortValue());
        midOpenByAskOpen.put((short) 104, HistoricalData.MID_CLOSE.shortValue());
        midOpenByAskOpen.put((short) 102, HistoricalData.MID_HIGH.shortValue());
        midOpenByAskOpen.put((short) 103, HistoricalData.MID_LOW.shortValue());
        midOpenByAskOpen.put((short) 100, HistoricalData.TIMESTAMP_SECONDS.shortValue());
        midOpenByAskOpen.put((short) 105, HistoricalData.VOLUME.shortValue());

        askOpenByMidOpen.put(HistoricalData.MID_OPEN.shortValue(), (short) 101);
        askOpenByMidOpen.put(HistoricalData.MID_CLOSE.shortValue(), (short) 104);
        askOpenByMidOpen.put(HistoricalData.MID_HIGH.shortValue(), (short) 102);
        askOpenByMidOpen.put(HistoricalData.MID_LOW.shortValue(), (short) 103);
        askOpenByMidOpen.put(HistoricalData.TIMESTAMP_SECONDS.shortValue(), (short) 100);
        askOpenByMidOpen.put(HistoricalData.VOLUME.shortValue(), (short) 105);

        //Trade
        tradeOpenByAskOpen.put((short) 101, HistoricalData.TRADE_OPEN.shortValue());
        tradeOpenByAskOpen.put((short) 104, HistoricalData.TRADE_CLOSE.shortValue());
        tradeOpenByAskOpen.put((short) 102, HistoricalData.TRADE_HIGH.shortValue());
        tradeOpenByAskOpen.put((short) 103, HistoricalData.TRADE_LOW.shortValue());
        tradeOpenByAskOpen.put((short) 100, HistoricalData.TIMESTAMP_SECONDS.shortValue());
        tradeOpenByAskOpen.put((short) 105, HistoricalData.VOLUME.shortValue());

        askOpenByTradeOpen.put(HistoricalData.TRADE_OPEN.shortValue(), (short) 101);
        askOpenByTradeOpen.put(HistoricalData.TRADE_CLOSE.shortValue(), (short) 104);
        askOpenByTradeOpen.put(HistoricalData.TRADE_HIGH.shortValue(), (short) 102);
        askOpenByTradeOpen.put(HistoricalData.TRADE_LOW.shortValue(), (short) 103);
        askOpenByTradeOpen.put(HistoricalData.TIMESTAMP_SECONDS.shortValue(), (short) 100);
        askOpenByTradeOpen.put(HistoricalData.VOLUME.shortValue(), (short) 105);
    }

    /**
     * @param key - the chart field code
     * @return corresponding price side, or -666 if there is none
     */
    public static short toPriceSideValue(short key) {
        // The short parameter boxes to Short, matching the map's key type. Example: 10 yields
        // PriceSide.BID's value narrowed to short, while 12 finds nothing and yields -666.
        Short value = (Short)priceSideByChartField.get(key);
        return value == null ? -666 : value.shortValue();
    }

    /**
     * @param askOpenValue - the chart field code to translate
     * @param historicalType - the side of historical data for which we want the correspond
     * @return correspond value, or -666 if there is none
     */
    public static short toHistoricalValue(short askOpenValue, NDChartField historicalType) {
        Short value;
        // Picks the forward table for the side: BID reads bidOpenByAskOpen, ASK reads
        // askOpenByCode, LAST reads tradeOpenByAskOpen; a null historicalType makes the switch
        // throw NullPointerException.
        switch(historicalType) {
            case BID:
                value = (Short)bidOpenByAskOpen.get(askOpenValue);
                break;

            case ASK:
                value = (Short)askOpenByCode.get(askOpenValue);
                break;

            case LAST:
                value = (Short)tradeOpenByAskOpen.get(askOpenValue);
                break;

            default:
                // Any other NDChartField value yields -666 directly, without a lookup.
                value = -666;
        }

        // A missing key also yields -666. Example: (102, BID) gives BID_HIGH's short value, while
        // (106, BID) gives -666.
        return value != null?value.shortValue():-666;
    }
}
