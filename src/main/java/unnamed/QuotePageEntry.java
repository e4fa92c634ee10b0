/*
 * Holds one quote page for display: the page data, its title and a selected flag, all of which can
 * change after construction, plus a data source fixed at construction.
 */
package unnamed;

import com.veldefen.core.config.user.quotelist.FullQuotePageDTO;

public class QuotePageEntry {
    public final QuoteItem dataSource;
    public FullQuotePageDTO quotePage;
    public String title;
    public boolean selected;

    public QuotePageEntry(FullQuotePageDTO quotePage, QuoteItem dataSource, String title, boolean selected) {
        this.quotePage = quotePage;
        this.title = title;
        this.selected = selected;
        this.dataSource = dataSource;
    }

    public QuoteItem getDataSource() {
        return dataSource;
    }
}
