package com.veldefen.ui.newsceltick;

import java.util.ArrayList;
import java.util.List;

import unnamed.SourceItem;

/**
 * The news agencies (the providers of the user's news configuration) a news list shows.
 */
public final class NewsAgencyUtils {
    private NewsAgencyUtils() {
    }

    /** The enabled agencies, in order. */
    public static List<SourceItem> filterAgencies(List agencies) {
        List<SourceItem> shown = new ArrayList<SourceItem>();
        for (Object o : agencies) {
            SourceItem agency = (SourceItem) o;
            if (agency.isEnabled()) {
                shown.add(agency);
            }
        }
        return shown;
    }
}
