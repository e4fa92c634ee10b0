package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A page of a FragmentTabAdapter: its tab id and title. Pages sort by tab id.
 */
public class TabFragment extends Fragment implements Comparable<TabFragment> {
	public int tabId;
	public String title;

	public int getTabId() {
		return tabId;
	}

	public void setTabId(int tabId) {
		this.tabId = tabId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int compareTo(TabFragment other) {
		return Integer.compare(tabId, other.tabId);
	}
}
