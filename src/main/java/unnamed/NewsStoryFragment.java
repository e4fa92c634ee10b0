/*
 * Shows one news story or push notification and turns the instruments it mentions into items the
 * user can trade on or set alerts for. onCreateView binds every view first, because the show
 * methods write straight into those fields. It then takes one of two paths. If the host intent
 * carries a story object, it uses showStory plus addInstrumentItem or parseInstruments. Otherwise
 * it passes the fragment arguments to showPushDetails. Instruments are added to the shared items
 * list, either synchronously or later through a subscription callback on the main handler. The
 * order and alert buttons go through showItemPicker, which sets selectedItem before the follow-up
 * action runs, and handleLinkClick tells story links from signal links by comparing ids stored
 * earlier by lookupId.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.datastorage.notifications.Alert2;
import com.veldefen.swsapi.PushSourceType;
import com.veldefen.swsapi.PushSourceVersion;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.newsceltick.CeltickListItemData;
import com.veldefen.ui.newsceltick.NewsInstrumentWrapper;
import com.veldefen.ui.preferences.PushNotificationsSettingsActivity;
import com.veldefen.ui.trading.OrderType;
import com.veldefen.ui.trading.positions.TradingPositionsActivity;
import com.veldefen.ui.tutorials.VideoViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key given to the constructor is only used in showStory, to look up source display names in
 * the analysis values.
 */
public class NewsStoryFragment extends BaseFragment2 {

	/**
	 * Row holding the order and alert buttons; its visibility is only changed through
	 * setButtonsVisibility.
	 */
	public LinearLayout buttonsLayout;
	/**
	 * Null until applySelectedItem runs; openTrade, openOrder and createFilterBundle read it, so
	 * they must run after a pick.
	 */
	public NewsListItem selectedItem;
	/**
	 * NewsListItem entries in insertion order; the picker dialog maps a tapped row position
	 * straight to this list's index, so the order must stay stable while a dialog is open.
	 */
	public List items = new ArrayList();
	/**
	 * Receives an InstrumentInfo2 for each NewsListItem that loadItems adds; an empty lookup
	 * result clears it, while items stays as it is.
	 */
	public List rawItems = new ArrayList();
	/**
	 * Set from the push extras in showPushDetails and read there and by getMenuItems.
	 */
	public boolean fromPush = false;
	public TextView bodyView;
	public TextView titleView;
	public TextView dateView;
	public TextView sourceView;
	public ImageView sourceLogo;
	public View headerView;
	/**
	 * Zero means no signal id was set, so handleLinkClick also checks for zero before matching it.
	 */
	public int signalId;
	public int storyId;
	public String key;
	public LinearLayout extraLinksLayout;
	public View rootView;
	/**
	 * hasLink and linkAllowed both come from the matched news source; both must be true, and a
	 * link must have been extracted, before handleLinkClick opens a browser.
	 */
	public boolean hasLink;
	public boolean linkAllowed;
	public FrameLayout adContainer;

	public NewsStoryFragment(String key) {
		this.key = key;

	}

	/**
	 * Returns an empty bundle when the selected item has no workspace item; otherwise it puts that
	 * item's feed type under "itemId" for the alert manager filter.
	 */
	private Bundle createFilterBundle() {
		Bundle bundle = new Bundle();
		if (selectedItem.getWorkspaceItem() != null) {
			this.getAppComponent().getRequestHelper().getQuoteItem(selectedItem.getWorkspaceItem());
			bundle.putInt("itemId", selectedItem.getWorkspaceItem().getFeedType());
		}
		return bundle;
	}

	/**
	 * With two or more items, the user picks from a dialog and the action runs after the tap; with
	 * exactly one, that item is applied and the action runs at once. Callers need at least one
	 * item, because items.get(0) throws on an empty list.
	 */
	private void showItemPicker(final Runnable action) {
		if (items.size() > 1) {
			String names[];
			List linesList = new ArrayList();

			// Each item adds exactly one label: no trade item gives the bare name, and the three
			// delay branches between them cover every delay value. This keeps names aligned with
			// items by index.
			for(NewsListItem oz : (List<NewsListItem>) items){
				String instrumentInfo = oz.getWorkspaceItem().getName();
				if(oz.getItem() == null){
					linesList.add(instrumentInfo);
				}else {
					// A delay such as 15 gives "Name, Market" plus the count_format text filled
					// with 15; 0 and -1 instead use the fixed count_zero and count_unset strings
					// in parentheses.
					if (oz.getItem().delay != 0 && oz.getItem().delay != -1) {
						linesList.add(instrumentInfo + ", " + oz.getItem().marketName + " " + AbstractBaseApplication.appResources.getString(StringRes.count_format, oz.getItem().delay));
					} else {
						if (oz.getItem().delay == 0) {
							linesList.add(instrumentInfo + ", " + oz.getItem().marketName + "  (" + AbstractBaseApplication.appResources.getString(StringRes.count_zero) + ")");
						} else {
							if (oz.getItem().delay == -1) {
								linesList.add(instrumentInfo + ", " + oz.getItem().marketName + "  (" + AbstractBaseApplication.appResources.getString(StringRes.count_unset) + ")");
							}
						}
					}
				}
			}
			names = (String[]) linesList.toArray(new String[linesList.size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId()));
			builder.setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// The dialog position indexes items directly, which is why the label list
					// above must stay one-to-one with it.
					NewsListItem selected = (NewsListItem) items.get(item);
					applySelectedItem(selected);
					action.run();
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
		} else {
			NewsListItem selectedItem = (NewsListItem) items.get(0);
			applySelectedItem(selectedItem);
			action.run();
		}

	}

