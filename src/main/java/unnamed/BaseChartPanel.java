package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A dialog to pick a study for a quote's chart: a menu of the studies the chart model knows (and
 * the candlestick patterns), and an apply button (overlayView) shown once one is picked, which
 * sets the study up with its default parameters on the panel's data and hands it to
 * onStudySelected.
 */
public abstract class BaseChartPanel extends Dialog {
    public final Activity activity;
    public final QuoteItem quote;
    public SeriesList data;
    public final ChartModelHolder modelHolder;
    public final ChartCallbacks chartCallbacks;
    public final boolean hideTools;
    /** The studies offered (Study); null offers all the chart model knows. */
    public final List offeredStudies;
    public final StudyRequestRegistry requestRegistry;
    /** The candlestick patterns offered; null offers all. */
    public final Collection algorithms;
    public View overlayView;
    public int itemWidth;
    public int itemHeight;
    public StudyProperty selectedStudy;
    public String selectedName;
    public CandleStickAlgo selectedAlgorithm;

    public BaseChartPanel(Activity activity, QuoteItem quote, SeriesList data, ChartModelHolder modelHolder,
            ChartCallbacks chartCallbacks, boolean hideTools, List offeredStudies,
            StudyRequestRegistry requestRegistry, Collection algorithms) {
        super(activity);
        this.activity = activity;
        this.quote = quote;
        this.data = data;
        this.modelHolder = modelHolder;
        this.chartCallbacks = chartCallbacks;
        this.hideTools = hideTools;
        this.offeredStudies = offeredStudies;
        this.requestRegistry = requestRegistry;
        this.algorithms = algorithms;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.itemWidth = metrics.widthPixels;
        this.itemHeight = (int) (48 * metrics.density);
    }

    public abstract ArrayList getSeriesTypes();

    public abstract SeriesList createDataSeries(ChartOutputSeriesType type);

    public abstract void onStudySelected(ChartContext ctx, HashMap corruptStudies, StudyParameters parameters,
            String code, Integer index);

    public abstract boolean acceptsStudy(Study study);

    /** The menu: a searchable text list (useText) of studies, or the candlestick patterns. */
    public abstract ViewGroup createMenuView(boolean useText, List studies);

    /** The manager the picked study is set up in. */
    public MarketDataManager getChartFactory() {
        return ((AbstractBaseApplication) activity.getApplication()).getAppSession().getCoroutineScope();
    }

    public Collection getAlgorithms() {
        return algorithms != null ? algorithms : Arrays.asList(CandleStickPatternProperty.ALGOS);
    }

    /** Picks the study of a menu entry (its StudyProperty); applyNow sets it up at once. */
    public void selectItem(Object value, boolean applyNow) {
        if (!(value instanceof StudyProperty)) {
            return;
        }
        selectedStudy = (StudyProperty) value;
        selectedName = selectedStudy.getStudyCode();
        selectedAlgorithm = null;
        if (applyNow) {
            applySelection();
        }
    }

    /** Picks the candlestick pattern study looking for algorithm; index is its menu position. */
    public void applyAlgorithm(CandleStickAlgo algorithm, Integer index) {
        selectedStudy = StudiesRepository.getInstance().getStudyProperty(CandleStickPatternProperty.STUDY_CODE);
        selectedName = algorithm.getCode();
        selectedAlgorithm = algorithm;
    }

    /** Sets the picked study up with its default parameters on the panel's data. */
    public void applySelection() {
        if (selectedStudy == null) {
            return;
        }
        try {
            SeriesList series = data != null ? data : createDataSeries(null);
            Map<String, Object> parameters = new HashMap<String, Object>();
            StudyParameterProperty[] pp = selectedStudy.getParametersProperties();
            for (int i = 0; i < pp.length; i++) {
                parameters.put(pp[i].getCode(), pp[i].getDefaultValue());
            }
            if (selectedAlgorithm != null) {
                parameters.put(CandleStickPatternProperty.INPUT_PARAMETER_ALGO, selectedAlgorithm);
            }
            Map<String, Series> inputSeries = new HashMap<String, Series>();
            InputSeriesProperty[] dp = selectedStudy.getInputSeriesProperties();
            for (int i = 0; i < dp.length; i++) {
                inputSeries.put(dp[i].getCode(), series.findSeries(dp[i]));
            }
            StudyDataSettings settings = StudiesRepository.getInstance()
                    .getStudySettings(selectedStudy.getStudyCode(), parameters, inputSeries);
            ChartContext ctx = getChartFactory().createDefaultSeries(settings);
            onStudySelected(ctx, null, new StudyParameters(selectedStudy.getStudyCode(), parameters), selectedName, null);
            dismiss();
        } catch (MarketDataException e) {
            e.printStackTrace();
        }
    }

    /** The chart model's studies this panel accepts, as menu entries. */
    public List buildStudyItems() {
        Collection studies = offeredStudies != null ? offeredStudies : modelHolder.getModel().getStudies();
        List items = new ArrayList();
        for (Iterator it = studies.iterator(); it.hasNext(); ) {
            final Study study = (Study) it.next();
            if (study.getProperty() != null && acceptsStudy(study)) {
                items.add(new BaseFilter(study.getName()) {
                    @Override
                    public boolean matches(String filterText) {
                        return StringUtils2.containsIgnoreCase(name, filterText);
                    }

                    @Override
                    public Object getValue() {
                        return study.getProperty();
                    }
                });
            }
        }
        return items;
    }

    @Override
    public void show() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        Button apply = new Button(getContext());
        apply.setText(StringRes.OK);
        apply.setVisibility(View.GONE);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySelection();
            }
        });
        overlayView = apply;
        content.addView(createMenuView(true, buildStudyItems()));
        if (!hideTools) {
            content.addView(createMenuView(false, null));
        }
        content.addView(apply);
        setContentView(content);
        super.show();
    }
}
