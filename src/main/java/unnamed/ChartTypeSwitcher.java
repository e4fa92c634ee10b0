/*
 * Turns an ImageView into a button that opens a popup menu of chart types. The constructor
 * installs a click listener that calls showMenu. showMenu builds one MenuItem for each NDChartType
 * it recognises, flags the entry whose class equals getSelectedClass(), and shows the menu
 * anchored to the button. Tapping an entry reads the tag stored under MenuItem.DEFAULT_ITEM_LAYOUT
 * on the clicked view and hands it to onChartTypeSelected. Subclasses supply that method and
 * getSelectedClass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.veldefen.ui.chart.NDChartType;

import java.util.ArrayList;

public abstract class ChartTypeSwitcher {
    public final Context context;
    public final ImageView button;
    /**
     * Chart types offered, in menu order. A type with no branch in showMenu gets no entry.
     */
    public NDChartType[] chartTypes;
    public View.OnClickListener clickListener;

    public ChartTypeSwitcher(Context context, ImageView button, NDChartType[] chartTypes2) {
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChartTypeSwitcher.this.showMenu();
            }
        };
        this.context = context;
        this.button = button;
        this.chartTypes = chartTypes2;
        button.setOnClickListener(this.clickListener);
    }

    /**
     * Class of the chart shown now. It may be null, and then no entry is flagged (see
     * isSameClass).
     */
    public abstract Class getSelectedClass();

    public abstract void onChartTypeSelected(NDChartType type);

    public final void showMenu() {
        Class selectedCls = getSelectedClass();
        ArrayList<MenuItem> menuItems = new ArrayList();
        // One listener serves every entry and tells them apart only by the tag on the clicked
        // view.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override  
            public void onClick(View v) {
                ChartTypeSwitcher.this.onChartTypeSelected((NDChartType) v.getTag(MenuItem.DEFAULT_ITEM_LAYOUT));
            }
        };
        int i = 0;
        while (true) {
            if (i >= this.chartTypes.length) {
                break;
            }
            NDChartType t = this.chartTypes[i];
            // A type that matches no branch below keeps cls null and is skipped. For example,
            // chartTypes {CANDLE_STICK, LINE_CHART} yields two entries.
            String title = null;
            Class cls = null;
            if(t == NDChartType.CANDLE_STICK) {
                title = this.context.getString(StringRes.chart_candle_stick);
                cls = CandleStickChart.class;
            }else if (t == NDChartType.OHLC) {
                title = this.context.getString(StringRes.chart_ohlc);
                cls = OhlcSeries.class;
            } else if (t == NDChartType.HLC) {
                title = this.context.getString(StringRes.chart_hlc);
                cls = HlcChartSeries.class;
            } else if (t == NDChartType.LINE_CHART) {
                title = this.context.getString(StringRes.chart_line);
                cls = LineChartSeries.class;
            } else if (t == NDChartType.LINE_DOT) {
                title = this.context.getString(StringRes.chart_line_dot);
                cls = SingleLineChartSeries.class;
            } else if (t == NDChartType.HEIKIN_ASHI) {
                title = this.context.getString(StringRes.chart_heikin_ashi);
                cls = HeikinAshiStudyAdapter.class;
            } else if (t == NDChartType.LINE_AREA_CHART) {
                title = this.context.getString(StringRes.chart_line_area);
                cls = LineAreaChartSeries.class;
            }
            if (cls != null) {
                // The last flag is true only for the entry whose class equals the selected class.
                // For HEIKIN_ASHI that class is HeikinAshiStudyAdapter.
                MenuItem menuItem = new MenuItem(title, onClickListener, false, isSameClass(selectedCls, cls));
                menuItem.setTag(t);
                menuItems.add(menuItem);
            }
            i++;
        }
        // A new popup is built on every tap, so the flagged entry always reflects
        // getSelectedClass() at that moment.
        ActionPopupMenu popActivity = new ActionPopupMenu(this.context, this.button);
        popActivity.setItems(menuItems, 0);
        popActivity.show(false);
    }

    /**
     * Null-tolerant equality that is false whenever cls1 is null, so a null selection flags no
     * entry.
     */
    public static boolean isSameClass(Class cls1, Class cls2) {
        return cls1 != null && cls1.equals(cls2);
    }

    /**
     * Tints the button icon with the current activity's normal and pressed icon colours, both read
     * from the app settings.
     */
    public void setIcon(int resId) {
        ViewUtils.setIcon(this.button, resId, QuoteNavigator.getAppSettings().getCurrentActivity().getIconColor(), QuoteNavigator.getAppSettings().getCurrentActivity().getIconPressedColor());
    }
}
