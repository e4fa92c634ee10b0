/*
 * Background task that asks the repository to load more search results for the stored query,
 * filter and instrument collection. The response argument is ignored, and the task returns null.
 * Failures surface with the fixed message from getErrorMessage.
 */
package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.Collection;

import org.json.JSONException;

public abstract class SearchLoadTask extends AbstractAsyncTask {
    public final String query;
    public final Endpoint filter;
    public final ObserverHolder repository;
    public final Collection instruments;

    public SearchLoadTask(String query, Endpoint filter, Collection instruments, ObserverHolder repository) {
        this.query = query;
        this.filter = filter;
        this.repository = repository;
        this.instruments = instruments;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while loading more search instruments.";
    }

    @Override
    public final Void doInBackground(ResponseBody response) throws JSONException {
        // The instrument collection is passed through as given, and this task does not read the
        // result.
        repository.loadMore(query, filter, instruments);
        return null;
    }
}
