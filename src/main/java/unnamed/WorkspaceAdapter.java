package unnamed;

import com.veldefen.core.data.model.Workspace;

/**
 * A workspace of the configuration that is not a trade board (those are QuoteList): a quote list,
 * news or chart page, as the workspace controller keeps it among its studies.
 */
public class WorkspaceAdapter extends Workspace {

    public WorkspaceAdapter(ItemWrapper basic) {
        super(basic);
    }
}
