/*
 * A named node holding start and end bounds plus an item list. The constructor leaves items null
 * until setItems is called.
 */
package unnamed;

import java.util.List;

public class PagedResult2 extends NamedNode
{
	public long start;
	public long end;
	public List items;

	public PagedResult2(SequenceCounter counter, long start, long end, String name) {
		super(counter, name);
		this.start = start;
		this.end = end;
	}

	public long getEnd()
	{
		return end;
	}

	public List getItems()
	{
		return items;
	}

	public long getStart()
	{
		return start;
	}

	public void setItems(List items)
	{
		this.items = items;
	}

}
