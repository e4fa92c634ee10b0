package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

public interface MessageProvider {

	/**
	 * Supplies the current message as an OuinexResult.
	 */
	OuinexResult getMessage();
}
