package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service1.type.KycType
import com.veldefen.ouinex.utils.doBlocking
import unnamed.CreateKycSessionMutation
import unnamed.KycMessages
import unnamed.KycPreferencesQuery
import unnamed.KycUserData

/**
 * Implements KycMessages by running each GraphQL call against the primary server and blocking
 * until its result is ready.
 */
class OuinexKycService(
    val graphqlExecutor: OuinexGraphqlExecutor
) : KycMessages {

    /**
     * Preferences come from the kycPreferences query; null data or a missing field yields a null
     * value.
     */
    override fun createSubmitMessage(): OuinexResult<KycPreferencesQuery.KycPreferences?> = doBlocking { doFetchKycPreferences() }

    /**
     * The status is the whole userData list of the KycUserData query, not a single record.
     */
    override fun createStatusMessage(): OuinexResult<List<KycUserData.Record>?> = doBlocking { doFetchKycUserData() }

    override fun createMessage(kycType: KycType): OuinexResult<String?> {
        // Resolve the raw value again so unknown types map to the generated fallback value
        val safeKycType = KycType.safeValueOf(kycType.rawValue)
        // Only the re-resolved type reaches the mutation, never the caller's instance.
        return doBlocking {
            doCreateKycSession(safeKycType)
        }
    }

    /**
     * Absent response data gives null rather than an exception.
     */
    fun extractSessionResult(data: CreateKycSessionMutation.CreateKycSessionData?) = data?.createKycSession

    fun extractPreferences(data: KycPreferencesQuery.Data?) = data?.kycPreferences

    fun extractUserDataList(data: KycUserData.Data?) = data?.kycUserData


    /***********************************************************************************************
     *
     * Ouinex Public Api calls:
     *
     *
     * GraphQl calls:
     *   - createKycSession
     *   - kycPreferences
     *
     */


    // functions ------------------------------------------------------------------------------

    /**
     * Creates a KYC session for the provided KYC type.
     *
     * @param kycType The type of KYC to create a session for
     * @return OuinexResult with the created session data or error
     */
    internal suspend fun doCreateKycSession(kycType: KycType): OuinexResult<String?> {
        val m = CreateKycSessionMutation(kycType)
        // Only the createKycSession field is kept from the mutation response.
        return graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, m, ::extractSessionResult)
    }

    /**
     * Fetches the KYC preferences.
     *
     * @return OuinexResult with the KYC preferences or error
     */
    private suspend fun doFetchKycPreferences(): OuinexResult<KycPreferencesQuery.KycPreferences?> {
        val q = KycPreferencesQuery()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, q, ::extractPreferences)
    }

    /**
     * Fetches the user data associated with KYC.
     *
     * @return OuinexResult with the user data or error
     */
    private suspend fun doFetchKycUserData(): OuinexResult<List<KycUserData.Record>?> {
        val q = KycUserData()
        return graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, q, ::extractUserDataList)
    }

}
