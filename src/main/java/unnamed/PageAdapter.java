/*
 * Feeds a fragment pager from a list whose order is the page order; getCount, getItem and
 * getPageTitle read it by position. The add, insert and remove methods change only the list and
 * never call notifyDataSetChanged, so the pager sees changes once that is called.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {
    public final List<BaseFragment2> pages = new ArrayList<BaseFragment2>();

    public PageAdapter(final FragmentManager manager) {
        super(manager);
    }

    public void addPage(final BaseFragment2 baseFragment2) {
        this.pages.add(baseFragment2);
    }

    /**
     * A page already present, by equals, is not inserted and false is returned; a negative n
     * appends, and n above the size throws IndexOutOfBoundsException.
     */
    public boolean insertPage(final int n, final BaseFragment2 baseFragment2) {
        final boolean b = this.pages.indexOf(baseFragment2) < 0;
        if (b) {
            if (n < 0) {
                this.pages.add(baseFragment2);
            }
            else {
                this.pages.add(n, baseFragment2);
            }
        }
        return b;
    }

    public boolean addPageIfAbsent(final BaseFragment2 baseFragment2) {
        if (!this.pages.contains(baseFragment2)) {
            return this.pages.add(baseFragment2);
        }
        return false;
    }

    @Override
    public BaseFragment2 getItem(final int n) {
        return this.pages.get(n);
    }

    public int indexOfPage(final BaseFragment2 baseFragment2) {
        return this.pages.indexOf(baseFragment2);
    }

    public boolean removePage(final BaseFragment2 baseFragment2) {
        return this.pages.remove(baseFragment2);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public int getItemPosition(final Object o) {
        final int index = this.pages.indexOf(o);
        // -2 is POSITION_NONE, so a page no longer listed has its fragment dropped; a listed page
        // reports its current index.
        if (index == -1) {
            return -2;
        }
        return index;
    }

    @Override
    public CharSequence getPageTitle(final int n) {
        return this.pages.get(n).getTitle();
    }
}
