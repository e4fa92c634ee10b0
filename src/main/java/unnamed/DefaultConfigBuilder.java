/*
 * Holds chart-related configuration: a limit of 10, an initializer function, and settings and
 * callback fields that start as null. The initializer passes its argument to applyDefaults, which
 * turns off zoom and scroll and turns on the legend, then returns UnitObject.INSTANCE as the
 * function's result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DefaultConfigBuilder extends HttpClientSettings
{
    public int limit = 10;
    /**
     * The lambda casts its argument, so passing anything other than a ChartSettings2.Builder
     * throws ClassCastException.
     */
    public Function1 initializer = given -> defaultInitializer((ChartSettings2.Builder) given);
    
    public ChartSettings2 settings;
    public ChartCallback callback;

    public static UnitObject defaultInitializer(ChartSettings2.Builder builder)
    {
        return applyDefaults(builder);
    }
    
    public static final UnitObject applyDefaults(ChartSettings2.Builder builder)
    {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.setAllowZoom(false);
        builder.setAllowScroll(false);
        builder.setShowLegend(true);
        return UnitObject.INSTANCE;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }

    public final ChartSettings2 getSettings() {
        return this.settings;
    }
    
    public final ChartCallback getCallback() {
        return this.callback;
    }
}
