/*
 * A background task that runs an instrument search for one fixed query string and passes the
 * result, or the exception, together with that query to a subclass's handleError. doInBackground
 * asks the ObserverHolder to search using the listener and list updater given at construction.
 * onComplete forwards to reportError.
 */
package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.Collection;

import org.json.JSONException;

public abstract class SearchInstrumentsTask extends AbstractAsyncTask {
    public final InstrumentSearchRequest listener;
    public final ObserverHolder qualifiedAllInstrument;
    public final String query;
    public final ObserverHolder.ListUpdater all;

    public SearchInstrumentsTask(String query, InstrumentSearchRequest listener, ObserverHolder.ListUpdater all, ObserverHolder qualifiedAllInstrument) {
        this.query = query;
        this.listener = listener;
        this.qualifiedAllInstrument = qualifiedAllInstrument;
        this.all = all;
    }

    @Override
    public void onComplete(Exception ex, Object result) {
        reportError(ex, (Collection) result);
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while loading the first search instruments.";
    }

    @Override
    public final Collection doInBackground(ResponseBody body) throws JSONException {
        return this.qualifiedAllInstrument.searchInstruments(this.query, this.listener, this.all);
    }

    public abstract void handleError(Exception ex, Collection collection, String str);

    public final void reportError(Exception ex, Collection result) {
        // handleError gets both the exception and the result from onComplete, plus the stored
        // query string.
        handleError(ex, result, this.query);
    }
}
