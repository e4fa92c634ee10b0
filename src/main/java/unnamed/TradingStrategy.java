package unnamed;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

/**
 * One strategy of an analysis headline: its text and the entry, target and stop levels. A missing
 * object or key leaves the value null.
 */
public class TradingStrategy {
	public final String strategy;
	public final String entry;
	public final String target;
	public final String stop;

	public TradingStrategy(final JSONObject json) {
		this.strategy = json == null ? null : json.optString(Field.STRATEGY.getKey(), null);
		this.entry = json == null ? null : json.optString(Field.ENTRY.getKey(), null);
		this.target = json == null ? null : json.optString(Field.TARGET.getKey(), null);
		this.stop = json == null ? null : json.optString(Field.STOP.getKey(), null);
	}

	public String getStrategy() {
		return strategy;
	}

	public String getEntry() {
		return entry;
	}

	public String getTarget() {
		return target;
	}

	public String getStop() {
		return stop;
	}

	@Override public String toString() {
		return "TradingStrategy{strategy='" + strategy + "', entry='" + entry + "', target='" + target + "', stop='" + stop + "'}";
	}
}
