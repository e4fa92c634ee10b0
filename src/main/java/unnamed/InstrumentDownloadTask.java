/*
 * Runs a background load of a trading session's instruments. On completion it passes the exception
 * and the result list, together with the session, to the subclass's onFailure. This happens on
 * every completion, so the exception may be null on success.
 */
package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.List;

public abstract class InstrumentDownloadTask extends AbstractAsyncTask {
	
	public final TradingSession source;
	
	public InstrumentDownloadTask(TradingSession source) {
		this.source = source;
	}
	
	@Override
	public final String getErrorMessage() {
		return "Exception while downloading the trading instruments.";
	}
	
	@Override
	public final List doInBackground(ResponseBody context) throws InterruptedException {
		return source.loadInstruments();
	}
	
	public abstract void onFailure(Exception e, TradingSession source, List instruments);
	
	public final void notifyFailure(Exception e, List instruments) {
		onFailure(e, source, instruments);
	}
	
	@Override
	public void onComplete(Exception e, Object result) {
		notifyFailure(e, (List) result);
	}

}
