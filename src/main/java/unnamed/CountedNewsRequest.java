/*
 * Passes a news request model to the parent holder and adds a count fixed at construction.
 */
package unnamed;

import com.veldefen.news.framework.requests.model.NewsRequestModel;

public class CountedNewsRequest extends NewsRequestHolder {

    public int count;

    public CountedNewsRequest(NewsRequestModel model, int count) {
        super(model);
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
