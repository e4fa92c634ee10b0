package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * Creates subscription messages and base results. The subscription variants also take a callback
 * for errors.
 */
public interface MessageFactory {
	public Subscription2 createMessage(final InstrumentInfo instrumentInfo, ErrorCallback logHandler);

	public Subscription2 createMessageForCount(InstrumentInfo instrument, int barsCount, ErrorCallback loggingHandler);

	public OuinexResult createBaseMessage(boolean verify, boolean isTrading);

	public OuinexResult createMessageWithTimestamp(InstrumentInfo instrument, long timestampNs, int type, int tf);

}
