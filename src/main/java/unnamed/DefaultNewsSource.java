/*
 * Holds a news source's text and attributes, both unset until their setters run, and compares
 * sources by that text.
 */
package unnamed;

import com.veldefen.news.framework.model.send.source.HeadlineFormat;

/**
 * The news source NewsSourceFactory creates: a source text set after creation, with attributes.
 */
public class DefaultNewsSource implements NewsSource2 {
    public String source;
    public NewsSourceAttributes attributes;

    public void setSource(String source) {
        this.source = source;
    }

    public NewsSourceAttributes getAttributes() {
        return attributes;
    }

    @Override
    public boolean isSameAs(NewsSource2 otherSource) {
        // Compares ignoring case. An unset source or a null other source never matches.
        return otherSource != null && source != null && source.equalsIgnoreCase(otherSource.getSource());
    }

    @Override
    public HeadlineFormat getHeadlineFormat() {
        // Builds a new SimpleNewsSource on each call, using an empty text while the source is
        // unset.
        return new SimpleNewsSource(source == null ? "" : source).getHeadlineFormat();
    }

    @Override
    public void setAttributes(NewsSourceAttributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public String getSource() {
        return source;
    }
}
