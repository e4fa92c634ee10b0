package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The studies button of the chart toolbar: a tap lists the studies of the rules, and the one
 * chosen is added to every chart the controller's host provides; one the charts already carry
 * opens its settings instead, a field per parameter (FormField), to put it back with the values
 * set (onStudyEdited, regrouped) or to take it off the charts (onStudyEdited, none selected).
 */
public abstract class StudyMenuController {
    public final Activity activity;
    public final ImageView button;
    public final Executor executor;
    public final AbstractBaseApplication application;
    public final DataProvider dataProvider;
    public final StudyRules rules;
    public final TimeZoneProvider timeZone;
    public final Object source;

    public StudyMenuController(Activity activity, ImageView button, Executor executor, AbstractBaseApplication application, DataProvider dataProvider, StudyRules rules, TimeZoneProvider timeZone, Object source) {
        this.activity = activity;
        this.button = button;
        this.executor = executor;
        this.application = application;
        this.dataProvider = dataProvider;
        this.rules = rules;
        this.timeZone = timeZone;
        this.source = source;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStudies();
            }
        });
    }

    public abstract SymbolSubscription resolveSubscription(MarketDataService service) throws MarketDataException;

    public abstract PendingOrderGroups provideStatus();

    public abstract List provideChartViews();

    public abstract QuoteItem provideQuote();

    public abstract void onStudyApplied(StudyDefinition definition, HashMap parameters, StudyStyle style, Integer bars);

    public abstract void onStudyEdited(StudyEditEvent event, boolean regrouped, Map selections);

    public abstract void onStudyAdded(StudyAddEvent event, boolean regrouped, Map selections);

    public void showStudies() {
        final List definitions = rules == null ? null : rules.getDefinitions();
        if (definitions == null || definitions.isEmpty()) {
            return;
        }
        String[] names = new String[definitions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((StudyDefinition) definitions.get(i)).getName();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StudyDefinition definition = (StudyDefinition) definitions.get(which);
                StudyIndicator study = findStudy(definition.getName());
                if (study == null) {
                    addStudy(definition);
                } else {
                    showSettings(study);
                }
            }
        }).show();
    }

    /** The first study of this name on the provided charts, or null. */
    public StudyIndicator findStudy(String name) {
        for (Object o : provideChartViews()) {
            for (Object study : ((TradingChartView) o).getSeriesStore().getIndicators()) {
                if (name.equals(((StudyIndicator) study).getDefinition().getName())) {
                    return (StudyIndicator) study;
                }
            }
        }
        return null;
    }

    /** Every provided chart under its symbol key, selected or not. */
    public HashMap selectCharts(Boolean selected) {
        HashMap selections = new HashMap();
        for (Object o : provideChartViews()) {
            selections.put(((TradingChartView) o).getSymbolKey(), selected);
        }
        return selections;
    }

    /** The study's settings, a field per parameter: Ok puts it back with the values set, Delete takes it off. */
    public void showSettings(final StudyIndicator study) {
        final StudyDefinition definition = study.getDefinition();
        final List fields = new ArrayList();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        for (StudyParameterProperty property : definition.getProperties().getParametersProperties()) {
            FormField field = new FormField(activity, property, study.getParameters().get(property.getCode()));
            fields.add(field);
            form.addView(field.getLabel2());
            form.addView(field.hasSpinner() ? field.getSpinner() : field.getSlider());
        }
        final String key = definition.getName();
        new AlertDialog.Builder(activity).setTitle(key).setView(form).setPositiveButton(StringRes.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HashMap parameters = new HashMap();
                for (Object o : fields) {
                    FormField field = (FormField) o;
                    parameters.put(field.setting.getCode(), field.hasSpinner() ? field.getSelectedOption() : field.getValue());
                }
                onStudyEdited(new StudyEditEvent(key, key, definition, parameters, new StudyStyle()), true, selectCharts(Boolean.TRUE));
            }
        }).setNeutralButton(StringRes.delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onStudyEdited(new StudyEditEvent(key, key, definition, study.getParameters(), new StudyStyle()), false, selectCharts(Boolean.FALSE));
            }
        }).show();
    }

    /** Adds the study to every provided chart: each is selected under its symbol key. */
    public void addStudy(StudyDefinition definition) {
        onStudyAdded(new StudyAddEvent(definition.getName(), definition, new HashMap(), new StudyStyle()), true, selectCharts(Boolean.TRUE));
    }
}
