/*
 * Reads and changes the account's multi-factor settings and anti-phishing code through GraphQL
 * queries and mutations on the primary server. Each public method blocks on a private suspend
 * request through doBlocking. Each request passes an extract function that picks a single field
 * from the response data, null-safe along the whole chain. Verifying MFA, changing MFA state and
 * changing the anti-phishing code each take a token, which is forwarded to the mutation unchanged.
 */
package com.veldefen.ouinex.client.services

import com.veldefen.ouinex.client.connection.OuinexGraphqlServer
import com.veldefen.ouinex.client.messages.OuinexGraphqlExecutor
import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.utils.doBlocking
import unnamed.AntiPhishingCodeQuery
import unnamed.MfaSecretQuery
import unnamed.MfaStatusQuery
import unnamed.Option
import unnamed.WatchlistService
import unnamed.UpdateAntiPhishingCodeMutation
import unnamed.UpdateMfaMutation
import unnamed.VerifyMfaMutation

internal class OuinexSecurityService(private val graphqlExecutor: OuinexGraphqlExecutor) :
    WatchlistService {

    override fun createMfaSecret(): OuinexResult<*> = doBlocking { requestMfaSecret() }

    override fun fetchAntiPhishingCode(): OuinexResult<*> = doBlocking { requestAntiPhishingCode() }

    override fun fetchMfaStatus(): OuinexResult<*> = doBlocking { requestMfaStatus() }

    override fun verifyMfa(token: String): OuinexResult<*> = doBlocking { requestMfaVerify(token) }

    override fun update(
        enabled: Boolean,
        secret: String?,
        token: String,
    ): OuinexResult<*> =
        doBlocking {
            // The Boolean is mapped to ToggleSwitch on or off, the same type that MfaStatusQuery
            // reports the status in.
            requestMfaUpdate(
                if (enabled) ToggleSwitch.on else ToggleSwitch.off,
                secret,
                token,
            )
        }

    override fun update(
        antiPhishingCode: String,
        token: String,
    ): OuinexResult<*> =
        doBlocking {
            // The token argument is passed as mfaCode, so changing the code is tied to an MFA
            // token.
            requestAntiPhishingUpdate(antiPhishingCode, token)
        }

    private suspend fun requestMfaSecret() =
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, MfaSecretQuery(), ::extractMfaSecret)

    private suspend fun requestAntiPhishingCode() =
        graphqlExecutor.executeQuery(
            OuinexGraphqlServer.PRIMARY,
            AntiPhishingCodeQuery(),
            ::extractAntiPhishingCode,
        )

    /**
     * Returns null when there is no data, no user, or no code set.
     */
    private fun extractAntiPhishingCode(data: AntiPhishingCodeQuery.Data?): String? =
        data?.user?.antiPhishingCode

    private suspend fun requestMfaStatus() =
        graphqlExecutor.executeQuery(OuinexGraphqlServer.PRIMARY, MfaStatusQuery(), ::extractMfaEnabled)

    /**
     * Yields false rather than null when data or user is missing or the status is anything but on,
     * so a response without a user reads as MFA off.
     */
    private fun extractMfaEnabled(data: MfaStatusQuery.Data?): Boolean =
        data?.user?.mfa_status == ToggleSwitch.on

    private suspend fun requestMfaVerify(token: String) =
        graphqlExecutor.executeMutation(OuinexGraphqlServer.PRIMARY, VerifyMfaMutation(token), ::extractMfaVerified)

    /**
     * The secret is wrapped with Option present even when it is null, instead of being given as an
     * absent option.
     */
    private suspend fun requestMfaUpdate(
        toggleSwitch: ToggleSwitch,
        secret: String?,
        token: String,
    ) =
        graphqlExecutor.executeMutation(
            OuinexGraphqlServer.PRIMARY,
            UpdateMfaMutation(toggleSwitch, Option.Companion.present(secret), token),
            ::extractMfaUpdate,
        )

    private suspend fun requestAntiPhishingUpdate(
        antiPhishingCode: String,
        mfaCode: String,
    ) =
        graphqlExecutor.executeMutation(
            OuinexGraphqlServer.PRIMARY,
            UpdateAntiPhishingCodeMutation(antiPhishingCode, mfaCode),
            ::extractAntiPhishingUpdate,
        )

    private fun extractAntiPhishingUpdate(data: UpdateAntiPhishingCodeMutation.UpdateAntiPhishingCodeData?): String? =
        data?.updateAntiPhishingCode

    private fun extractMfaSecret(data: MfaSecretQuery.Data?) = data?.mfaSecret

    private fun extractMfaUpdate(data: UpdateMfaMutation.Data?) = data?.updateMfa

    private fun extractMfaVerified(data: VerifyMfaMutation.Data?) = data?.verifyMfa
}
