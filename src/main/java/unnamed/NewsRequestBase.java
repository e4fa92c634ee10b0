/*
 * Passes a news request on to NewsRequestHolder, with 0 as the expiration when none is given.
 */
package unnamed;

public abstract class NewsRequestBase extends NewsRequestHolder {

    public NewsRequestBase(com.veldefen.news.framework.requests.model.NewsRequest newsRequest) {
        this(newsRequest, 0);
    }

    public NewsRequestBase(com.veldefen.news.framework.requests.model.NewsRequest newsRequest, int expirationMin) {
        super(newsRequest, expirationMin);
    }
}
