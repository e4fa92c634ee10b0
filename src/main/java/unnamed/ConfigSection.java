package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The workspaces section of a configuration: its workspace definitions in order, the owner it was
 * set up for, the default workspace, the markets refresh period and the forced display count.
 */
public class ConfigSection {
    public final List<ItemWrapper> items = new ArrayList<ItemWrapper>();
    public String name;
    public String owner;
    public String defaultName;
    public long forceDisplay;
    public int marketsRefresh;

    public ConfigSection(String name, long forceDisplay, String defaultName) {
        this.name = name;
        this.forceDisplay = forceDisplay;
        this.defaultName = defaultName;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDefault() {
        return defaultName;
    }

    public void setDefault(String defaultName) {
        this.defaultName = defaultName;
    }

    public long getForceDisplay() {
        return forceDisplay;
    }

    public int getMarketsRefresh() {
        return marketsRefresh;
    }

    public void setMarketsRefresh(int marketsRefresh) {
        this.marketsRefresh = marketsRefresh;
    }

    public List getItems() {
        return items;
    }

    public List<ItemWrapper> getWorkspaces() {
        return items;
    }

    /** The first workspace of that name, or null. */
    public ItemWrapper getItem(String name) {
        for (ItemWrapper item : items) {
            if (item.getName() != null && item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    public void add(ItemWrapper item) {
        items.add(item);
    }

    /** Removes every workspace of that name. */
    public void remove(String name) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (name != null && name.equals(items.get(i).getName())) {
                items.remove(i);
            }
        }
    }
}
