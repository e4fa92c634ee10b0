package unnamed

import com.veldefen.ouinex.model.service3.type.MarginPositionSide
import com.veldefen.ouinex.model.service3.type.ToggleSwitch

/** A margin position as OuinexMappers.toOuinexPosition makes it; times in epoch milliseconds. */
class OuinexPosition(
    val positionId: String, val instrumentId: String, val side: MarginPositionSide, val avgOpenPrice: Double,
    val leverage: Int, val initialMargin: Double, val maintenanceMargin: Double?, val feePaid: Double,
    val unrealizedPnl: Double?, val swapFee: Double, val usedMargin: Double, val stopLoss: Double?,
    val liquidationPrice: Double?, val takeProfit: Double?, val profitLoss: Double?, val trailingStop: Double?,
    val realizedPnl: Double?, val createdAt: Long, val closedAt: Long?, val updatedAt: Long, val openedAt: Long,
    val quantity: Double, val remainingQuantity: Double, val expiresAt: Long?, val commission: Double?,
    val conversionRate: Double?, val closeReason: String?, val collateral: Double, val autoClose: ToggleSwitch?,
    val settlementCurrency: String?, val closed: Boolean, val fundingFee: Double?,
)
