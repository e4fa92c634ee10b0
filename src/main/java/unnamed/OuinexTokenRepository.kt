package unnamed

/** Where the platform-token screen gets the trader's power, index and the tier table. */
interface OuinexTokenRepository {
    suspend fun loadTokenData(): OuinexTokenData
}
