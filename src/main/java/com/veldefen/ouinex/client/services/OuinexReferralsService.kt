/*
 * Looks up referral transactions and a single referral for the current account through GraphQL
 * calls to the primary server, and creates a referral by mutation when the lookup yields none.
 * Each public method runs a private suspend call inside doBlocking and returns that OuinexResult.
 * The private extract and map functions each pull one field out of the response data and yield
 * null when the data is absent.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CreateReferralQuery
import unnamed.ReferralsQuery
import unnamed.RequestResponseHolder
import unnamed.ReferralsTransactionsQuery

internal class OuinexReferralsService(private val graphqlExecutor: OuinexGraphqlExecutor) :
    RequestResponseHolder {

    override fun fetchTransactions(): OuinexResult<*> =
        doBlocking { loadTransactions() }

    override fun fetchOrCreateReferral(): OuinexResult<*> =
        doBlocking { doFetchOrCreateReferral() }

    // Uses the first existing referral; creates one when there is none or the lookup failed.
    private suspend fun doFetchOrCreateReferral() = fetchReferrals().let { result ->
        when (result) {
            is OuinexResult.SuccessResult ->
                (result.data as List<*>?)?.firstOrNull()?.let {
                    // An empty or null list gives null from firstOrNull, so the elvis below falls
                    // through to the create mutation; a found referral keeps the lookup's
                    // connectionId.
                    OuinexResult.success(it, result.connectionId)
                } ?: fetchReferral()

            is OuinexResult.ErrorResult -> fetchReferral()
        }
    }

    private suspend fun fetchReferrals() =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, ReferralsQuery(), ::extractReferrals)

    private suspend fun fetchReferral() =
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, CreateReferralQuery(), ::mapReferral)

    private suspend fun loadTransactions() =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, ReferralsTransactionsQuery(), ::extractTransactions)

    private fun extractReferrals(data: ReferralsQuery.Data?) = data?.referrals
    private fun extractTransactions(data: ReferralsTransactionsQuery.Data?) =
        data?.referralsTransactionsInfo

    private fun mapReferral(data: CreateReferralQuery.Data?) =
        data?.createReferral?.run {
            // Rebuilds the created record as the query's Referral type, so both success paths of
            // doFetchOrCreateReferral return the same type.
            ReferralsQuery.Referral(referralId, userId, createdAt)
        }
}
