/*
 * Gathers static helpers that open alert, alert-manager, order, position, news and account
 * screens, each of which packs its arguments into Intent extras. It also holds static slots for
 * the activities, session, workspace name and other values that screens share. Some open methods
 * read that shared state: openNewsStory reads mainActivity and openAccountDetails reads
 * currentActivity, so those slots must be set before the calls. The single INSTANCE carries the
 * current workspace, whose basic settings openAlertActivity uses when it formats a provider. The
 * static initializer reads the current user once, when the class loads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.swsapi.PushSourceType;
import com.veldefen.swsapi.PushSourceVersion;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.alert.AlertActivity;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.alert.template.EditAlertTemplateActivity;
import com.veldefen.ui.fullquote.FullQuoteActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.quotelist.QuoteListHost;
import com.veldefen.ui.trading.account.AccountDetailsActivity;
import com.veldefen.ui.trading.detail.DetailActivity;
import com.veldefen.user.EntitlementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A utility class to allow easy access to some components in the app.
 */
public class QuoteNavigator {

    /**
     * Read and written only through isEnabled and setEnabled within this class.
     */
    public volatile static boolean enabled = true;
    public volatile static FullQuoteActivity fullQuoteActivity;


    public static void openAlertActivity(List<QuoteItem> quotes, Context context, Bundle extras, Fragment fragment, String workspaceName) {

        // Only the first item decides the entitlement check, the formatting and the itemId extra.
        // Further items only add their ids to itemListId. An empty list throws here, which
        // openAlertsIfNotEmpty guards against.
        QuoteItem item = quotes.get(0);
        WorkspaceItem quote = item.getQuote();
        // Without the alerts entitlement for this quote, a long toast naming the instrument is
        // shown and no screen opens.
        if (!((BaseApplication) AbstractBaseApplication.appContext.getApplicationContext()).getAppSession().getMapper().hasEntitlement(quote, EntitlementType.alerts)) {
            Toast.makeText(AbstractBaseApplication.appContext, AbstractBaseApplication.appResources.getString(StringRes.ALERTS_NOT_AVAILABLE, quote.getName()), Toast.LENGTH_LONG).show();
            return;
        }

        // Formats the provider's values using the quote's decimals, the current workspace's basic
        // settings (null if no workspace is set) and the controller's format settings.
        if (item.getProvider() != null) {
            FormatSettings set = AppContext.getInstance().getWorkspaceController().getSettings();
            NumberFormatting.formatRecord(item.getProvider(), true, quote.getDecimals(), getInstance().getWorkspaceSettings(), set);
        }
        // Caller extras are copied first, so the keys set below override any caller keys with the
        // same name.
        Bundle bundle = new Bundle();
        if (extras != null) {
            bundle.putAll(extras);
        }
        bundle.putInt("itemId", item.getQuoteId());
        bundle.putString("WORKSPACE_NAME", workspaceName);
        // When the context is a news story screen, that screen's class name plus the quote's key
        // and name are added as extra origin fields.
        if (context instanceof CelltickNewsStoryActivity) {
            bundle.putString("com.veldefen.extra_started_by", CelltickNewsStoryActivity.class.getName());
            bundle.putString("com.veldefen.extra_quote_symbol", quote.getKey());
            bundle.putString("com.veldefen.extra_quote_name", quote.getName());
        }
        // For two or more items, the feed-type id of every item, the first included, goes into
        // itemListId. Three items give a three-element list. A single item sends no list.
        if (quotes.size() > 1) {
            ArrayList<Integer> list = new ArrayList();
            for (int i = 0; i < quotes.size(); i++) {
                list.add(quotes.get(i).getQuoteId());
            }
            bundle.putIntegerArrayList("itemListId", list);
        }
        Intent intent = new Intent().setClass(context, AlertActivity.class);
        intent.putExtras(bundle);
        // Starts for a result with request code 1002. Without a fragment, the context itself must
        // be an Activity or the cast fails.
        if (fragment == null) {
            ((Activity) context).startActivityForResult(intent, 1002);
        } else {
            fragment.startActivityForResult(intent, 1002);
        }
    }

    public static void openAlertsIfNotEmpty(List<QuoteItem> quoteKeys, Context context, Bundle extras, Fragment fragment, ConfigFactory factory, String workspaceName) {
        // A null or empty list does nothing. factory is not used on this path.
        if (quoteKeys != null && !quoteKeys.isEmpty()) {
            openAlertActivity(quoteKeys, context, extras, fragment, workspaceName);
        }
    }

