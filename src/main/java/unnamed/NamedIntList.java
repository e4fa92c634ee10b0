/*
 * A named, growable list of ints stored boxed as Integer. The no-argument constructor leaves the
 * name null.
 */
package unnamed;

import java.util.ArrayList;

public class NamedIntList {
	public String name;
	public ArrayList items;

	public NamedIntList() {
		items = new ArrayList();
	}

	public NamedIntList(String name) {
		this.name = name;
		items = new ArrayList();
	}

	public void addItem(int item) {
		items.add(Integer.valueOf(item));
	}

	public ArrayList getItems() {
		// Returns the live list, so changes a caller makes show up here.
		return items;
	}

	public String getName() {
		return name;
	}
}
