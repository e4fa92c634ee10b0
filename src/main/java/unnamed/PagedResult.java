/*
 * Collects one page of results: an untyped list of items that starts empty, plus the page index,
 * the total count and a completion flag. All are set by the caller through the setters and
 * addItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PagedResult {
	public List items = new ArrayList();
	public boolean complete;
	public int totalCount;
	public int pageIndex;

	public List getItems() {
		return items;
	}

	public void addItem(PagedItem p0) {
		items.add(p0);
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
