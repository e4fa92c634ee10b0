/*
 * Holds one news headline, parsed from a JSONObject in the constructor using keys from the Field
 * enum. All fields are final, so values never change after parsing.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class NewsHeadline {

	public final String partner;
	public final String headline;
	public final String comment;
	public final String trend;
	public final InstrumentDetails instrument;
	public final TradingStrategy strategy1;
	public final TradingStrategy strategy2;
	public final NewsChart chart;
	public final String ts;

	public NewsHeadline(final JSONObject json) {
		// optString with a null fallback leaves a string field null when its key is missing.
		this.partner = json.optString(Field.PARTNER.getKey(), null);
		this.headline = json.optString(Field.HEADLINE.getKey(), null);
		this.comment = json.optString(Field.COMMENT.getKey(), null);
		this.trend = json.optString(Field.TREND.getKey(), null);
		// optJSONObject gives null for a missing value or one that is not an object, and that null
		// is passed to the nested constructor.
		this.instrument = new InstrumentDetails(json.optJSONObject(Field.INSTRUMENT.getKey()));
		this.strategy1 = new TradingStrategy(json.optJSONObject(Field.STRATEGY1.getKey()));
		this.strategy2 = new TradingStrategy(json.optJSONObject(Field.STRATEGY2.getKey()));
		this.chart = new NewsChart(json.optJSONObject(Field.CHART.getKey()));
		this.ts = json.optString(Field.TS.getKey(), null);
	}

	public NewsChart getChart() {
		return chart;
	}

	public String getHeadline() {
		return headline;
	}

	public InstrumentDetails getInstrument() {
		return instrument;
	}

	public String getPartner() {
		return partner;
	}

	public TradingStrategy getStrategy1() {
		return strategy1;
	}

	public TradingStrategy getStrategy2() {
		return strategy2;
	}

	public String getTrend() {
		return trend;
	}

	public String getTs() {
		return ts;
	}

	@Override public String toString() {
		return "NewsHeadline{" +
			"partner='" + partner + '\'' +
			", headline='" + headline + '\'' +
			", comment='" + comment + '\'' +
			", trend='" + trend + '\'' +
			", instrument=" + instrument +
			", strategy1=" + strategy1 +
			", strategy2=" + strategy2 +
			", chart=" + chart +
			", ts='" + ts + '\'' +
			'}';
	}
}
