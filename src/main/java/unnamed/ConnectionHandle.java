package unnamed;

import com.veldefen.ouinex.client.messages.OuinexError;

/**
 * One connection, with its status as a plain string and an error object.
 */
public interface ConnectionHandle {
	String getId();

	String getHost();

	String getStatus();

	void dispose();

	OuinexError getError();
}
