package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.veldefen.ui.newsceltick.CeltickListItemData;

/**
 * Tells how a news row opens: as an article in the app, or as the external link its provider
 * names (a provider option of the source with an external link).
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static boolean isArticle(CeltickListItemData item, SourceItem source) {
        if (source == null || source.getQueryOptions() == null) {
            return true;
        }
        for (Object o : source.getQueryOptions()) {
            QueryOptions option = (QueryOptions) o;
            if (option != null && option.getProviderId() != null && option.getProviderId().equals(item.getSource())) {
                return option.getExternalLink() == null;
            }
        }
        return true;
    }

    /** Opens the link in the browser. */
    public static void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
