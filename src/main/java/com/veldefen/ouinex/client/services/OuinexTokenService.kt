/*
 * Fetches four GraphQL results (the index, bonuses, tiers and trader tier info) from the secondary
 * server. Each public fetch method wraps a suspend loader in doBlocking, and each loader builds a
 * new query and passes it to the shared executor with an extractor that picks one field from the
 * response data. The executor is the only state, so calls need no particular order.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.utils.doBlocking
import unnamed.MessageSource
import unnamed.OuixBonusesQuery
import unnamed.OuixIndexQuery
import unnamed.TiersQuery
import unnamed.TraderTierInfoQuery

class OuinexTokenService(private val graphqlExecutor: OuinexGraphqlExecutor) : MessageSource {

    /**
     * The fetch overrides are not suspending, so each one runs its matching loader inside
     * doBlocking.
     */
    override fun fetchOuixIndex(): OuinexResult<*> = doBlocking {
        loadOuixIndex()
    }

    override fun fetchTraderTierInfo(): OuinexResult<*> = doBlocking {
        loadTraderTierInfo()
    }

    override fun fetchOuixBonuses(): OuinexResult<*> = doBlocking {
        loadOuixBonuses()
    }

    override fun fetchTiers(): OuinexResult<*> = doBlocking {
        loadTiers()
    }

    /**
     * These extractors return null through the safe call when the response carries no data, rather
     * than throwing.
     */
    private fun ouixBonusesFromData(b: OuixBonusesQuery.Data?) = b?.ouixBonuses

    private fun ouixIndexFromData(c: OuixIndexQuery.Data?) = c?.ouixIndex

    private fun tiersFromData(b: TiersQuery.Data?) = b?.tiers

    private fun traderTierInfoFromData(b: TraderTierInfoQuery.Data?) = b?.traderTierInfo


    suspend fun loadOuixBonuses(): OuinexResult<*> {
        val query = OuixBonusesQuery()
        // All four loaders target SECONDARY, so moving to another server means changing each call.
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.SECONDARY, query, ::ouixBonusesFromData)
    }

    suspend fun loadOuixIndex(): OuinexResult<*> {
        val query = OuixIndexQuery()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.SECONDARY, query, ::ouixIndexFromData)
    }

    suspend fun loadTiers(): OuinexResult<*> {
        val query = TiersQuery()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.SECONDARY, query, ::tiersFromData)
    }

    suspend fun loadTraderTierInfo(): OuinexResult<*> {
        val query = TraderTierInfoQuery()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.SECONDARY, query, ::traderTierInfoFromData)
    }

}
