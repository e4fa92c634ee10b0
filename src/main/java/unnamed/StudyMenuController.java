package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The studies button of the chart toolbar: a tap lists the studies of the rules, and the one
 * chosen is added to every chart the controller's host provides.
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
                addStudy((StudyDefinition) definitions.get(which));
            }
        }).show();
    }

    /** Adds the study to every provided chart: each is selected under its symbol key. */
    public void addStudy(StudyDefinition definition) {
        HashMap selections = new HashMap();
        for (Object o : provideChartViews()) {
            selections.put(((TradingChartView) o).getSymbolKey(), Boolean.TRUE);
        }
        onStudyAdded(new StudyAddEvent(definition.getName(), definition, new HashMap(), new StudyStyle()), true, selections);
    }
}
