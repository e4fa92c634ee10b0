/*
 * A chart request whose symbol is an AdvancedSearchQuery. Every argument goes unchanged to
 * ChartRequest, and getSymbol narrows the type of the returned symbol.
 */
package unnamed;

import com.veldefen.news.framework.model.send.query.AdvancedSearchQuery;

public class AdvancedSearchRequest extends ChartRequest {
    public AdvancedSearchRequest(AdvancedSearchQuery query, BarsFromDate barsFromDate, String text, int count, long start, long end) {
        super(query, barsFromDate, text, count, start, end);
    }

    @Override 
    public AdvancedSearchQuery getSymbol() {
        return (AdvancedSearchQuery) super.getSymbol();
    }
}
