/*
 * Builds subscriptions for an instrument, plain or for a given periodicity, each with a handler
 * for OuinexResult values, and runs one-off requests for the instrument list and for historical
 * prices up to a timestamp.
 */
package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MessageFactory {
	public Subscription2 createMessage(final InstrumentInfo instrumentInfo, Function1<OuinexResult<?>, Unit> logHandler);

	public Subscription2 createMessageForCount(InstrumentInfo instrument, int periodicity, Function1<OuinexResult<?>, Unit> loggingHandler);

	public OuinexResult fetchInstruments(boolean includeCurrencies, boolean includePrices);

	public OuinexResult fetchHistoricalPrices(InstrumentInfo instrument, long toTimestamp, int historicalPointsNumber, int periodicity);

}
