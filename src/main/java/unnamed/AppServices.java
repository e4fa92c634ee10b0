package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.List;
import java.util.Locale;

/**
 * What the chart views draw with: the application's context, resources, handler and display
 * metrics, line widths in pixels, the display language, and the current style.
 */
public final class AppServices {
    public static final AppServices instance = new AppServices();

    public static Context context;
    public static Context appContext;
    public static Resources resources;
    public static Handler handler;
    public static float density;
    public static float scaledDensity;
    public static float scale;
    /** Stroke of chart lines and drawings: one dp. */
    public static float lineStrokeWidth;
    public static float lineWidth;
    /** Stroke of chart texts: half a dp. */
    public static float textStrokeWidth;
    /** Set by LocaleUtils when the user picks a language; the device language until then. */
    public static String language;
    public static String languageCode;

    static {
        initialize();
    }

    /**
     * Reads the application's handles and display metrics again (they change with the
     * configuration); the chosen language is kept.
     */
    public static void initialize() {
        context = AbstractBaseApplication.appContext;
        appContext = context;
        resources = AbstractBaseApplication.appResources;
        handler = AbstractBaseApplication.mainHandler;
        if (resources != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            density = metrics.density;
            scaledDensity = metrics.scaledDensity;
        }
        scale = density;
        lineStrokeWidth = density;
        lineWidth = density;
        textStrokeWidth = density / 2;
        if (language == null) {
            language = Locale.getDefault().getLanguage();
        }
        languageCode = language;
    }

    public static AppServices getInstance() {
        return instance;
    }

    public static ChartStyle getTheme() {
        return AbstractBaseApplication.getActiveSession();
    }

    public static ChartStyle getChartStyle() {
        return AbstractBaseApplication.getActiveSession();
    }

    public static ChartStyle getColors() {
        return AbstractBaseApplication.getActiveSession();
    }

    public static ChartStyle getSettings() {
        return AbstractBaseApplication.getActiveSession();
    }

    public static Typeface getTypeface() {
        return AbstractBaseApplication.getRegularTypeface();
    }

    public static ThemeHost getTextStyle() {
        return ThemeUtils.HOST;
    }

    public ChartStyle getPalette() {
        return AbstractBaseApplication.getActiveSession();
    }

    /** The study colours of the style, which new series take in turn. */
    public List<Integer> getSeriesColors() {
        return AbstractBaseApplication.getActiveSession().getLevels();
    }

    public int getBackgroundColor() {
        return AbstractBaseApplication.getActiveSession().getFlags();
    }

    public int getSecondaryTextColor() {
        return AbstractBaseApplication.getActiveSession().getMutedColor();
    }

    public int getDefaultLineColor() {
        return AbstractBaseApplication.getActiveSession().getDefaultLineColor();
    }

    /** Side of a series point marker: four dp. */
    public int getMarkerSize() {
        return Math.round(4 * density);
    }
}
