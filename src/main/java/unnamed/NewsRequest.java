/*
 * Builds a news request by passing its model unchanged to NewsRequestBase.
 */
package unnamed;

import com.veldefen.news.framework.requests.model.NewsRequestModel;

public class NewsRequest extends NewsRequestBase {

    public NewsRequest(NewsRequestModel newsRequest) {
        super(newsRequest);
    }
}
