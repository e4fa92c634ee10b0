package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;

/**
 * Margin position calls. fetchPosition and fetchMarginInfo return Subscriptions that report
 * through callbacks, and the rest return an OuinexResult.
 */
public interface MarginPositionApi {
    Subscription fetchPosition(ErrorCallback errorCallback);

    OuinexResult setLeverage(String symbol, Double leverage);

    OuinexResult closePosition(long positionId, long quantity, MarginPositionSide side);

    OuinexResult createMarginOrder(PositionUpdateParams params, InstrumentInfo instrument);

    Subscription fetchMarginInfo(ErrorCallback errorCallback);

    OuinexResult fetchPositions();

    OuinexResult fetchPositionsBySide(MarginPositionSide side);

    OuinexResult closeAllPositions();
}
