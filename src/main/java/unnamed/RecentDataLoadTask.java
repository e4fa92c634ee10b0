/*
 * Runs in the background to read two frequency maps and a recent-studies string through
 * RecentPrefs, then parses that string with RecentDataParser and resolves it against data loaded
 * from the callback. Results are kept in three mutable fields, and onComplete hands them to the
 * subclass's deliverResult without looking at the exception.
 */
package unnamed;

import android.content.Context;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Loads the user's recent data.
 *
 * The {@link #deliverResult(List, Map, Map)} gets called on 'success' or 'failure' both.
 */
public abstract class RecentDataLoadTask extends AbstractAsyncTask {

	public final Context context;
	public final Countable requestFactory;
	public final ChartModel callback;
	public final String symbol;
	public final String provider;

	/**
	 * Filled by doInBackground and read by notifyResult; result stays null when no recent studies
	 * are stored.
	 */
	public List	result;
	public Map	resultMap;
	public Map	secondaryMap;

	//----------------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//----------------------------------------------------------------------------------------------

	public RecentDataLoadTask(Context context, String symbol, String provider, Countable requestFactory, ChartModel callback) {
		super();
		this.context = context;
		this.symbol = symbol;
		this.provider = provider;
		this.requestFactory = requestFactory;
		this.callback = callback;
	}

	//----------------------------------------------------------------------------------------------
	// METHODS
	//----------------------------------------------------------------------------------------------

	@Override
	public final String getErrorMessage() {
		return "Exception while loading the user recent data.";
	}

	public abstract void deliverResult(List result, Map resultMap, Map secondaryMap);

	@Override
	public void onComplete(Exception e, Object result) {
		// doInBackground always returns null, so the cast cannot fail for results it produced.
		notifyResult(e, (Void) result);
	}

	public void notifyResult(Exception e, Void result) {
		// The exception is ignored; after a failure the fields hold whatever was set before the
		// error, possibly null.
		deliverResult(this.result, this.resultMap, this.secondaryMap);
	}

	@Override
	public final Void doInBackground(ResponseBody responseBody) throws MarketDataException, SAXException {
		// first load the preferences maps.
		final RecentPrefs recentPrefs = new RecentPrefs(context, symbol, provider);

		resultMap = recentPrefs.getTimeScaleFrequencies();
		secondaryMap = recentPrefs.getTimePeriodFrequencies();

		final String recentStudies = recentPrefs.getRecentStudies();
		// With no stored studies string, parsing is skipped and result keeps its previous value,
		// null on a fresh task.
		if (recentStudies != null) {
			final RecentDataParser parser = new RecentDataParser(requestFactory, callback);
			final Studies recentData = parser.parse(recentStudies);

			// Data is loaded with the fixed strings shown and the value 1, not with this task's
			// symbol and provider.
			result = recentData.resolve(callback.loadData("dummy-symbol", "dummy-provider", 1));
		}

		return null;
	}
}
