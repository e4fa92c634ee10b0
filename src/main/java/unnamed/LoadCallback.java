package unnamed;

import com.veldefen.news.framework.app2.requests.NewsQuery;
import com.veldefen.news.framework.app2.requests.NewsRequest;

/**
 * Runs the news loads of a list loader. Results go to the FrameWriter the request or query
 * carries.
 */
public interface LoadCallback {
    /** Starts the request's loads and returns how many are pending. */
    int startRequest(NewsRequest request);

    /** Drops the given number of pending loads. */
    void cancel(int pendingCount);

    /** Runs a follow-up query (the next page). */
    void execute(NewsQuery query);
}
