package com.veldefen.ui.newsceltick;

import java.util.ArrayList;
import java.util.List;

import unnamed.SeriesInfo2;
import unnamed.SourceItem;

/**
 * The providers of the configured news sources, and the default selection of a provider option
 * that names neither default sources nor an item list.
 */
public final class SourceHelper {
    private SourceHelper() {
    }

    /** Every provider (NewsSource) of the source items, in order. */
    public static List collectSources(List sourceItems) {
        List sources = new ArrayList();
        for (Object o : sourceItems) {
            sources.addAll(((SourceItem) o).getSources());
        }
        return sources;
    }

    /**
     * Such an option takes every loaded provider that is configured; an external one (a monitor,
     * feed or link of its own) picks none.
     */
    public static void applySources(List data, SeriesInfo2 menu, boolean isExternal, List sourceItems) {
        List selected = new ArrayList();
        if (!isExternal) {
            List configured = collectSources(sourceItems);
            for (Object o : data) {
                if (configured.contains(o)) {
                    selected.add(o);
                }
            }
        }
        menu.setSelectedItems(selected);
    }
}
