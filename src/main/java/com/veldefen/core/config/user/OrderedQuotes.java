/*
 * Keeps the names of workspace items, in list order, as a read-only list and converts the whole
 * object to and from a string through StringUtils2's Base64 helpers; toJsonString returns exactly
 * what serialize gives for this object.
 */
package com.veldefen.core.config.user;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.StringUtils2;

public class OrderedQuotes implements Serializable {
	private final List<String> instrumentNameList;

	public OrderedQuotes(List<WorkspaceItem> instrumentList){
		ArrayList<String> nameList = new ArrayList<String>();
		for (WorkspaceItem instrument : instrumentList) {
			nameList.add(instrument.getName());
		}
		// Callers only ever get this unmodifiable view, so the names stay as copied at
		// construction.
		instrumentNameList = Collections.unmodifiableList(nameList);
	}

	public static OrderedQuotes deserialize(final String string) {
		return (OrderedQuotes) StringUtils2.deserializeFromBase64(string);
	}

    public static String serialize(final OrderedQuotes watchList) {
        if (watchList == null) return null;
        return StringUtils2.serializeToBase64(watchList);
    }

	public List<String> getInstrumentNameList() {
		return instrumentNameList;
	}

	public String toJsonString() {
		return serialize(this);
	}
}
