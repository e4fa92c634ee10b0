/*
 * Static registry for the session handler, data provider and config resolver. The getters return
 * null until setServices has run, and each later call replaces all three at once.
 */
package unnamed;

public abstract class ServiceLocator {
	public static SessionHandler sessionHandler;
	public static DataProvider dataProvider;
	public static ValueResolver configProvider;

	public static ValueResolver getConfigProvider() {
		return configProvider;
	}

	public static DataProvider getDataProvider() {
		return dataProvider;
	}

	public static SessionHandler getSessionHandler() {
		return sessionHandler;
	}

	public static void setServices(SessionHandler sessionHandler2, DataProvider dataProvider2, ValueResolver valueResolver) {
		sessionHandler = sessionHandler2;
		dataProvider = dataProvider2;
		configProvider = valueResolver;
	}
}
