package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder. items starts empty, and addItem appends without any duplicate check.
 */
public class Feature {

	public String iconName;
	public String name;
	public String label;
	public int position;
	public List items = new ArrayList();

	public void addItem(final StringPair3 item) {
		this.items.add(item);
	}

	public String getLabel() {
		return this.label;
	}

	public String getIconName() {
		return this.iconName;
	}

	public String getName() {
		return this.name;
	}

	public List getItems() {
		return this.items;
	}

	public int getPosition() {
		return this.position;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public void setIconName(final String iconName) {
		this.iconName = iconName;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setPosition(final int position) {
		this.position = position;
	}
}
