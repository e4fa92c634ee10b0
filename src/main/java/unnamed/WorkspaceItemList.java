/*
 * Keeps an ordered list of workspaces and looks one up by name, definition key, title or
 * definition label; the first match wins and null means none. It also finds a stored item by key
 * across all workspaces and exports every workspace in parallel. Lookups are linear scans over the
 * one shared list. Export takes a snapshot of the list, runs one task per workspace on the
 * caller's executor, then waits for each task in list order and turns task failures back into the
 * checked exceptions it declares.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.xml.sax.SAXException;

/**
 * The workspaces WorkspaceController keeps (its studies or its comparisons), in order, found by
 * the name, key, title or label of their definition.
 */
public class WorkspaceItemList {
    /**
     * Public and mutable, and getItems returns this same list, so changes made through either show
     * up in every lookup and in the next export.
     */
    public final List<Workspace> items = new ArrayList<Workspace>();

    public void add(Workspace workspace) {
        items.add(workspace);
    }

    public List getItems() {
        return items;
    }

    public void clear() {
        items.clear();
    }

    /** Removes the workspace of this name; false when there is none. */
    public boolean remove(String name) {
        Workspace workspace = findByName(name);
        // Removes the object that was found, which is the first workspace with this name; later
        // workspaces with the same name stay in the list.
        return workspace != null && items.remove(workspace);
    }

    public Workspace findByName(String name) {
        for (Workspace workspace : items) {
            if (workspace.getName().equals(name)) {
                return workspace;
            }
        }
        return null;
    }

    public Workspace getByKey(String key) {
        for (Workspace workspace : items) {
            if (workspace.getBasic().getKey().equals(key)) {
                return workspace;
            }
        }
        return null;
    }

    public Workspace getByTitle(String title) {
        for (Workspace workspace : items) {
            // title must not be null, because title.equals would throw; a workspace whose own
            // title is null just does not match.
            if (title.equals(workspace.getTitle())) {
                return workspace;
            }
        }
        return null;
    }

    public Workspace getByLabel(String label) {
        for (Workspace workspace : items) {
            // label must not be null for the same reason; a workspace whose definition has no
            // label does not match.
            if (label.equals(workspace.getBasic().getLabel())) {
                return workspace;
            }
        }
        return null;
    }

    /** The item with this key in the first workspace that holds one, or null. */
    public WorkspaceItem getConfig(String key) {
        for (Workspace workspace : items) {
            WorkspaceItems workspaceItems = workspace.getItems();
            // Workspaces whose item collection is null are skipped, so a workspace with no items
            // loaded does not end the search.
            WorkspaceItem item = workspaceItems == null ? null : workspaceItems.findByKey(key);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** Hands each workspace to the sink on the executor and waits for all of them. */
    public void export(Executor executor, final ExportSink sink, final Countable ids, final AbstractShortMapper fieldIdMap,
            final boolean sync) throws IOException, InterruptedException, SAXException {
        List<FutureTask<Void>> tasks = new ArrayList<FutureTask<Void>>();
        // Iterates over a copy, so tasks are made for the workspaces present at the call even if
        // the list changes while the tasks run.
        for (final Workspace workspace : new ArrayList<Workspace>(items)) {
            FutureTask<Void> task = new FutureTask<Void>(new Callable<Void>() {
                public Void call() throws Exception {
                    sink.exportWorkspace(workspace, ids, fieldIdMap, sync);
                    return null;
                }
            });
            tasks.add(task);
            executor.execute(task);
        }
        // Waits in list order; the first failed task in that order ends the wait with its
        // exception, and later tasks are not waited for.
        for (FutureTask<Void> task : tasks) {
            try {
                task.get();
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                if (cause instanceof SAXException) {
                    throw (SAXException) cause;
                }
                // Any other cause, including unchecked exceptions and errors from the sink,
                // reaches the caller wrapped in an IOException.
                throw new IOException(cause);
            }
        }
    }
}
