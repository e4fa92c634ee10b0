package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the analyses configuration: the source its analyses come from and the quote
 * providers whose quotes must be online before they are asked for.
 */
public class AnalysisGroup {

    public final String source;
    public final List entries = new ArrayList();

    public AnalysisGroup(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public List getEntries() {
        return entries;
    }
}
