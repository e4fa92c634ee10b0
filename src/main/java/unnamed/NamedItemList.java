/*
 * Keeps a lazily created list of NamedItem objects and looks them up by name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NamedItemList {

	/** List of items */
    public List items;

    public void addItem(NamedItem item) {
	if (items == null) {
	    items = new ArrayList<NamedItem>();
	}
	items.add(item);
    }

    /**
     * Compares with name.equals, so a null name throws while items with null names never match;
     * the first match ends the scan.
     */
    public boolean containsName(String name){
	boolean isContains = false;
	for (int i = 0; i < getItems().size(); i++) {
	    NamedItem namedItem = getItems().get(i);
	    String namedItemName = namedItem.getName();
	    if (name.equals(namedItemName)) {
		isContains = true;
		break;
	    }
	}
	return isContains;
    }

    /**
     * Returns the first item whose name equals the argument, or null when none does or the list is
     * empty.
     */
    public NamedItem findByName(String name) {
	NamedItem ret = null;

	for (int i = 0; i < getItems().size(); i++) {
	    NamedItem namedItem = getItems().get(i);
	    String namedItemName = namedItem.getName();
	    if (name.equals(namedItemName)) {
		ret = getItems().get(i);
		break;
	    }
	}
	return ret;
    }

    public List<NamedItem> getItems() {
	if (items == null) {
	    items = new ArrayList<NamedItem>();
	}
	return items;
    }
}
