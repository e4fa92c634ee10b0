package unnamed

import com.veldefen.ouinex.client.messages.OuinexResult

/**
 * The exchange calls of the token, vault and dashboard screens, made through the services the
 * service locator holds for the current session.
 */
class NetworkService(private val serviceLocator: ServiceLocator2) : OuinexTokenRepository {

    /**
     * The trader's power and staked tokens, the token index and the tier table; the current tier is
     * the trader's tier found in the table by id.
     */
    override suspend fun loadTokenData(): OuinexTokenData {
        val service = serviceLocator.getQuoteService() ?: throw IllegalStateException("No token service")
        val info = dataOf(service.fetchTraderTierInfo()) as TraderTierInfoQuery.Trader_tier_info
        val index = dataOf(service.fetchOuixIndex()) as OuixIndexQuery.OuixIndex
        val tiers = (dataOf(service.fetchTiers()) as List<*>).map { it as TiersQuery.Tier }
        val currentTierIndex = tiers.indexOfFirst { it.tierId == info.tier.tierId }.coerceAtLeast(0)
        return OuinexTokenData(
            info.power.toInt(),
            info.stakedTokens.toInt(),
            index.index,
            index.currentBonus.feeDiscountPercent,
            currentTierIndex,
            currentTierIndex >= tiers.size - 1,
            tiers.map {
                OuixPowerTier(
                    ouixPowerFrom = it.requiredPower.toInt(),
                    ouixIndexFrom = it.minimumTokens.toInt(),
                    baseFeeDiscount = it.baseTradingProgressiveFee,
                    feeDiscount = it.realProgressiveTradingFee,
                    rewardRate = it.yieldBoost,
                    bonusCount = it.tokenCashback,
                )
            },
        )
    }

    /** The data of a success; a failed call throws with the errors it reported. */
    private fun dataOf(result: OuinexResult<*>): Any? = when (result) {
        is OuinexResult.SuccessResult<*> -> result.data ?: throw IllegalStateException("No data")
        is OuinexResult.ErrorResult<*> -> throw IllegalStateException(result.errors.toString())
    }
}
