/*
 * Holds one feature's demo id, type, demo period and short id, plus a list of items that addItem
 * extends; getType, getFeatureType and getSku all answer the same type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Feature {

	public String demoId;
	public String type;
	public String demoPeriod;
	public int shortId;
	/**
	 * Starts empty, and getItems answers this same list, so changes made through it reach the
	 * feature.
	 */
	public List items = new ArrayList();

	public void addItem(final FeatureItem item) {
		this.items.add(item);
	}

	public String getDemoPeriod() {
		return this.demoPeriod;
	}

	public String getDemoId() {
		return this.demoId;
	}

	public String getType() {
		return this.type;
	}

	public String getFeatureType() {
		return this.type;
	}

	public List getItems() {
		return this.items;
	}

	public int getShortId() {
		return this.shortId;
	}

	public void setDemoPeriod(final String demoPeriod) {
		this.demoPeriod = demoPeriod;
	}

	public void setDemoId(final String demoId) {
		this.demoId = demoId;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public void setShortId(final int shortId) {
		this.shortId = shortId;
	}

    /** The key the store's purchase of this feature is kept under: its feature type. */
    public String getSku() {
        return getFeatureType();
    }
}
