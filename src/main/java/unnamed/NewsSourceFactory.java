/*
 * Supplies the default news source and its default attributes whenever the base SourceFactory asks
 * for them.
 */
package unnamed;

import com.veldefen.news.framework.model.send.source.SourceFactory;

public class NewsSourceFactory extends SourceFactory {
    @Override
    public NewsSource2 createSource() {
        return new DefaultNewsSource();
    }

    @Override
    public NewsSourceAttributes createSourceAttributes() {
        return new DefaultNewsSourceAttributes();
    }
}
