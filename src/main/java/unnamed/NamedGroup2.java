/*
 * A menu item that starts expanded and holds a name, which serves as its title, plus a replaceable
 * raw list of children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NamedGroup2  extends MenuItem {
	public String name;
	public List children;
	
	public NamedGroup2(String name) {
		super(name);
		expanded = true;
		this.name = name;
		this.children = new ArrayList();
	}

	@Override
	public String getTitle() {		
		return name;
	}

	@Override
	public void setTitle(String title) {
		// Only the local name changes; whatever the MenuItem constructor received is left
		// untouched.
		this.name = title;
	}

	public List getChildren() {
		return children;
	}

	public void setChildren(List children) {
		this.children = children;
	}
}
