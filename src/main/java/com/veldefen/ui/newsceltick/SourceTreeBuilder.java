package com.veldefen.ui.newsceltick;

import java.util.List;

/**
 * Turns the sources of a request into the keys its queries use.
 */
public interface SourceTreeBuilder {
    List resolveSources(com.veldefen.news.framework.app2.requests.NewsRequest request, List sources);
}