	public static List extractUrls(String input) {
		List result = new ArrayList();
		String REGEX = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+,\\-=\\\\\\.&]*)";// \\w is alphanumeric

		Pattern p = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(input);
		while (m.find()) {
			result.add(input.substring(m.start(0), m.end(0)));
		}
		return result;
	}

	/**
	 * Tries three lookups in turn: repository by key, repository by name, then every instrument of
	 * the current trading session whose quote key equals key. Returns null when all three fail or
	 * when there is no current session.
	 */
	private WorkspaceItem findWorkspace(String key) {		
		WorkspaceItem wi2 = getAppComponent().getSourceRepository().findItemByKey(key);

		if (wi2 == null) {
			wi2 = getAppComponent().getSourceRepository().findItemByName(key);
		}
		if (wi2 == null) {
			if (getAppComponent().getTradingSession().core().sessionManager.getCurrentSession() != null) {
			VeldeFenTradingAccount acc = getAppComponent().getTradingSession().core().sessionManager.getCurrentSession().getAccount();
			if (getAppComponent().getTradingSession().core().getSession(acc) != null) {
				List instruments = getAppComponent().getTradingSession().core().getSession(acc).getAllInstruments();

				if (instruments != null) {
					for (InstrumentInformation ii : (List<InstrumentInformation>) instruments) {

						// An instrument context is built for each instrument until a match is
						// found, so the scan's cost grows with the session's instrument count.
						QuoteItem qi = TradingPositionsActivity.createInstrumentContext((AbstractBaseApplication) getContext().getApplicationContext(), acc, ii);
						String symbol = qi.getQuote().getKey();
						if (symbol.equals(key)) {
							wi2 = qi.getQuote();
							break;
						}
					}
				}
				}
			}
		}
		return wi2;
	}


	/**
	 * Text that AppUtils.isJson rejects is ignored; otherwise parseInstruments runs with its flag
	 * set, which selects the "symbol" and "provider" field names.
	 */
	private void handleSymbolsJson(String json) throws JSONException {
		if (AppUtils.isJson(json)) {
			parseInstruments(json, true);
		}
	}

	/**
	 * Each page's InstrumentInfo2 entries each become a NewsListItem with a workspace item and a
	 * workspace adapter keyed by the provider symbol. A non-empty page list shows the buttons even
	 * if its pages hold no entries. An empty list, which is also what a timeout passes, only
	 * clears rawItems.
	 */
	private void loadItems(List list) {
		if (list.size() > 0) {
			for (SearchPage il : (List<SearchPage>) list) {
				for (InstrumentInfo2 instrumentInfo : (List<InstrumentInfo2>) il.items) {
					NewsListItem newsItem = new NewsListItem();
					newsItem.setInstrumentInfo(instrumentInfo);
					WorkspaceItem wi = WorkspaceQuotesTask.buildWorkspaceAccount(instrumentInfo);
					newsItem.setWorkspaceItem(wi);
					ItemWrapper itemWrapper = new ItemWrapper(instrumentInfo.providerSymbol);
					Workspace item = new WorkspaceAdapter(itemWrapper);
					newsItem.setWorkspace(item);
					items.add(newsItem);
					rawItems.add(instrumentInfo);
				}
			}
			setButtonsVisibility(View.VISIBLE);
		} else {
			rawItems.clear();
		}
	}

	private void setButtonsVisibility(int visibility) {
		// Without the "com.veldefen.alert" feature, the button row is still shown, but its order
		// and alert buttons are hidden.
		if (visibility == View.VISIBLE && !getAppComponent().getWorkspaces().contains("com.veldefen.alert")) {
			this.buttonsLayout.setVisibility(View.VISIBLE);
			Button openOrderBtn = (Button) this.buttonsLayout.findViewById(ViewIds.order_button);
			Button openPriceAlertBtn = (Button) this.buttonsLayout.findViewById(ViewIds.alert_button);
			openOrderBtn.setVisibility(View.GONE);
			openPriceAlertBtn.setVisibility(View.GONE);
		} else {
			// GONE, or VISIBLE when the feature is present, is applied to the row as is; the two
			// child buttons are not touched here.
			this.buttonsLayout.setVisibility(visibility);
		}
	}


	/**
	 * Commits the id store straight after each lookup, so the id that handleLinkClick later
	 * compares against is stored before it is used.
	 */
	private int lookupId(String source2) {
		int id = getAppComponent().getIdStore().getId(source2);
		getAppComponent().getIdStore().commit();
		return id;
	}

	public List getMenuItems() {
		List entries = new ArrayList();
		// Only a story opened from a push gets a push-settings entry; otherwise the list is empty.
		// The click does not start the screen itself but hands it to the application as a pending
		// navigation with the PUSH_SETTINGS request code.
		if (fromPush) {
			entries.add(new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.push_settings), new View.OnClickListener() {
				public void onClick(View v) {
					Intent notIntent = new Intent(NewsStoryFragment.this.getActivity(), PushNotificationsSettingsActivity.class);
					notIntent.putExtra("showCurrentDeviceName", false);
					getApplication3().setPendingNavigation(new ActivityLaunchRequest(getActivity(), notIntent, ActivityRequestCodes.PUSH_SETTINGS, 0,false));
				}
			}));
		}

		return entries;
	}

	/**
	 * Any text around the JSON is dropped by cutting from the first "{" to the last "}", and
	 * nothing happens if either is missing. "Syms" must be present, or a JSONException is thrown;
	 * getString returns its text, which is then parsed as an array. For example, "x
	 * {"Syms":"[{\"sym\":\"AB\",\"prv\":\"P\"}]"}" gives one instrument with symbol and name AB
	 * and provider P.
	 */
	public final void parseInstruments(String source, boolean fromCelltick) throws JSONException {
		int start = source.indexOf("{");
		int end = source.lastIndexOf("}");
		if (start != -1 && end != -1) {
			String json = source.substring(start, end + 1);
			JSONObject jo = new JSONObject(json);
			JSONArray instruments = new JSONArray(jo.getString("Syms"));

			if (instruments.length() > 0) {
				for (int i = 0, size = instruments.length(); i < size; i++) {
					JSONObject objectInArray = instruments.getJSONObject(i);
					NewsInstrumentWrapper nitw = new NewsInstrumentWrapper();
					String p = "prv";
					String s = "sym";
					String n = "name";
					String isiN = "isin";
					// The flag switches the symbol and provider field names; the name and isin
					// fields are the same in both formats.
					if (fromCelltick) {
						s = "symbol";
						p = "provider";
					}

					String sy = objectInArray.optString(s, null);
					String nm = objectInArray.optString(n, null);
					// A missing name falls back to the symbol, so a symbol-only entry still has a
					// label in the picker.
					if (nm == null) {
						nm = sy;
					}
					String isin = objectInArray.optString(isiN, null);
					nitw.setName(nm);
					nitw.setSymbol(sy);
					nitw.setIsin(isin);
					String pr = objectInArray.optString(p, null);
					addInstrumentItem(nitw, pr);
				}
			}
		}


	}

	/**
	 * A null bundle leaves the screen untouched. The buttons are hidden first, and adding
	 * instruments below can show them again.
	 */
	public void showPushDetails(Bundle details) {
		if (details != null) {
			setButtonsVisibility(View.GONE);
			String timestamp;
			String price;

			String source;
			String story;
			String sourceDescr;

			source = details.getString("source");
			story = details.getString("story");
			timestamp = details.getString("timestamp");
			sourceDescr = details.getString("sourceDescr");
			PushSourceType sourceType = PushSourceType.valueOf(details.getInt("com.veldefen.push.source.type"));
			PushSourceVersion sourceVersion = PushSourceVersion.valueOf(details.getInt("com.veldefen.push.source.version"));
			boolean hasStory = details.getBoolean("com.veldefen.extra_has_story");

			titleView.setText(story);

			if (timestamp != null) {
				// The timestamp extra is read as epoch milliseconds; Long.valueOf throws
				// NumberFormatException on non-numeric text.
				CharSequence date = DateFormat.format("dd-MMMM-yyyy kk:mm:ss", Long.valueOf(timestamp).longValue());
				dateView.setText(date);
			}

			if (sourceDescr != null) {
				// Drops the text from "#" up to, but not including, the first "|", so "A#x|B"
				// becomes "A|B". The string must contain a "|" after the "#", or substring fails
				// or gives a wrong key.
				if (sourceDescr.contains("#")) {
					int index = sourceDescr.indexOf('#');
					int index2 = sourceDescr.indexOf('|');
					String ss = sourceDescr.substring(0, index) + sourceDescr.substring(index2);
					sourceDescr = ss;
				}

				NewsSource source2 = this.getAppComponent().getSourceRepository().findSource(sourceDescr);

				if (source2 != null) {
					// When no source matches, both flags keep whatever values they already held.
					hasLink = source2.getFollowUrl() != null;
					linkAllowed = source2.isOpenBrowser();
					// For a source name with a second "|" part, the loop stops at the first source
					// entry whose semicolon-separated symbols include that part, ignoring case.
					String[] parts = source2.getName().split("\\|");
					if (parts.length > 1) {
						String provider = null;
						List<? extends SourceEntry> entries = this.getAppComponent().getSourceRepository().getSourceStore().getSourceEntries();
						for (SourceEntry entry : entries) {
							String syms = ((SourceEntryWithKey) entry).getSymbols();
							String allSyms[] = syms.split(";");
							for (String sym : allSyms) {
								if (entry instanceof SourceEntryWithKey && parts[1].equalsIgnoreCase(sym)) {
									provider = ((SourceEntryWithKey) entry).getSourceKey();
									break;
								}
							}
							if (provider != null) {
								break;
							}
						}
					}

				}
			}


			price = details.getString("price");
			// fromPush is set here, before the story-id block below, which depends on it.
			fromPush = details.getBoolean("com.veldefen.alert.extra_from_push", false);

			String alertId = details.getString("alertId");
			boolean isTradeAlert = details.getBoolean("com.veldefen.is_trade_alert", false);

			// The raw source is parsed with the push field names ("sym", "prv"), and any failure
			// is only printed so the rest of the screen still fills in.
			if (source != null) {
				try {
					parseInstruments(source, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			final boolean isNewAlert = details.getBoolean("isNewAlert", false);
			Alert2 mAlert2 = Alert2.findAlert(alertId, AppContext.getInstance().getAlerts());
			final UserAccount u = getAppComponent().getUserAccount();

			if (mAlert2!=null) {
				// The read flag is set before the count changes, so opening the same alert again
				// does not decrement the pending count twice.
				if (!mAlert2.markedReadByUser) {
					mAlert2.markedReadByUser = true;

					getAppComponent().getUserAccount().setPendingCount(u.getPendingCount() - 1);

					// The whole alert list is serialized to Base64 and saved on a separate thread,
					// off the UI thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							if(AppContext.getInstance().getAlerts()!=null){
								UserAccount u = getAppComponent().getUserAccount();
								PushPreferences.setPushLast30DaysNew(AbstractBaseApplication.appContext, u.getId(),
										StringUtils2.serializeToBase64(new ArrayList<>(AppContext.getInstance().getAlerts())));
							}
						}
					}).start();
				}
			} else if(isNewAlert) {
				// A new alert that is not in the list yet is only marked as seen, and only when it
				// has an id.
				if(alertId!=null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							PushPreferences.markSeenUnmarked(NewsStoryFragment.this.getAppComponent().getUserAccount(), alertId, true);
						}
					}).start();
				}
			}

			// A price extra marks a price alert: trade alerts are refreshed and other alerts
			// deleted on the push registry. alertId must be numeric here, because Integer.parseInt
			// throws on null or non-numeric text.
			if (price != null) {
				if(isTradeAlert) {
					PushRegistry.requestAlertRefresh(PushPreferences.getPushDeviceId(getActivity(), u), Integer.parseInt(alertId));
				} else {
					PushRegistry.deleteAlert(PushPreferences.getPushDeviceId(getActivity(), u), Integer.parseInt(alertId));
				}
			}

			// The story id comes from the raw source. For a news push in the signals version, the
			// source must contain "|": the JSON before it gets "rt" set to 14 and is rejoined with
			// the part after, so a headline {"a":1} and story S are looked up as that headline
			// with rt 14 followed by "|S".
			if (source != null && (hasStory || fromPush)) {
				storyId = lookupId(source);
				boolean isNews = sourceType == PushSourceType.NEWS;
				boolean isSignal = sourceVersion == PushSourceVersion.SIGNALS;
				if (isNews && isSignal) {
					String[] parts = source.split("\\|");
					String headline = parts[0];
					String story2 = parts[1];
					try {
						JSONObject jo2 = new JSONObject(headline);

						jo2.put("rt", 14);

						String finalSource = jo2.toString();
						signalId = lookupId(finalSource + "|" + story2);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
			String storyText = details.getString("story");
			// Without the has-story flag, the story extra is shown directly as both title and body
			// instead of waiting for a link click.
			if (!hasStory && storyText != null) {
				showStoryText(story, storyText, source, sourceDescr, timestamp);
			}
			if (getActivity() instanceof CelltickNewsStoryActivity) {
				((CelltickNewsStoryActivity) getActivity()).onStoryLoaded();
			}
		}
	}

	public final void openTrade(boolean buy) {
		AbstractBaseApplication app = this.getApplication3();
		// selectedItem must already be set, which the picker does before running this.
		QuoteItem quoteData = app.getAppSession().getRequestHelper().getQuoteItem(this.selectedItem.getWorkspaceItem());
		app.openFullQuoteScreen(this.selectedItem.getWorkspace(), quoteData, this.getActivity(), buy, true);
	}

	/**
	 * Returns early without an app component or an activity; all view updates run on the UI
	 * thread. The host intent must carry the cached story text, since replaceAll on a null string
	 * throws.
	 */
	public void showStory(final CeltickListItemData item) {
		if (this.getAppComponent() == null) return;

		Activity activity = getActivity();
		if (activity == null) return;

		activity.runOnUiThread(new Runnable() {
			public void run() {
				sourceLogo.setImageDrawable(null);
				String path = ImageLoaderHelper.buildImageProxyPrefix(getApplication3());

				String sourceLogoUrl = item.getLogoUrl();
				if (sourceLogoUrl != null) {
					ImageLoaderHelper.loadImage(getResources().getDisplayMetrics(), path, sourceLogoUrl, sourceLogo);
				}
				titleView.setText(item.getTitle());
				String storyTextString = getActivity().getIntent().getStringExtra("news_cache_story_text");
				String storyText = storyTextString.replaceAll("<head\\b[^>]*>([\\s\\S]*?)</head>", ""); // Патерн което купва head от string-a
				List<String> urls = extractUrls(storyText);

				// Only when URLs were found are they removed from the text and newlines turned
				// into <br>, because HTML parsing otherwise treats newlines as plain spaces.
				if (!urls.isEmpty()) {
					storyText = removeAll(urls, storyText);
					storyText = storyText.replaceAll("\\n", "<br>");

					TextView linkBtn = (TextView) rootView.findViewById(ViewIds.video_link);
					styleUnderlined(linkBtn, getString(StringRes.watch_video));
					ChartStyle style = QuoteNavigator.getAppSettings();
					linkBtn.setTextColor(style.getAccentColor());
					linkBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent i = new Intent(getActivity(), VideoViewActivity.class);
							String url = item.getVideoUrl();
							if (url == null || url.isEmpty()) {
								url = urls.get(urls.size() - 1);
							}
							url = url.replace("http://", "https://");
							if (url.endsWith(".ht")) {
								url = url + "m";
							}
							i.putExtra("videoUrl", url);
							i.putExtra("videoName", item.getTitle());
							startActivity(i);
						}

					});
					try {
						// The first extracted URL decides visibility: a URL with an empty path
						// hides the video button. A malformed URL is only printed, and the button
						// stays visible.
						if (new URL(urls.get(0)).getPath().length() < 1) {
							linkBtn.setVisibility(View.GONE);
						}
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
				}

				bodyView.setText(HtmlCompat.fromHtml(storyText, HtmlCompat.FROM_HTML_MODE_LEGACY));
				Linkify.addLinks(bodyView, Linkify.ALL);
				List<String> extraLinks = item.getLinks();
				if (extraLinks != null) {
					for (final String extraLink : extraLinks) {
						// When the story text is empty or shorter than 10 characters, each extra
						// link is opened at once, and it still gets its own "open link" button.
						if (storyText.isEmpty() || storyText.length() < 10) {
							LinkOpener.openLink(getActivity(), extraLink);
						}
						TextView linkBtn = new TextView(activity);
						styleUnderlined(linkBtn, getString(StringRes.open_link));
						linkBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								LinkOpener.openLink(getActivity(), extraLink);
							}
						});
						extraLinksLayout.addView(linkBtn);
					}
				}

				dateView.setText(item.formatDate(item.getDate()));
				// The provider key comes from the symbol data, or from the item's source when that
				// is blank. Its display name is looked up in the analysis values for this
				// fragment's key first.
				String provider = NewsUtils.formatTime(item.getSymbolData());
				if (StringUtils2.isBlank(provider)) {
					provider = item.getSource();
				}

				String displayName = (String) getAppComponent().getOrCreateAnalysis(key).getValues().get(provider);
					if(displayName!=null){
					sourceView.setText(displayName);
				}	else {
					// Fallback: strip the "#" segment as in showPushDetails, then show the source
					// label, or the bare key if no source matches.
					String sourceKey=item.getSource();
					if (sourceKey.contains("#")) {
						int index=sourceKey.indexOf('#');
						int index2=sourceKey.indexOf('|');
						sourceKey=sourceKey.substring(0, index) + sourceKey.substring(index2);
					}
					NewsSource source2 = AppContext.getInstance().getSourceRepository().findSource(sourceKey);
					if(source2!=null) {
						displayName = source2.getLabel();
						sourceView.setText(displayName);
					} else {
						sourceView.setText(sourceKey);					}
				}
				headerView.setVisibility(View.GONE);
			}

		});
	}

	/**
	 * Like the story path but with text passed in, on the UI thread. With no source description,
	 * the key stays empty and that empty key is what the source label falls back to.
	 */
	public void showStoryText(final String title, final String body, final String source, final String sourceDescr, final String timestamp) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {

				titleView.setText(title);
				bodyView.setText(HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY));
				Linkify.addLinks(bodyView, Linkify.ALL);
				if (timestamp != null) {
					CharSequence date = DateFormat.format("dd-MMMM-yyyy kk:mm:ss", Long.valueOf(timestamp).longValue());
					dateView.setText(date);
				}
				String sourceKey = "";
				if (sourceDescr != null) {
					sourceKey = sourceDescr;
					if (sourceDescr.contains("#")) {
						int index = sourceDescr.indexOf('#');
						int index2 = sourceDescr.indexOf('|');
						String ss = sourceDescr.substring(0, index) + sourceDescr.substring(index2);
						sourceKey = ss;
					}
				}
				NewsSource source2 = AppContext.getInstance().getSourceRepository().findSource(sourceKey);
				if (source2 != null) {
					String displayName = source2.getLabel();
					sourceView.setText(displayName);
				} else {
					sourceView.setText(sourceKey);

				}
				headerView.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Besides the fragment field, this writes the static trade API and workspace on
	 * QuoteNavigator, so screens opened afterwards see the last picked item.
	 */
	public final void applySelectedItem(NewsListItem item) {
		this.selectedItem = item;
		QuoteNavigator.tradeApi = item.getItem();
		QuoteNavigator.getInstance().setWorkspace(item.getWorkspace());
	}
	
	/**
	 * Guests get a toast. Other users get the order screen for the chosen item.
	 */
	public void openOrder() {
		this.showItemPicker(new Runnable() {
			public void run() {
				UserAccount u = NewsStoryFragment.this.getAppComponent().getUserAccount();
				if (u.isGuest()) {
					Toast.makeText(NewsStoryFragment.this.getActivity(), AbstractBaseApplication.appResources.getString(StringRes.guest_not_allowed), Toast.LENGTH_LONG).show();
					return;
				}
				// The guest check runs only after the pick, inside the callback, so guests still
				// see the picker. Other users get a market order dialog for the picked item.
				TradingUtils.openOrderDialog(NewsStoryFragment.this.selectedItem.getWorkspaceItem(), NewsStoryFragment.this.getActivity(), OrderType.MARKET, NewsStoryFragment.this.getAppComponent().getTradingSession());
			}
		});
	}

	/**
	 * Makes the view visible, applies the app text style and color at size 16 (scaled pixels), and
	 * underlines the whole string with one span.
	 */
	public final void styleUnderlined(TextView b, String string) {
		b.setVisibility(View.VISIBLE);
		ViewUtils.applyTextStyle(b);
		b.setTextSize(16);
		b.setTextColor(ViewUtils.textColorFor(QuoteNavigator.getAppSettings()));
		SpannableString content = new SpannableString(string);
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		b.setText(content);
	}

	/**
	 * Removes every occurrence of each string in list order, so earlier removals affect later
	 * ones. With "a/b" before "a/b/c", the "/c" tail of the longer one is left behind. Elements
	 * must be CharSequences.
	 */
	public final String removeAll(List list, String source) {

		for (int i = 0; i < list.size(); i++) {
			source = source.replace((CharSequence) list.get(i), "");
		}
		return source;
	}

	/**
	 * The body is shown even when no instrument results. The item key is "exchange|code"; a new
	 * item is only built when lookup fails and exchange, code and name are all non-empty,
	 * otherwise the method returns without adding an item.
	 */
	public void showWorkspaceItem(String source, String text, String exchange, String code, String name) {
		if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}
		text = text.replaceAll("(\r\n|\n)", "<br />");
		bodyView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
		WorkspaceItem wi = findWorkspace(exchange + "|" + code);
		if (wi == null && (exchange.length() > 0 && code.length() > 0 && name.length() > 0)) {
			wi = new WorkspaceItem(exchange + "|" + code, name, AppContext.getInstance().getCounter());
		}
		if (wi == null) {
			return;
		}
		ItemWrapper itemWrapper = new ItemWrapper(wi.getKey());
		Workspace item = new WorkspaceAdapter(itemWrapper);
		wi.setCustom(false);

		item.addItem(wi);


		NewsListItem newsItem = new NewsListItem();
		newsItem.setWorkspaceItem(wi);
		newsItem.setWorkspace(item);
		// The index is that of the item inside its own new workspace adapter.
		int ind = item.getItems().findIndex(wi);

		newsItem.setIndex(ind);
		items.add(newsItem);

		setButtonsVisibility(View.VISIBLE);
	}

	/**
	 * Chooses one of three paths. Symbol and provider give the key "symbol|provider", for example
	 * "AB|P", and that item is found or created, then added at once. Symbol alone is looked up, or
	 * else resolved later through a subscription. An ISIN alone is always resolved later. An
	 * instrument with neither adds nothing.
	 */
	public final void addInstrumentItem(NewsInstrumentWrapper instrument, String p) throws JSONException {
		NewsListItem newsItem = new NewsListItem();
		String instrumentCode = instrument.getSymbol();
		// Adapters built here all use a placeholder wrapper key rather than the instrument's own
		// key.
		ItemWrapper itemWrapper = new ItemWrapper("N/A", false, false);
		if (p != null && instrument.getSymbol() != null) {
			String finalCode = instrumentCode + "|" + p;
			WorkspaceItem wi2 = findWorkspace(finalCode);
			if (wi2 != null) {
				newsItem.setWorkspaceItem(wi2);
				newsItem.setWorkspace(new WorkspaceAdapter(itemWrapper));
				newsItem.getWorkspace().addItem(wi2);
				newsItem.setIndex(0);
			} else {
				WorkspaceItem wi = new WorkspaceItem(finalCode, instrument.getName(), AppContext.getInstance().getCounter());
				wi.setCustom(false);
				newsItem.setWorkspaceItem(wi);
				newsItem.setWorkspace(new WorkspaceAdapter(itemWrapper));
				newsItem.getWorkspace().addItem(wi);
				newsItem.setIndex(0);
			}
			items.add(newsItem);
			setButtonsVisibility(View.VISIBLE);
			return;
		}
		if (instrumentCode != null) {
			WorkspaceItem wi2 = findWorkspace(instrumentCode);
			if (wi2 != null) {
				newsItem.setWorkspaceItem(wi2);
				newsItem.setWorkspace(new WorkspaceAdapter(itemWrapper));
				newsItem.getWorkspace().addItem(wi2);
				newsItem.setIndex(0);
				items.add(newsItem);
				setButtonsVisibility(View.VISIBLE);
				return;
			}

			final String instr = instrumentCode;

			AppContext ink = AppContext.getInstance();
			ObserverHolder pushRegistry = ink.getSettings().getFormatter();

			ObserverHolder.ListUpdater updater = new ObserverHolder.ListUpdater() {
				public void onUpdate(List list, String state, boolean timeout) {

					final boolean timeout2 = timeout;
					final List list2 = list;

					// Results come back on another thread, so they are posted to the main handler
					// before loadItems touches items and views. A timeout becomes an empty list,
					// which only clears rawItems.
					AbstractBaseApplication.mainHandler.post(new Runnable() {
						public void run() {
							if (timeout2) {
								loadItems(new ArrayList());
							} else {
								loadItems(list2);
							}
						}
					});
				}
			};

			pushRegistry.subscribe(instr, ink.getSourceRepository().getLocaleCode(), updater);

		} else if (instrument.getIsin() != null) {
			String isin = instrument.getIsin();
			AppContext ink = AppContext.getInstance();
			ObserverHolder pushRegistry = ink.getSettings().getFormatter();

			ObserverHolder.ListUpdater updater = new ObserverHolder.ListUpdater() {
				public void onUpdate(List list, String state, boolean timeout) {

					final boolean timeout2 = timeout;
					final List listt = list;

					AbstractBaseApplication.mainHandler.post(new Runnable() {
						public void run() {
							if (timeout2) {
								loadItems(new ArrayList());
							} else {
								loadItems(listt);
							}
						}
					});
				}
			};
			pushRegistry.subscribe(isin, ink.getSourceRepository().getLocaleCode(), updater);
		}
	}

	/**
	 * An id equal to a non-zero signalId is handled as symbol JSON. An id equal to storyId is
	 * handled as story content. Any other id is ignored.
	 */
	public void handleLinkClick(String value, int id) {
		if (id == signalId && (signalId != 0)) {
			try {
				handleSymbolsJson(value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return;
		} else if (id == storyId) {
			FragmentActivity activity = getActivity();
			// A valid URL opens the video screen and finishes the host, but only while this
			// fragment is resumed.
			if (URLUtil.isValidUrl(value) && isResumed()) {
				Intent i = new Intent(activity, VideoViewActivity.class);
				i.putExtra("videoUrl", value);
				i.putExtra("videoName", titleView.getText().toString());
				activity.startActivity(i);
				activity.finish();
				return;
			}
			String link=null;
			String source = "";
			// Splitting on any tag gives more than one piece if the value contains at least one
			// tag; for example, "<b>x</b>" splits into more than one piece and "x" stays whole.
			boolean hasTags = (value.split("<[^>]+>", 3).length) > 1;
			int startIndex = -1;

			if (!hasTags) {

				if (value.toLowerCase().contains("https://")) {
					startIndex = value.toLowerCase().indexOf("https://");
				}
				else if (value.toLowerCase().contains("http://")){
					startIndex = value.toLowerCase().indexOf("http://");
				}
				if (startIndex != -1) {

					// The link runs from the scheme to the first space, then loses one trailing
					// period and anything from "&nbsp;" on. In "see L. more", the link is L.
					source = value.substring(startIndex);
					if (source.contains(" ")) {
						source = source.split(" ")[0];
					}
					if (source.endsWith(".")) {
						source = source.substring(0, source.length() - 1);
					}
					if (source.contains("&nbsp;")) {
						source = source.split("&nbsp;")[0];
					}
					link=source;
					String startIndexHex = QuoteNavigator.getAppSettings().getStartIndexHex();
					// Every occurrence of the link text is replaced by an anchor in the settings
					// accent color, preceded by a line break.
					value = value.replace(source, "<br />" + "<a style=\"color:#" + startIndexHex + "\" href=\"" + source + "\">" + source + "</a>");
	 			}
			}

			if (value != null) {
				headerView.setVisibility(View.GONE);

				value = value.replaceAll("\\n", "<br>");
				// The body is wrapped in a right-aligned right-to-left block before HTML parsing.
				value = "<div align=\"right\" dir=\"rtl\">" + value + "</div>";
				bodyView.setText(HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY));
			}


			// link is only set on the untagged path, so bodies containing tags never open a
			// browser here.
			if (hasLink && link != null && linkAllowed) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity(), StringRes.no_app_for_link, Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * After the pick, guests get a toast; other users open the alert manager with the filter
	 * action and the bundle built for the picked item.
	 */
	public void openAlertManager() {
		this.showItemPicker(new Runnable() {
			public void run() {
				UserAccount u = NewsStoryFragment.this.getAppComponent().getUserAccount();
				if (u.isGuest()) {
					Toast.makeText(NewsStoryFragment.this.getActivity(), AbstractBaseApplication.appResources.getString(StringRes.guest_not_allowed), Toast.LENGTH_LONG).show();
					return;
				}
				Intent intent = new Intent().setClass(NewsStoryFragment.this.getActivity(), AlertManagerActivity.class);
				intent.setAction("com.veldefen.alert.FILTER_ALERT");
				Bundle extras = NewsStoryFragment.this.createFilterBundle();
				intent.putExtras(extras);
				NewsStoryFragment.this.startActivity(intent);
			}
		});
	}

	public final void loadAdIfEligible() {

		List accounts = getAppComponent().getTradingSession().getAccountStore().getAccounts();
		int p = getAppComponent().getAdStore().getAdLevel();

		boolean liveTradingAccount = AccountStorage2.containsLiveAccount(accounts);

		// Ad setup needs a non-zero ad level, no live trading account among the stored accounts,
		// and ads enabled in settings.
		if (FlagUtils.isNonZero(p) && !liveTradingAccount && getAppComponent().getAdsSettings().isAdsEnabled()) {
			if (getApplication3().getAppConfig().getProxyIntegration().getEndpoint() == null) {
				getString(StringRes.ad_text);
			}
			adContainer = (FrameLayout) rootView.findViewById(ViewIds.ad_container);
			getApplication3().getDefaultTheme();
			refreshOnMainThread();
		}
	}

	public final void refreshOnMainThread() {
		final Handler mainHandler = new Handler(Looper.getMainLooper());

		Runnable myRunnable = new Runnable() {
			@Override
			public void run() {
			}
		};
		mainHandler.post(myRunnable);
	}

	/**
	 * The buy flag reaches openTrade only after the picker has set selectedItem.
	 */
	public void openSelectedItem(final boolean buy) {
		this.showItemPicker(() -> openTrade(buy));
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Padding is 20 density-independent pixels; at density 2 that is 40 px on the sides and
		// bottom and 20 px on top.
		int padding = (int) (20.0F * AbstractBaseApplication.density);
		rootView = inflater.inflate(LayoutIds.news_story, container, false);
		rootView.setPadding(padding, padding / 2, padding, padding);

		buttonsLayout = (LinearLayout) rootView.findViewById(ViewIds.buttons_layout);
		buttonsLayout.findViewById(ViewIds.order_button).setOnClickListener(v -> openOrder());
		buttonsLayout.findViewById(ViewIds.alert_button).setOnClickListener(v -> openAlertManager());

		headerView = rootView.findViewById(ViewIds.header);
		headerView.setVisibility(View.VISIBLE);
		sourceLogo = (ImageView) rootView.findViewById(ViewIds.source_logo);
		titleView = (TextView) rootView.findViewById(ViewIds.title);
		ViewUtils.applyHeadingStyle(this.titleView);
		ChartStyle chartStyle = QuoteNavigator.getAppSettings();
		titleView.setTextColor(chartStyle.getCountsIndex());
		titleView.setPadding(0, padding, 0, 0);

		bodyView = (TextView) rootView.findViewById(ViewIds.body);
		ViewUtils.applyTextStyle(bodyView);
		bodyView.setPadding(0, padding, 0, 0);

		extraLinksLayout = (LinearLayout) rootView.findViewById(ViewIds.extra_links);
		extraLinksLayout.setPadding(0, padding, 0, 0);
		dateView = (TextView) rootView.findViewById(ViewIds.date);

		ViewUtils.applyTextStyle(dateView);
		dateView.setTextColor(chartStyle.getCountsLength());
		sourceView = (TextView) rootView.findViewById(ViewIds.source);
		ViewUtils.applyTextStyle(sourceView);
		sourceView.setTextColor(chartStyle.getCountsLength());
		sourceView.setPadding(0, padding, 0, 0);

		// A story object in the host intent selects the story path; otherwise the fragment
		// arguments go to showPushDetails, which does nothing when they are null.
		CeltickListItemData item = (CeltickListItemData) getActivity().getIntent().getSerializableExtra("com.veldefen.CeltickListItemData");

		if (item != null) {
			showStory(item);
			List instruments = item.getInstruments();
			// Instruments carried with the story are added without a provider, so each goes to the
			// symbol-only or ISIN path; otherwise the story's symbol data is parsed with the push
			// field names.
			if (instruments != null && !instruments.isEmpty()) {
				for (int i = 0; i < instruments.size(); i++) {
					try {
						addInstrumentItem((NewsInstrumentWrapper) instruments.get(i), null);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					parseInstruments(item.getSymbolData(), false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			showPushDetails(this.getArguments());
		}

		loadAdIfEligible();

		return rootView;
	}

}
