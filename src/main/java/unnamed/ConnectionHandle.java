package unnamed;

import com.veldefen.ouinex.client.messages.OuinexError;

/**
 * One connection, with its status as a plain string and an error object.
 */
public interface ConnectionHandle {
	/** Signs in with the credentials; answers the access token, or null when refused. */
	String authenticate();

	String getRefreshToken();

	/** The access token, signing in again when it is due to expire. */
	String getValidAccessToken();

	void dispose();

	OuinexError getError();

	/** The names the connection reads the tokens by. */
	default String getAccessToken() {
		return getValidAccessToken();
	}

	/** The id token of the sign-in, signing in again when it is due to expire. */
	String getIdToken();
}
