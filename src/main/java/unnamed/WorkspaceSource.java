/*
 * Gives access to the current Workspace and looks up QuoteItem entries by list position or by
 * asset or instrument key.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public interface WorkspaceSource {
    public abstract Workspace getWorkspace();

    public abstract QuoteItem getAssetAt(int position);

    public abstract QuoteItem findAsset(String asset);

    public abstract QuoteItem getQuoteAt(int position);

    public abstract QuoteItem getQuoteByKey(String instrumentKey);
}
