/*
 * An abstract chart panel that loads price series for one quote and builds the menu for picking a
 * series type or study. createDataSeries chooses between two ChartModel loaders by series type,
 * acceptsStudy keeps candlestick pattern studies out, and createMenuView returns either a
 * searchable list whose selections end in the subclass's onStudySelected, or a candlestick
 * algorithm picker that applies the chosen algorithm directly.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ChartStudyPanel extends BaseChartPanel {
    public ChartModel studyManager;
    public QuoteItem priceSnapshot;
    public ChartOutputSeriesType seriesType;
    public String title;
    /**
     * Built once when the class is initialized, so AppServices.resources must be available before
     * the class is first used.
     */
    public static String defaultTitle = "<<"
            + AppServices.resources.getString(StringRes.NO_TITLE) + ">>";

    public List overlays;
    public int dataPeriod;



    /**
     * Initializes the panel parameters.
     */
    public ChartStudyPanel(Activity appContext, QuoteItem priceSnapshot, SeriesList data,
            ChartModelHolder studyEvaluator,
               ChartCallbacks chartCallbacks, boolean hideTools, List overlays,
               ChartOutputSeriesType seriesType, int period,
               StudyRequestRegistry requestRegistry) {
        super(appContext, priceSnapshot, data, studyEvaluator, chartCallbacks, hideTools,
                null, requestRegistry, null);
        this.priceSnapshot = priceSnapshot;
        this.overlays = overlays;
        this.seriesType = seriesType;
        // createDataSeries and createMenuView load through this model.
        this.studyManager = studyEvaluator.getModel();
        this.title = priceSnapshot != null ? priceSnapshot.getQuote().getName(): defaultTitle;
        this.dataPeriod = period;
    }

    @Override
    public ArrayList getSeriesTypes() {
        // The cast requires the helper to return an ArrayList; any other List type throws
        // ClassCastException.
        return (ArrayList) AlertOptionsHelper.getSeriesTypeItems(seriesType);
    }

    @Override
    public SeriesList createDataSeries(ChartOutputSeriesType type) {
        // Without a snapshot, data is loaded for the fixed provider "veldefen_rt" and symbol
        // "EURUSD".
        String providerCode = priceSnapshot != null ?
                priceSnapshot.getQuote().getMarketCode():
                "veldefen_rt";
        String symbol = priceSnapshot != null ? priceSnapshot.getQuote().getSymbol() : "EURUSD";
        // An explicit HA request, or any other request while the panel itself is HA, uses
        // loadSeriesList; every other case uses loadSeriesSettings. For example type OHLC with
        // seriesType HA takes loadSeriesList, while OHLC with seriesType OHLC takes
        // loadSeriesSettings; a null type follows seriesType.
        if (type != null && type == ChartOutputSeriesType.HA) {
            try {
                return studyManager.loadSeriesList(symbol, providerCode, dataPeriod);
            } catch (MarketDataException e) {
                // A load failure is printed and null is returned, so callers receive null instead
                // of an exception.
                e.printStackTrace();
                return null;
            }
        } else {
            if(seriesType == ChartOutputSeriesType.HA) {
                try {
                    return studyManager.loadSeriesList(symbol, providerCode, dataPeriod);
                } catch (MarketDataException e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                try {
                    return studyManager.loadSeriesSettings(symbol, providerCode, dataPeriod);
                } catch (MarketDataException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
    }

    @Override
    public abstract void onStudySelected(final ChartContext ctx, final HashMap corruptStudies,
            StudyParameters outputSeriesMal, String code, Integer index);

    @Override
    public boolean acceptsStudy(Study entry) {
        // Only the candlestick pattern study code is rejected; a study with a null property throws
        // NullPointerException.
        return !entry.getProperty().getStudyCode().equals(CandleStickPatternProperty.STUDY_CODE);
    }

    @Override
    public ViewGroup createMenuView(boolean useText, List studies) {
        if (useText) {
            SearchableListView listView = new SearchableListView(getContext(), getSeriesTypes()) {
                @Override
                public void onItemSelected(final BaseFilter item) {
                    // Labels are rebuilt from resources on each selection and compared with the
                    // item's display name, so matching follows the current resource text.
                    String ohlcType = AppServices.resources.getString(StringRes.PRICE_LABEL) + "(OHLC)";
                    String haType = AppServices.resources.getString(StringRes.PRICE_LABEL) + "(HA)";
                    String lineType = AppServices.resources.getString(StringRes.LINE_LABEL);
                    String barType = AppServices.resources.getString(StringRes.BAR_LABEL);
                    String volumeType = AppServices.resources.getString(StringRes.VOLUME_LABEL);


                    // OHLC, line and bar items, and items AlertOptionsHelper reports as
                    // conditions, are passed on by name alone and close the view.
                    if (item.getName().equals(ohlcType) || item.getName().equals(lineType)
                            || item.getName().equals(barType) ||
                            AlertOptionsHelper.containsCondition(item)) {
                        onStudySelected(null, null, null, item.getName(), null);
                        dismiss();
                    } else if(item.getName().equals(haType)) {
                        try {
                            StudyDataSettings settings = StudyUtils.
                                    buildStudySettings(studyManager, createDataSeries(ChartOutputSeriesType.OHLC));
                            ChartContext ctx = getChartFactory().createDefaultSeries(settings);
                            onStudySelected(ctx, null, null, item.getName(), null);
                            dismiss();
                        } catch (MarketDataException e) {
                            e.printStackTrace();
                        }
                    } else if(!item.getName().equals(volumeType)) {
                        selectItem(item.getValue(), false);
                        overlayView.setVisibility(VISIBLE);
                    }
                }
            };
            // The copy leaves the caller's list unchanged; each overlay is then inserted at index
            // 0, so overlays [A, B] give [B, A, studies...].
            List joinedList = new ArrayList(studies);
            if (overlays != null) {
                for (int i = 0; i < overlays.size(); ++i) {
                    joinedList.add(0, (BaseFilter) overlays.get(i));
                }
            }
            listView.init(joinedList, false, itemWidth, itemHeight);
            return listView;
        }
        // Without text, the candlestick picker is built for the device locale, and a chosen
        // algorithm is applied with a null second argument before the overlay view is shown.
        CandleStickSearchView algoView = new CandleStickSearchView(getContext(), getContext().getResources().getConfiguration().locale) {
            @Override
            public void onAlgoSelected(final CandleStickAlgo algorithm) {
                applyAlgorithm(algorithm, null);
                overlayView.setVisibility(VISIBLE);
            }
        };
        algoView.buildLayout(getAlgorithms(), itemWidth, itemHeight);
        return algoView;
    }

    public static ChartModel studyManagerOf(final ChartStudyPanel panel) {
        return panel.studyManager;
    }
}
