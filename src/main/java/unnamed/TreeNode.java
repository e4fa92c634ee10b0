/*
 * A labelled tree node with a code and a description. Child nodes and VideoItem entries are kept
 * in two separate lists. addChild and addEntry point the added element back at this node before
 * appending it, while adding straight to the lists bypasses that. getChildren and getEntries
 * return the live lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

	public List children = new ArrayList();
	public List entries = new ArrayList();
	
	public TreeNode parent;
	
    public String label;
    public String code;
    public String description;
    
    private void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public void addChild(TreeNode child) {
        child.setParent(this);
        children.add(child);
    }

    public void addEntry(VideoItem entry) {
        entry.setParent(this);
        entries.add(entry);
    }

	public List getChildren() {
		return children;
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	public List getEntries() {
		return entries;
	}

	/**
	 * Returns false for every TreeNode.
	 */
	public boolean isLeaf() {
		return false;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
}
