/*
 * Mutable holder for one series' name, visibility, legends, styles and a key-to-value map, plus
 * two lists of SourceInfoGroup. setItems both stores the groups and copies their option keys and
 * values into values, and getEffectiveItems prefers the selected groups over the full list. Three
 * setters return this for chaining; the rest return nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeriesConfig {
    public String name;
    public List<SourceInfoGroup> items = new ArrayList();
    public List<SourceInfoGroup> selectedItems = new ArrayList();
    public List legends = new ArrayList();
    public Map defaults = new HashMap();
    public Map styles = new HashMap();
    public Map values = new HashMap();
    public boolean visible = false;

    public Map getStyles() {
        return this.styles;
    }

    public List getLegends() {
        return this.legends;
    }

    public String getName() {
        return this.name;
    }

    public Map getValues() {
        return this.values;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public List<SourceInfoGroup> getEffectiveItems() {
        // An empty selection, as set initially, falls back to items, so nothing selected means the
        // full list from setItems.
        if (!this.selectedItems.isEmpty()) {
            return this.selectedItems;
        }
        return this.items;
    }

    public SeriesConfig setSelectedItems(List<SourceInfoGroup> selectedItems) {
        this.selectedItems = selectedItems;
        return this;
    }

    public SeriesConfig setStyles(Map styles) {
        this.styles = styles;
        return this;
    }

    public SeriesConfig setLegends(List legends) {
        this.legends = legends;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setValues(Map values) {
        this.values = values;
    }

    public void setItems(List<SourceInfoGroup> items) {
        // Entries are added to the current values map without clearing it, so keys from earlier
        // calls survive and a repeated key keeps the last value written; a later setValues
        // replaces them all.
        this.items = items;
        for (SourceInfoGroup group : items) {
            List<NewsSourceInfo> nodes = group.getNewsSources();
            // Groups with a non-null news-source list contribute only those options; otherwise the
            // extended sources are read, each option followed by its details, so option a=1 with
            // detail b=2 adds both keys.
            if (nodes != null) {
                for (NewsSourceInfo node : nodes) {
                    for (NewsSourceInfo.Option entry : (List<NewsSourceInfo.Option>) node.getOptions()) {
                        this.values.put(entry.getKey(), entry.getValue());
                    }
                }
            } else {
                for (ExtendedSourceInfo extendedNode : (List<ExtendedSourceInfo>) group.getExtendedSources()) {
                    for (ExtendedSourceInfo.Option extendedEntry : (List<ExtendedSourceInfo.Option>) extendedNode.getOptions()) {
                        this.values.put(extendedEntry.getKey(), extendedEntry.getValue());
                        for (ExtendedSourceInfo.Option detail : (List<ExtendedSourceInfo.Option>) extendedEntry.getDetails()) {
                            this.values.put(detail.getKey(), detail.getValue());
                        }
                    }
                }
            }
        }
    }
}
