/*
 * Tracks counted items by integer id in two lists: allItems holds every known item, and
 * visibleItems holds the current selection in order. The selection methods rebuild visibleItems
 * from id arrays, reusing or creating entries in allItems. collectVisible returns the visible
 * items and makes sure one requested id is included, creating it when it is unknown. toMap and
 * restoreFrom save and reload id-to-count pairs for allItems only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SlotCollection 
{
	public static final Comparator countDescComparator = new Comparator()
	{
		private int compareCount(CountedItem o1, CountedItem o2) 
		{
			// Negating the ascending int comparison puts higher counts first.
			return -NumberCompare.compareInts(o1.getCount(), o2.getCount());
		}
		
		@Override
		public int compare(Object arg0, Object arg1)
		{
			return compareCount((CountedItem) arg0,(CountedItem) arg1);
		} 
	};
	
	public static final Comparator idComparator = new Comparator()
	{
		private int compareId(CountedItem o1, CountedItem o2)
		{
			// Orders items by ascending id.
			return (NumberCompare.compareInts(o1.getId(), o2.getId()));
		}

		@Override
		public int compare(Object o1, Object o2) 
		{
			return compareId((CountedItem) o1,(CountedItem) o2);
		} 
	};
	
	public List allItems	 = new ArrayList();
	public List visibleItems = new ArrayList();
	
	/**
	 * Linear search by id. A new item starts with a count of 1 and is appended to allItems only,
	 * not to visibleItems.
	 */
	public final CountedItem getOrCreate(int id)
	{
		for (int i = 0; i < allItems.size(); i++)
		{
			CountedItem item = (CountedItem) allItems.get(i);
			
			if (item.getId() == id)
			{
				return item;
			}
		}

		CountedItem item = new CountedItem(id,1);
		allItems.add(item);
		
		return item;
	}

	public List getVisible(Integer requestId)
	{
		// Passing the full size returns every visible item. The later searches matter only when
		// the requested id is not among them.
		List selectedItems = collectVisible(requestId, visibleItems.size());

		return selectedItems;
	}

	/**
	 * visibleCount must not exceed visibleItems.size(), or the first loop's get throws. For
	 * example, with visible ids [5,7,9], a count of 2 and a request for 9, the result is [5,7,9].
	 * A request for 4 that appears nowhere adds a new item 4 with count 1 to the result, to
	 * visibleItems and to allItems. A null request returns only the prefix.
	 */
	public final List collectVisible(Integer requestId,int visibleCount)
	{
		List selectedItems = new ArrayList(visibleCount);
		boolean requestIdVisible = false;
		int i;

		for (i = 0; i < visibleCount; i++)
		{
			CountedItem item = (CountedItem) visibleItems.get(i);

			if (requestId != null && requestId.intValue() == item.getId())
			{
				requestIdVisible = true;
			}
			selectedItems.add(item);
		}

		if (!requestIdVisible)
		{
			// Searches the visible items past the prefix and adds at most one match.
			for (i = visibleCount; (i < visibleItems.size()) && !requestIdVisible; i++)
			{
				CountedItem item = (CountedItem) visibleItems.get(i);

				if (requestId != null && requestId.intValue() == item.getId()) 
				{
					selectedItems.add(item);
					requestIdVisible = true;
				}
			}

			if (!requestIdVisible)
			{
				// An item found in allItems but not in visibleItems is added to the result only,
				// and visibleItems is left unchanged.
				for (i = 0; (i < allItems.size()) && !requestIdVisible; i++)
				{
					CountedItem item = (CountedItem) allItems.get(i);

					if (requestId != null && requestId.intValue() == item.getId())
					{
						selectedItems.add(item);
						requestIdVisible = true;
					}
				}
				
				if ((requestId != null) && !requestIdVisible)
				{
					CountedItem item = new CountedItem(requestId.intValue(),1);
					selectedItems.add(item);
					visibleItems.add(item);
					allItems.add(item);
				}
			}
		}
		return selectedItems;
	}

	public Map toMap()
	{
		// Maps each id to its count; if ids repeat, the last entry wins.
		Map map = new HashMap();

		for (int i = 0; i < allItems.size(); i++)
		{
			CountedItem item = (CountedItem) allItems.get(i);

			map.put(item.getId(),item.getCount());
		}
		return map;
	}

	public void restoreFrom(Map map)
	{
		// Replaces allItems in the map's iteration order. visibleItems is not touched, so it keeps
		// the objects it held before.
		allItems = new ArrayList(map.size());

		for (Iterator it = map.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();

			int id    = ((Integer)entry.getKey()).intValue();
			int count = ((Integer)entry.getValue()).intValue();

			CountedItem item = new CountedItem(id,count);

			allItems.add(item);
		}
	}

	public final void selectIds(long selectedIds[])
	{
		// A null array leaves the selection as it is, while an empty array clears it.
		if (selectedIds != null)
		{
			visibleItems = new ArrayList();

			for (int i = 0; i < selectedIds.length; i++)
			{
				long selectedId = selectedIds[i];
				// Ids are narrowed from long to int, keeping the low 32 bits. A repeated id adds
				// the same item twice.
				CountedItem countedItem = getOrCreate((int) selectedId);
				visibleItems.add(countedItem);
			}
		}
	}

	public void selectIdsFiltered(long selectedIds[],IdFilter idFilter)
	{
		if (idFilter == null)
		{
			selectIds(selectedIds);
		}
		else
		{
			Set desiredIds = idFilter.getIds();

			// An empty desired set means no filtering. On the filtered path selectedIds must not
			// be null, since its length is read.
			if (desiredIds.size() > 0)
			{
				visibleItems = new ArrayList();

				for (int i = 0; i < selectedIds.length; i++)
				{
					long selectedId = selectedIds[i];

					// The int id is boxed to Integer, so it matches only if the filter's set holds
					// Integer values.
					if (desiredIds.contains((int)selectedId))
					{
						CountedItem countedItem = getOrCreate((int) selectedId);
						visibleItems.add(countedItem);
					}
				}
			}
			else
			{
				selectIds(selectedIds);
			}
		}
	}
}
