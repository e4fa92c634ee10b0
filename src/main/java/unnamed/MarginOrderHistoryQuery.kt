/*
 * Holds one record type, Order, whose fields carry a margin order's identity, terms, execution
 * state and timestamps as read from the server.
 */
package unnamed

import com.veldefen.ouinex.model.service3.type.MarginOrderStatus
import com.veldefen.ouinex.model.service3.type.MarginOrderTimeInForce
import com.veldefen.ouinex.model.service3.type.MarginOrderType
import com.veldefen.ouinex.model.service3.type.MarginPositionSide

/**
 * A past margin order as OuinexMappers.toOuinexOrder reads it. The app's closed margin orders
 * (ClosedOrdersQuery2) come as the open orders' OpenOrdersQuery2.OpenMarginOrder.
 */
class MarginOrderHistoryQuery {
    /**
     * The ids, side, type, status, time in force, leverage, quantity and executed quantity are
     * always set. Prices, fee, message, position id and the ISO timestamps may be null, so readers
     * must handle their absence.
     */
    data class Order(
        val marginOrderId: String, val marginPositionId: String?, val instrumentId: String, val side: MarginPositionSide,
        val type: MarginOrderType, val status: MarginOrderStatus, val timeInForce: MarginOrderTimeInForce,
        val leverage: Int, val price: Double?, val quantity: Double, val executedQuantity: Double, val message: String?,
        val feeAmount: Double?, val limitPrice: Double?, val stopLoss: Double?, val takeProfit: Double?, val ask: Double?,
        val bid: Double?, val crossQuotePrice: Double?, val createdAtIso: String?, val updatedAtIso: String?,
        val expiresAtIso: String?,
    )
}
