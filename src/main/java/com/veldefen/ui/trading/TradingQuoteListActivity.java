/*
 * Runs the trading version of the quote list screen. The list comes from the trading service's
 * trade module. setupViews builds a TradingAccountSpinner, and its account, login and trade-event
 * listeners push each change into the board fragment, the action bar menu, the account info row
 * and status messages in the info list. When canAccessFullQuote reports true, isReadyToLoad shows
 * a trading-unavailable layout instead. Trial offers follow this path: refreshData, then
 * checkTrial, then onTrialAccountsReady, then TrialCheckTask on the UI thread, which either starts
 * a disclaimer flow or posts a banner. The single pendingTrialAction field carries the user's
 * answer back. trialBannerSlots and accountStatusId keep info-list ids, so later messages take the
 * place of earlier ones.
 */
package com.veldefen.ui.trading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.apibridge.VeldeFenTradingBridge;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.AppAbout;
import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.nfta.NftaTrialManager;
import com.veldefen.ui.QuoteListCallbacks;
import com.veldefen.ui.quotelist.AbstractQuoteListActivity;
import com.veldefen.ui.quotelist.QuoteListHost;
import com.veldefen.ui.trading.account.AccountSetupDialog;
import com.veldefen.ui.trading.account.AccountsListActivity;
import com.veldefen.ui.trading.account.TransferList;
import com.veldefen.ui.trading.views.AccountBasicInfoView;
import com.veldefen.ui.trading.views.TradeAccountViewModel;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.announcement.InformationListItem;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.web.BrowserActivity;
import com.veldefen.utils.Pair;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;

import unnamed.AccountPanelCache;
import unnamed.AccountStorage2;
import unnamed.ActivityRequestCodes;
import unnamed.AppUtils;
import unnamed.BaseAppController;
import unnamed.BaseFragment2;
import unnamed.ChartFragment2;
import unnamed.ChartStyle;
import unnamed.ChoiceDialogBuilder;
import unnamed.ChoiceListener;
import unnamed.ChoiceOption;
import unnamed.Dimens;
import unnamed.DisplayModeListener;
import unnamed.IconIds;
import unnamed.InstrumentChartFragment;
import unnamed.InstrumentDetailFragment2;
import unnamed.InstrumentRequestHandler;
import unnamed.InstrumentSymbol;
import unnamed.LayoutIds;
import unnamed.LoadListener;
import unnamed.LoginListener;
import unnamed.MenuItem;
import unnamed.PreferenceStore;
import unnamed.QuoteItem;
import unnamed.QuoteList;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ThemeStyles;
import unnamed.ThemedAlertDialog;
import unnamed.TradeBoardFragment;
import unnamed.TradeBoardHost;
import unnamed.TradeEventListener3;
import unnamed.TradeListener;
import unnamed.TradingAccountService;
import unnamed.TradingCentralDisclaimer;
import unnamed.TradingSession;
import unnamed.TradingUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.MultiChartFragment;
import unnamed.WorkspaceScreenFactory;

/**
 * Besides hosting the board fragment, it is the TrialStatusListener passed to checkTrial in
 * refreshData and the listener given to every AccountSetupDialog it opens. Clicks on info-list
 * items reach it through onActionClick.
 */
public class TradingQuoteListActivity extends AbstractQuoteListActivity<TradeBoardFragment, InstrumentDetailFragment2> implements TradeBoardHost, TradeListener, LoadListener, NftaTrialManager.TrialStatusListener, AccountSetupDialog.Listener, DisplayModeListener {

    /**
     * Row above the list that shows the selected account, or null when the layout has no such
     * view. showAccountInfo fills it from the view model, and the spinner callbacks fill it
     * through createAccountRow and setContentView.
     */
    public AccountBasicInfoView accountInfoView;

    /**
     * Created only when tableFragment exists. The spinner callbacks set its text to the account
     * label, while updateAccountButton hides it and puts an icon into the action bar instead.
     */
    public HoloButton accountsButton;

    /**
     * Owns account selection and login. It is null until initTradingController runs, which is why
     * getTradingAccount and getTradingSession return null before then.
     */
    public TradingAccountSpinner tradingController;
    /**
     * Requests trend data for the selected item. Its handler updates trendsView and calls
     * refreshTrades, which stops it, once an item with analysis arrives.
     */
    public InstrumentRequestHandler tradeRefresher;
    /**
     * Account entries taken from the board fragment in refreshTabs; refreshDetailLayout copies
     * them to the front of menuItems.
     */
    public List accountList;
    public TradeAccountViewModel accountViewModel;
    public AccountBasicInfoView tabAccountView;

    /**
     * The trial manager calls this after the checkTrial started in refreshData. With no stored
     * accounts it stops. Otherwise TrialCheckTask runs on the UI thread, because it changes the
     * info list and the pending trial fields.
     */
    @Override
    public void onTrialAccountsReady(VeldeFenTradingAccount veldeFenTradingAccount, List trialAccounts) {
        TradingAccountService tradingService = getSession().getTradingService();
        if (AccountStorage2.isEmpty(tradingService.getAccountStore().getAccounts())) {
            return;
        }
        runOnUiThread(new TrialCheckTask(this, trialAccounts, veldeFenTradingAccount));
    }

    /**
     * Only an account whose flags equal 3 gets selected (with true) once the trial accounts
     * arrive. Any other value leaves the current selection as it is.
     */
    public final void onTrialAccountsLoaded(VeldeFenTradingAccount account, List trialAccounts) {
        if (account.getFlags() == 3) {
            tradingController.selectAccount(account, true);
        }
    }

    public final void loadTrialAccounts(VeldeFenTradingAccount account) {
        // The trial manager loads on its executor and drops failures; the result comes back on the
        // UI thread.
        getSession().getTrialManager().checkTrial(account, (loaded, trialAccounts) -> runOnUiThread(() -> onTrialAccountsLoaded(account, trialAccounts)));
    }

    /**
     * Hook for a trial step that waits on a disclaimer or another screen. It lives in
     * pendingTrialAction and is called once with whether the user accepted; the caller then clears
     * the field.
     */
    public abstract class PendingTrialAction {
        public abstract void onResult(boolean accepted);
    }

    /**
     * Captures the trial and account that a disclaimer flow was opened for, so the answer can
     * start that trial or show its banner again.
     */
    public class TrialRetryAction extends PendingTrialAction {
        public final NftaTrialManager.TrialInfo trial;
        public final VeldeFenTradingAccount account;

        public TrialRetryAction(NftaTrialManager.TrialInfo trial, VeldeFenTradingAccount account) {
            this.trial = trial;
            this.account = account;
        }

