package com.veldefen.core.data.model;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.Countable;
import unnamed.IndexedCollection;
import unnamed.IndexedItemList;
import unnamed.ItemWrapper;
import unnamed.ListItem;
import unnamed.RowProvider;
import unnamed.AbstractShortMapper;
import unnamed.WorkspaceItems;

/**
 * Base workspace domain model.
 *
 */
public abstract class Workspace {
	
	/**
	 * Display mode.
	 */
	public enum DisplayMode {
		Basic(0), 
		Table(1), 
		Trade(2);

		int val;

		DisplayMode(int val) {
			this.val = val;
		}

		/**
		 * Converts an integer to its corresponding enum value.
		 * 
		 * @param val
		 *            The integer to convert.
		 * @return {@link #Basic} for 0, {@link #Table} for 1, {@link #Trade}
		 *         for 2, {@code null} for any other value.
		 */
		public static DisplayMode fromVal(int val) {
			switch (val) {
			case 0:
				return DisplayMode.Basic;
			case 1:
				return DisplayMode.Table;
			case 2:
				return DisplayMode.Trade;
			default:
				return null;
			}
		}
	}

	/** Whether the workspace has loaded: ready once its items and quotes were delivered. */
	public static class State {
		public boolean ready;

		public boolean isReady() {
			return ready;
		}

		public void setReady(boolean ready) {
			this.ready = ready;
		}
	}

	public final State state = new State();
	public final ItemWrapper basic;
	public WorkspaceItems items;
	public DisplayMode displayMode;
	public boolean dirty;
	public boolean visible;

	public Workspace(ItemWrapper basic) {
		// basic is final and every accessor delegates to it, so it must be set here.
		if(basic == null) throw new NullPointerException("The basic workspace cannot be null.");
		this.basic = basic;
		visible = true;
		displayMode = DisplayMode.Basic;
	}

	/**
	 * The dirty state indicates there are unsaved changes. 
	 * @return {@code true} if the workspace was modified since last save.
	 */
	public State getState() {
		return state;
	}

	public boolean getDirty() {
		return dirty;
	}

	/**
	 * Gets the entries of this workspace.
	 * 
	 * @return The indexed collection of workspace entries.
	 */
	public IndexedCollection getEntries() {
		return basic.getEntries();
	}

	/**
	 * Gets the display mode.
	 * 
	 * @return The current display mode.
	 */
	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	/**
	 * Gets the size.
	 * 
	 * @return The number of entries managed by this instance.
	 */
	public int getSize2() {
		// This counts the entries of the basic workspace, not the items field.
		return getEntries().getSize();
	}

	/**
	 * Gets the visibility state of this workspace.
	 * 
	 * @return {@code true} if this workspace is visible, {@code false} otherwise.
	 */
	public boolean getVisible() {
		return visible;
	}
	
	/**
	 * Gets columns.
	 * 
	 * @return Columns.
	 */
	public IndexedItemList getColumns() {
		return basic.getColumns();
	}

	/**
	 * @return whether the basic workspace is read-only.
	 */
	public boolean isReadOnly() {
		return basic.isReadOnly();
	}

	/**
	 * @return the entry with the given id from the basic workspace.
	 */
	public ListItem getInstrument(short id) {
		return basic.getEntry(id);
	}

	/**
	 * @see #displayMode
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	/**
	 * The dirty state indicates if a workspace has unsaved changes. 
	 * @param dirty the new dirty state.
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/**
	 * @return the title of the basic workspace.
	 */
	public final String getTitle() {
		return basic.getTitle();
	}

	/**
	 * @return true if {@link #basic} contains an entry with this id, false otherwise.
	 */
	public boolean hasInstrument(short id) {
		return basic.hasEntry(id);
	}

	/**
	 * Saves the items into the basic workspace.
	 */
	public void saveItems() {
		basic.saveItems(this.items);
	}

	/**
	 * @return the name of the basic workspace.
	 */
	public final String getName() {
		return basic.getName();
	}

	public final void setName(String name) {
		basic.setName(name);
	}

