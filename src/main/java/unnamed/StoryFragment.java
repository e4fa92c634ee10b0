/*
 * Shows one news story or alert in a WebView and links it to the instruments it mentions, so the
 * user can chart them, trade or manage alerts for them. onActivityCreated passes the fragment
 * arguments to applyArguments, which reads the source and story, marks the alert read, and parses
 * instrument references from the source JSON into selections. It then either renders the story at
 * once or records request ids, so that showStory can match a story delivered later. Instruments
 * resolve at once through the source repository or trading session, or later through a search
 * whose results reach loadSelections on the main thread. The chart, trade and alert actions all go
 * through chooseSelection, which asks the user to pick when several instruments are present and
 * then updates the shared QuoteNavigator state.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.swsapi.PushSourceType;
import com.veldefen.swsapi.PushSourceVersion;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.preferences.PushNotificationsSettingsActivity;
import com.veldefen.ui.trading.positions.TradingPositionsActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryFragment extends BaseFragment2 implements StoryLoader.Listener {

	/**
	 * One instrument the story refers to. The workspace wraps the item, and position is the item's
	 * index in that workspace. instrument is set only for entries built from search results in
	 * loadSelections, so it stays null for items found by key or created as placeholders.
	 */
	public static class SymbolEntry {
		public Workspace workspace;
		public WorkspaceItem workspaceItem;
		public int position;
		public InstrumentInfo2 instrument;
	}

	public Workspace workspace;
	public String url;
	public String source;
	public String story;
	public String timestamp;
	public String sourceDescription;
	public WorkspaceItem workspaceItem = null;
	public String isin = "";
	public boolean fromPush = false;
	/**
	 * Every instrument gathered from the source JSON or from search results. Entries are only
	 * appended, so a second parse adds to the list rather than replacing it.
	 */
	public List<SymbolEntry> selections = new ArrayList<StoryFragment.SymbolEntry>();
	public boolean openInBrowser = false;
	/**
	 * Set only by selectEntry. The chart action reads it after chooseSelection has run.
	 */
	public SymbolEntry selected;
	public int position;
	public String instrumentName;
	public String title;
	public WebView webView;
	public boolean rtl;
	/**
	 * Holds the story text first, then the HTML that showStory builds, which renderPage reads.
	 */
	public String content;
	public View progressView;
	/**
	 * Ids from getRequestId for the plain source and, for signal news, for the source with "rt"
	 * set to 14. showStory compares an incoming request id against both to decide what the
	 * delivered text is.
	 */
	public int primaryRequestId;
	public int signalsRequestId;
	public LinearLayout buttonBar;
	public String price;
	public PushSourceType sourceType;
	public PushSourceVersion sourceVersion;
	/**
	 * Stays null until the first in-app page finishes loading. shouldOverrideUrlLoading uses it to
	 * tell redirects of the initial load from later link taps.
	 */
	public String currentPageUrl = null;
	public boolean hasLink = false;
	public String extraHtml = null;
	public String sourceKey;
	public List<InstrumentInfo2> addedSymbols = new ArrayList<>();
	/**
	 * Set once a link is handed to another app. onResume then finishes the hosting activity, so
	 * returning from the browser closes the story instead of showing an empty page.
	 */
	public boolean openedExternally;
	/**
	 * A browser intent that could not be started because the fragment was not attached. onResume
	 * starts it and then clears it.
	 */
	public Intent pendingIntent;

	/**
	 * The layout root must be a RelativeLayout, or the cast fails. ViewStub.inflate works only
	 * once per stub, so this must run exactly once for each inflated view. The progress view
	 * starts hidden.
	 */
	private void initViews(View root) {
		RelativeLayout cur = (RelativeLayout) root;
		cur.setDrawingCacheEnabled(true);
		cur.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

		buttonBar = (LinearLayout) root.findViewById(R.id.button_bar);

		webView = (WebView) root.findViewById(R.id.webview);
		webView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

		progressView = ((ViewStub) root.findViewById(R.id.progress_stub)).inflate();
		progressView.setVisibility(View.GONE);
	}

	@Override
	public List<MenuItem> getMenuItems() {
		// The list is empty unless the story was opened from a push message. In that case one
		// entry opens the push settings screen.
		List<MenuItem> optionItems = new ArrayList<MenuItem>();
		if (fromPush) {
			optionItems.add(new MenuItem(AbstractBaseApplication.resources.getString(StringRes.push_settings),
					new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent navIntent = new Intent(getActivity(), PushNotificationsSettingsActivity.class);
					navIntent.putExtra("showCurrentDeviceName", false);

					// The launch is queued as a pending navigation with a request code, not
					// started here. The application object decides when to perform it.
					getApplication3().setPendingNavigation(
							new ActivityLaunchRequest(
									getActivity(),
									navIntent,
									ActivityRequestCodes.PUSH_SETTINGS,
									0,
									false));
				}
			}));
		}

		return optionItems;
	}

	public static boolean copyAssetFont(Context context, String fontName) {
		FileOutputStream outputStream = null;
		InputStream is = null;
		try {
			outputStream = context.openFileOutput(fontName, Context.MODE_PRIVATE);
			is = context.getAssets().open("fonts/roboto/" + fontName);
			byte[] buffer = new byte[1024];
			int bytesRead;

			// read returns -1 at end of stream, which ends the loop.
			while ((bytesRead = is.read(buffer)) > 0)
				outputStream.write(buffer, 0, bytesRead);

			outputStream.close();
			is.close();
			return true;
		} catch (Exception e) {
			// do nothing
		} finally {
			closeQuietly(is);
			closeQuietly(outputStream);
		}
		return false;
	}

	/**
	 * Closing a stream that is already closed, or failing to close one, is swallowed, so the
	 * finally block in copyAssetFont never throws.
	 */
	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Without a workspace item the bundle is empty. Otherwise it carries the item's feed type
	 * under "itemId", which the alert manager screen receives as extras.
	 */
	public final Bundle buildItemBundle() {
		Bundle itemBundle = new Bundle();
		if (workspaceItem != null) {
			BaseAppController appComponent = getAppComponent();
			QuoteCache quoteCache = appComponent.getQuoteCache2();
			@SuppressWarnings("unused")
			QuoteItem quote = quoteCache.findQuote(workspaceItem);
			itemBundle.putInt("itemId", workspaceItem.getFeedType());
			return itemBundle;
		}
		return itemBundle;
	}

	/**
	 * With two or more selections, a dialog lists them and the action runs only after the user
	 * taps an entry, so dismissing the dialog runs nothing. With one selection it is selected and
	 * the action runs at once. The list must not be empty: get(0) on an empty list throws.
	 */
	public final void chooseSelection(final Runnable action) {
		if (selections.size() > 1) {
			List<String> itemNames = new ArrayList<String>();
			for (SymbolEntry entry : selections) {
				String descr = entry.workspaceItem.getName();
				if (entry.instrument == null)
					itemNames.add(descr);
				else if (entry.instrument.delay == 0 || entry.instrument.delay == -1) {
					if (entry.instrument.delay == 0)
						itemNames.add(descr + ", " + entry.instrument.marketName + "  ("
								+ AbstractBaseApplication.resources.getString(StringRes.realtime) + ")");
					else if (entry.instrument.delay == -1)
						itemNames.add(descr + ", " + entry.instrument.marketName + "  ("
								+ AbstractBaseApplication.resources.getString(StringRes.delay_unknown) + ")");
				} else {
					itemNames.add(descr + ", " + entry.instrument.marketName + " "
							+ AbstractBaseApplication.resources.getString(StringRes.delayed_minutes, entry.instrument.delay));
				}
			}

			CharSequence[] items = itemNames.toArray(new String[itemNames.size()]);
			AlertDialog.Builder builder =
					new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId()));
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, int selIdx) {
					// The dialog index matches the selections index, because itemNames adds
					// exactly one label per entry in the same order.
					SymbolEntry entry = selections.get(selIdx);
					selectEntry(entry);
					action.run();
				}
			});

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else {
			selectEntry(selections.get(0));
			action.run();
		}
	}

	/**
	 * Builds the "source" footer. Returns an empty string when there is no source description or
	 * the repository has no description for it. The date line is added only when a timestamp is
	 * present.
	 */
	public final String buildSourceHtml() {
		String sourceDescDescr = "";
		if (sourceDescription != null) {
			String descKey;
			// Removes the part from '#' up to the '|', so "abc#12|xyz" is looked up as "abc|xyz".
			// This assumes a '|' follows the '#'.
			if (sourceDescription.contains("#"))
				descKey = sourceDescription.substring(0, sourceDescription.indexOf('#')) +
				sourceDescription.substring(sourceDescription.indexOf('|'));
			else
				descKey = sourceDescription;
			String sourceDescr = getAppComponent().getSourceRepository().getDescriptionFor(descKey);
			if (sourceDescr != null) {
				sourceDescDescr = "<br>" + AbstractBaseApplication.resources.getString(StringRes.source_label)
						+ " <b>" + sourceDescr + "</b>";
				if (timestamp != null) {
					// The timestamp string is parsed as epoch milliseconds. Text that is not
					// numeric throws NumberFormatException.
					CharSequence dateStr = DateFormat.format("dd-MMMM-yyyy kk:mm:ss", Long.valueOf(timestamp));
					sourceDescDescr += "<br><br>" + dateStr;
				}
			}
		}
		return sourceDescDescr;
	}

	/**
	 * Tries the repository by key, then by name, then the instruments of the current trading
	 * session. Among those, the first instrument whose built quote key equals symbolKey wins.
	 * Returns null when all three fail or no trading session exists.
	 */
	public final WorkspaceItem findWorkspaceItem(String symbolKey) {
		WorkspaceItem wkItem = getAppComponent().getSourceRepository().findItemByKey(symbolKey);
		if (wkItem == null)
			wkItem = getAppComponent().getSourceRepository().findItemByName(symbolKey);
		if (wkItem == null && getAppComponent().getTradingSession().core().sessionManager.getCurrentSession() != null) {
			VeldeFenTradingAccount tradingAccount =
					getAppComponent().getTradingSession().core().sessionManager.getCurrentSession().getAccount();
			if (getAppComponent().getTradingSession().core().getSession(tradingAccount) != null) {
				List<InstrumentInformation> instruments =
						getAppComponent().getTradingSession().core().getSession(tradingAccount).getAllInstruments();
				if (instruments != null)
					for (InstrumentInformation ii : instruments) {
						QuoteItem quote =
								TradingPositionsActivity.createInstrumentContext(
										(AbstractBaseApplication) (getContext().getApplicationContext()),
										tradingAccount,
										ii);
						if (quote.getQuote().getKey().equals(symbolKey)) {
							wkItem = quote.getQuote();
							break;
						}
					}
			}
		}
		return wkItem;
	}

	/**
	 * Takes the text from the first '{' through the last '}', so a trailing "|symbol" part is
	 * ignored. It reads the "Syms" value as a JSON array and parses each element with the short
	 * key names. Input without braces is ignored.
	 */
	public final void parseSymbols(String json) throws JSONException {
		String wkKey = "Syms";
		int pos1 = json.indexOf("{");
		int pos2 = json.lastIndexOf("}") + 1;
		if (pos1 != -1 && pos2 != 0) {
			JSONObject syms = new JSONObject(json.substring(pos1, pos2));
			JSONArray symbols = new JSONArray(syms.getString(wkKey));
			if (symbols.length() > 0) {
				for (int i = 0, limit = symbols.length(); i < limit; i++) {
					JSONObject symbol = symbols.getJSONObject(i);
					parseSymbolObject(symbol, false);
				}
			}
		}
	}

	/**
	 * The "instrument" value is itself JSON text. It is parsed a second time and read with the
	 * long key names ("symbol", "provider").
	 */
	public final void parseInstrument(String json) throws JSONException {
		if (AppUtils.isJson(json)) {
			JSONObject jsonObject = new JSONObject(json);
			String symbol = jsonObject.getString("instrument");
			JSONObject jsonObj = new JSONObject(symbol);
			parseSymbolObject(jsonObj, true);
		}
	}

	/**
	 * Null arguments leave the fragment blank. Otherwise the progress view shows and the buttons
	 * stay hidden until an instrument is found. The order below matters: symbols are parsed before
	 * the request ids are taken, and content and title are set before showStory reads them.
	 */
	public void applyArguments(Bundle arguments) {
		if (arguments != null) {
			progressView.setVisibility(View.VISIBLE);
			setButtonsVisibility(View.GONE);
			source = arguments.getString("source");
			story = arguments.getString("story");
			timestamp = arguments.getString("timestamp");
			sourceDescription = arguments.getString("sourceDescr");
			sourceType = PushSourceType.valueOf(arguments.getInt("com.veldefen.push.source.type"));
			sourceVersion = PushSourceVersion.valueOf(arguments.getInt("com.veldefen.push.source.version"));

			boolean extraHasStory = arguments.getBoolean("com.veldefen.extra_has_story");
			// The description is normalised here the same way buildSourceHtml does it, so the
			// later call in buildSourceHtml finds no '#'.
			if (sourceDescription != null) {
				if (sourceDescription.contains("#"))
					sourceDescription =
					sourceDescription.substring(0, sourceDescription.indexOf('#'))
					+ sourceDescription.substring(sourceDescription.indexOf('|'));
				NewsSource newsSource = getAppComponent().getSourceRepository().findSource(sourceDescription);
				if (newsSource != null) {
					rtl = newsSource.isRightAlign();
					hasLink = newsSource.hasLink();
					openInBrowser = newsSource.isOpenBrowser();
					String[] keys = newsSource.getName().split("\\|");
					// With a name like "src|KEY", extraHtml becomes the text of the first keyed
					// source entry whose ';'-separated symbols contain "KEY", compared without
					// regard to case. It stays null when nothing matches.
					if (keys.length > 1) {
						extraHtml = null;
						for (SourceEntry sourceEntry : getAppComponent().getSourceRepository().getSourceStore().getSourceEntries()) {
							if (!(sourceEntry instanceof SourceEntryWithKey))
								continue;
							for (String key : ((SourceEntryWithKey) sourceEntry).getSymbols().split(";")) {
								if (sourceEntry instanceof SourceEntryWithKey && keys[1].equalsIgnoreCase(key)) {
									extraHtml = ((SourceEntryWithKey) sourceEntry).getText();
									break;
								}
							}
							if (extraHtml != null)
								break;
						}
					}
				}
			}

			price = arguments.getString("price");
			fromPush = arguments.getBoolean("com.veldefen.alert.extra_from_push", false);
			String alertId = arguments.getString("alertId");
			boolean isTradeAlert = arguments.getBoolean("com.veldefen.is_trade_alert", false);

			// A malformed source only loses its instruments. The exception is printed and loading
			// goes on.
			if (source != null)
				try {
					parseSymbols(source);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			boolean fromAlarms = arguments.getBoolean("isNewAlert", false);
			Alert2 alert = Alert2.findAlert(alertId, AppContext.getInstance().getAlertIds());

			final UserAccount user = getAppComponent().getUserAccount();
			if (alert != null) {
				// An unread alert is marked read and the pending count drops by one. The updated
				// id list is then written to preferences as Base64 on a background thread, so the
				// UI thread does not wait on storage.
				if (!alert.markedReadByUser) {
					alert.markedReadByUser = true;
					getAppComponent().getUserAccount().setPendingCount(user.getPendingCount() - 1);

					new Thread(new Runnable() {
						@Override
						public void run() {
							if (AppContext.getInstance().getAlertIds() != null) {
								UserAccount currentUser = getAppComponent().getUserAccount();
								PushPreferences.setPushLast30DaysNew(AbstractBaseApplication.appContext,
										currentUser.getStorageKey(),
										StringUtils2.serializeToBase64(
												new ArrayList<String>(AppContext.getInstance().getAlertIds())));
							}
						}
					}).start();
				}
			} else if (fromAlarms) {
				// The alert was not found in memory but the story was opened from the alarms list.
				// The id is then marked seen in preferences off the UI thread.
				if (alertId != null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							PushPreferences.markSeenUnmarked(getAppComponent().getUserAccount(), alertId, true);
						}
					}).start();
				}
			}
			// A price marks this as a triggered alert. alertId must then be an integer string, or
			// parseInt throws. A trade alert asks for a refresh, and any other alert is deleted.
			if (price != null) {
				if (isTradeAlert)
					PushRegistry.requestAlertRefresh(PushPreferences.getPushDeviceId(getActivity(), user),
							Integer.parseInt(alertId));
				else
					PushRegistry.deleteAlert(PushPreferences.getPushDeviceId(getActivity(), user),
							Integer.parseInt(alertId));
			}

			if (source != null && (extraHasStory || fromPush)) {
				primaryRequestId = getRequestId(source);
				// For signal news the source is "json|symbol". The JSON part gets "rt" set to 14
				// and is joined back, so "{...}|ABC" gets its own id, different from the primary
				// request.
				if (sourceType == PushSourceType.NEWS && sourceVersion == PushSourceVersion.SIGNALS) {
					String[] temp = source.split("\\|");
					String sourceStr = temp[0];
					String symbolStr = temp[1];
					try {
						JSONObject src = new JSONObject(sourceStr);
						src.put("rt", 14);
						signalsRequestId = getRequestId(src.toString() + "|" + symbolStr);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}

			// content and title receive the same String object from the bundle. showStory's
			// reference check then leaves the title out when the delivered story is that same
			// object.
			if (arguments.getString("story") != null || !extraHasStory) {
				content = arguments.getString("story");
				title = arguments.getString("story");
			}

			// The story came inline, so it is rendered now under the primary id. With
			// extraHasStory set, rendering waits for showStory to be called with a matching id.
			if (!extraHasStory && arguments.getString("story") != null) {
				showStory(arguments.getString("story"), primaryRequestId);
				return;
			}

		}
	}

	/**
	 * Each instrument in each search page becomes one selection, with its workspace keyed by the
	 * provider symbol and position left at 0. The fragment's workspaceItem ends up as the last one
	 * built. An empty result only clears addedSymbols and leaves the buttons as they were.
	 */
	public final void loadSelections(List<SearchPage> groups) {
		if (groups.size() > 0) {
			for (SearchPage itemGroup : groups)
				for (InstrumentInfo2 instrument : itemGroup.items) {
					SymbolEntry entry = new SymbolEntry();
					entry.instrument = instrument;
					workspaceItem =
							WorkspaceQuotesTask.buildWorkspaceAccount(instrument);
					entry.workspaceItem = workspaceItem;
					ItemWrapper w = new ItemWrapper(instrument.providerSymbol);
					Workspace workspace = new WorkspaceAdapter(w);
					entry.workspace = workspace;
					selections.add(entry);
					addedSymbols.add(instrument);
				}
			setButtonsVisibility(View.VISIBLE);
		} else {
			addedSymbols.clear();
		}
	}

	/**
	 * Besides the fragment fields, this sets the global QuoteNavigator trade instrument and
	 * workspace that the chart, alert and trade screens read. For entries without an instrument,
	 * tradeApi becomes null.
	 */
	public final void selectEntry(SymbolEntry entry) {
		selected = entry;
		position = selected.position;
		instrumentName = entry.workspace.getBasic().getDisplayName();
		workspaceItem = entry.workspaceItem;
		QuoteNavigator.tradeApi = entry.instrument;
		QuoteNavigator.getInstance().setWorkspace(entry.workspace);
	}

	public void openTrade() {
		chooseSelection(new Runnable() {
			@Override
			public void run() {
				// Demo accounts get a toast and nothing opens.
				UserAccount user = getAppComponent().getUserAccount();
				if (user.isDemo()) {
					Toast.makeText(getActivity(),
							AbstractBaseApplication.resources.getString(StringRes.demo_restricted),
							Toast.LENGTH_LONG).show();
					return;
				}

				// The chosen item is resolved again by its key, so a placeholder created in
				// parseSymbolObject can resolve to null here.
				QuoteNavigator.openAlertsForWorkspace(
						findWorkspaceItem(workspaceItem.getKey()),
						getActivity(),
						null, null,
						getAppComponent().getDataService(), null);
			}
		});
	}

	public final void setButtonsVisibility(int visible) {
		// When the "com.veldefen.alert" feature is missing, the bar still appears but its chart
		// and alert buttons are hidden. In every other case only the bar's own visibility changes.
		if (visible == View.VISIBLE && !getAppComponent().getFeatures().contains("com.veldefen.alert")) {
			buttonBar.setVisibility(View.VISIBLE);
			Button chartBut = (Button) buttonBar.findViewById(R.id.chart);
			Button alertBut = (Button) buttonBar.findViewById(R.id.alert);
			chartBut.setVisibility(View.GONE);
			alertBut.setVisibility(View.GONE);
		} else
			buttonBar.setVisibility(visible);
	}

	/**
	 * Renders plain text inside a <pre> block in the theme text colour and keeps it in price. It
	 * then adds a selection for the item "prvName|market", for example "P|M".
	 */
	public void showContent(final String wkKey, final String content, final String prvName,
			final String market, final String instrName) {
		String htmlFontColor = "#" + QuoteNavigator.getAppSettings().getTextHex();

		if (progressView != null)
			progressView.setVisibility(View.GONE);

		this.price = content;

		String text1 = (title != null ? "<b>" + title + "</b>\n\n" : "") + content;
		webView.loadDataWithBaseURL(null,
				"<pre><font color=\"" + htmlFontColor + "\">" + text1 + "</font></pre>",
				"text/html", "utf-8", "about:blank");

		WorkspaceItem wkItem = findWorkspaceItem(prvName + "|" + market);
		// When lookup fails, a new item is created only if provider, market and instrument name
		// are all non-empty. Otherwise no selection is added and the buttons stay as they were.
		if (wkItem == null && prvName.length() > 0 && market.length() > 0 && instrName.length() > 0)
			wkItem = new WorkspaceItem(prvName + "|" + market,
					instrName,
					AppContext.getInstance().getCounter());
		if (wkItem == null)
			return;


		ItemWrapper w = new ItemWrapper(wkItem.getKey());

		workspace = new WorkspaceAdapter(w);

		wkItem.setCustom(false);

		workspace.addItem(wkItem);

		SymbolEntry entry = new SymbolEntry();
		entry.workspaceItem = wkItem;
		entry.workspace = workspace;
		entry.position = workspace.getItems().indexOf(wkItem);

		selections.add(entry);

		setButtonsVisibility(View.VISIBLE);
	}

	/**
	 * The instrument flag picks the key pair "symbol"/"provider" instead of "sym"/"prv". The name
	 * falls back to the symbol. There are three cases: symbol with provider, symbol alone, and
	 * ISIN.
	 */
	public final void parseSymbolObject(JSONObject syms, boolean instrument) throws JSONException {
		String symKey = instrument ? "symbol" : "sym";
		String prvKey = instrument ? "provider" : "prv";
		String symbol = syms.optString(symKey, null);
		String name = syms.optString("name", null);
		if (name == null)
			name = symbol;

		SymbolEntry entry = new SymbolEntry();

		if (syms.has(prvKey) && symbol != null) {
			// For {"sym":"ABC","prv":"X"} the source key is "ABC|X", but the lookup below uses
			// "ABC" alone.
			sourceKey = syms.getString(symKey) + "|" + syms.getString(prvKey);
			WorkspaceItem wkItem = findWorkspaceItem(symbol);
			if (wkItem != null) {
				entry.workspaceItem = wkItem;
				Workspace wkWorkspace = new WorkspaceAdapter(new ItemWrapper(wkItem.getKey()));
				wkWorkspace.addItem(wkItem);
				entry.workspace = wkWorkspace;
				entry.position = wkWorkspace.getItems().indexOf(wkItem);
			} else {
				// Unknown instruments still get a selection: a placeholder item keyed by sourceKey
				// inside an "N/A" workspace, at position 0.
				WorkspaceItem wkItem2 = new WorkspaceItem(sourceKey, name,
						AppContext.getInstance().getCounter());
				wkItem2.setCustom(false);
				entry.workspaceItem = wkItem2;
				ItemWrapper w = new ItemWrapper("N/A", false, false);
				Workspace workspace2 = new WorkspaceAdapter(w);
				workspace2.addItem(wkItem2);
				entry.workspace = workspace2;
				entry.position = 0;
			}
			selections.add(entry);
			setButtonsVisibility(View.VISIBLE);
		} else if (syms.has(symKey) && symbol != null) {
			WorkspaceItem wkItem = findWorkspaceItem(symbol);
			if (wkItem != null) {
				entry.workspaceItem = wkItem;
				Workspace wkWorkspace = new WorkspaceAdapter(new ItemWrapper(wkItem.getKey()));
				wkWorkspace.addItem(wkItem);
				entry.workspace = wkWorkspace;
				entry.position = wkWorkspace.getItems().indexOf(wkItem);
				selections.add(entry);
				setButtonsVisibility(View.VISIBLE);
			} else {
				String data = syms.getString(symKey);
				AppContext context = AppContext.getInstance();

				ObserverHolder oh = context.getSettings().getFormatter();
				// Without a local match, the symbol text is searched asynchronously. The callback
				// may run on another thread, so loadSelections is posted to the main handler. A
				// failed search passes an empty list, which adds nothing.
				oh.subscribe(data, context.getSourceRepository().getLocaleCode(),
						new ObserverHolder.ListUpdater() {

					@Override
					public void onUpdate(final List<SearchPage> items, String obj, final boolean failed) {
						AbstractBaseApplication.mainHandler.post(new Runnable() {

							@Override
							public void run() {
								if (failed)
									loadSelections(new ArrayList<SearchPage>());
								else
									loadSelections(items);
							}
						});
					}
				});
			}
		} else if (syms.has("isin")) {
			// Only the ISIN is stored. Its selections arrive later through the same search and
			// post path as above.
			isin = syms.getString("isin");

			AppContext context = AppContext.getInstance();

			ObserverHolder oh = context.getSettings().getFormatter();
			oh.subscribe(isin, context.getSourceRepository().getLocaleCode(),
					new ObserverHolder.ListUpdater() {

				@Override
				public void onUpdate(final List<SearchPage> items, String obj, final boolean failed) {
					AbstractBaseApplication.mainHandler.post(new Runnable() {

						@Override
						public void run() {
							if (failed)
								loadSelections(new ArrayList<SearchPage>());
							else
								loadSelections(items);
						}
					});
				}
			});
		}
	}

	/**
	 * A signals id means the text is instrument JSON, not story text, so it only adds selections.
	 * Zero is excluded because signalsRequestId stays 0 when no signals request was made. Any
	 * other id that is not the primary one is ignored.
	 */
	public void showStory(final String aStory, final int requestId) {

		if (requestId == signalsRequestId && signalsRequestId != 0) {
			try {
				parseInstrument(aStory);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		}

		if (requestId == primaryRequestId) {
			String story = aStory;
			// An empty or null delivery falls back to the stored content.
			if (story == null || "".equals(story))
				if (content != null)
					story = content;

			// identity check: the title is the same string object when the story came from the arguments
			boolean displayTitle = story != title;
			// The split stops after at most 3 pieces. One piece means the text has no HTML tag, so
			// it is treated as plain text and scanned for a link.
			String[] strings = story.split("<[^>]+>", 3);

			if (strings.length <= 1) {
				int urlPos = -1;
				if (story.toLowerCase().contains("https://"))
					urlPos = story.toLowerCase().indexOf("https://");
				else if (story.toLowerCase().contains("http://"))
					urlPos = story.toLowerCase().indexOf("http://");
				if (urlPos != -1) {
					String urlHyyp = story.substring(urlPos);
					if (urlHyyp.contains(" "))
						urlHyyp = urlHyyp.split(" ")[0];
					if (urlHyyp.endsWith("."))
						urlHyyp = urlHyyp.substring(0, urlHyyp.length() - 1);
					if (urlHyyp.contains("&nbsp;"))
						urlHyyp = urlHyyp.split("&nbsp;")[0];
					story = story.replace(urlHyyp, "<br /><a style=\"color:#"
								+ QuoteNavigator.getAppSettings().getLinkHex() + "\" href=\""
									+ urlHyyp + "\">" + urlHyyp + "</a>");
					this.url = urlHyyp;
				}
			}

			content = displayTitle ? "<b>" + title + "</b><br><br>" + story : story;
			progressView.setVisibility(View.GONE);

			renderPage();
		}
	}

	/**
	 * Builds the final page. The source footer is appended, or the whole story is wrapped in a
	 * right-aligned rtl div. Then one of three things happens: a linked page opens in the WebView,
	 * a linked page goes to an external app, or the built HTML loads locally.
	 */
	public final void renderPage() {
		String textColor = ColorUtils.toHashHex(QuoteNavigator.getAppSettings().getTextHex());
		String bgColor = ColorUtils.toHashHex(QuoteNavigator.getAppSettings().getBackgroundHex());

		String defaultFont = buildSourceHtml();

		String story = content != null ? content : price;

		defaultFont = "<br>" + defaultFont;

		if (rtl)
			story = "<div align=\"right\" dir=\"rtl\">" + story + "</div>" + defaultFont;
		else
			story += defaultFont;

		if (AbstractBaseApplication.getRegularTypeface() != null) {

			// The preference flag records that the font file was already copied, so the asset is
			// copied once per install. A failed copy leaves the flag unset and is retried on the
			// next render.
			if (getActivity().getSharedPreferences("fonts", Context.MODE_PRIVATE).getBoolean("roboto", false)) {

			} else {
				if (copyAssetFont(getActivity(), "Roboto-Regular.ttf"))
					getActivity().getSharedPreferences("fonts", Context.MODE_PRIVATE).edit().putBoolean("roboto", true).commit();
			}

			defaultFont = "<head> <style>"
					+ "@font-face {"
					+ "font-family: 'roboto';"
					+ "src: url('file://" + getActivity().getFilesDir().getAbsolutePath() + "/" + "Roboto-Regular.ttf');}";
			defaultFont = defaultFont + " body {font-family: 'roboto'; color: " + textColor + "; background-color: " + bgColor + ";} </style> </head>";
		} else {
			defaultFont = "<head> <style>"
					+ " body {font-family: 'roboto'; color: " + textColor + "; background-color: " + bgColor + ";} </style> </head>";
		}

		// The extra text size is a resource dimension already in pixels, written directly into the
		// inline style.
		if (extraHtml != null)
			story += "<p style=\"font-size:"
					+ AbstractBaseApplication.resources.getDimension(Dimens.extra_text_size)
					+ "px\">" + extraHtml + "</p>";

		// The linked page is shown inside the WebView with JavaScript and zoom enabled. The HTML
		// built above is not used in this branch.
		if (hasLink && url != null && !openInBrowser) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressView != null)
						progressView.setVisibility(View.GONE);

					currentPageUrl = url;
					super.onPageFinished(view, url);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					if (progressView != null)
						progressView.setVisibility(View.VISIBLE);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Before the first page finishes, currentPageUrl is null, so redirects of the
					// initial load stay in the WebView. After that, every navigation opens in an
					// external app.
					if (currentPageUrl == null)
						return false;

					openedExternally = true;
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// A detached fragment cannot call startActivity, so the intent waits in
						// pendingIntent for onResume.
						if (isAdded()) {
							pendingIntent = null;
							startActivity(intent);
						} else {
							pendingIntent = intent;
						}
					} catch (ActivityNotFoundException e) {
						// no application can open the link
					}
					return true;
				}
			});
			webView.loadUrl(url);
			return;
		} else if (hasLink && url != null && openInBrowser) {
			openedExternally = true;
			try {
				Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(httpIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getActivity(),
						StringRes.no_browser, Toast.LENGTH_LONG).show();
			}
			return;
		} else {
			story = "<html>" + defaultFont + " <body> " + story + "</body></html>";
		}
		webView.loadDataWithBaseURL(null, story, "text/html", "utf-8", "about:blank");
	}

	public void openAlertManager() {
		chooseSelection(new Runnable() {
			@Override
			public void run() {

				UserAccount user = getAppComponent().getUserAccount();
				if (user.isDemo()) {
					Toast.makeText(getActivity(),
							AbstractBaseApplication.resources.getString(StringRes.demo_restricted),
							Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent().setClass(getActivity(), AlertManagerActivity.class);
				intent.setAction("com.veldefen.alert.FILTER_ALERT");
				intent.putExtras(buildItemBundle());
				startActivity(intent);
			}
		});
	}

	/**
	 * Maps the source text to an id through the id store and commits at once, so the same source
	 * should give back the id a matching delivery carries.
	 */
	public final int getRequestId(String source) {
		BaseAppController appComponent = getAppComponent();
		int id = appComponent.getIdStore().getId(source);
		appComponent.getIdStore().commit();
		return id;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without a parent, so the container's layout params are not applied
		// to the root.
		View root = inflater.inflate(LayoutIds.fragment_story, null, false);
		initViews(root);

		root.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

		return root;
	}

	public void openChart(final boolean useChartWindow) {
		chooseSelection(new Runnable() {
			@Override
			public void run() {
				AbstractBaseApplication baseApplication = getApplication3();
				QuoteCache qc = baseApplication.getAppSession().getQuoteCache2();
				QuoteItem quote = qc.findQuote(selected.workspaceItem);
				baseApplication.openQuoteList(selected.workspace, quote, getActivity(), useChartWindow);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The arguments are applied only here, after onCreateView has created the views that
		// applyArguments changes.
		applyArguments(getArguments());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from an external browser closes the hosting activity instead of showing the
		// story again.
		if (openedExternally)
			getActivity().finish();

		if (pendingIntent != null) {
			try {
				startActivity(pendingIntent);
			} catch (Exception e) {
				Toast.makeText(getContext(), "Install a web browser to view this news", Toast.LENGTH_LONG).show();
			}
			pendingIntent = null;
		}
	}
}
