package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.OuinexInstrumentType;
import com.veldefen.ouinex.model.OuinexOrderSide;
import com.veldefen.ouinex.model.OuinexOrderType;

import java.util.List;

/**
 * Exchange trading calls. Most return an OuinexResult, but fetchTicker returns a Subscription and
 * reports failures through its callback.
 */
public interface ExchangeTradingApi {
    OuinexResult createOrder(OuinexOrderCreateParams params, InstrumentInfo instrument);

    OuinexResult fetchClosedOrders(List symbols, long from, long to, OuinexOrderSide side);

    OuinexResult fetchBalance();

    OuinexResult cancelOrders(List orderIds);

    Subscription fetchTicker(OuinexInstrumentType instrumentType, ErrorCallback errorCallback);

    OuinexResult editOrder(OrderUpdateParams params, InstrumentInfo instrument);

    OuinexResult placeOrder(OuinexOrderSide side, OuinexOrderType orderType, double quantity, double price, String symbol, int scale, boolean enabled, String reference, String label);

    OuinexResult getTradingFees(String symbol, String group);

    /**
     * Default-argument bridge. Bit 2 of the mask marks group as omitted, which becomes "default".
     * A non-null handler always throws.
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
     * Bit 8 of the mask marks side as omitted, so null is sent as the side. Other bits are
     * ignored.
     */
    static OuinexResult fetchClosedOrders$default(ExchangeTradingApi api, List symbols, long from, long to, OuinexOrderSide side, int mask, Object handler) {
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
