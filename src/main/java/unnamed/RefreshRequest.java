/*
 * Session initializer that refreshes configuration. It loads the configuration from its URL,
 * falling back to the cached copy, then hands the existing and remote chart data and theme entries
 * to a loader on the application's executor. It waits for that loader before resolving the session
 * config. Disclaimer fetching is skipped in demo mode or when skipCache is set.
 */
package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.xml.sax.SAXException;

public class RefreshRequest extends AppSessionInitializer {

	public final boolean skipCache;

	public RefreshRequest(AbstractBaseApplication application, boolean demo, boolean skipCacheDownload) {
		// Each refresh builds its own AppPreferences3 on the application's base context.
		super(application, new AppPreferences3(application.getBaseContext(), null), demo);
		this.skipCache = skipCacheDownload;
	}

	@Override
	public List getRequiredModules() {
		// The required modules are the keys of the application's string array pair, kept in their
		// order.
		return Arrays.asList(app.createStringArrayPair().getKeys());
	}

	@Override
	public ServiceResult fetchServiceResult(UserAccount user, ResponseBody demoMessage) throws IOException, InterruptedException, SAXException {
		AppContext.getInstance().setUser(user);
		AppConfig refreshConfig = app.loadConfigFromUrl(demoMessage);
		if (refreshConfig == null) {
			// If the cached load also returns null, refreshConfig.getChartDb below throws
			// NullPointerException.
			refreshConfig = app.loadCachedConfig(demoMessage);
		}
		KeyValueHolder existing = AppContext.getInstance().getDefaultConfig().getChartDb();
		KeyValueHolder remote = refreshConfig.getChartDb();
		ChartStyle style = AppContext.getInstance().getDefaultConfig().getSkins().getDefaultStyle(null);
		// The style is inverted exactly when the locale's country, lower-cased with Locale.ROOT,
		// contains "cn". For example, "CN" becomes "cn" and sets it.
		style.setInverted(QuoteNavigator.locale.getCountry().toLowerCase(Locale.ROOT).contains("cn"));
		String theme = style.getTheme();
		CacheEntry2 existingTheme = AppContext.getInstance().getDefaultConfig().getCacheEntry(theme);
		CacheEntry2 remoteTheme = refreshConfig.getCacheEntry(theme);
		FiatAddressLoader ldr = new FiatAddressLoader(app, existing, existingTheme, remote, remoteTheme, false, style);
		app.getExecutor().execute(ldr);
		// Blocks until the loader on the executor finishes, so fetchServiceResult returns only after the
		// theme data has been handled.
		ldr.awaitResult();
		return resolveConfig(user, null, demoMode, true);
	}

	@Override
	public final DisclaimerLoader startDisclaimerFetch(String siteKey, boolean useCache) {
		if (demoMode || skipCache) {
			return null;
		}
		// The siteKey argument is not forwarded; null is passed to the superclass instead.
		return super.startDisclaimerFetch(null, useCache);
	}

	/**
	 * Runs startSession and then finishSession on a fresh empty JsonBackedItem. It returns true
	 * whenever neither call throws.
	 */
	public final boolean fetchAndStore(ResponseBody strategy, boolean refreshFlag) throws IOException, InterruptedException, JSONException, SAXException {
		JsonBackedItem query = new JsonBackedItem(null, null, false);
		startSession(query, strategy, refreshFlag);
		finishSession(query);
		return true;
	}
}
