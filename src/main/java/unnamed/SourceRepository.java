package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;

import java.util.List;
import java.util.Locale;

/**
 * What a news story looks up in the loaded configuration: the quotes of its quote lists by key
 * or name, the news sources by name and the copyright entries of the providers.
 */
public class SourceRepository {
    public final WorkspaceController controller;

    public SourceRepository(WorkspaceController controller) {
        this.controller = controller;
    }

    /** The quote of that key in the first quote list holding one, or null. */
    public WorkspaceItem findItemByKey(String key) {
        return controller.getStudyConfig(key);
    }

    /** The quote of that name (case-insensitive) in the first quote list holding one, or null. */
    public WorkspaceItem findItemByName(String name) {
        for (Workspace workspace : (List<Workspace>) controller.getStudies()) {
            WorkspaceItems items = workspace.getItems();
            if (items == null) {
                continue;
            }
            for (WorkspaceItem item : items.getAllItems()) {
                if (item.getName() != null && item.getName().equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    public NewsSource findSource(String name) {
        return controller.findItem(name);
    }

    public SourceRepository getSourceStore() {
        return this;
    }

    /** The providers' copyright entries of the configuration. */
    public List<SourceEntry> getSourceEntries() {
        return controller.getModel().getPendingItems();
    }

    public String getLocaleCode() {
        return Locale.getDefault().getLanguage();
    }

    /** The description of the news source by that name, or null when none has it. */
    public String getDescriptionFor(String name) {
        NewsSource source = findSource(name);
        return source == null ? null : source.getDesc();
    }
}
