package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.model.service3.type.MarginPositionSide;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Margin position calls. fetchPosition and fetchMarginInfo return Subscription2s that report
 * through callbacks, and the rest return an OuinexResult.
 */
public interface MarginPositionApi {
    Subscription2 fetchPosition(Function1<OuinexResult<?>, Unit> callback);

    OuinexResult setLeverage(String symbol, Double leverage);

    OuinexResult closePosition(long positionId, long quantity, MarginPositionSide side);

    OuinexResult createMarginOrder(PositionUpdateParams params, InstrumentInfo instrument);

    Subscription2 fetchMarginInfo(Function1<OuinexResult<?>, Unit> callback);

    OuinexResult fetchPositions();

    OuinexResult fetchPositionsBySide(MarginPositionSide side);

    OuinexResult closeAllPositions();
}
