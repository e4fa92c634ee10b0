/*
 * Pager adapter over TabFragment pages kept in their natural sort order, so positions follow that
 * order rather than insertion order.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter
{
	public final List fragments = new ArrayList();

	public FragmentTabAdapter(FragmentManager fm)
	{
		super(fm);
	}

	public void addFragment(TabFragment f)
	{
		fragments.add(f);
		// Sorting after each add can move existing fragments to new positions. getItemId returns
		// the tab id, so a page keeps its identity when that happens.
		Collections.sort(fragments);
	}
	
	@Override
	public TabFragment getItem(int position)
	{
		return (TabFragment)fragments.get(position);
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}
	
	@Override
    public long getItemId(int position) {
        return getItem(position).getTabId();
    }
	
	@Override
	public int getItemPosition(Object object)  
	{
	    return fragments.indexOf(object);
	}
	
	@Override
	public CharSequence getPageTitle(int position) 
	{
		return ((TabFragment)fragments.get(position)).getTitle();
	}
}
