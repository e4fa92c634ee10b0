package unnamed;

import com.veldefen.ui.chart.BaseChartFragment;

/**
 * The activity a chart fragment asks for its page id and saved symbol, and tells of taps, of a
 * chart to show in detail and of the menu to close.
 */
public interface MenuRefreshListener {
    void onChartSingleTap();

    Integer getPageId(BaseChartFragment fragment);

    void showChartDetail(InstrumentSymbol symbol);

    void closeMenu();

    boolean isToolbarEnabled();

    /** The symbol saved for the page id, or null. */
    InstrumentSymbol getSymbolForPage(Integer pageId);
}
