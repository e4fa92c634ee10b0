package com.veldefen.ui.newsceltick;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils2;

/**
 * The news feeds of a user's configuration that the Celltick news list can show.
 */
public final class NewsCelltickFeeds {
    private NewsCelltickFeeds() {
    }

    /** The named provider ids, in order; blank or missing ids name no feed. */
    public static List filterSupported(List providerIds) {
        List supported = new ArrayList();
        if (providerIds == null) {
            return supported;
        }
        for (Object id : providerIds) {
            if (id != null && !StringUtils2.isBlank(id.toString())) {
                supported.add(id);
            }
        }
        return supported;
    }
}
