/*
 * Mutable holder for a set of ids and for StudyIndicator lists grouped by integer id, plus a few
 * flags, a count, a last id and a list of summary sets. Callers fill it with addIds, addToGroup
 * and add, then read it back. getIds and getGroups hand out the live collections, while getLayers
 * returns copies.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PendingOrderGroups {

	public Integer lastId;

	public final Set<Integer> ids = new HashSet<Integer>();

	/**
	 * Keeps groups in the order their ids were first added.
	 */
	public final LinkedHashMap<Integer, List<StudyIndicator>> groups = new LinkedHashMap<Integer, List<StudyIndicator>>();

	public boolean enabled = true;

	public boolean flagged;

	public int count;

	public void addIds(Set<Integer> idsToAdd) {
		ids.addAll(idsToAdd);
	}

	public void addToGroup(int id, StudyIndicator modelIndicators) {
		// A group list is created on first use, so adding to a new id needs no setup; duplicate
		// indicators are kept.
		List<StudyIndicator> groupList = groups.get(id);
		if (groupList == null) {
			groupList = new ArrayList<StudyIndicator>();
			groups.put(id, groupList);
		}

		groupList.add(modelIndicators);
	}

	public boolean containsId(int id) {
		return ids.contains(id);
	}

	/**
	 * Returns the lowest-ranked indicator; only a strictly lower rank replaces the current pick,
	 * so with ranks 3, 1, 1 the second entry is returned. An unknown or empty group gives null.
	 */
	public StudyIndicator findMinimum(int groupId) {
		StudyIndicator ret = null;
		List<StudyIndicator> groupIndis = groups.get(groupId);
		if (groupIndis != null && groupIndis.size() > 0) {
			ret = groupIndis.get(0);
			for (int i = 1; i < groupIndis.size(); i++) {
				StudyIndicator indi = groupIndis.get(i);
				if (indi.getRank() < ret.getRank()) {
					ret = indi;
				}
			}
		}
		return ret;
	}

	public Integer getLastId() {
		return lastId;
	}

	public Set<Integer> getIds() {
		// The live set is returned, so changes made by the caller show up here.
		return ids;
	}

	public LinkedHashMap<Integer, List<StudyIndicator>> getGroups() {
		return groups;
	}

	/**
	 * A copy of the groups, each list copied too, so it still holds the layers after the groups
	 * are cleared.
	 */
	public LinkedHashMap<Integer, List<StudyIndicator>> getLayers() {
		LinkedHashMap<Integer, List<StudyIndicator>> layers = new LinkedHashMap<Integer, List<StudyIndicator>>();
		for (Integer id : groups.keySet()) {
			layers.put(id, new ArrayList<StudyIndicator>(groups.get(id)));
		}
		return layers;
	}

	public int getCount() {
		return count;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public void setLastId(Integer lastId) {
		this.lastId = lastId;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** What a study menu reads of its charts: the study keys each carries, one set per chart. */
	public final List<Set> summaries = new ArrayList<Set>();

	public void add(Set summary) {
		summaries.add(summary);
	}
}
