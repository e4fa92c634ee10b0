/*
 * Declares the exchange trading calls used here. It also has two static helpers that fill in
 * omitted arguments using a bit mask, where each set bit marks a parameter left at its default.
 * Passing a non-null handler makes either helper throw instead of calling through.
 */
package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.OuinexInstrumentType;
import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderStatus;
import com.veldefen.ouinex.model.OuinexOrderType;

import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Exchange trading calls. Most return an OuinexResult, but fetchTicker returns a Subscription2 and
 * reports failures through its callback.
 */
public interface ExchangeTradingApi {
    OuinexResult placeOrder(OuinexOrderCreateParams params, InstrumentInfo instrument);

    OuinexResult fetchClosedOrders(List<OuinexOrderStatus> statuses, long from, long to, OuinexOrderSide side);

    OuinexResult fetchOpenOrders();

    OuinexResult cancelOrders(List<Pair<String, InstrumentInfo>> idsAndInstruments);

    Subscription2 fetchTicker(OuinexInstrumentType instrumentType, Function1<OuinexResult<?>, Unit> callback);

    OuinexResult updateOrder(OrderUpdateParams params, InstrumentInfo instrument);

    OuinexResult estimateOrder(OuinexOrderSide side, OuinexOrderType orderType, double quantity, double price, String instrumentId, int leverage, boolean isSpot, String spotSourceCurrencyId, String spotTargetCurrencyId);

    OuinexResult getTradingFees(String symbol, String group);

    /**
     * Bit value 2 marks the second parameter, group. For example, mask 2 turns any passed group
     * into "default", while mask 0 forwards it unchanged.
     */
    static OuinexResult getTradingFees$default(ExchangeTradingApi api, String symbol, String group, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTradingFees");
        } else {
            if ((mask & 2) != 0) {
               group = "default";
            }

            return api.getTradingFees(symbol, group);
        }
    }

    /**
     * Bit value 8 marks the fourth parameter, side. Mask 8 forwards a null side; the status list
     * and time bounds are always passed as given.
     */
    static OuinexResult fetchClosedOrders$default(ExchangeTradingApi api, List<OuinexOrderStatus> symbols, long from, long to, OuinexOrderSide side, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchClosedOrders");
        } else {
            if ((mask & 8) != 0) {
                side = null;
            }

            return api.fetchClosedOrders(symbols, from, to, side);
        }
    }
}
