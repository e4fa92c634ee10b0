/*
 * Forwards every Storage call to each delegate in turn, acting as one process-wide tracker through
 * the static instance. getEntry collects each delegate's Lifecycle2 into a CompositeSession, whose
 * start and stop reach every collected handle that is not null. setDelegates must run before the
 * other calls, except putMap, which skips its loop when no list is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalyticsTrackerGroup implements Storage {

	public static AnalyticsTrackerGroup instance = new AnalyticsTrackerGroup();

	public static AnalyticsTrackerGroup getInstance() {
		return instance;
	}

	/**
	 * Null handles are kept in the list and skipped at start and stop, so a delegate may return no
	 * entry.
	 */
	public class CompositeSession implements Lifecycle2 {

		public List<Lifecycle2> handles;

		public CompositeSession(List<Lifecycle2> handles) {
			this.handles = handles;
		}

		@Override
		public void start() {
			for (Lifecycle2 handle : handles) {
				if (handle != null) {
					handle.start();
				}
			}
		}

		@Override
		public void stop() {
			for (Lifecycle2 handle : handles) {
				if (handle != null) {
					handle.stop();
				}
			}
		}
	}

	public List<Storage> delegates;

	@Override
	public Lifecycle2 getEntry(String text) {
		List<Lifecycle2> tmp = new ArrayList<Lifecycle2>();
		for (Storage delegate : delegates) {
			tmp.add(delegate.getEntry(text));
		}
		return new CompositeSession(tmp);
	}

	@Override
	public void putString(String key, String value) {
		for (Storage delegate : delegates) {
			delegate.putString(key, value);
		}
	}

	@Override
	public void remove(String key) {
		for (Storage delegate : delegates) {
			delegate.remove(key);
		}

	}

	@Override
	public void put(Object obj) {
		for (Storage delegate : delegates) {
			delegate.put(obj);
		}
	}

	@Override
	public void putMap(String key, HashMap map) {
		if (delegates != null) {
			for (Storage delegate : delegates) {
				delegate.putMap(key, map);
			}
		}
	}

	/**
	 * For each delegate, removes the userName key and then writes the remaining properties;
	 * pushEnabledFlag 1 is stored as "1", and premium_account is written only when appStoreType is
	 * not null.
	 */
	public void setUserProperties(String userName, String countryName, String loginTypeName, String appLanguageName,
			int pushEnabledFlag, String defaultTradingAccount, String appStoreType) {
		for (Storage delegate : delegates) {
			delegate.remove(userName);
			delegate.putString("Country", countryName);
			delegate.putString("registered", loginTypeName);
			delegate.putString("app_language", appLanguageName);
			delegate.putString("push_enabled", Integer.toString(pushEnabledFlag));
			delegate.putString("defaultTradingAccount", defaultTradingAccount);
			if (appStoreType != null) {
				delegate.putString("premium_account", appStoreType);
			}
		}
	}

	/**
	 * A null argument becomes an empty list, so later loops simply do nothing.
	 */
	public void setDelegates(List<Storage> delegates) {
		this.delegates = delegates;
		if (delegates == null) {
			this.delegates = new ArrayList<Storage>();
		}
	}

}
