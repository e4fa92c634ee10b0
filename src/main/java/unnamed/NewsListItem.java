package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;

/**
 * An instrument a news story names, as the story offers it for trading or charting: the quote,
 * the one-quote workspace it sits in and its index there, and the lookup record it came from.
 */
public class NewsListItem {
    public WorkspaceItem workspaceItem;
    public Workspace workspace;
    public InstrumentInfo2 item;
    public int index;

    public WorkspaceItem getWorkspaceItem() {
        return workspaceItem;
    }

    public void setWorkspaceItem(WorkspaceItem workspaceItem) {
        this.workspaceItem = workspaceItem;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    /** The lookup record, or null for an instrument found otherwise. */
    public InstrumentInfo2 getItem() {
        return item;
    }

    public void setInstrumentInfo(InstrumentInfo2 item) {
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
