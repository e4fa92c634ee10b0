package unnamed;

import com.veldefen.news.framework.exceptions.EncodingException;
import com.veldefen.news.framework.model.send.source.HeadlineFormat;

/**
 * A news source as a request names it.
 */
public interface NewsSource2 {
    boolean isSameAs(NewsSource2 otherSource);

    HeadlineFormat getHeadlineFormat();

    void setAttributes(NewsSourceAttributes attributes);

    String getSource();

    /**
     * The source text is what goes on the wire.
     */
    default String encode() throws EncodingException {
        return getSource();
    }
}