	/**
	 * Looks at the items following {@code item} in {@code iterable} and returns the position in
	 * {@code items} of the first one present there whose description differs from {@code description}.
	 * 
	 * @return the position found, or -1 if there is none.
	 */
	public final int findDuplicateIndex(WorkspaceItem item, Iterable iterable,
			WorkspaceItems items, String description) {
		List following = new ArrayList();
		List all = new ArrayList();
		
		Iterator iterator = iterable.iterator();
		while (iterator.hasNext()) {
			WorkspaceItem current = (WorkspaceItem) iterator.next();
			all.add(current);
		}

		for (int index = 0; index < all.size(); ++index) {
			// The loop keeps the last match, so "following" starts after the last occurrence of
			// item. If item is absent, the list stays empty and the result is -1.
			if (((WorkspaceItem) all.get(index)).equals(item)) {
				// subList is a view backed by "all", which is not modified afterwards.
				following = all.subList(index + 1, all.size());
			}
		}

		for (int index = 0; index < following.size(); ++index) {
			WorkspaceItem i1 = items.findByKey(((WorkspaceItem) following.get(index)).getKey());
			if (i1 != null) {
				IndexedCollection collection = items.getPrimaryItems();

				for (int position = 0; position < collection.getSize(); ++position) {
					WorkspaceItem i2 = (WorkspaceItem) collection.elementAt(position);
					// A null description never matches. The returned position indexes
					// items.getPrimaryItems(), not iterable.
					if (description != null && !description.equalsIgnoreCase(i2.getDescription())
							&& i1.getKey().equals(i2.getKey())) {
						return position;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Passes the given ordering to the basic workspace.
	 */
	public void applyOrdering(Collection collection, RowProvider rowProvider) {
		basic.applyOrdering(collection, rowProvider);
	}
	
	/**
	 * 
	 * @return the workspace items.
	 * @see WorkspaceItems
	 */
	public WorkspaceItems getItems() {
		return items;
	}

	/**
	 * Clears all the workspace items.
	 */
	public void clearItems() {
		items = null;
	}
	
	/**
	 * Sets the workspace items.
	 */
	public void setItems(WorkspaceItems items) {
		this.items = items;
	}

	/**
	 * 
	 * @return the default columns of the basic workspace.
	 */
	public IndexedItemList getDefaultColumns() {
		return basic.getDefaultColumns();
	}

	/**
	 * Resets this worspace to the factory default items
	 */
	public void resetToDefault() {
		// A new collection is built rather than clearing the current one, so holders of the old
		// reference keep the old contents.
		WorkspaceItems defaultItems = new WorkspaceItems();

		defaultItems.addItems(0, basic.getDefaultItems());
		defaultItems.addSecondaryItems(0, basic.getDefaultSecondaryItems());

		items = defaultItems;
	}

	/**
	 * @return the value stored for the given id in the basic workspace.
	 */
	public Integer getValue(short id) {
		return basic.getEntryValue(id);
	}

	/**
	 * 
	 * @param l
	 * @return the kind of the item at the given index in the basic workspace.
	 */
	public int getItemKind(int l) {
		return basic.getItemKind(l);
	}

	/**
	 * Replaces a single instrument with another one.
	 */
	public void replaceInstrument(ListItem origin, ListItem copy) {
		basic.replaceEntry(origin, copy);
	}

	/**
	 * Removes a single instrument.
	 */
	public void removeInstrument(ListItem list) {
		basic.removeEntry(list);
	}

	/**
	 * Gets the workspace entity.
	 * 
	 * @return Workspace entity.
	 */
	public ItemWrapper getBasic() {
		return basic;
	}

	/**
	 * @return the workspace definition (the basic workspace).
	 */
	public ItemWrapper getConfig() {
		return basic;
	}

	/**
	 * @return the workspace definition (the basic workspace).
	 */
	public ItemWrapper getItemWrapper() {
		return basic;
	}

	/**
	 * @return the code the quote list is known by: its name.
	 */
	public String getQuoteListCode() {
		return getName();
	}

	/**
	 * @return the id of the basic workspace.
	 */
	public String getId() {
		return basic.getId();
	}

	/**
	 * @return whether the basic workspace is hidden.
	 */
	public boolean isHidden() {
		return basic.isHidden();
	}

	/**
	 * Adds an entry at the given index of the basic workspace.
	 */
	public void addEntry(int l, ListItem list) {
		basic.addEntry(l, list);
	}
	
	/**
	 * Adds a new workspace item to {@link #items}, creating the collection if needed.
	 * 
	 * @see WorkspaceItems#addItem(WorkspaceItem)
	 */
	public void addItem(WorkspaceItem i) {
		// Created lazily because clearItems leaves the field null.
		if(this.items == null) this.items = new WorkspaceItems();
		this.items.addItem(i);
	}
	
	@Override
	public final String toString() {
		return basic.getName();
	}

	/**
	 * Adds a side workspace item.
	 * 
	 * @param side
	 *            The side, winner or loser.
	 * @param symbol2
	 *            The symbol.
	 * @param idGenerator
	 *            An identifiers generator.
	 * @param serverState
	 *            Used to map the item property ids.
	 */
	public final void addSideItems(String side, String symbol2, Countable idGenerator , AbstractShortMapper serverState) {
		int size = basic.getTopCount();
		String exchange = basic.getKeySuffix();

		for (int i = 0; i < size; i++) {
			// The key splits at its last '|', so symbol becomes side + index + suffix and
			// marketCode becomes symbol2. With a top count of 3, "S_WINNER_" gives indexes 0 to 2.
			final String instrumentKey = side + i + exchange + "|" + symbol2;
			final WorkspaceItem item = new WorkspaceItem(instrumentKey, "N/A", idGenerator);
			item.setCustom(false);
			item.setPriority(basic.getItemPriority());
			item.setDecimals(2);
			item.parseProperties(basic.getItemProperties(), serverState);
			// items must already exist, and initializeItems creates it before calling this.
			items.addItem(item);
		}
	}
	
	/**
	 * Initializes the items.
	 * 
	 * @param idGenerator
	 *            An identifiers generator.
	 * @param serverState
	 *            Used to map the item property ids.
	 */
	public void initializeItems(Countable idGenerator, AbstractShortMapper serverState) {
		int topCount = basic.getTopCount();
		// With a top count of zero or less, the current items are left untouched.
		if (topCount > 0) {
			items = new WorkspaceItems();
			String baseSymbol = basic.getBaseSymbol();
			// With no base symbol, items ends up as a new, empty collection.
			if (baseSymbol != null) {
				// Winners are added before losers, and both use the same generator, so their ids
				// follow that order.
				addSideItems("S_WINNER_", baseSymbol, idGenerator, serverState);
				addSideItems("S_LOSER_", baseSymbol, idGenerator, serverState);
			}
		}
	}

	/**
	 * Rebuilds the items in the order given by {@code items}, keeping the current items that are not listed there.
	 */
	public final void mergeItems(WorkspaceItems items, String description) {
		WorkspaceItems merged = new WorkspaceItems();

		for (WorkspaceItem ordered : (Iterable<WorkspaceItem>) items.getPrimaryItems()) {
			// This keeps the current instance rather than the one passed in, and only for keys
			// that exist in both. Current items the new list does not order are handled by the
			// loop below.
			WorkspaceItem existing = this.items.findByKey(ordered.getKey());
			if (existing != null) {
				merged.addItem(existing);
			}
		}

		// this.items must be non-null here, otherwise NullPointerException.
		Iterable current = this.items.getPrimaryItems();
		Iterator currentIterator = current.iterator();
		WorkspaceItem item;
		while (currentIterator.hasNext()) {
			item = (WorkspaceItem) currentIterator.next();
			String key = item.getKey();
			if (items.findPrimaryByKey(key) == null) {
				// Items the new list holds as secondary move to the secondary part of the result.
				if (items.findSecondaryByKey(key) != null) {
					merged.addSecondaryItem(item);
				} else {
					// Position is looked up in the merged collection built so far, so the result
					// depends on insertion order.
					int index = this.findDuplicateIndex(item, current, merged, description);
					if (index != -1) {
						merged.insertItem(index, item);
					} else {
						merged.addItem(item);
					}
				}
			} else if (merged.findByKey(key) == null) {
				merged.addItem(item);
			}
		}

		// Current secondary items are added only when their key is not already in the merged
		// result, which avoids double entries by key.
		Iterable secondary = this.items.getSecondaryItems();
		Iterator secondaryIterator = secondary.iterator();
		while (secondaryIterator.hasNext()) {
			item = (WorkspaceItem) secondaryIterator.next();
			if (merged.findByKey(item.getKey()) == null) {
				merged.addSecondaryItem(item);
			}
		}

		if (this.getName().equals("My List")) {
			merged.mergeFrom(items);
		}

		// The result replaces the field as a new instance, and the passed-in collection is not
		// stored.
		this.items = merged;
	}
}
