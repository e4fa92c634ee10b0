package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields alerts can watch, as the configuration's alert settings list them (alerts_fields),
 * and the fields picked from them so far.
 */
public class AlertFieldRegistry {

    /** The picked field ids; reset empties it. */
    public static class Selection {
        public final List<Short> ids = new ArrayList<Short>();

        public List<Short> getIds() {
            return ids;
        }

        public void reset() {
            ids.clear();
        }
    }

    public final Selection selection = new Selection();

    public Selection getSelection() {
        return selection;
    }

    /** One item per configured alert field: its code as the id, its label as the name. */
    public List<IdNamedItem> getAlertFields() {
        List<IdNamedItem> fields = new ArrayList<IdNamedItem>();
        for (CodeLabel entry : AppContext.getInstance().getWorkspaceController().getEntries()) {
            fields.add(new IdNamedItem((short) entry.getCode(), entry.getLabel()));
        }
        return fields;
    }
}
