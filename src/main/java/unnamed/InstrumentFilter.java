/*
 * A labeled filter item that holds push-source instruments and a cached, comma-separated list of
 * their names. The setter rebuilds that list each time the instruments change.
 */
package unnamed;

import com.veldefen.datastorage.notifications.PushSourceFilterInstrument;

public class InstrumentFilter extends LabeledItem {
	
	public PushSourceFilterInstrument[] instruments;
	
	public String instrumentNames;

	public InstrumentFilter(int id, String title) {
		super(id, title);
	}
	
	/**
	 * Joins names with a comma and a space, so names A, B and C give "A, B, C". A null array gives
	 * an empty string, and an empty array also gives one.
	 */
	public final String buildNames() {
		
		if(instruments == null) {
			return "";
		}
		
		StringBuilder builder = new StringBuilder();		
		for(int index=0; index < instruments.length; index++) {
			if(index != instruments.length-1) {
				builder.append(instruments[index].getName() + ", ");
			}
			else {
				builder.append(instruments[index].getName());
			}
		}
		return builder.toString();
	}

	public PushSourceFilterInstrument[] getInstruments() {
		return instruments;
	}

	public String getNamesText() {
		return instrumentNames == null ? "" : instrumentNames;
	}

	public void setInstruments(PushSourceFilterInstrument[] instruments) {
		this.instruments = instruments;
		// Caches the joined names so getNamesText does not rebuild them; assigning the public
		// field directly leaves the cache unchanged.
		this.instrumentNames = buildNames();
	}
}
