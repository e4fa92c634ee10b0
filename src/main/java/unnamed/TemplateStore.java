package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert templates ConfigXmlWriter writes, in their order.
 */
public class TemplateStore {
    public final List<Callbackable> templates = new ArrayList<>();

    public List<Callbackable> getTemplates() {
        return templates;
    }
}
