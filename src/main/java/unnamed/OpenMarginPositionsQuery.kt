/*
 * Holds one margin position as a data class of plain values: ids, side, leverage, prices, margins,
 * fees, profit figures and timestamps kept as ISO text. Equality, hashCode and copy cover all
 * fields.
 */
package unnamed

import com.veldefen.ouinex.model.service3.type.MarginPositionSide
import com.veldefen.ouinex.model.service3.type.ToggleSwitch

/** A margin position as OuinexMappers.toOuinexPosition reads it. */
class OpenMarginPositionsQuery {
    /**
     * Non-null fields must always be supplied; nullable ones, such as take profit, stop loss and
     * every timestamp, may be absent.
     */
    data class Position(
        val positionId: String, val instrumentId: String, val side: MarginPositionSide, val leverage: Int,
        val avgOpenPrice: Double, val initialMargin: Double, val quantity: Double, val remainingQuantity: Double,
        val commission: Double?, val conversionRate: Double?, val takeProfit: Double?, val trailingStop: Double?,
        val closeReason: String?, val collateral: Double, val liquidationPrice: Double?, val autoClose: ToggleSwitch?,
        val settlementCurrency: String?, val realizedPnl: Double?, val profitLoss: Double?, val stopLoss: Double?,
        val feePaid: Double, val swapFee: Double, val usedMargin: Double, val unrealizedPnl: Double?,
        val maintenanceMargin: Double?, val createdAtIso: String?, val updatedAtIso: String?, val openedAtIso: String?,
        val expiresAtIso: String?, val closedAtIso: String?, val fundingFee: Double?,
    )
}
