package com.veldefen.ui.newsceltick.source;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsSource;
import unnamed.ProviderService;

/**
 * The loaded source tree nodes (CelltickEditSource) of the selected providers that are also among
 * the configured ones.
 */
public final class SourceMatcher {
    private SourceMatcher() {
    }

    public static List match(List selected, List configured) {
        List configuredIds = ProviderService.getInstance().getRegistry().resolve(configured);
        List nodes = new ArrayList();
        for (Object o : selected) {
            String id = ((NewsSource) o).getId();
            if (configuredIds.contains(id)) {
                nodes.addAll(ProviderService.getInstance().getRegistry().getNodes(id));
            }
        }
        return nodes;
    }
}
