package com.veldefen.ouinex.client.connection

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.ws.GraphQLWsProtocol
import com.apollographql.apollo3.network.ws.WebSocketNetworkTransport
import com.veldefen.ouinex.client.messages.OuinexError
import com.veldefen.ouinex.client.messages.OuinexErrorCode
import com.veldefen.ouinex.client.messages.ConnectionHandler
import com.veldefen.ouinex.client.messages.post
import com.veldefen.ouinex.client.messages.OuinexErrorsKt.toOuinexError
import com.veldefen.ouinex.client.messages.OuinexErrorsKt.fromThrowable
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.formUrlEncode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlin.math.pow
import kotlin.time.Duration.Companion.milliseconds
import unnamed.AuthCredentials
import unnamed.CheckInMutation
import unnamed.CorporateRegistrationData
import unnamed.ConnectionHandle
import unnamed.DataSourceFactory
import unnamed.OuinexAuthSettings
import unnamed.OuinexAuthenticatorsFactory
import unnamed.OuinexConfig
import unnamed.OuinexIndividualRegistrationData
import unnamed.SsoSettingsQuery
import unnamed.UuidUtil
import unnamed.ValueProvider

/**
 * Represents the connection layer.
 *
 * The connection coordinates:
 * - GraphQL client lifecycle
 * - authentication
 * - session management
 * - connection metadata
 *
 * Each connection owns:
 * - one GraphQL client per [OuinexGraphqlServer]
 * - one REST client per [OuinexRestServer]
 *
 * Usage example:
 * ```
 * connection.open()
 * connection.login(credentials)
 * ```
 */
