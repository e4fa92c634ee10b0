package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

public interface MessageProvider {

	/**
	 * The list of countries as an OuinexResult.
	 */
	OuinexResult getCountries();
}
