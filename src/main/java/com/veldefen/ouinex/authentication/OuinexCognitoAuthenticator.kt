/*
 * Obtains Cognito user-pool tokens with a username and password and exposes them through
 * ConnectionHandle, turning the SDK's callback sign-in into a blocking call. authenticate starts a
 * background session request and waits on a CountDownLatch that the shared handler releases from
 * onSuccess or onFailure, which first store the tokens, expiry and error in fields.
 * getValidAccessToken and getIdToken re-run authenticate near expiry, and dispose or a failure
 * zeroes the expiry so the next such call signs in again.
 */
package com.veldefen.ouinex.authentication

import android.content.Context
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import com.amazonaws.regions.Regions
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ouinex.client.messages.OuinexError
import com.veldefen.ouinex.client.messages.OuinexErrorCode
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.runBlocking
import unnamed.AuthCredentials
import unnamed.Clock
import unnamed.ConnectionHandle
import unnamed.OuinexAuthSettings

internal class OuinexCognitoAuthenticator(
    private val credentials: AuthCredentials,
    settings: OuinexAuthSettings,
    private val ouinexTradingAPI: OuinexTradingAPI,
    context: Context
) : ConnectionHandle {
    /**
     * Replaced at the start of each authenticate call; the handler reads this field when counting
     * down, so a reused handler releases the latch of the current attempt.
     */
    private var latch: CountDownLatch = CountDownLatch(1)
    private var accessToken: String? = null
    private var refreshToken: String? = null
    private var idToken: String? = null
    private var error: OuinexError? = null
    private var tokenExpiry: Long = 0L
    private var authenticationHandler: AuthenticationHandler? = null
    private val userPool: CognitoUserPool =
        CognitoUserPool(
            context,
            settings.poolId,
            settings.clientId,
            null,
            Regex("_").split(settings.poolId, 2).toTypedArray()[0].let { regionCode -> Regions.fromName(regionCode) })
            .also {
                it.currentUser.signOut()
                it.setPersistenceEnabled(false)
            }


    override fun authenticate(): String? {
        try {
            runBlocking {
                latch = CountDownLatch(1)
                if (authenticationHandler == null) {
                    // Built once and reused; it captures the password from the credentials at that
                    // moment.
                    authenticationHandler = createAuthenticationHandler(credentials.password)
                }
                // The handler releases the latch once the session request completes
                userPool
                    .getUser(credentials.username)
                    .getSessionInBackground(authenticationHandler)

            }
        } catch (e: Exception) {
            // Counting down here keeps the await below from blocking when the request could not be
            // started.
            failAuthentication(e.message ?: "An unexpected error occurred during authentication")
            latch.countDown()
        }
        // Blocks the calling thread until a callback counts down, which also makes the fields
        // written on the callback thread visible here; yields null after a failure.
        latch.await()
        return accessToken
    }

    override fun getRefreshToken() = refreshToken

    /**
     * Calls getValidAccessToken for its refresh side effect and returns the id token only when
     * that yields a non-null access token.
     */
    override fun getIdToken(): String? = getValidAccessToken()?.let { idToken }

    override fun getValidAccessToken(): String? {
        // Seconds are scaled to milliseconds to match tokenExpiry. With tokenExpiry 3600000, the
        // cached token is returned at 3539 s (3539000 < 3540000), and from 3540 s authenticate
        // runs again; an expiry of 0 always re-authenticates.
        return if (Clock.nowSeconds() * 1000 >= tokenExpiry - 60000) { // 1 minute buffer
            authenticate()
        } else {
            accessToken
        }
    }

    override fun dispose() {
        tokenExpiry = 0L
        accessToken = null
        refreshToken = null
        idToken = null
        error = null
    }

    override fun getError(): OuinexError? = error

    private fun failAuthentication(message: String) {
        tokenExpiry = 0L
        accessToken = null
        refreshToken = null
        idToken = null
        error = OuinexError(OuinexErrorCode.UNAUTHORIZED, message)
    }

    private fun createAuthenticationHandler(password: String): AuthenticationHandler {
        return object : AuthenticationHandler {
            override fun authenticationChallenge(continuation: ChallengeContinuation) {
                // Challenges are not handled
            }

            override fun getAuthenticationDetails(
                authenticationContinuation: AuthenticationContinuation,
                userId: String
            ) {
                val authDetails =
                    AuthenticationDetails(
                        userId,
                        password,
                        null
                    )
                authenticationContinuation.setAuthenticationDetails(authDetails)
                authenticationContinuation.continueTask()
            }

            override fun getMFACode(continuation: MultiFactorAuthenticationContinuation) {
                // The latch stays held until this MFA continuation completes and Cognito calls
                // onSuccess or onFailure.
                ouinexTradingAPI.onMultiFactorAuthentication(continuation)
            }

            override fun onSuccess(userSession: CognitoUserSession, newDevice: CognitoDevice?) {
                this@OuinexCognitoAuthenticator.error = null
                this@OuinexCognitoAuthenticator.accessToken = userSession.accessToken.jwtToken
                this@OuinexCognitoAuthenticator.refreshToken = userSession.refreshToken.token
                this@OuinexCognitoAuthenticator.idToken = userSession.idToken.jwtToken
                this@OuinexCognitoAuthenticator.tokenExpiry =
                    userSession.accessToken.expiration.time
                // Counted down last so the tokens and the epoch-millisecond expiry are all set
                // before authenticate reads them.
                this@OuinexCognitoAuthenticator.latch.countDown()
            }

            override fun onFailure(exception: Exception) {
                println(exception.message)
                failAuthentication("Fail to perform authentication ${exception.message}")
                latch.countDown()
            }
        }
    }
}