class OuinexConnection(
    private val config: OuinexConfig,
    private val authenticatorsFactory: OuinexAuthenticatorsFactory,
    private val accountManagerFactory: DataSourceFactory
) {
    /**
     * Unique identifier for this connection instance.
     */
    private val sessionId: String = UuidUtil.randomUuid()

    /**
     * Lenient parsing and ignoreUnknownKeys let extra or loosely formatted server fields decode
     * without failing. explicitNulls writes null properties as explicit nulls. The same instance
     * is used by every REST client.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        explicitNulls = true
    }

    /**
     * Filled by open and cleared by close. While the connection is not opened, these maps are
     * empty and the getters return null.
     */
    private val graphqlClients: MutableMap<OuinexGraphqlServer, ApolloClient> = mutableMapOf()
    private val restClients: MutableMap<OuinexRestServer, HttpClient> = mutableMapOf()
    private var authTokens: SsoSettingsQuery.Trader? = null
    private var authError: OuinexError? = null
    private var opened: Boolean = false
    private var permanentlyClosed: Boolean = false
    private var session: ConnectionHandle? = null

    /**
     * Returns the access token from current session.
     *
     * @return access token or null if not authenticated.
     */
    fun getAccessToken(): String? = session?.accessToken

    /**
     * Returns the common api error from opening and token fetching.
     *
     * @return error object or null.
     */
    fun getAuthError(): OuinexError? = authError ?: session?.error

    /**
     * Returns this connection's unique session identifier.
     *
     * @return UUID string.
     */
    fun getSessionId(): String = sessionId

    /**
     * Returns refresh token if available.
     *
     * @return refresh token string or null.
     */
    fun getRefreshToken(): String? = session?.refreshToken

    /**
     * Returns configured JSON serializer instance.
     *
     * @return configured [Json] serializer.
     */
    fun getJson(): Json = json

    /**
     * Returns cognito properties retrieved during opening.
     *
     * @return properties or null.
     */
    fun getAuthTokens(): SsoSettingsQuery.Trader? = authTokens

    /**
     * Returns Apollo GraphQL client instance bound to this connection.
     *
     * @return configured Apollo client, or null if the connection is not opened.
     */
    fun getGraphqlClient(graphqlServer: OuinexGraphqlServer): ApolloClient? {
        return graphqlClients[graphqlServer]
    }

    /**
     * Returns Ktor REST client instance bound to this connection.
     *
     * @return configured Ktor HTTP client, or null if the connection is not opened.
     */
    fun getRestClient(restServer: OuinexRestServer): HttpClient? {
        return restClients[restServer]
    }

    /**
     * Indicates whether the connection currently holds a valid session.
     *
     * @return true if a session is established.
     */
    fun isAuthenticated(): Boolean {
        // Both conditions are required, so an error from opening or from check-in overrides a
        // present access token.
        return session?.accessToken != null && authError == null
    }

    /**
     * Indicates whether the connection has been permanently closed.
     */
    fun isPermanentlyClosed(): Boolean = permanentlyClosed

    /**
     * Indicates whether the connection has been opened.
     */
    fun isOpened(): Boolean = opened

    /**
     * Performs credential-based authentication.
     *
     * The resulting session is stored; when it holds an id token,
     * the user is checked in.
     *
     * @param loginCredentials SSO user credentials.
     */
    fun login(loginCredentials: AuthCredentials) {
        // Throws IllegalStateException, unlike the account methods below, which report the same
        // condition through onError.
        check(isOpened()) { "Connection must be opened before login." }
        // These values come from the SSO settings fetched in open. Each field is an empty string
        // when the fetch failed.
        val (domain, poolId, clientId) = currentSettings()
        session = authenticatorsFactory.create(
            credentials = loginCredentials,
            authConfig = OuinexAuthSettings(domain, poolId, clientId)
        )
        // Check-in only happens when the session holds an id token. A failed check-in is recorded
        // in authError, which makes isAuthenticated return false even with an access token
        // present, until a later check-in succeeds and clears it.
        if (session?.idToken != null) {
            runBlocking {
                // The primary client is present here because login requires an opened connection,
                // and close clears opened together with the clients.
                checkInUser(graphqlClients[OuinexGraphqlServer.PRIMARY]!!)
            }
        }
    }

    /**
     * Clears the active authentication session.
     *
     * Notes:
     * - does not close networking clients
     */
    fun clearSession() {
        // The clients, authTokens and authError are kept, so login can be called again without
        // reopening.
        session = null
    }

    /**
     * Builds authenticationCookies
     */
    fun buildAuthCookies(email: String?, theme: String, lang: String): List<String> {
        // Returns an empty list when the SSO settings were never fetched or no email is given.
        val properties = getAuthTokens() ?: return emptyList()
        if (email == null) return emptyList()

        val lastAuthName = "CognitoIdentityServiceProvider.${properties.clientId}.LastAuthUser"
        val refreshTokenName =
            "CognitoIdentityServiceProvider.${properties.clientId}.$email.refreshToken"
        val accessTokenName =
            "CognitoIdentityServiceProvider.${properties.clientId}.$email.accessToken"

        // Always five cookies. A missing token produces a cookie with an empty value instead of
        // being left out.
        return listOf(
            "$lastAuthName=$email; Domain=.brokerage.example; Path=/;",
            "$refreshTokenName=${getRefreshToken().orEmpty()}; Domain=.brokerage.example; Path=/;",
            "$accessTokenName=${getAccessToken().orEmpty()}; Domain=.brokerage.example; Path=/;",
            "lang=$lang; Domain=.brokerage.example; Path=/;",
            "theme=$theme; Domain=.brokerage.example; Path=/;"
        )
    }

    /**
     * Opens the connection and underlying GraphQL and REST networking clients.
     *
     * This must be called before the SDK can be used.
     *
     * Notes:
     * - Cannot be called after the connection has been permanently closed
     * - Opening the connection initializes [graphqlClients] and [restClients]
     *
     */
    fun open() {
        check(!permanentlyClosed) { "Connection cannot be reopened after it has been permanently closed." }
        check(!opened) { "Connection is already opened." }
        // The clients must exist before the SSO settings are fetched, because the fetch runs on
        // the primary GraphQL client.
        graphqlClients[OuinexGraphqlServer.PRIMARY] = createGraphqlClient(config.primary())
        graphqlClients[OuinexGraphqlServer.SECONDARY] = createGraphqlClient(config.secondary())
        graphqlClients[OuinexGraphqlServer.TERTIARY] = createGraphqlClient(config.tertiary())
        restClients[OuinexRestServer.PRIMARY] = createRestClient(config.restPrimary())
        restClients[OuinexRestServer.SECONDARY] = createRestClient(config.restSecondary())
        restClients[OuinexRestServer.TERTIARY] = createRestClient(config.restTertiary())
        runBlocking {
            // Failures in this fetch are stored in authError rather than thrown, so open completes
            // even when the settings could not be loaded. Check getAuthError after opening.
            fetchSsoSettings(graphqlClients[OuinexGraphqlServer.PRIMARY]!!)
        }
        // Set only after the fetch has returned. It is true even when authTokens is null, in which
        // case later settings resolve to empty strings.
        opened = true
    }

    /**
     * Closes the connection and all associated networking resources.
     *
     * Once closed, the connection cannot be reopened.
     * A later call to [open] throws an [IllegalStateException].
     *
     * Notes:
     * - This method is idempotent
     * - After closing, [opened] becomes false
     * - After closing, [permanentlyClosed] becomes true
     *
     */
    fun close() {
        // close can be called repeatedly. Closing a connection that was never opened still marks
        // it permanently closed.
        if (permanentlyClosed) return

        // Clients and session exist only while opened, so there is nothing to release otherwise.
        if (opened) {
            graphqlClients.entries.forEach { entry ->
                entry.value.close()
            }
            graphqlClients.clear()
            restClients.entries.forEach { entry ->
                entry.value.close()
            }
            restClients.clear()
            session?.dispose()
            session = null
            authTokens = null
            authError = null
            opened = false
        }

        permanentlyClosed = true
    }

    private val authInterceptor = object : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<D>> {
            // The token is read from the current session on every request, so a login after open
            // applies without rebuilding the clients. The access token is preferred, and the id
            // token is used when no access token is present. Without a session, the request is
            // sent unchanged.
            val authValue = session?.let { s -> s.accessToken ?: s.idToken }
            val newRequest = if (authValue != null) {
                request.newBuilder()
                    .addHttpHeader("Authorization", "Bearer $authValue")
                    .build()
            } else {
                request
            }
            return chain.proceed(newRequest)
        }
    }

    private fun createSubscriptionTransport(url: String): WebSocketNetworkTransport {
        return WebSocketNetworkTransport.Builder()
            .serverUrl(
                serverUrl = url.wsUrl("wss://")
            )
            .protocol(
                GraphQLWsProtocol.Factory(
                    connectionPayload = {
                        val authValue = session?.let { s -> s.accessToken ?: s.idToken }
                        mapOf("authorization" to "Bearer $authValue")
                    }
                ),
            )
            .reopenWhen { e, attempt ->
                if (attempt <= 5) {
                    // Each retry waits 2^attempt seconds: attempt 3 waits 8000 ms and attempt 5
                    // waits 32000 ms. Once attempt is above 5, the subscription transport stops
                    // reconnecting.
                    val backoff = 2.0.pow(attempt.toDouble())
                    val delayTime = (backoff * 1000).toLong()
                    val maxDelay = 32000L // 32 seconds max
                    val actualDelay = minOf(delayTime, maxDelay)

                    println("Reconnecting attempt $attempt after delay of $actualDelay ms due to ${e.message}")
                    // The wait blocks the calling thread until the delay ends, and only then is
                    // the reconnect approved.
                    runBlocking {
                        delay(actualDelay.milliseconds)
                    }
                    true
                } else {
                    false
                }
            }
            .build()
    }

    private fun String.wsUrl(protocol: String): String {
        return protocol + this.substringAfter("://")
    }

    /**
     * GraphQL support is offered by Apollo graphql-ws protocol.
     *
     */
    private fun createGraphqlClient(url: String): ApolloClient {
        // HTTP queries always go over https, and subscriptions use the wss form of the same host
        // and path.
        return ApolloClient.Builder()
            .serverUrl(url.wsUrl("https://"))
            .addInterceptor(authInterceptor)
            .subscriptionNetworkTransport(createSubscriptionTransport(url))
            .build()
    }

    /**
     * REST support is offered by Ktor.
     */
    private fun createRestClient(
        url: String, timeout: Long? = 30_000, logging: Boolean? = true, token: String? = null
    ): HttpClient {
        return HttpClient {
            install(ContentNegotiation) {
                json(json)
            }
            // The same timeout in milliseconds, 30_000 by default, limits the whole request, the
            // connect, and the gap between packets.
            install(HttpTimeout) {
                requestTimeoutMillis = timeout
                connectTimeoutMillis = timeout  // Time to establish TCP connection
                socketTimeoutMillis = timeout   // Time between consecutive packets
            }
            install(Logging) {
                level = LogLevel.ALL
                // Requests are logged in full, but the Authorization header value is masked.
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
            // This block runs for each request, so the session is read at request time rather than
            // when the client is built.
            defaultRequest {
                url(url)
                if (logging == true) {
                    // An Authorization header already set on the request is left as is. Otherwise
                    // the explicit token is tried first, then the access token, then the id token.
                    if (!headers.contains(HttpHeaders.Authorization)) {
                        (token ?: session?.accessToken ?: session?.idToken)?.let { bearer ->
                            header(HttpHeaders.Authorization, "Bearer $bearer")
                        }
                    }
                }
            }
        }
    }

    /**
     * Any field missing from the SSO settings becomes an empty string rather than null.
     */
    private fun currentSettings(): Triple<String, String, String> {
        val domain = authTokens?.domain.orEmpty()
        val poolId = authTokens?.poolId.orEmpty()
        val clientId = authTokens?.clientId.orEmpty()
        return Triple(domain, poolId, clientId)
    }

    private suspend fun fetchSsoSettings(client: ApolloClient) {
        try {
            val response = client.query(SsoSettingsQuery()).execute()
            // Only the first GraphQL error is kept. hasErrors guarantees the list is non-null and
            // non-empty.
            if (response.hasErrors()) {
                authError = toOuinexError(response.errors!![0])
            } else {
                val data = response.data
                if (data != null) {
                    authTokens = data.ssoSettings.trader
                } else {
                    authError = OuinexError(OuinexErrorCode.UNAUTHORIZED, "Fail to authenticate")
                }
            }
        } catch (error: Throwable) {
            // Any thrown exception is mapped to UNAUTHORIZED instead of propagating to open.
            authError = fromThrowable(OuinexErrorCode.UNAUTHORIZED, error)
        }
    }

    private suspend fun checkInUser(client: ApolloClient) {
        try {
            val response = client.mutation(CheckInMutation()).execute()
            if (response.hasErrors()) {
                authError = toOuinexError(response.errors!![0])
            } else {
                val data = response.data
                // A check-in result of false is treated the same as missing data.
                if (data == null || !data.checkIn) {
                    authError = OuinexError(OuinexErrorCode.UNAUTHORIZED, "Fail to checkin")
                } else {
                    authError = null
                }
            }
        } catch (error: Throwable) {
            authError = fromThrowable(OuinexErrorCode.UNAUTHORIZED, error)
        }
    }

    /**
     * Initiates the forgot password flow via the account manager.
     *
     * The account manager is resolved internally from the stored SSO settings
     * fetched during [open]. Cannot be invoked before the connection is opened.
     *
     * @param email              the user's email address.
     * @param onCodeSent         called when the verification code has been sent.
     * @param onError            called when an error occurs.
     */
    fun forgotPassword(
        email: String,
        onCodeSent: (Any?) -> Any?,
        onError: (Any?) -> Any?
    ) {
        // Not being opened is reported through onError with UNKNOWN rather than by throwing.
        if (!isOpened()) {
            onError.invoke(
                OuinexError(OuinexErrorCode.UNKNOWN, "Connection must be opened before forgot password.")
            )
            return
        }
        // A new account manager is created on every call from the current settings. The same
        // applies to the account methods below.
        val (domain, poolId, clientId) = currentSettings()
        accountManagerFactory.create(OuinexAuthSettings(domain, poolId, clientId))
            .forgotPassword(email, onCodeSent, onError)
    }

    /**
     * Registers a new user via the account manager.
     *
     * The account manager is resolved internally from the stored SSO settings.
     * Cannot be invoked before the connection is opened.
     *
     * @param userRegistrationData the user's registration data.
     * @param onSuccess            called when the user has been registered.
     * @param onConfirmRequired    called when account missing activation.
     * @param onError              called when an error occurs.
     */
    fun register(
        userRegistrationData: OuinexIndividualRegistrationData,
        onSuccess: ValueProvider,
        onConfirmRequired: (Any?) -> Any?,
        onError: (Any?) -> Any?
    ) {
        if (!isOpened()) {
            onError.invoke(
                OuinexError(OuinexErrorCode.UNKNOWN, "Connection must be opened before register.")
            )
            return
        }
        val (domain, poolId, clientId) = currentSettings()
        accountManagerFactory.create(OuinexAuthSettings(domain, poolId, clientId))
            .register(userRegistrationData, onSuccess, onConfirmRequired, onError)
    }

    /**
     * Resend registration verification code via the account manager.
     *
     * The account manager is resolved internally from the stored SSO settings.
     * Cannot be invoked before the connection is opened.
     *
     * @param email             address.
     * @param onSuccess         called when the token was resent.
     * @param onError           called when an error occurs.
     */
    fun resendConfirmationCode(
        email: String,
        onSuccess: ValueProvider,
        onError: (Any?) -> Any?
    ) {
        if (!isOpened()) {
            onError.invoke(
                OuinexError(OuinexErrorCode.UNKNOWN, "Connection must be opened before resend confirmation code.")
            )
            return
        }
        val (domain, poolId, clientId) = currentSettings()
        accountManagerFactory.create(OuinexAuthSettings(domain, poolId, clientId))
            .resendConfirmationCode(email, onSuccess, onError)
    }

    /**
     * Completes the password reset flow with the given confirmation code.
     *
     * The account manager is resolved internally from the stored SSO settings.
     * Cannot be invoked before the connection is opened.
     *
     * @param email             the user's email address.
     * @param confirmationCode  the verification token received by email.
     * @param newPassword       the new password to apply.
     * @param onSuccess         called when the password has been reset.
     * @param onError           called when an error occurs.
     */
    fun confirmForgotPassword(
        email: String,
        confirmationCode: String,
        newPassword: String,
        onSuccess: ValueProvider,
        onError: (Any?) -> Any?
    ) {
        if (!isOpened()) {
            onError.invoke(
                OuinexError(OuinexErrorCode.UNKNOWN, "Connection must be opened before confirm forgot password.")
            )
            return
        }
        val (domain, poolId, clientId) = currentSettings()
        accountManagerFactory.create(OuinexAuthSettings(domain, poolId, clientId))
            .confirmForgotPassword(email, confirmationCode, newPassword, onSuccess, onError)
    }

    /**
     * Confirms user registration with the given confirmation code.
     *
     * The account manager is resolved internally from the stored SSO settings.
     * Cannot be invoked before the connection is opened.
     *
     * @param email             the user's email address.
     * @param confirmationCode  the verification token received by email.
     * @param onSuccess         called when the password has been confirmed.
     * @param onError           called when an error occurs.
     */
    fun confirmRegistration(
        email: String,
        confirmationCode: String,
        onSuccess: ValueProvider,
        onError: (Any?) -> Any?
    ) {
        if (!isOpened()) {
            onError.invoke(
                OuinexError(OuinexErrorCode.UNKNOWN, "Connection must be opened before confirm registration.")
            )
            return
        }
        val (domain, poolId, clientId) = currentSettings()
        accountManagerFactory.create(OuinexAuthSettings(domain, poolId, clientId))
            .confirmRegistration(email, confirmationCode, onSuccess, onError)
    }

    /**
     * Register a corporate user.
     *
     * The registration data is posted form-url-encoded to the secondary REST server.
     */
    suspend fun registerCorporateUser(
        data: CorporateRegistrationData,
        onSuccess: ValueProvider,
        onError: (Any?) -> Any?
    ) {
        if (!isOpened()) {
            onError(
                OuinexError(
                    OuinexErrorCode.UNKNOWN,
                    "Connection must be opened before register."
                )
            )
            return
        }

        // The executor resolves its REST client through this connection, here the SECONDARY
        // server.
        val result = ConnectionHandler({ this@OuinexConnection }, null).post<String>(OuinexRestServer.SECONDARY) {
            contentType(ContentType.Application.FormUrlEncoded)
            // hs_context carries a JSON object as one field value. formUrlEncode escapes its
            // braces, quotes and line breaks along with the other fields.
            val body = listOf(
                "company" to data.company,
                "country_of_incorporation" to data.countryOfIncorporation,
                "first_name" to data.firstName,
                "last_name" to data.lastName,
                "email" to data.email,
                "phone" to data.phoneNumber,
                "partner_message" to data.additionalInfo,
                "hs_context" to """
{
  "pageName":"BROKERAGE Corporate Signup",
  "pageUrl":"https://brokerage.example/en/corporate/signup"
}
                    """.trimIndent()
            ).formUrlEncode()
            setBody(body)
        }

        result
            .onSuccess { _, _ -> onSuccess() }
            .onError { _, errors ->
                onError(errors.first())
            }
    }
}
