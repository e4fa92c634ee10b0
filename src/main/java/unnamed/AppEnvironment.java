package unnamed;

import android.app.Activity;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.chart.ChartWatermarkPosition;

import java.util.List;
import java.util.Locale;

/**
 * The application's settings as the services see them (ChartSettings2): each answer is handed on
 * to the application. The chart factories of the interface are not the application's: nothing
 * calls them through this object.
 */
public class AppEnvironment implements ChartSettings2 {
    public final AbstractBaseApplication application;

    public AppEnvironment(AbstractBaseApplication application) {
        this.application = application;
    }

    /** A demo build: the trading accounts are not loaded from the server. */
    public boolean isCrosshairEnabled() {
        return application.isDemoMode();
    }

    public String getLabel() {
        return application.getAppTitle();
    }

    /** The login keeps the password under REMEMBER_PASSWORD only when the option is on. */
    public boolean shouldRememberCredentials() {
        return !new ConfigFileStore(application).getPreferences().getString("REMEMBER_PASSWORD", "").isEmpty();
    }

    public StringArrayPair getDataProvider() {
        return application.createStringArrayPair();
    }

    public StringArrayHolder buildIndicator(String[] indicatorCategories, String rawConfig, int indicatorId) {
        throw new UnsupportedOperationException("buildIndicator");
    }

    public ChartSeries buildSeries(String seriesType, TimestampedKey seriesConfiguration) {
        throw new UnsupportedOperationException("buildSeries");
    }

    public ChartCallbacks getChartCallbacks() {
        throw new UnsupportedOperationException("getChartCallbacks");
    }

    public AbstractShortMapper getChartStyle() {
        return application.getShortMapper();
    }

    public String getDisplayName() {
        return application.getAppName();
    }

    public BaseFragment createChart(QuoteItem qi, Workspace workspace, QuoteListCallbacks.QuoteListener quoteListener) {
        throw new UnsupportedOperationException("createChart");
    }

    public QuotePageGroup createOverlays(QuoteItem qi, List overlays) {
        throw new UnsupportedOperationException("createOverlays");
    }

    public boolean isWatermarkEnabled() {
        return application.getWatermarkPosition() != ChartWatermarkPosition.NONE;
    }

    public ChartWatermarkPosition getWatermarkPosition() {
        return application.getWatermarkPosition();
    }

    public boolean isDarkTheme() {
        return ViewUtils.isDarkTheme();
    }

    public ChartDataListener getChartDataSource() {
        throw new UnsupportedOperationException("getChartDataSource");
    }

    public boolean isShowGrid() {
        throw new UnsupportedOperationException("isShowGrid");
    }

    public boolean isLegendVisible() {
        throw new UnsupportedOperationException("isLegendVisible");
    }

    /** The trading part is on: the user's trading accounts are loaded and kept. */
    public boolean isEditable() {
        return application.hasTradingModule();
    }

    /** Hours the stored licence stays valid when the licence server cannot confirm it. */
    public byte getPrecision() {
        return application.getLicenseGraceHours();
    }

    public boolean isPremium() {
        return application.isTradingEnabled();
    }

    /** The package name, as the store knows the app. */
    public String getTheme() {
        return application.getPackageName();
    }

    public String getSymbol() {
        return application.getSymbol();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String translate(String str) {
        throw new UnsupportedOperationException("translate");
    }

    public ObserverHolder getFormatter() {
        return application.createCacheStore();
    }

    public ChartDialog createDialog(Activity activity, BaseAppController appController) {
        throw new UnsupportedOperationException("createDialog");
    }

    public Class getActivityClass() {
        return application.getLoginActivityClass();
    }

    public Class getFragmentClass() {
        throw new UnsupportedOperationException("getFragmentClass");
    }

    public TimestampedKey createEvent(String key, long timestamp, String format, String description, String categoryId, String border, Boolean derivativeType) {
        throw new UnsupportedOperationException("createEvent");
    }

    public byte parseByte(String str) {
        return Byte.parseByte(str);
    }
}
