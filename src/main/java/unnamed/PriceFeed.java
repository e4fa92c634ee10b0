/*
 * Declares what a chart host exposes: accessors for theme, series store, market data manager,
 * format settings and chart data. It also declares notifications about removed panels, moved
 * layers and time selection, and requests to rescale or reload views.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface PriceFeed {
    StudyCallback getTheme();

    SeriesStore getSeriesStore();

    void onPanelRemoved(int panelID);

    MarketDataManager getMarketDataManager();

    void onPanelsRemoved(Set set);

    void onLayersMoved(int i, Collection collection);

    FormatSettings getFormatSettings();

    ChartData getChartData();

    void resetScale();

    void onTimeSelected();

    void manageVisibleData();

    void reloadIndicators();

    void reloadOverlays(boolean all, String symbol);
}