        @Override
        public void onResult(boolean accepted) {
            // Accepting starts the trial. Refusing shows the banner again, unless the user chose
            // not to see it for this product.
            if (accepted) {
                startTrialAccount(trial, account);
            } else {
                if (isTrialBannerDismissed(trial.getProductId())) {
                    return;
                }
                Resources resources = getResources();
                // splitPeriodLabel turns the trial period into a label pair; only pair.first goes
                // into the trialAvailable text.
                Pair pair = AppUtils.splitPeriodLabel(resources, trial.getPeriod());
                String trialDate = resources.getString(StringRes.trialAvailable, pair.first);
                String message = resources.getString(StringRes.trialExpiredFor, account.getProvider().getDisplayName()) + " " + trialDate;
                SpannableString ss = new SpannableString(message);
                ClickableSpan trialSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showTrialChoiceDialog(TrialRetryAction.this.trial, TrialRetryAction.this.account);
                    }
                };
                // The clickable span covers only the appended trialDate text. For a 20-character
                // provider sentence and a 9-character trialDate, the message is 30 characters
                // long, start is 21 (just after the space) and end is 30.
                int start = message.indexOf(trialDate);
                int end = start + trialDate.length();
                ss.setSpan(trialSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Passing the product's earlier banner id lets findInfoMessage show the new text
                // in place of that banner. -1 is passed when this product has no banner yet.
                Integer prevIndex = (Integer) trialBannerSlots.get(trial.getProductId());
                if (prevIndex == null) {
                    prevIndex = -1;
                }
                int id = findInfoMessage(ss, false, prevIndex, new InformationListItem.OnActionListener() {

                    @Override
                    public void onActionClick(View v, int position) {
                        // The banner action opens the dialog only while the user's preferences
                        // allow trial prompts; otherwise the tap does nothing.
                        if (getSession().getPreferences().canShowTrial()) {
                            showTrialBannerDialog(TrialRetryAction.this.trial, TrialRetryAction.this.account);
                        }
                    }

                    @Override
                    public void onActionLongClick(View v, int position) {
                    }
                });
                // Stores the id now showing, so the next banner for this product replaces this
                // one.
                trialBannerSlots.put(trial.getProductId(), id);
            }
        }
    }

    /**
     * Maps a trial product id (String) to the Integer id returned by findInfoMessage for its
     * banner. The map is raw, so reads cast the value.
     */
    public final Map trialBannerSlots = new HashMap<>();

    /**
     * -1 means no account status message has been shown yet. Each status update passes the current
     * id and stores the one returned, so connection messages overwrite a single info item.
     * onActionClick compares clicks against this id.
     */
    public int accountStatusId = -1;
    /** True when this activity was recreated from saved state. */
    public boolean restoring;
    /** The action button added to the action bar by updateAccountButton, or null. */
    public View headerAction;
    public AccountBasicInfoView.AccountClickListener accountClickListener;
    /**
     * Rebuilt in refreshDetailLayout. The spinner callbacks hand the same list to the action bar
     * again after their own updates.
     */
    public List menuItems;
    /**
     * Set when a disclaimer flow starts. The next TrialCheckTask run clears it and returns without
     * checking, so a check that arrives while the flow is open adds no second disclaimer or
     * banner.
     */
    public boolean trialRetryPending = false;

    /**
     * Built before any view exists. The listener reads tradingController only when clicked, not
     * when created.
     */
    public TradingQuoteListActivity() {
        hasActionBar = false;
        accountClickListener = createAccountClickListener();
    }

    /**
     * News needs both the base setting and the news workspace entry for this screen; either one
     * missing gives false.
     */
    @Override
    public boolean isNewsEnabled() {
        boolean enabled = super.isNewsEnabled();
        if (!enabled) {
            return false;
        }
        return getSession().getWorkspaces().contains("com.veldefen.news_in_trading_quotelist");
    }

    /**
     * The intent is not read. The list is always the trading service's trade module, which
     * getQuoteList later casts to QuoteList.
     */
    @Override
    public void loadQuoteList(Intent intent) {
        quoteList = this.getSession().getTradingService().getTradeModule();
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        /*
         * Account management panel
         */
        if (tableFragment != null) {
            // setup the account manager button
            Context actionContext = new ContextThemeWrapper(TradingQuoteListActivity.this, ThemeStyles.accountButton);
            // The ContextThemeWrapper gives the button the accountButton theme without changing
            // the activity's own theme.
            accountsButton = new HoloButton(actionContext);
            accountsButton.setText(StringRes.manageAccounts);
            accountsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TradingQuoteListActivity.this, AccountsListActivity.class);
                    startActivity(intent);
                }
            });

            // Must follow the creation of accountsButton, because initTradingController calls
            // updateAccountButton, which sets that button's visibility.
            initTradingController();
            refreshDetailLayout();
        }

        // The handler runs messages on the looper of the thread that calls setupViews, so the
        // trendsView and refreshTrades work below happens on that thread.
        tradeRefresher = new InstrumentRequestHandler(new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                QuoteItem requested = tradeRefresher.getLastItem();
                // Only messages with what equal to 1 update trendsView. Even then, the returned
                // item must have the same symbol as the current selection, so a late answer for an
                // earlier item does not overwrite the view.
                if (msg.what == 1) {
                    if (selectedItem != null && requested.getSymbol().equals(selectedItem.getSymbol())) {
                        if (trendsView != null) {
                            trendsView.setQuote(requested);
                        }
                    }
                }
                // Any message whose item already carries analysis calls refreshTrades, which stops
                // the refresher.
                if (requested.getAnalysis() != null) {
                    refreshTrades();
                }
            }
        }, getSession());

        accountInfoView = findViewById(ViewIds.accountInfoView);
        if (accountInfoView != null) {
            // The row is shown only when the app config lists the feature and the screen is not in
            // detail mode; toggleDetailMode applies the same rule later.
            List items = Arrays.asList(getBaseApplication().getAppConfig().getFeatures());
            if (items.contains("com.veldefen.account_info_view_in_trading_quotelist") && !detailMode) {
                accountInfoView.setVisibility(View.VISIBLE);
                accountInfoView.setBackgroundColor(QuoteNavigator.getAppSettings().getFlags());
                accountInfoView.setKeepScreenOn(true);
            } else {
                accountInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When canAccessFullQuote returns true, this swaps in the trading-unavailable layout, colours
     * it from the app style, wires its button to requestTradingAccess and returns false. Otherwise
     * it returns true and leaves the layout untouched.
     */
    @Override
    public boolean isReadyToLoad() {
        boolean restricted = this.canAccessFullQuote();
        if (restricted) {
            // The whole content view is replaced, so the action bar is set up again for the new
            // layout.
            setContentView(LayoutIds.tradingUnavailable);
            initActionBar();
            ChartStyle style = getBaseApplication().getAppColors();
            View view = findViewById(ViewIds.unavailableRoot);
            view.setDrawingCacheEnabled(true);
            view.setBackgroundColor(style.getFlags());
            TextView text = (TextView) findViewById(ViewIds.unavailableMessage);
            text.setText(Html.fromHtml(AbstractBaseApplication.instance.getString(StringRes.tradingUnavailable)));
            text.setTextColor(style.getCountsIndex());
            Button btn = (Button) findViewById(ViewIds.unavailableButton);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestTradingAccess();
                }
            });
        }
        return !restricted;
    }

    /**
     * Creates the spinner with the app controller, executor and colours, and registers the
     * trade-event and login listeners this activity builds. Those listeners route spinner events
     * into the board fragment, the action bar and the status messages.
     */
    public final void initTradingController() {
        // setup trading account controller
        AbstractBaseApplication application = getBaseApplication();
        ChartStyle style = application.getAppColors();
        BaseAppController session = application.getAppController();
        Executor executor = application.getExecutor();
        TradingAccountSpinner.AccountActionListener accountListener = createAccountStateListener();
        TradeEventListener3 tradeEventListener = createTradeEventListener();
        LoginListener loginListener = createLoginListener();
        this.tradingController = new TradingAccountSpinner(this, session, executor, style, accountListener);
        this.tradingController.addTradingListener(tradeEventListener);
        this.tradingController.addLoginListener(loginListener);

        // Called with null so the header icon matches the current selection from the start. With
        // no selected login it only hides the button and clears the header action.
        updateAccountButton(null);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        List tabNames = Arrays.asList(getString(StringRes.tabTitleFirst), getString(StringRes.tabTitleSecond));
        // The quote spinner gets the two tab titles, the full-quote container, the user account
        // and the canAccessFullQuote result.
        actionBarController.setCustomView(AppUtils.createQuoteSpinner(getFullQuoteContainer(), canAccessFullQuote(), this, this, getSession().getUserAccount(), tabNames));
    }

    @Override
    public final QuoteList getQuoteList() {
        return (QuoteList) quoteList;
    }

    @Override
    public void onResume() {
        super.onResume();

        // An item selected without analysis gets its trend requested again on every resume.
        if (selectedItem != null && selectedItem.getAnalysis() == null) {
            postTrialLoadTrades();
        }
        // The panel is put back here only when reattachPending is set, while onPause always tries.
        if (reattachPending) {
            restoreAccountPanel();
        }
        // The preferences are scoped to the user account and are used for the one-time demo flag
        // below.
        SharedPreferences prefs = PreferenceStore.preferencesFor(this, getSession().getUserAccount());
        if (tradingController != null) {
            tradingController.refreshSelection();
            if (!isRestoring()) {
                // show add new demo account dialog if there is no existing account
                AbstractBaseApplication application = getBaseApplication();
                final TradingAccountService tradingService = application.getAppController().getTradingService();
                final List accounts = tradingService.getAccountStore().getAccounts();

                // Read before posting. The posted runnable shows the setup dialog and then resets
                // the flag with commit, which writes synchronously, so a true value reaches one
                // dialog only.
                final boolean addDemo = prefs.getBoolean("add_new_demo", false);
                // A null account list counts as empty, so a fresh install without stored accounts
                // also gets the setup dialog.
                if (accounts == null || accounts.isEmpty()) {
                    // Posting to the main handler defers the dialog until after onResume and the
                    // rest of the current message have finished.
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            new AccountSetupDialog(TradingQuoteListActivity.this, TradingQuoteListActivity.this, addDemo).show();
                            prefs.edit().putBoolean("add_new_demo", false).commit();
                        }
                    });
                }
            }
            // For a login that is already selected, the instruments are refreshed and the current
            // login state is replayed through onLoginStateChanged. This way the status message
            // matches the state when the screen comes back.
            TradingSession streamingApi = tradingController.getSelectedLogin();
            if (streamingApi != null) {
                streamingApi.refreshInstruments();
                onLoginStateChanged(streamingApi.getLoginState(), streamingApi);
            }
        }

        if (accountsButton != null) {
            updateAccountButton(null);
        }

        // When the selected login's account is not the same as the selected account, detail mode
        // is switched off through toggleLayout; outside detail mode nothing changes.
        if (getTradingSession() != null && getTradingAccount() != null) {
            if (!getTradingSession().getAccount().isSameAccount(getTradingAccount())) {
                if (detailMode) {
                    toggleLayout();
                }
            }
        }
    }

    public boolean isRestoring() {
        return restoring;
    }

    /**
     * Shows text in the info list in place of the message with id while that one is still shown;
     * returns the id of the message shown. The info list has no style for state or errors.
     */
    public int showStatusMessage(String text, int id, boolean connected, boolean isError) {
        return findInfoMessage(text, false, id, null);
    }

    /** Takes the previous action button out of the action bar and adds action, when not null. */
    public void setHeaderAction(View action) {
        // A view that was never attached has a null parent, and instanceof is false for null, so
        // the removal is skipped.
        if (headerAction != null && headerAction.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerAction.getParent()).removeView(headerAction);
        }
        headerAction = action;
        if (action != null) {
            actionBarController.addCustomView(action);
        }
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    /**
     * Uses the current list id and trading account. The result comes back to the tradeRefresher
     * handler built in setupViews.
     */
    public final void postTrialLoadTrades() {
        tradeRefresher.requestTrend(selectedItem, quoteList.getListId(), getTradingAccount());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Made in setupViews, which the "trading unavailable" screen never reaches.
        if (tradeRefresher != null) {
            refreshTrades();
        }
        // Lets the spinner carry out any pending connection before the screen leaves the
        // foreground.
        if (tradingController != null) {
            tradingController.connectPending();
        }
        restoreAccountPanel();
    }

    /**
     * When the board hides trading, the detail and expanded chart fragments are hidden and the
     * placeholder is shown. Otherwise the fragments are shown and detail mode is left.
     */
    @Override
    public final void refresh() {
    	if (!tableFragment.isTradingVisible()) {
    		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    		if (fullQuoteFragment != null) ft.hide(fullQuoteFragment);
    		if (expandedChartFragment != null) ft.hide(expandedChartFragment);
    	    // commitAllowingStateLoss does not throw if the activity has already saved its state,
    	    // which a plain commit would do.
    	    ft.commitAllowingStateLoss();
    	    View p_child = findViewById(ViewIds.tradingPlaceholder);
            if (p_child != null)
                p_child.setVisibility(View.VISIBLE);
    	} else {
    		showTradingFragments();
            if (detailMode) {
                toggleLayout();
            }
    	}
    	// The tabs are refreshed first. The remembered row is then selected again only when there
    	// is a chart or detail fragment to show it in.
    	refreshTabs();
        if (fullQuoteFragment == null) {
            if (chartFragment != null) restoreSelectedTab();
        } else {
            restoreSelectedTab();
        }
    }

    /**
     * In single-pane layout the board's account list is copied and the menu rebuilt. With a detail
     * fragment present, the board refreshes everything itself instead.
     */
    public void refreshTabs() {
        if (fullQuoteFragment == null) {
            accountList = tableFragment.getAccountList();
            refreshDetailLayout();
        } else {
            tableFragment.refreshAll();
        }
    }

    public final void postTrialLoad(final VeldeFenTradingAccount account) {
        // Posts to the main looper even when already on it, so loadTrialAccounts runs after the
        // current click or message has finished.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadTrialAccounts(account);
            }
        });
    }

    public final void restoreAccountPanel() {
        // Applies only when this activity is hosted inside an EditableTabActivity; otherwise it
        // does nothing.
        if (getParent() instanceof EditableTabActivity) {
            HashMap tabs = EditableTabActivity.tabStates;
            // put the shared account panel back into the tab container
            if (AccountPanelCache.panelView != null && AccountPanelCache.panelView.getParent() == null) {
                ViewGroup group = (ViewGroup) ((EditableTabActivity) getParent()).findViewById(ViewIds.tabContent);
                group.removeView(tabAccountView);
                group.addView(AccountPanelCache.panelView);
            }
        }
    }

    public boolean reattachPending = false;

    /**
     * The key is the fixed prefix plus the product id, read from the user profile's preferences
     * with a default of false. The checkbox in showTrialBannerDialog writes it.
     */
    private boolean isTrialBannerDismissed(String productId) {
        return PreferenceStore.preferencesFor(this, getSession().getUserProfile()).getBoolean("dont_show_trial_banner" + productId, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 123, RESULT_OK counts as acceptance and any other result as refusal.
        // With no pending action nothing happens, and the action is cleared after it runs so it
        // fires only once.
        if (requestCode == 123) {
            if (pendingTrialAction != null) {
                pendingTrialAction.onResult(resultCode == RESULT_OK);
                pendingTrialAction = null;
            }
        }
    }

    @Override
    public void aboutVeldefen(View view) {
        startActivity(new Intent().setClass(this, AppAbout.class));
        // The new screen slides in with ActivityRequestCodes.slideIn, and 0 gives this screen no
        // exit animation.
        overridePendingTransition(ActivityRequestCodes.slideIn, 0);
    }

    public final void startTrialAccount(final NftaTrialManager.TrialInfo trial, final VeldeFenTradingAccount account) {
        final BaseAppController session = getSession();
        // The trial manager reports through the callback. Both paths show their message on
        // whichever activity is current at that moment, not necessarily this one.
        session.getTrialManager().startTrial(trial, getBaseApplication(), new NftaTrialManager.TrialCallback() {
            @Override
            public void onFailure() {
                final Activity activity = QuoteNavigator.getCurrentActivity();
                // With no current activity the result is dropped without any message.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showTitledMessage(activity, null, activity.getString(StringRes.trialStartFailed));
                    }
                });
            }

            @Override
            public void onSuccess() {
                final Activity activity = QuoteNavigator.getCurrentActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only when this activity is current does it touch its own banner for the
                        // product; another current activity still gets the success message.
                        if (activity == TradingQuoteListActivity.this) {
                            Integer id = (Integer) trialBannerSlots.get(trial.getProductId());
                            if (id != null) {
                                isInfoItemVisible(id);
                            }
                        }
                        // The message shows the leading number parsed from the trial period. The
                        // account info is then requested again so the account row reflects the
                        // started trial.
                        AppUtils.showTitledMessage(activity, null, activity.getString(StringRes.trialStarted, AppUtils.parseLeadingInt(trial.getPeriod())));
                        // update account info
                        session.getTradingService().getAccountInfo(account);

                    }
                });
            }
        });
    }

    /**
     * Span over the expired text in a banner posted by TrialCheckTask; a tap opens the choice
     * dialog for that trial and the task's account.
     */
    public class ExpiredTrialClickableSpan extends ClickableSpan {
        final TrialCheckTask task;
        final NftaTrialManager.TrialInfo trial;

        ExpiredTrialClickableSpan(TrialCheckTask task, NftaTrialManager.TrialInfo trial) {
            this.task = task;
            this.trial = trial;
        }

        @Override
        public void onClick(View view) {
            showTrialChoiceDialog(this.trial, this.task.account);
        }
    }

    /**
     * Action for a TrialCheckTask banner. A tap opens the banner dialog only while preferences
     * allow trial prompts; long clicks are ignored.
     */
    public class TrialItemClickListener implements InformationListItem.OnActionListener {
        final TrialCheckTask task;
        final NftaTrialManager.TrialInfo trial;

        TrialItemClickListener(TrialCheckTask task, NftaTrialManager.TrialInfo trial) {
            this.task = task;
            this.trial = trial;
        }

        @Override
        public void onActionClick(View v, int position) {
            if (getSession().getPreferences().canShowTrial()) {
                showTrialBannerDialog(this.trial, this.task.account);
            }
        }

        @Override
        public void onActionLongClick(View v, int position) {
        }
    }

    /**
     * Walks the trial list for one account on the UI thread and acts on each item by status. An
     * item with no trial in history that is eligible starts a disclaimer flow; an expired item
     * gets an info banner.
     */
    public class TrialCheckTask implements Runnable {
        final TradingQuoteListActivity activity;
        final List trialItems;
        final VeldeFenTradingAccount account;

        TrialCheckTask(TradingQuoteListActivity activity, List trialItems, VeldeFenTradingAccount account) {
            this.activity = activity;
            this.trialItems = trialItems;
            this.account = account;
        }

        @Override
        public void run() {
            // Consumes the flag that a running disclaimer flow set, and skips this whole pass.
            if (TradingQuoteListActivity.this.trialRetryPending) {
                TradingQuoteListActivity.this.trialRetryPending = false;
                return;
            }
            for (NftaTrialManager.TrialInfo trialItem : (List<NftaTrialManager.TrialInfo>) trialItems) {
                if (trialItem.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && trialItem.isEligible()) {
                    final TradingCentralDisclaimer disclaimer = getSession().getConfig();
                    // Without a disclaimer object nothing is shown for this item, and the loop
                    // goes on to the next one.
                    if (disclaimer != null) {
                        TradingQuoteListActivity.this.trialRetryPending = true;
                        TradingQuoteListActivity.this.pendingTrialAction = new TrialRetryAction(trialItem, account);
                        // The answer comes back through TrialFlowCallback and TrialFlowUiRunnable,
                        // which hand it to the TrialRetryAction stored just above.
                        disclaimer.showDisclaimerOrFetch(null, activity, getSession().getUserAccount().getId(), QuoteNavigator.languageCode, false, new TrialFlowCallback(this, disclaimer));
                    }
                } else if (trialItem.getStatus() == NftaTrialManager.TrialStatus.EXPIRED) {
                    if (isTrialBannerDismissed(trialItem.getProductId())) {
                        // break, not continue: once one expired product is dismissed, no later
                        // items in the list are examined.
                        break;
                    }
                    Resources resources = activity.getResources();
                    // expired message
                    String trialDate = resources.getString(StringRes.trialExpired);
                    String message = resources.getString(StringRes.trialExpiredFor, account.getProvider().getDisplayName()) + " " + trialDate;
                    SpannableString ss = new SpannableString(message);
                    ClickableSpan trialSpan = new ExpiredTrialClickableSpan(this, trialItem);
                    int start = message.indexOf(trialDate);
                    int end = start + trialDate.length();
                    ss.setSpan(trialSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Integer prevIndex = (Integer) trialBannerSlots.get(trialItem.getProductId());
                    if (prevIndex == null) {
                        prevIndex = -1;
                    }
                    // Reuses the product's banner id, as in TrialRetryAction, so repeated checks
                    // replace the banner instead of adding more.
                    int id = findInfoMessage(ss, false, prevIndex, new TrialItemClickListener(this, trialItem));
                    trialBannerSlots.put(trialItem.getProductId(), id);
                }
            }
        }
    }

    /**
     * Moves the disclaimer's completion onto the activity's UI thread before the pending action
     * runs.
     */
    public class TrialFlowCallback implements TradingCentralDisclaimer.Callback {

        final TradingCentralDisclaimer disclaimer;
        final TrialCheckTask task;

        TrialFlowCallback(TrialCheckTask task, TradingCentralDisclaimer disclaimer) {
            this.task = task;
            this.disclaimer = disclaimer;
        }

        @Override
        public void onComplete() {
            task.activity.runOnUiThread(new TrialFlowUiRunnable(this));
        }
    }

    public class TrialFlowUiRunnable implements Runnable {
        final TrialFlowCallback callback;

        TrialFlowUiRunnable(TrialFlowCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            // If the pending action was already handled and cleared, for example by
            // onActivityResult, the completion does nothing.
            if (callback.task.activity.pendingTrialAction != null) {
                // Only an accepted disclaimer starts the trial; any other outcome goes to the
                // banner branch of TrialRetryAction.
                callback.task.activity.pendingTrialAction.onResult(Boolean.TRUE == callback.disclaimer.getAccepted());
                callback.task.activity.pendingTrialAction = null;
            }
        }
    }

    /**
     * At most one trial action waits at a time; starting a new flow overwrites an older one that
     * was never resolved.
     */
    public PendingTrialAction pendingTrialAction = null;

    @Override
    public void onAccountRemoved(VeldeFenTradingAccount account) {
    }

    @Override
    public void onTradingEnabled() {
    }

    @Override
    public void onTradingDisabled() {
    }

    @Override
    public void onNamedListReceived(String listName, List items) {
    }

    @Override
    public void onAccountChanged(VeldeFenTradingAccount selectedAccount) {
        // Applies any pending connection and refreshes the spinner. An account that remembers its
        // password is then selected with false.
        this.tradingController.connectPending();
        this.tradingController.refreshSelection();
        if (selectedAccount.isRememberPassword()) {
            this.tradingController.selectAccount(selectedAccount, false);
        }
    }

    @Override
    public void onOrderUpdated(Order updatedOrder, BaseFragment2 fragment) {
        QuoteNavigator.openOrderDetail(updatedOrder, this, selectedItem.getInstrument(), getSession().getTradingService());
    }

    @Override
    public void onPositionUpdated(PositionInfoWrapper updatedPosition, VeldeFenTradingAccount account, boolean closeMode, BaseFragment2 fragment) {
        // Without a selected item there is no instrument to open the position detail for, so
        // nothing opens.
        QuoteItem item = selectedItem;
        if (item == null) {
            return;
        }
        QuoteNavigator.openPositionDetail(updatedPosition, this, item.getInstrument(), closeMode, getSession().getTradingService(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything that runs inside it and calls isRestoring sees
        // the right value.
        restoring = savedInstanceState != null;
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The factory only builds TradeAccountViewModel, from the app's trading repository; any
        // other class throws IllegalArgumentException. ViewModelProvider keeps the instance across
        // configuration changes.
        accountViewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public ViewModel create(Class cls) {
                if (cls.isAssignableFrom(TradeAccountViewModel.class)) {
                    TradeAccountViewModel tradeAccountViewModel = new TradeAccountViewModel(getBaseApplication().getTradingRepository());
                    return tradeAccountViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }

        }).get(TradeAccountViewModel.class);

        // The observer is tied to this activity's lifecycle, so updates reach showAccountInfo only
        // while it is active.
        accountViewModel.getAccountUiModel().observe(this, uiModel -> showAccountInfo((TradeAccountViewModel.AccountUiModel) uiModel));
    }

    @Override
    public MultiChartFragment createChartFragment() {
        return new WorkspaceScreenFactory();
    }

    public final void showAccountInfo(TradeAccountViewModel.AccountUiModel uiModel) {
        // Looked up in setupViews, as the list is set up; the "trading unavailable" screen has none.
        if (accountInfoView != null) {
            accountInfoView.bindAccount(uiModel);
        }
    }

    /**
     * Starts the trial check for the selected account, with this activity as listener, so results
     * arrive in onTrialAccountsReady. With no account selected nothing is checked.
     */
    @Override
    public void refreshData() {
        VeldeFenTradingAccount account = getTradingAccount();
        // nfta check which trial to be shown for this account
        if (account != null) {
            getSession().getTrialManager().checkTrial(account, this);
        }
    }

    @Override
    public void toggleDetailMode() {
        super.toggleDetailMode();
        // As in setupViews: the row needs the layout's view and the feature flag.
        if (accountInfoView == null) {
            return;
        }
        if (detailMode || !Arrays.asList(getBaseApplication().getAppConfig().getFeatures()).contains("com.veldefen.account_info_view_in_trading_quotelist")) {
            accountInfoView.setVisibility(View.GONE);
        } else {
            accountInfoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDisplayModeChanged(Workspace.DisplayMode mode) {
        tableFragment.onDisplayModeChanged(mode);
    }

    /**
     * Decides what a tap on the account row does. A live account whose flags are neither 3 nor 1
     * does nothing.
     */
    public final AccountBasicInfoView.AccountClickListener createAccountClickListener() {
        return new AccountBasicInfoView.AccountClickListener() {
            @Override
            public void onAccountClick(VeldeFenTradingAccount account) {
                if (account != null) {
                    // Live with flags 1 loads trial accounts; live with flags 3, or any non-live
                    // account, is selected with true. For example, a demo account with flags 1 is
                    // selected.
                    if (account.isLiveEnvironment() && account.getFlags() != 3) {
                        if (account.isLiveEnvironment() && account.getFlags() == 1) {
                            postTrialLoad(account);
                        }
                    } else {
                        // select the account
                        tradingController.selectAccount(account, true);
                    }
                }
            }
        };
    }

    /**
     * Forwards each stream from the trading session to the board fragment, except named lists,
     * which only update the header icon. Account data and history lists are ignored.
     */
    public final TradeEventListener3 createTradeEventListener() {
        return new TradeEventListener3() {

            @Override
            public void onAccountData(TradingSession tradingSession, AccountData newInfo) {
            }

            @Override
            public void onEventList(TradingSession streamingApi, List allOrders) {
                tableFragment.updateOrderList(streamingApi, allOrders);
            }

            @Override
            public void onNamedList(TradingSession streamingApi, List accounts, String listType) {
                // The account list is passed along, but updateAccountButton rebuilds the icon from
                // the selected login alone.
                updateAccountButton(accounts);
            }

            @Override
            public void onOrdersList(TradingSession streamingApi, List orders) {
                tableFragment.updatePositions(streamingApi, orders);
            }

            @Override
            public void onHistoryList(TradingSession streamingApi, List historyPositions) {
            }

            @Override
            public void onInstrumentInformation(TradingSession streamingApi, InstrumentInformation instrumentInfo) {
                tableFragment.updateInstrumentInfo(streamingApi, instrumentInfo);
            }

            @Override
            public void onPositionEvent(TradingSession streamingApi, PositionEvent pm) {
                tableFragment.updatePositionEvent(streamingApi, pm);
            }


            @Override
            public void onOrderEvent(TradingSession streamingApi, OrderEvent om) {
                tableFragment.updateOrderEvent(streamingApi, om);
            }

            @Override
            public void onPositionsList(TradingSession streamingApi, List pwis) {
                tableFragment.updatePositionList(streamingApi, pwis);
            }
        };
    }

    /**
     * Every login event is routed to onLoginStateChanged with the session it came from.
     */
    public final LoginListener createLoginListener() {
        return new LoginListener() {
            @Override
            public void onLogin(TradingSession tradingSession, LoginEvent streamingApi) {
                LoginState loginState = streamingApi.getLoginState();
                onLoginStateChanged(loginState, tradingSession);
            }
        };
    }

    /**
     * Reacts to the spinner's selection lifecycle of selected, connecting and changed, keeping the
     * board, the detail fragment, the menu, the account row and the status item in step.
     */
    public final TradingAccountSpinner.AccountActionListener createAccountStateListener() {
        return new TradingAccountSpinner.AccountActionListener() {

            @Override
            public void onAccountSelected(TradingSession accountAPI, boolean resumed) {
                // The board and the detail fragment are told first, then the menu is rebuilt for
                // the new session.
                tableFragment.handleAccountSelected(accountAPI, resumed);

                if (fullQuoteFragment != null) {
                    fullQuoteFragment.deferInstrumentState(accountAPI, resumed);
                }

                refreshDetailLayout();

                actionBarController.setMenuItems(menuItems);

                // With no analysis on the selected item a trend is requested; otherwise trendsView
                // shows the selected item directly.
                if (selectedItem != null && selectedItem.getAnalysis() == null && trendsView != null) {
                    postTrialLoadTrades();
                } else if (trendsView != null) {
                    trendsView.setQuote(selectedItem);
                }

                // Runs last, so the trial check uses the newly selected account.
                refreshData();
            }

            @Override
            public void onAccountConnecting(TradingSession accountAPI, boolean resumed) {
                if (accountsButton != null) {
                    VeldeFenTradingAccount account = accountAPI.getAccount();
                    // The button shows the account label while it connects. A hidden button goes
                    // through updateAccountButton, which resets the header icon for the session.
                    accountsButton.setText(TradingUtils.getAccountLabel(account, " "));
                    if (accountsButton.getVisibility() != View.VISIBLE) {
                        updateAccountButton(null);
                    }
                }
                actionBarController.setMenuItems(menuItems);

                tableFragment.updateLoginStatus(accountAPI, resumed);

                if (fullQuoteFragment != null) {
                    VeldeFenTradingAccount account = accountAPI.getAccount();
                    fullQuoteFragment.deferAccountState(account, resumed);
                }

                // The row shows the user name followed by the connecting text, with a null
                // account.
                View v = accountInfoView.createAccountRow(TradingQuoteListActivity.this, accountAPI.getAccount().getTradingUsername() + " " + getResources().getString(StringRes.connecting), null, accountClickListener);
                accountInfoView.setContentView(v);
            }

            @Override
            public void onAccountChanged(VeldeFenTradingAccount account) {
                if (accountsButton != null) {
                    // With no account, or no stored accounts at all, the button and header icon
                    // are reset; otherwise the button shows the new account's label.
                    if ((account == null) || !getSession().getTradingService().getAccountStore().hasAccounts()) {
                        updateAccountButton(null);
                    } else {
                        accountsButton.setText(TradingUtils.getAccountLabel(account, " "));
                    }
                }

                tableFragment.updateSelectedAccount(account);

                if (fullQuoteFragment != null) {
                    fullQuoteFragment.deferInstrumentAccount(tableFragment.getSelectedItem(), account);
                }

                if (account != null) {
                    // A changed account is reported as disconnected in the single status item,
                    // whose id is reused.
                    accountStatusId = showStatusMessage(TradingUtils.getAccountLabel(account, " ") + " " + getResources().getString(StringRes.disconnected), accountStatusId, false, true);
                }

                refreshDetailLayout();
                actionBarController.setMenuItems(menuItems);

                View v;
                if (account != null) {
                    // The row is built with the account when one exists, and with the no-account
                    // text and a null account otherwise.
                    v = accountInfoView.createAccountRow(TradingQuoteListActivity.this, account.getTradingUsername(), account, accountClickListener);
                    accountInfoView.setContentView(v);
                } else {
                    v = accountInfoView.createAccountRow(TradingQuoteListActivity.this, getResources().getString(StringRes.noAccountSelected), null, accountClickListener);
                    accountInfoView.setContentView(v);
                }

                // Stops any trend request still running for the previous account.
                refreshTrades();
            }
        };
    }

    /**
     * Null before initTradingController has run, including on the trading-unavailable screen.
     */
    @Override
    public final VeldeFenTradingAccount getTradingAccount() {
        if (tradingController == null) {
            return null;
        }
        return tradingController.getSelectedAccount();
    }

    @Override
    public final TradingSession getTradingSession() {
        if (tradingController == null) {
            return null;
        }
        return tradingController.getSelectedLogin();
    }

    @Override
    public void refreshDetailLayout() {
        // A new list every call, so entries never pile up. The account entries come first, then
        // the two dual-pane items.
        menuItems = new ArrayList();
        if (accountList != null) {
            menuItems.addAll(accountList);
        }
        if (isDualPane()) {
            // The label and icon show the layout the tap leads to; detailMode true offers the
            // details view, false offers the charts.
            MenuItem toggleItem = new MenuItem(detailMode ? "Show details" : "Show charts", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleLayout();
                }
            });
            toggleItem.setLevel(detailMode ? IconIds.showDetails : IconIds.showCharts);
            menuItems.add(toggleItem);

            // Goes back to page 0 through showPage, which leaves detail mode only if it is on.
            MenuItem refreshItem = new MenuItem(getString(StringRes.quoteListPage), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPage(0);
                }
            });
            refreshItem.setLevel(IconIds.pageList);
            menuItems.add(refreshItem);
        }
        if (tradingController != null && getTradingSession() != null) {
            getTradingSession().getAccount();
        }
        actionBarController.setMenuItems(menuItems);
    }

    /**
     * Turns a login state into text for the single status item. For example, DISCONNECTED gives
     * the account label followed by the disconnected text, marks it as an error and redraws the
     * account row.
     */
    public final void onLoginStateChanged(LoginState loginState, TradingSession accountAPI) {
        VeldeFenTradingAccount streamingAccount = accountAPI.getAccount();
        boolean isError = false;
        int statusMessage = 0;
        switch (loginState) {
            case CONNECTED:
                statusMessage = StringRes.connected;
                break;
            case DISCONNECTING:
                statusMessage = StringRes.disconnecting;
                break;
            case DISCONNECTED:
                isError = true;
                statusMessage = StringRes.disconnected;
                break;
            case LOGIN_FAILED:
                isError = true;
                statusMessage = StringRes.disconnected;
                break;
            case CONNECTION_FAILED:
                isError = true;
                statusMessage = StringRes.disconnected;
                break;
            default:
                // do nothing
                break;
        }
        // Any state missing from the switch leaves statusMessage at 0 and shows nothing, except
        // for the AUTHENTICATED case just below.
        if (loginState != LoginState.CONNECTED) {
            // An AUTHENTICATED state with a status item already shown calls isInfoItemVisible on
            // it and returns without a new message.
            if (accountStatusId != -1 && (loginState == LoginState.AUTHENTICATED || loginState == LoginState.CONNECTED)) {
                // clear the item connecting / disconnecting
                isInfoItemVisible(accountStatusId);
                return;
            }
            // show the status item
            if (statusMessage != 0) {
                accountStatusId = showStatusMessage(TradingUtils.getAccountLabel(streamingAccount, " ")
                        + " " + getResources().getString(statusMessage), accountStatusId, false, isError);
                // The three failure states share this string, so each of them redraws the account
                // row with the account attached.
                if (statusMessage == StringRes.disconnected) {
                    // refresh the account row
                    View v = accountInfoView.createAccountRow(this, streamingAccount.getTradingUsername(), streamingAccount, accountClickListener);
                    accountInfoView.setContentView(v);
                }
            }
        } else {
            // replace the connecting / disconnecting item by connected item
            accountStatusId = showStatusMessage(TradingUtils.getAccountLabel(streamingAccount, " ")
                    + " " + getResources().getString(StringRes.connected), accountStatusId, true, false);
        }
    }

    /**
     * Stops the trend refresher only; no new request is started here.
     */
    public final void refreshTrades() {
        tradeRefresher.stop();
    }

    /**
     * Always hides the manage button first. Then, for a login that is not read-only and has
     * settings, it puts at most one icon into the action bar: conversion for a demo account,
     * deposit for a live one.
     */
    public final void updateAccountButton(List interAccounts) {
        TradingSession accountsAPI = getTradingSession();
        accountsButton.setVisibility(View.GONE);
        if (accountsAPI == null) {
            setHeaderAction(null);
            return;
        }
        final VeldeFenTradingAccount account = accountsAPI.getAccount();
        // A read-only account, or one with no settings, leaves whatever header action was there
        // before.
        if (!account.isReadOnly()) {
            VeldeFenTradingSettings settings = getSession().getTradingService().getSettings(account);
            if (settings != null) {
                ImageView actionButton = null;
                final int width = layoutMetrics.getIconMetrics().getSizes2();
                final int height = layoutMetrics.getIconMetrics().getHeight();
                if (account.isLiveEnvironment() == false && settings.isAccountConversionSupported()) {
                    actionButton = (ImageView) LayoutInflater.from(this).inflate(LayoutIds.actionBarIcon, null, false);
                    ViewUtils.applyImageStyle(actionButton, IconIds.convertAccount, width, height);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A white-label app goes straight to the conversion page in the
                            // browser, upgraded to https.
                            if (getApplication() instanceof WhiteLabelApplication) {
                                VeldeFenTradingBridge bridge = getSession().getTradingService().getSession(account).getBridge();
                                BrowserActivity.start(TradingQuoteListActivity.this, toSecureUrl(bridge), getString(StringRes.openLiveAccount),
                                        null);
                                return;
                            }

                            String country = getSession().getUserAccount().getIsoCountryCode();
                            // A user whose country code is us, in any letter case, gets the
                            // deposit choice first; everyone else gets the conversion dialog.
                            if ("us".equalsIgnoreCase(country)) {
                                showDepositChoiceDialog(account);
                            } else {
                                showAccountConversionDialog(account);
                            }
                        }
                    });
                }
    
                // Requires a live environment, while the conversion icon requires a non-live one,
                // so the two branches never both apply.
                if (account.isLiveEnvironment() && settings.isDepositSupported()) {
                    actionButton = (ImageView) LayoutInflater.from(this).inflate(LayoutIds.actionBarIcon, null, false);
                    ViewUtils.applyImageStyle(actionButton, IconIds.deposit, width, height);
                    actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VeldeFenTradingBridge bridge = getSession().getTradingService().getSession(account).getBridge();
                            String accountUrl = bridge.getDepositUrl();
                            BrowserActivity.start(TradingQuoteListActivity.this, accountUrl, getResources().getString(StringRes.deposit), null);
                        }
                    });
                }
                if (actionButton != null) {
                    int side = (int) getResources().getDimension(Dimens.actionBarIconSize);
                    ActionBarController.ViewParams params = new ActionBarController.ViewParams(side, side, Gravity.START);
                    // Five density-independent pixels; at density 2.0 that is 10 px, and at 1.5
                    // the 7.5 is cut to 7.
                    params.leftMargin = (int) (AbstractBaseApplication.density * 5.0F);
                    // The icon of an earlier update comes out first.
                    setHeaderAction(null);
                    actionBarController.addCustomView(actionButton, params);
                    // Stored after adding, so the next setHeaderAction call removes this icon.
                    headerAction = actionButton;
                } else {
                    setHeaderAction(null);
                }
            }
        }
    }

    @Override
    public void onActionClick(View v, int index) {
        // Only a click on the account status item is handled here; all others go to the base
        // class.
        if (accountStatusId == index) {
            final BaseAppController session = getSession();
            TradingAccountService tradingService = session.getTradingService();
            // Uses the trading core's current account, not the spinner's selection, and applies
            // the same rule as the account row click.
            VeldeFenTradingAccount streamingAccount = tradingService.core().getCurrentAccount();
            if (streamingAccount != null) {
                if (streamingAccount.isLiveEnvironment() && streamingAccount.getFlags() != 3) {
                    if (streamingAccount.isLiveEnvironment() && streamingAccount.getFlags() == 1) {
                        postTrialLoad(streamingAccount);
                    }
                } else {
                    tradingController.selectAccount(streamingAccount, true);
                }
            }
        } else {
            super.onActionClick(v, index);
        }
    }

    /** Opens the purchase screen for the trading feature this screen needs. */
    public final void requestTradingAccess() {
        Intent intent = new Intent(this, NewVeldefenPurchaseActivity.class);
        intent.putExtra("com.veldefen.purchase.items.feature", "com.veldefen.trading");
        startActivity(intent);
    }

    @Override
    public boolean canAccessFullQuote() {
        // True when the base class allows it, or when the workspaces lack the trading entry. In
        // that second case isReadyToLoad shows the unavailable screen.
        if (super.canAccessFullQuote()) {
            return true;
        }
        return !getSession().getWorkspaces().contains("com.veldefen.trading");
    }

    // upgrades a plain http conversion url to https
    public static String toSecureUrl(VeldeFenTradingBridge bridge) {
        String accountConversionUrl = bridge.getAccountConversionUrl();
        return !accountConversionUrl.startsWith("https") && accountConversionUrl.startsWith("http")
                ? accountConversionUrl.replaceFirst("http", "https") : accountConversionUrl;
    }

    /**
     * Two options: proceed opens the conversion page in the browser, cancel only closes. The
     * listener returns true for every option.
     */
    public void showAccountConversionDialog(final VeldeFenTradingAccount account) {
        Resources resources = getResources();
        ChoiceDialogBuilder dialogBuilder = new ChoiceDialogBuilder(this, QuoteNavigator.getAppSettings());
        final int OPTION_OK = 1;
        final int OPTION_CANCEL = 2;
        dialogBuilder.setTitle(resources.getString(StringRes.dialogTitle));
        dialogBuilder.setMessage(resources.getString(StringRes.convertAccountMessage, account.getProvider().getDisplayName()));
        dialogBuilder.setStyle(0);

        ChoiceListener listener = new ChoiceListener() {
            public boolean onOptionSelected(ChoiceOption option) {

                switch (option.id) {
                    case OPTION_OK:
                        VeldeFenTradingBridge bridge = getSession().getTradingService().getSession(account).getBridge();
                        BrowserActivity.start(TradingQuoteListActivity.this, toSecureUrl(bridge), getString(StringRes.liveAccountTitle),
                                null);
                        return true;
                    case OPTION_CANCEL:
                        return true;
                }

                return true;
            }
        };
        dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.proceed), OPTION_OK, listener,
                1));
        dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.cancel), OPTION_CANCEL, listener,
                2));
        dialogBuilder.create().show();
    }

    /**
     * Proceed opens the transfer list. The second option, labelled as conversion, opens
     * showAccountConversionDialog, so the conversion path stays reachable from here.
     */
    public void showDepositChoiceDialog(final VeldeFenTradingAccount account) {
        Resources resources = getResources();
        ChoiceDialogBuilder dialogBuilder = new ChoiceDialogBuilder(this, QuoteNavigator.getAppSettings());
        final int OPTION_OK = 1;
        final int OPTION_CANCEL = 2;
        dialogBuilder.setTitle(resources.getString(StringRes.dialogTitle));
        dialogBuilder.setMessage(resources.getString(StringRes.usAccountMessage));
        dialogBuilder.setStyle(0);

        ChoiceListener listener = new ChoiceListener() {
            public boolean onOptionSelected(ChoiceOption option) {

                switch (option.id) {
                    case OPTION_OK:
                        TransferList.start(TradingQuoteListActivity.this);
                        return true;
                    case OPTION_CANCEL:
                        showAccountConversionDialog(account);
                        return true;
                }
                return true;
            }
        };
        dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.proceed), OPTION_OK, listener,
                1));
        dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.convertAccount), OPTION_CANCEL, listener,
                2));
        dialogBuilder.create().show();
    }


    @Override
    public InstrumentDetailFragment2 createFullQuoteFragment(QuoteListCallbacks.QuoteListener pageConfig) {
        return new InstrumentDetailFragment2(pageConfig, quoteList);
    }

    /** Shows a page of the dual-pane layout: 0 the quote list alone, any other the list with its detail. */
    public void showPage(int page) {
        // For example, page 0 while detailMode is true gives (false) != true, so it toggles; page
        // 2 while detailMode is true gives true != true, so nothing happens. Without a detail
        // container it never toggles.
        if ((page != 0) != detailMode && getDetailContainer() != null) {
            toggleDetailMode();
        }
    }

    @Override
    public TradeBoardFragment createTableFragment(int mode, QuoteListCallbacks.QuoteListener pageConfig) {
        return new TradeBoardFragment(mode, pageConfig);
    }

    @Override
    public ChartFragment2 createDetailFragment(QuoteItem item, Workspace screenInfo) {
        return new InstrumentChartFragment(item, screenInfo);
    }

    @Override
    public void handleInstrumentSelected(InstrumentSymbol symbol) {
        // Opens the trading chart screen for the symbol with null and false as the remaining
        // arguments.
        getBaseApplication().openTradingChartScreen(this, symbol, null, false);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.tradingQuoteList;
    }

    @Override
    public void onItemSelected(QuoteItem item, int selectedPosition, QuoteListHost table) {
        // Stored first, because showTradingFragments and openChart read selectedItem, not the item
        // parameter.
        selectedItem = item;
        if (item != null) {
            showTradingFragments();
        }
        VeldeFenTradingAccount selectedAccount = getQuoteList().getSelectedAccount();
        // In single pane the item either opens a chart or is passed to the existing chart
        // fragment. In dual pane both detail fragments receive it together with the list's
        // selected account.
        if (fullQuoteFragment == null) {
            if (chartFragment == null) {
                // A cleared selection has no chart to open.
                if (item != null) {
                    openChart(item, selectedPosition);
                }
            } else {
                chartFragment.selectQuoteItem(item);
            }
        } else {
            fullQuoteFragment.deferInstrumentAndAccount(item, selectedAccount);
            expandedChartFragment.applyWhenReady(item);
        }
        // An item without analysis has its trend requested and the method returns; otherwise
        // trendsView shows the selected item directly.
        if (item != null && item.getAnalysis() == null && trendsView != null) {
            postTrialLoadTrades();
            return;
        }
        getTradingSession();
        if (trendsView != null) {
            trendsView.setQuote(selectedItem);
        }
    }

    /**
     * The reverse of the hiding branch in refresh: hidden detail fragments are shown and the
     * trading placeholder is removed.
     */
    public final void showTradingFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fullQuoteFragment != null && fullQuoteFragment.isHidden()) {
            ft.show(fullQuoteFragment);
        }
        if (expandedChartFragment != null && expandedChartFragment.isHidden()) {
            ft.show(expandedChartFragment);
        }
        ft.commitAllowingStateLoss();
        View view = findViewById(ViewIds.tradingPlaceholder);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void openChart(QuoteItem item, int index) {
        AbstractBaseApplication application = getBaseApplication();
        TradingAccountService tradeModule = application.getAppController().getTradingService();
        // The account is found by the instrument's account number and trading user name. If it is
        // found and orders are blocked for it, no chart opens; if no account is found, the chart
        // opens anyway.
        VeldeFenTradingAccount account = tradeModule.getAccountByIds(selectedItem.getInstrument().getAccountNumber(), selectedItem.getInstrument().getTradingUsername());
        if (account != null) {
            if (TradingUtils.isOrderBlocked(selectedItem.getInstrument(), this, tradeModule, account)) {
                return;                
            }
        }
        application.openChart(item, index, this, quoteList);
    }

    public final void restoreSelectedTab() {
        // A negative position, such as -1 when nothing was selected, falls back to the first row.
        int lastId = tableFragment.getSelectedPosition();
        if (lastId < 0)
            lastId = 0;
        tableFragment.selectItemAt(lastId);
    }

    /**
     * Offers up to three options: subscribe opens the account setup dialog, the free trial option
     * starts the disclaimer flow, and not now does nothing. The free trial option and the
     * trialAvailable message appear only for an eligible product with no trial in its history.
     */
    public final void showTrialChoiceDialog(final NftaTrialManager.TrialInfo trial, final VeldeFenTradingAccount account) {
        Resources resources = getResources();
        Pair pair = AppUtils.splitPeriodLabel(resources, trial.getPeriod());
        ChoiceListener listener = new ChoiceListener() {
            public boolean onOptionSelected(ChoiceOption option) {
                switch (option.id) {
                    case 1:
                        new AccountSetupDialog(TradingQuoteListActivity.this, TradingQuoteListActivity.this, false).showWithMessage(false, TradingQuoteListActivity.this.getString(StringRes.trialExpired));
                        break;
                    case 2: {
                        // go to accept / reject the disclaimer
                        final TradingCentralDisclaimer disclaimer = getSession().getConfig();
                        if (disclaimer != null) {
                            // Marks a flow as running before it opens, so a TrialCheckTask
                            // arriving meanwhile skips its pass.
                            trialRetryPending = true;
                            pendingTrialAction = new TrialRetryAction(trial, account);
                            disclaimer.showDisclaimerOrFetch(null, TradingQuoteListActivity.this, getSession().getUserAccount().getId(), QuoteNavigator.languageCode, true, new TradingCentralDisclaimer.Callback() {
                                @Override
                                public void onComplete() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pendingTrialAction.onResult(Boolean.TRUE == disclaimer.getAccepted());
                                            pendingTrialAction = null;
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        };

        // This dialog takes its colours from the app colours, while the conversion dialogs use the
        // app settings.
        ChoiceDialogBuilder dialogBuilder = new ChoiceDialogBuilder(this, getBaseApplication().getAppColors());
        dialogBuilder.setTitle(resources.getString(StringRes.dialogTitle));
        if (trial.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && trial.isEligible()) {
            dialogBuilder.setMessage(resources.getString(StringRes.trialAvailable, pair.first));
        } else {
            dialogBuilder.setMessage(resources.getString(StringRes.trialNotAvailable));
        }

        dialogBuilder.setStyle(1);
        dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.subscribe), 1, listener, 1));

        if (trial.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && trial.isEligible()) {
            dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.startFreeTrial, pair.first), 2, listener, 2));
        }
        dialogBuilder.addOption(new ChoiceOption(resources.getString(StringRes.notNow), 3, listener, 3));
        dialogBuilder.create().show();
    }

    public final void showTrialBannerDialog(final NftaTrialManager.TrialInfo trial, final VeldeFenTradingAccount account) {
        // Dialog for a banner action: the message shows the expired text, with a checkbox to hide
        // future banners for this product and up to three buttons.
        final ThemedAlertDialog trialDialog = new ThemedAlertDialog(this);
        int msgId = StringRes.trialExpired;
        String trialDate = getResources().getString(msgId);
        trialDialog.setTitle(StringRes.dialogTitle);
        View content = View.inflate(this, LayoutIds.trialDialog, null);
        TextView ans = (TextView) content.findViewById(ViewIds.dialogMessage);
        ViewUtils.applyTextStyle(ans);
        ans.setText(trialDate);
        ans.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
        CheckBox cb = (CheckBox) content.findViewById(ViewIds.dialogCheckBox);
        ViewUtils.applyTextStyle(cb);
        cb.setChecked(false);
        cb.setText(StringRes.dontShowAgain);
        cb.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
        // Each toggle writes the dont_show_trial_banner flag for this product at once, with apply
        // writing in the background; isTrialBannerDismissed reads it on later checks.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPreferences prefs = PreferenceStore.preferencesFor(TradingQuoteListActivity.this, getSession().getUserProfile());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("dont_show_trial_banner" + trial.getProductId(), isChecked);
                editor.apply();
            }
        });
        trialDialog.setView(content, 0, 0, 0, 0);
        trialDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(StringRes.subscribe),
            new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dlg, int which) {
                    new AccountSetupDialog(TradingQuoteListActivity.this, TradingQuoteListActivity.this, false).showWithMessage(false, TradingQuoteListActivity.this.getString(StringRes.trialExpired));
                }
            });

        // The free-trial button appears only for an eligible product with no trial in its history.
        // trialDate is reused here as that button's label.
        if (trial.getStatus() == NftaTrialManager.TrialStatus.NO_TRIAL_IN_HISTORY && trial.isEligible()) {
            trialDate = getResources().getString(StringRes.startFreeTrial, AppUtils.splitPeriodLabel(getResources(), trial.getPeriod()).first);
            trialDialog.setButton(DialogInterface.BUTTON_NEGATIVE, trialDate, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dlg, int which) {
                    // go to accept / reject the disclaimer
                    final TradingCentralDisclaimer disclaimer = getSession().getConfig();
                    if (disclaimer != null) {
                        // As in showTrialChoiceDialog: the flag blocks the next check pass, and
                        // the stored TrialRetryAction receives the disclaimer answer on the UI
                        // thread.
                        trialRetryPending = true;
                        pendingTrialAction = new TrialRetryAction(trial, account);
                        disclaimer.showDisclaimerOrFetch(null, TradingQuoteListActivity.this, getSession().getUserAccount().getId(), QuoteNavigator.languageCode, true, new TradingCentralDisclaimer.Callback() {
                            @Override
                            public void onComplete() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pendingTrialAction.onResult(Boolean.TRUE == disclaimer.getAccepted());
                                        pendingTrialAction = null;
                                    }
                                });
                            }
                        });
                    }
                }
            });
        }
        trialDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(StringRes.notNow),
            new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dlg, int which) {
                    // Not now only closes the dialog; the banner stays in the info list.
                    dlg.dismiss();
                }
            });
        trialDialog.show();
    }

}
