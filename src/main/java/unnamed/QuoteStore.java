/*
 * Maps short ids to display names under a lock and keeps the latest, previous and full quote
 * arrays. getDisplay falls back to "N/A", while get first asks the provider's store when one is
 * present.
 */
package unnamed;

import com.veldefen.trade.api.price.Quote;

import java.util.HashMap;
import java.util.Map;

public class QuoteStore implements ShortKeyStore {

	public Quote[] quotes;
	public Quote[] previousQuotes;
	public Quote[] fullQuotes;
	public final QuoteItem provider;
	public final Map<Short, String> names = new HashMap<Short, String>();
	public final Object lock = new Object();
	
	public QuoteStore(QuoteItem provider) {
		this.provider = provider;
	}
	
	@Override
	public void put(short id, String name) {
		synchronized(lock) {
			names.put(id, name);
		}
	}

	@Override
	public String getDisplay(short id) {
		
		String name;
		// Only the map read is locked; the null test runs after the lock is released, on the local
		// reference.
		synchronized(lock) {
			name = names.get(id);
		}
		if(name != null) {
			return name;
		} 
		return "N/A";
	}

	@Override
	public String get(short id) {
		
		String name;
		synchronized(lock) {
			name = names.get(id);
		}
		if(name != null) {
			return name;
		}
		
		// The fallback needs both the holder and its inner provider to be non-null; otherwise the
		// result is "N/A".
		if(provider != null && provider.getProvider() != null) {
			return provider.getProvider().get(id);
		}
		
		return "N/A";
	}
	
	public Quote[] getQuotes() {
		return quotes;
	}
	public Quote[] getPreviousQuotes() {
		return previousQuotes;
	}

	/**
	 * @param quotes the quotes to set
	 */
	public void setQuotes(Quote[] quotes) {
		this.quotes = quotes;
	}

	/**
	 * @param previousQuotes the previousQuotes to set
	 */
	public void setPreviousQuotes(Quote[] previousQuotes) {
		this.previousQuotes = previousQuotes;
	}

	/**
	 * @param fullQuotes the fullQuotes to set
	 */
	public void setFullQuotes(Quote[] fullQuotes) {
		this.fullQuotes = fullQuotes;
	}
}
