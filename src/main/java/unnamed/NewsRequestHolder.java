/*
 * Pairs a news request model with a mutable position index, which starts at 0 unless the caller
 * gives one. getType reads the type from the model, so a null model makes getType throw.
 */
package unnamed;

import com.veldefen.news.framework.requests.model.BaseNewsRequestModel;

public abstract class NewsRequestHolder {
    public int index;
    public final BaseNewsRequestModel model;

    public NewsRequestHolder(BaseNewsRequestModel baseNewsRequestModel) {
        this(baseNewsRequestModel, 0);
    }

    public NewsRequestHolder(BaseNewsRequestModel model, int index) {
        this.model = model;
        this.index = index;
    }

    public BaseNewsRequestModel.Type getType() {
        return this.model.getType();
    }

    public BaseNewsRequestModel getModel() {
        return this.model;
    }

    public void setIndex(int i) {
        this.index = i;
    }
}
