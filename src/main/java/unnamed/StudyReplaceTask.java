package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * Puts an edited study on the given charts and then releases the subscription the replaced study
 * held. A chart that fails is skipped; the others still get the study.
 */
public class StudyReplaceTask extends StudyAddTask {
    public final SymbolSubscription replaced;
    public final MarketDataService service;

    public StudyReplaceTask(List presenters, DataProvider dataProvider, StudyDefinition definition, HashMap parameters, StudyStyle style, SymbolSubscription replaced, MarketDataService service) {
        super(presenters, dataProvider, definition, parameters, style, null);
        this.replaced = replaced;
        this.service = service;
    }

    @Override
    public Void doInBackground(ResponseBody body) throws Exception {
        super.doInBackground(body);
        if (replaced != null) {
            service.unsubscribe(replaced);
        }
        return null;
    }
}
