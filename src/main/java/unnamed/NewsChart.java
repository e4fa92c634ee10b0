package unnamed;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

/**
 * The chart levels of an analysis headline: three resistances, the pivot, three supports, the
 * last price and the price series. A missing object or key leaves the value null.
 */
public class NewsChart {
	public final String res3;
	public final String res2;
	public final String res1;
	public final String pivot;
	public final String sup1;
	public final String sup2;
	public final String sup3;
	public final String last;
	public final String prices;

	public NewsChart(final JSONObject json) {
		this.res3 = get(json, Field.RES3);
		this.res2 = get(json, Field.RES2);
		this.res1 = get(json, Field.RES1);
		this.pivot = get(json, Field.PIVOT);
		this.sup1 = get(json, Field.SUP1);
		this.sup2 = get(json, Field.SUP2);
		this.sup3 = get(json, Field.SUP3);
		this.last = get(json, Field.LAST);
		this.prices = get(json, Field.PRICES);
	}

	private static String get(JSONObject json, Field field) {
		return json == null ? null : json.optString(field.getKey(), null);
	}

	@Override public String toString() {
		return "NewsChart{res3=" + res3 + ", res2=" + res2 + ", res1=" + res1 + ", pivot=" + pivot + ", sup1=" + sup1
			+ ", sup2=" + sup2 + ", sup3=" + sup3 + ", last=" + last + ", prices=" + prices + "}";
	}
}
