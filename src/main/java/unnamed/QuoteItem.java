/*
 * Holds one workspace instrument for display, together with its rendered cells keyed by a short
 * column number, an optional provider, and flags for highlighting and commenting. A row is built
 * either from a WorkspaceItem or as a placeholder that carries only an item id. A placeholder's
 * quote and cell map are both null. Several getters read straight from the wrapped WorkspaceItem.
 * copyFrom pulls another row's provider and cells into this one.
 */
package unnamed;

import android.text.SpannableString;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents an item that can be displayed.
 */
public class QuoteItem {

    public final WorkspaceItem quote;
    public final Map<Short, SpannableString> cells;
    public int itemId;

    public ShortKeyStore provider;
    public boolean highlighted;
    public final boolean placeholder;
    public boolean commented;

    /**
     * Constructs a quote record from the given quote.
     */
    public QuoteItem(WorkspaceItem quote) {
        if (quote == null) {
            throw new NullPointerException("The basic quote cannot be null.");
        }
        this.quote = quote;
        // A Hashtable rejects null keys and null values, so putCell and putCells throw
        // NullPointerException on a null span.
        this.cells = new Hashtable<>();
        this.highlighted = false;
        this.commented = false;
        // A name that starts with ";--" marks the row as commented. A blank name leaves the flag
        // false.
        if (!StringUtils2.isBlank(quote.getName())) {
            this.commented = quote.getName().startsWith(";--");
        }
        this.placeholder = false;
    }

    /**
     * Used to create a placeholder to be filled.
     */
    public QuoteItem(int itemId) {
        // Placeholder rows have neither a quote nor a cell map, so getCell, getCells, putCell and
        // the getters that call into the quote throw NullPointerException on them.
        this.quote = null;
        this.cells = null;
        this.placeholder = true;
        this.itemId = itemId;
    }

    /** The session its analyses are asked under. */
    public final EventLogger sessionInfo = new EventLogger();

    public EventLogger getSessionInfo() {
        return sessionInfo;
    }

    public ShortKeyStore getProvider() {
        return provider;
    }

    public NameResolver getInfo() {
        return provider;
    }

    public SpannableString getCell(short column) {
        return cells.get(column);
    }

    public Set getCells() {
        // Builds a new set, so adding to it or removing from it leaves this row's cells unchanged.
        return new HashSet(cells.entrySet());
    }

    public String getItemIdText() {
        return String.valueOf(itemId);
    }

    public String getSymbol() {
        return quote.getMarketCode();
    }

    public WorkspaceItem getQuote() {
        return quote;
    }

    public WorkspaceItem getInstrument() {
        return quote;
    }

    /** The analyses received for this instrument; null until some arrive. */
    public List analysis;

    public List getAnalysis() {
        return analysis;
    }

    public String getFeed() {
        return quote.getExchange();
    }

    /**
     * The quote's feed type, which QuoteNavigator sends as the itemId extra of the alert screens.
     */
    public int getQuoteId() {
        return quote.getFeedType();
    }

    public String getDisplayCode() {
        return quote.getSymbol();
    }

    public boolean isPlaceholder() {
        // True for rows made by the id-only constructor. The other constructor refuses a null
        // quote.
        return (placeholder || quote == null)? true : false;
    }

    public boolean isCommented() {
        return commented;
    }

    public void putCells(Set<Map.Entry<Short, SpannableString>> entries) {
        for (Map.Entry<Short, SpannableString> e : entries) {
            cells.put(e.getKey(), e.getValue());
        }
    }

    public void setProvider(ShortKeyStore provider) {
        this.provider = provider;
    }

    public void putCell(short column, SpannableString span) {
        cells.put(column, span);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * src's provider replaces this row's provider, even when it is null. src's cells are merged
     * in: a column present in both takes src's span, and any other column is kept.
     */
    public void copyFrom(QuoteItem src) {
        setProvider(src.getProvider());
        putCells(src.getCells());
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Quote{");
        sb.append("symbolProvider=").append(quote.getKey());
        sb.append('}');
        return sb.toString();
    }
}
