/*
 * Contract for the settings and factories a chart screen draws on: display flags such as grid,
 * legend, crosshair, watermark and theme, text lookup and translation, and builders for
 * indicators, series, fragments, overlays, events and dialogs. Implementers supply every method
 * except the highlight colour and the trade config, which have defaults.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.chart.ChartWatermarkPosition;

import java.util.List;

public interface ChartSettings2 {

    boolean isCrosshairEnabled();

    /** Whether the login screen's remember credentials option was on at the last login. */
    boolean shouldRememberCredentials();

    /** The highlight colour of the app's active style. */
    default int getHighlightColor() {
        // Reads the global application settings on every call instead of caching, so an
        // implementation that keeps this default follows later changes to the active style.
        return QuoteNavigator.getAppSettings().getHighlightColor();
    }

    String getLabel();

    StringArrayPair getDataProvider();

    StringArrayHolder buildIndicator(String[] indicatorCategories, String rawConfig, int indicatorId);

    ChartSeries buildSeries(String seriesType, TimestampedKey seriesConfiguration);

    ChartCallbacks getChartCallbacks();

    AbstractShortMapper getChartStyle();

    String getDisplayName();

    BaseFragment createChart(QuoteItem qi, Workspace workspace, QuoteListCallbacks.QuoteListener quoteListener);

    QuotePageGroup createOverlays(QuoteItem qi, List overlays);

    boolean isWatermarkEnabled();

    ChartWatermarkPosition getWatermarkPosition();

    boolean isDarkTheme();

    ChartDataListener getChartDataSource();

    boolean isShowGrid();

    boolean isLegendVisible();

    boolean isEditable();

    byte getPrecision();

    boolean isPremium();

    String getTheme();

    String getSymbol();

    String getLanguage();

    String translate(String str);

    ObserverHolder getFormatter();

    ChartDialog createDialog(Activity activity, BaseAppController appController);

    Class getActivityClass();

    Class getFragmentClass();


    /**
     * The last flag is a boxed Boolean and so may be null, unlike the primitive boolean flags
     * elsewhere in this interface.
     */
    public TimestampedKey createEvent(String key, long timestamp, String format, String description, String categoryId, String border, Boolean derivativeType);

    byte parseByte(String str);

    /** The application's settings for the user's portfolios (TradeService). */
    default TradeConfig getTradeConfig() {
        // Builds a new TradeConfig on each call, so no instance is shared between callers through
        // this default.
        return new TradeConfig();
    }
}
