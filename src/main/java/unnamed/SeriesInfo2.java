package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What is kept between loads for one news feed (BaseAppController.getOrCreateAnalysis) or one
 * search: the loaded sources and the ones selected from them, the source codes per query
 * (styles), the source names shown (legends), display names by item (values), and the search
 * text (name). A new entry holds empty lists and maps, so callers test isEmpty() directly.
 */
public class SeriesInfo2 {
    private String name;
    private List items = new ArrayList();
    private List selectedItems = new ArrayList();
    private Map styles = new HashMap();
    private List legends = new ArrayList();
    private Map values = new HashMap();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The sources as last loaded. */
    public List getEffectiveItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setSelectedItems(List selectedItems) {
        this.selectedItems = selectedItems;
    }

    public Map getStyles() {
        return styles;
    }

    public void setStyles(Map styles) {
        this.styles = styles;
    }

    public void setLegends(List legends) {
        this.legends = legends;
    }

    /** Display names by item name. */
    public Map getValues() {
        return values;
    }

    public void setValues(Map values) {
        this.values = values;
    }
}