    public static void openAlertManager(Activity from, WorkspaceItem quote, String action, ConfigFactory factory) {
        // The factory's row is used only for its feed-type id, which is passed as itemId next to
        // the given action.
        final QuoteItem qc = factory.getQuoteItem(quote);
        Intent intent = new Intent().setClass(from, AlertManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", qc.getQuoteId());
        intent.setAction(action);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    public static void openOrderDetail(Order order, Context from, WorkspaceItem quote, TradingAccountService session) {
        // A null order, or one whose instrument is not visible, gets a long toast and no screen.
        if (order == null || !order.getInstrumentInformation().isVisible()) {
            Toast.makeText(AbstractBaseApplication.appContext, "Instrument is not tradable", Toast.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(from, DetailActivity.class);
        i.putExtra("com.veldefen.quote", quote.getFeedType());
        i.putExtra("isOrder", true);
        // The ids depend on what the order belongs to. A child of another order sends the parent's
        // id as itemId and its own ids as related ids. A child of a position puts that position in
        // the session cache and sends the value add returns as positionId. A standalone order
        // sends only its own id.
        if (order.isRelatedToOrder()) {
            i.putExtra("itemId", order.getParentOrder().getOrderID());
            i.putExtra("relatedId", order.getOrderID());
            i.putExtra("relatedClientId", order.getClientOrderID());
        } else if (order.isRelatedToPosition()) {
            i.putExtra("positionId", session.cacheStore.add(order.getParentPosition()));
            i.putExtra("relatedId", order.getOrderID());
        } else {
            i.putExtra("itemId", order.getOrderID());
        }

        from.startActivity(i);
    }

    public static void openPositionDetail(PositionInfoWrapper position, Context from, WorkspaceItem quote, boolean isOpen, TradingAccountService session, boolean isTrade) {
        if (position == null || !position.getInstrumentInformation().isVisible()) {
            Toast.makeText(AbstractBaseApplication.appContext, "Instrument is not tradable", Toast.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(from, DetailActivity.class);
        i.putExtra("com.veldefen.quote", quote.getFeedType());
        // The position itself stays in the session cache; the intent carries only the value add
        // returns, under itemId.
        i.putExtra("itemId", session.cacheStore.add(position));
        i.putExtra("isPosition", true);
        i.putExtra("is_trade", isTrade);
        i.putExtra("isOpen", isOpen);

        from.startActivity(i);
    }

    public static void openNewsStory(Activity from, NewsItem record) {
        // The story screen class comes from the application of mainActivity, so mainActivity must
        // be set before this call.
        Class<?> c = ((BaseApplication) mainActivity.getApplication()).getNewsStoryActivity();
        Intent intent = new Intent().setClass(from, c);
        Bundle bundle = new Bundle();
        bundle.putString("source", record.getSourceId());
        bundle.putString("timestamp", String.valueOf(record.getTime()));
        bundle.putString("sourceDescr", record.getSource());
        bundle.putString("story", record.getStory());
        bundle.putBoolean("com.veldefen.extra_has_story", record.hasStory());
        String payload = record.getPayload();
        // Only a payload that parses as JSON and has both sid and tf keys marks the story as a
        // signals news push. Unparsable JSON is printed, and the screen still opens without those
        // extras.
        if (AppUtils.isJson(payload)) {
            try {
                JSONObject json = new JSONObject(payload);
                if (json.has("sid") && json.has("tf")) {
                    bundle.putInt("com.veldefen.push.source.type", PushSourceType.NEWS.getType());
                    bundle.putInt("com.veldefen.push.source.version", PushSourceVersion.SIGNALS.getVersion());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    public static FullQuoteActivity getFullQuoteActivity() {
        return fullQuoteActivity;
    }


    /**
     * openAccountDetails starts its screen from this activity, so it must be set before that call.
     */
    public volatile static Activity currentActivity;
    public volatile static Activity mainActivity;
    public static QuoteListHost quoteListFragment;
    public volatile static AlertManagerActivity alertManager;
    public volatile static EditAlertTemplateActivity alertTemplateActivity;
    /**
     * Created lazily by getToast and then reused, so every caller shares one Toast.
     */
    public volatile static Toast toast;
    public static TradingAccountService session;
    public static String workspaceName;
    public static String title = "";

    public volatile static String languageCode = "en";
    public static Bundle extras;

    public static boolean cached;
    public static int savedPosition;
    public static int savedOffset;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static QuoteListHost getQuoteListFragment() {
        return quoteListFragment;
    }

    public static AlertManagerActivity getAlertManager() {
        return alertManager;
    }

    public static void setFullQuoteActivity(FullQuoteActivity fullQuoteActivity) {
        QuoteNavigator.fullQuoteActivity = fullQuoteActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        QuoteNavigator.currentActivity = activity;
    }

    public static void setQuoteListFragment(QuoteListHost quoteListFragment) {
        QuoteNavigator.quoteListFragment = quoteListFragment;
    }

    public static void setAlertManager(AlertManagerActivity alertManager) {
        QuoteNavigator.alertManager = alertManager;
    }

    public volatile static View overlayView;
    public volatile static AlertActivity alertActivity;
    public volatile static AlertManagerActivity alertManagerActivity;
    /** The range the alert manager lists; null for all. */
    public static com.veldefen.bridge.Alert.Filter tradeContext;

    public static String getWorkspaceName() {
        return workspaceName;
    }

    public static String getTitle() {
        return title;
    }

    public static EditAlertTemplateActivity getAlertTemplateActivity() {
        return alertTemplateActivity;
    }

    /**
     * @return the instance
     */
    public static QuoteNavigator getInstance() {
        return INSTANCE;
    }

    /** The current theme's colours, for the Compose screens. */
    public static final ThemeColors appSettings = new ThemeColors();

    /**
     * Returns the application's active session typed as a ChartStyle. TimeInForceSelector reads
     * its highlight and inactive colours here.
     */
    public final static ChartStyle getAppSettings() {
        return AbstractBaseApplication.getActiveSession();
    }

    /** An asset handed to the quick-convert screen: converted on its next resume, then cleared. */
    public static Object currentAsset;

    public static Object getCurrentAsset() {
        return currentAsset;
    }

    public static void setCurrentAsset(Object asset) {
        currentAsset = asset;
    }


    public static Toast getToast() {
        if (toast == null) {
            // Created once with empty text and long duration, using the application context rather
            // than any activity.
            toast = Toast.makeText(AbstractBaseApplication.appContext, "", Toast.LENGTH_LONG);
        }
        return toast;
    }

    public static TradingAccountService getSession() {
        return session;
    }

    public static boolean hasActivity() {
        return currentActivity != null;
    }

    /**
     * @return the enabled
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setWorkspaceName(String workspace) {
        workspaceName = workspace;
    }

    public static void setTitle(String title) {
        QuoteNavigator.title = title;
    }

    public static void setAlertTemplateActivity(EditAlertTemplateActivity activity) {
        QuoteNavigator.alertTemplateActivity = activity;
    }

    public static void setEnabled(boolean enabled) {
        QuoteNavigator.enabled = enabled;
    }

    public static void setSession(TradingAccountService session) {
        QuoteNavigator.session = session;
    }

    public static void openAccountDetails(VeldeFenTradingAccount account) {
        // currentActivity serves as both the intent's context and the starter, so a null slot
        // throws here.
        Intent intent = new Intent().setClass(currentActivity, AccountDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account_trading_provider_id", account.getProviderId());
        bundle.putString("account_trading_user_name", account.getTradingUsername());
        intent.putExtras(bundle);
        currentActivity.startActivity(intent);
    }

    public static void openAlertsForWorkspace(WorkspaceItem quote, Context context, Bundle extras, Fragment fragment, ConfigFactory factory, Workspace workspace) {
        // A null quote does nothing. The workspace title is the name if there is one. Without a
        // title, a quote that has a base symbol falls back to the default name; otherwise the name
        // stays null.
        if (quote != null) {
            QuoteItem item = factory.getQuoteItem(quote);
            List<QuoteItem> quoteItems = new ArrayList();
            quoteItems.add(item);
            String workspaceName = (workspace != null) ? workspace.getTitle() : null;
            if (workspaceName == null && quote.getBaseSymbol() != null) {
                workspaceName = Defaults.DEFAULT_NAME;
            }
            openAlertActivity(quoteItems, context, extras, fragment, workspaceName);
        }
    }

    public static InstrumentInfo2 tradeApi;
    public static ChartHolder chartHolder;

    /**
     * The only per-instance state, reached through INSTANCE. It starts empty, so
     * getWorkspaceSettings returns null until setWorkspace runs.
     */
    public final ValueHolder workspaceHolder = new ValueHolder(null);
    public static UserAccount currentUser;
    public static boolean isTradingUser;
    public static AsyncTask loadTask;
    /** Object id the alerts inbox shows (9 quote, 16 story, 44 trade); 0 shows all. */
    public static int quoteCount;
    public static Locale locale;

    static {
        // Runs once at class load, so the user and isTradingUser reflect AppContext at that moment
        // and are not refreshed here. isTradingUser is false when there is no current user.
        currentUser = AppContext.getInstance().getCurrentUser();
        isTradingUser = (currentUser != null) && currentUser.isUserGroupActive();
        loadTask = null;
        locale = Locale.US;
    }


    /**
     * Static fields initialize in textual order, so getInstance returns null to anything that runs
     * before this line during class loading.
     */
    public static final QuoteNavigator INSTANCE = new QuoteNavigator();

    public ItemWrapper getWorkspaceSettings() {
        // Null while no workspace is set; otherwise the workspace's basic settings.
        Workspace set = (Workspace) workspaceHolder.getValue();
        return set == null ? null : set.getBasic();
    }

    public void setWorkspace(Workspace workspace) {
        workspaceHolder.setValue(workspace);
    }

    /** The screen in front when it shows the workspaces as pages, else null. */
    public static WorkspacePagesScreen getMainActivity() {
        // Copies the volatile field to a local so that the check and the cast see the same
        // activity.
        Activity activity = mainActivity;
        return activity instanceof WorkspacePagesScreen ? (WorkspacePagesScreen) activity : null;
    }
}
