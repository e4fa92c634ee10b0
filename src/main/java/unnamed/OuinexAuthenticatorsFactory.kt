package unnamed

/**
 * Builds the sign-in session (an authenticator) for a connection from the user's credentials and
 * the user-pool settings the connection fetched.
 */
fun interface OuinexAuthenticatorsFactory {
    fun create(credentials: AuthCredentials, authConfig: OuinexAuthSettings): ConnectionHandle
}
