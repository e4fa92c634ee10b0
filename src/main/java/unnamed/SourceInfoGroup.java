package unnamed;

import java.util.List;

/**
 * The news sources of one provider: in the newer form (newsSources), or, when that is null, in the
 * older extended form.
 */
public class SourceInfoGroup {
    public final String name;
    public final List newsSources;
    public final List extendedSources;

    public SourceInfoGroup(String name, List newsSources, List extendedSources) {
        this.name = name;
        this.newsSources = newsSources;
        this.extendedSources = extendedSources;
    }

    public String getName() {
        return name;
    }

    /** NewsSourceInfo items, or null. */
    public List getNewsSources() {
        return newsSources;
    }

    /** ExtendedSourceInfo items. */
    public List getExtendedSources() {
        return extendedSources;
    }
}
