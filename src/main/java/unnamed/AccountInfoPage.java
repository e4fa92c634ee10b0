/*
 * Shows account figures as a two-column list: each label comes from a string resource and each
 * value is coloured text. It can add a sub-account spinner, a tracks view and a conversion view.
 * refresh registers an account-data listener, a login listener and an observer on the repository's
 * assets LiveData. Each non-null balances emission clears the page, recomputes every value into
 * rowValues and, while a view is bound, rebuilds the rows. rowValues holds the texts; rowViews
 * holds the value views built from them. Rows are created only when rowViews is empty, and later
 * changes set text through rowViews, so bindViews must have set rowContainer before anything
 * appears.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.account.TradingAccountView;
import com.veldefen.ui.views.HoloSpinner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment backing the account information page in the account info pane.
 */
public class AccountInfoPage extends BaseFragment {

    /**
     * Maps each row's string resource key to its value TextView. An empty map is what tells
     * rebuildRows to create the rows again.
     */
    public Map rowViews = new HashMap();
    /**
     * Insertion-ordered map from string resource key to CharSequence value. The order of first
     * insertion is the display order, and putting an existing key again keeps its place.
     */
    public Map rowValues = new LinkedHashMap();
    /**
     * This flag and the other flags assigned in bindViews copy application getters each time the
     * view is bound.
     */
    public boolean profitVisible;
    public boolean marginVisible;
    public boolean balanceHidden;
    /**
     * Stays null until registerListeners runs; unbind uses that to tell whether listeners were set
     * up.
     */
    public TradeEventListener2 accountListener;
    /**
     * Null before bindViews and after onDestroyView; updateAccountValues only stores values while
     * it is null.
     */
    public LinearLayout rowContainer;
    public LoginListener2 loginListener;
    public Switch tracksSwitch;
    /**
     * Set only through setTrackingVisible; read when rows are rebuilt to decide whether the tracks
     * view is added.
     */
    public boolean trackingVisible;
    public Switch hedgingSwitch;
    public boolean trackingSupported;
    public boolean hedgingControllable;
    public boolean hedgingVisible;
    public View conversionView;
    public boolean equityVisible;
    /**
     * Last hedging state applied by the account listener; incoming tracks flags are compared
     * against it.
     */
    public boolean hedgingEnabled;

    public AccountInfoPage(Context context, VeldeFenTradingAccount account) {
        super(context, account);
    }

    /**
     * Returns null, so no selector is shown, when the position list is null or has 0 or 1 entries.
     * In that case the label already built is dropped.
     */
    public final ViewGroup createSubAccountRow() {
        ChartStyle globals = getAppBase().getStyle();
        TradingAccountService service = getAppComponent().getTradingService();

        RelativeLayout layout = new RelativeLayout(context);
        layout.setPadding(5, 0, 5, 0);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView selLabel = ViewUtils.createLabel(context, AbstractBaseApplication.resources.getString(StringRes.subAccountLabel));

        if (themeEnabled)
            selLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        else
            selLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        selLabel.setTextColor(globals.getCountsLength());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The label anchors to the baseline of the view whose id is pageIndex, and the spinner
        // takes that id below. With pageIndex 7, the label aligns to id 7, the spinner gets id 7
        // and pageIndex becomes 8.
        params.addRule(RelativeLayout.ALIGN_BASELINE, pageIndex);

        layout.addView(selLabel, params);

        List<AccountData> positions = service.getPositions(account);

        if (positions == null || positions.size() <= 1) {
            return null;
        }

        List<String> strings = new ArrayList<String>();
        int selected = 0;

        // Same object as the field; handed to the listener so it can later check that the page
        // still shows this account.
        VeldeFenTradingAccount account = AccountInfoPage.this.account;
        for (AccountData accountData : positions) {
            // selected is read before the id is added, so it is that id's index. With ids A, B, C
            // and B to connect, selected is 1; with no match it stays 0; with duplicates the last
            // match wins.
            if (accountData.getAccountId().equals(AccountInfoPage.this.account.getAccountToConnect())) {
                selected = strings.size();
            }

            strings.add(accountData.getAccountId());
        }

        AccountSpinnerListener listener = new AccountSpinnerListener(this, account, service);

        View spin = HoloSpinner.create(context, strings, listener,
                null,
                selected, HoloSpinner.SpinnerAlignment.CENTER);

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Right-aligned in every case; with themeEnabled it is also aligned to the parent's end.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (themeEnabled) {
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
        }

        spin.setId(pageIndex++);
        layout.addView(spin, params);

        return layout;
    }

    /**
     * Creates the formatted values for profit/loss percentage
     *
     * @param accountData The account data to extract the profit/loss percentage
     * @return A {@code StringBuilder} containing the formatted values.
     */
    public final StringBuilder formatProfitPercent(AccountData accountData) {
        // The sign comes from the open profit/loss amount, not from the percentage. Zero and
        // positive amounts get "+", and negative ones keep whatever sign the formatter prints.
        NumberFormat df = TradeUtils.createDecimalFormat(2);
        StringBuilder buffer = new StringBuilder();

        if (accountData.getOpenProfitLoss() >= 0) {
            buffer.append("+");
        }

        buffer.append(df.format(AppUtils.profitToMarginPercent(accountData))).append("%");
        return buffer;
    }

    /**
     * Creates the formatted values for profit/loss amount
     *
     * @param accountData The account data to extract the profit/loss amount
     * @return A {@code StringBuilder} containing the formatted values.
     */
    public final StringBuilder formatProfitAmount(AccountData accountData) {
        NumberFormat df = TradeUtils.createDecimalFormat(2);
        StringBuilder buffer = new StringBuilder();
        // The trailing space stays in the text; updateAccountValues puts the currency symbol in
        // front.
        buffer.append(df.format(accountData.getOpenProfitLoss())).append(" ");
        return buffer;
    }

    /**
     * Refresh the rows of data with account values if required
     */
    public void rebuildRows() {
        // The same params object is reused for every data row and later for the extra full-width
        // views.
        LinearLayout.LayoutParams valueRootParams;

        // Runs only when rowViews is empty; otherwise nothing happens here and refreshRowValues
        // updates the text. load and onDestroyView empty rowViews to force a rebuild.
        if (rowViews.isEmpty()) {
            rowContainer.removeAllViews();

            Set data = rowValues.entrySet();

            @SuppressWarnings("unchecked")
            Iterator s = data.iterator();

            ChartStyle globals = getAppBase().getStyle();

            while (s.hasNext()) {
                Map.Entry rowEntry = (Map.Entry) s.next();

                TextView keyView = new TextView(context);
                ViewUtils.styleLabel(keyView);
                keyView.setTextColor(globals.getCountsLength());
                // Keys are Integer string resource ids, so setText(int) resolves the label; any
                // other key type fails the cast.
                keyView.setText(Integer.class.cast(rowEntry.getKey()));


                if (themeEnabled)
                    keyView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                else
                    keyView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                TextView valueView = new TextView(context);

                // Key and value views share this one instance, so each takes weight 1 of the row's
                // weightSum of 2 and gets half the width.
                valueRootParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                valueRootParams.weight = 1;
                valueRootParams.width = 0;

                // Minimum height of 40 dp in pixels. Density 2.0 gives 80, and density 1.33 gives
                // 53 after the int cast truncates.
                valueView.setMinHeight((int) (40 * AbstractBaseApplication.density));

                valueView.setLayoutParams(valueRootParams);
                ViewUtils.styleValue(valueView);


                if (themeEnabled)
                    valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                else
                    valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                // Values are the Spannables made by createColoredText, so the cast holds for rows
                // filled by this class.
                valueView.setText(CharSequence.class.cast(rowEntry.getValue()));

                keyView.setLayoutParams(valueRootParams);

                LinearLayout dataRowRoot = new LinearLayout(context);
                dataRowRoot.setWeightSum(2);

                LinearLayout.LayoutParams dataRowRootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dataRowRootParams.weight = 1;

                dataRowRoot.setLayoutParams(dataRowRootParams);
                dataRowRoot.setOrientation(LinearLayout.HORIZONTAL);
                dataRowRoot.setPadding(5, 0, 5, 0);
                dataRowRoot.addView(keyView);
                dataRowRoot.addView(valueView);

                // Registers the value view so refreshRowValues and the hedging update can change
                // its text without a rebuild.
                rowViews.put(rowEntry.getKey(), valueView);
                rowContainer.addView(dataRowRoot);
            }

            // The sub-account, tracks and conversion views are only considered when an account is
            // present.
            if (account != null) {


                valueRootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                valueRootParams.gravity = Gravity.CENTER_HORIZONTAL;
                valueRootParams.bottomMargin = 10;

                ViewGroup subAccountLayout = createSubAccountRow();

                if (subAccountLayout != null) {
                    // Index 1 places the selector after the first data row, which is the
                    // converted-wallet row when updateAccountValues filled the map. It needs at
                    // least one child already added.
                    rowContainer.addView(subAccountLayout, 1);
                }

                if (trackingVisible) {
                    View switchContainer = TradingAccountView.createTracksView(context, this, account);
                    rowContainer.addView(switchContainer, valueRootParams);
                }

                final TradingAccountService tradingService = getAppComponent().getTradingService();
                final VeldeFenTradingSettings settings = tradingService.getSettings(account);

                // Added only when the settings support account conversion and the account is not
                // in the live environment.
                if (settings.isAccountConversionSupported() && !account.isLiveEnvironment()) {
                    conversionView = TradingAccountView.createConversionView(context, this, account, themeEnabled);
                    rowContainer.addView(conversionView, valueRootParams);
                }
            }

            // The count includes the extra views, and the alternating colours follow raw child
            // position.
            int cntRows = rowContainer.getChildCount();

            ThemeHost t = ThemeUtils.getTheme(getContext());

            // Alternate the background colour of the data rows
            for (int rowIdx = 0; rowIdx < cntRows; rowIdx++) {
                View row = rowContainer.getChildAt(rowIdx);

                // Only LinearLayout children are coloured. The sub-account RelativeLayout is
                // skipped but still takes a position, so with it at index 1 the data row at index
                // 2 gets the same colour as row 0.
                if (row instanceof LinearLayout) {
                    if (rowIdx % 2 == 0) {
                        row.setBackgroundColor(t.getDataSource().getCountsOffset());
                    } else {
                        row.setBackgroundColor(t.getDataSource().getCountsSize());
                    }
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return AbstractBaseApplication.resources.getString(StringRes.accountInfoTitle);
    }

    @Override
    public void onDestroyView() {
        // Drops references to views that no longer exist. Clearing rowViews makes the next
        // rebuildRows create fresh rows, while rowValues keeps the last values to show in them.
        super.onDestroyView();

        rowContainer = null;
        tracksSwitch = null;
        hedgingSwitch = null;
        rowViews.clear();
    }

    public final AbstractBaseApplication getAppBase() {
        return (AbstractBaseApplication) getActivity().getApplication();
    }

    @Override
    public void bindViews(View view) {
        AbstractBaseApplication app = (AbstractBaseApplication) view.getContext().getApplicationContext();
        balanceHidden = app.isLoginRequiredFlag();
        hedgingVisible = app.hasCustomChart();
        marginVisible = app.isGuestModeAllowed();
        profitVisible = app.usesDarkTheme();
        equityVisible = app.showsNewsTab();
        trackingSupported = app.isSplashSkipped();
        hedgingControllable = app.isQuoteListVisible();

        // rowContainer is set here, and no row can be built until it is.
        rowContainer = (LinearLayout) view.findViewById(ViewIds.accountInfoRows);
    }

    @Override
    public void unbind() {
        // Only acts once registerListeners has created the listeners.
        if (accountListener != null) {
            TradingAccountService tradingService = getAppComponent().getTradingService();
            tradingService.refreshAccount(account, accountListener);
            tradingService.setPositionUpdate(account, loginListener);
        }
    }

    @Override
    public void load() {
        // Clears the container if bound and empties both maps, so the next rebuildRows starts from
        // nothing.
        if (rowContainer != null) {
            rowContainer.removeAllViews();
        }

        rowValues.clear();
        rowViews.clear();
    }

    @Override
    public void refresh() {
        // Without an account no listeners or observers are registered.
        if (account == null) {
            return;
        }

        // Every call creates new listener objects and adds another LiveData observer.
        registerListeners();

        TradingAccountService tradingService = getAppComponent().getTradingService();

        tradingService.updateAccount(account, loginListener);
    }

    public void registerListeners() {
        // Update the hedging row when the tracks state of the account changes
        accountListener = new TradeEventListener2() {
            @Override
            public void onAccountData(final AccountData accountData) {
                super.onAccountData(accountData);

                // The work is posted to the application handler instead of running in the callback
                // itself.
                AbstractBaseApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only when the incoming tracks flag differs from the cached hedging
                        // state.
                        if (accountData.isTracksEnabled() != isHedgingEnabled()) {
                            TradingAccountService svc = getAppComponent().getTradingService();
                            VeldeFenTradingSettings settings = svc.getSettings(account);

                            if (settings == null || !settings.isHedgingSupported()) {
                                return;
                            }

                            AccountData data = svc.getAccountInfo(account);
                            // The new state needs tracks enabled in the service's current account
                            // info and hedging controllable; tracks on but not controllable gives
                            // false.
                            boolean isTracksEnabled = data.isTracksEnabled() && settings.isHedgingControllable();

                            setHedgingEnabled(isTracksEnabled);

                            if (hedgingVisible) {
                                String hedgingValue = (isHedgingEnabled())
                                        ? AbstractBaseApplication.resources.getString(StringRes.hedgingOn)
                                        : AbstractBaseApplication.resources.getString(StringRes.hedgingOff);

                                // Storing the value in rowValues keeps it through later rebuilds.
                                // The visible view gets the plain string, which is uncoloured
                                // until the next refresh or rebuild.
                                rowValues.put(StringRes.hedgingLabel, createColoredText(hedgingValue));

                                TextView hedgingView = TextView.class.cast(rowViews.get(StringRes.hedgingLabel));

                                if (hedgingView != null) {
                                    hedgingView.setText(hedgingValue);
                                }
                            }
                        }
                    }
                });
            }
        };

        // Clear the rows on login state changes and request the account info again after re-authentication
        loginListener = new LoginListener2() {
            @Override
            public void onLogin(final LoginEvent loginEvent) {

                AbstractBaseApplication.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Events that arrive while the page is not resumed are dropped.
                        if (!AccountInfoPage.this.isResumed()) {
                            return;
                        }

                        LoginState loginState = loginEvent.getLoginState();

                        // AUTHENTICATED clears the rows and asks the service for account info
                        // again; DISCONNECTED only clears; other states do nothing.
                        if (loginState == LoginState.AUTHENTICATED) {
                            load();

                            TradingAccountService tradingService = getAppComponent().getTradingService();

                            tradingService.getAccountInfo(account);
                        }
                        else if (loginState == LoginState.DISCONNECTED) {
                            load();
                        }
                    }
                });
            }
        };


        // The observer is bound to the view lifecycle owner, so this must run while the view
        // exists; each emitted value is cast to AccountBalances.
        getAppBase().getTradingRepository().getAssetsLiveData().observe(getViewLifecycleOwner(), value -> onAccountChanged((AccountBalances) value));
    }

    /**
     * Null emissions are ignored; any other emission clears everything first, so every update
     * rebuilds all rows.
     */
    public final void onAccountChanged(AccountBalances balances) {
        if (balances != null) {
            load();
            updateAccountValues(balances);
            Log.d("AccountInfoPage", balances.toString());
        }
    }

    private boolean isHedgingEnabled() {
        return hedgingEnabled;
    }

    private void setHedgingEnabled(boolean isTracksEnabled) {
        hedgingEnabled = isTracksEnabled;
    }

    public final Spannable createColoredText(String content) {
        // Uses the style's getCountsIndex colour, spanning the whole text; an empty string gets a
        // span from 0 to 0.
        int color = getAppBase().getStyle().getCountsIndex();

        Spannable spanContent = new SpannableString(content);
        spanContent.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanContent;
    }

    /**
     * Same as above with a caller-chosen colour; the profit/loss rows use it.
     */
    public final Spannable createColoredText(String content, int color) {
        Spannable spanContent = new SpannableString(content);
        spanContent.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanContent;
    }

    /**
     * Row views with no entry in rowValues show AppUtils.appName.
     */
    public final void refreshRowValues() {
        for (Object item : rowViews.entrySet()) {
            Map.Entry entry = (Map.Entry) item;

            if (rowValues.containsKey(entry.getKey())) {
                TextView target = (TextView) entry.getValue();
                target.setText((CharSequence) rowValues.get(entry.getKey()));
            } else {
                TextView view = (TextView) entry.getValue();
                view.setText(AppUtils.appName);
            }
        }
    }

    public void setTrackingVisible(boolean visible) {
        this.trackingVisible = visible;
    }

    /**
     * Recomputes all figures into rowValues; the rows are rebuilt only when a view is bound.
     */
    public final void updateAccountValues(AccountBalances accountData) {
        final NumberFormat df = TradeUtils.createDecimalFormat(2);

        final double margin = accountData.getMarginValue();
        final double wallet = accountData.getWalletValue();

        // Stays "N/A" unless both currencies are non-empty and equal.
        String convertedWallet = "N/A";

        if (!(
                accountData.getWalletCcy().length() <= 0 ||
                        accountData.getVaultCcy().length() <= 0 ||
                        !accountData.getWalletCcy().equals(accountData.getVaultCcy())
        )) {
            // Uses the larger precision: wallet precision 2 and vault precision 4 give 4. The
            // displayed amount is margin plus wallet.
            final NumberFormat conf = TradeUtils.createDecimalFormat(Math.max(accountData.getWalletPrecision(), accountData.getVaultPrecision()));
            convertedWallet = String.format("%s%s", accountData.getWalletCcySymbol(), conf.format(margin + wallet));
        }

        // Equity is balance plus margin used, so a balance of 900 with margin used of 100 gives
        // 1000.
        final double equity = accountData.getBalance() + accountData.getMarginUsed();

        final StringBuilder profitAmount = formatProfitAmount(accountData);
        final StringBuilder profitPct = formatProfitPercent(accountData);

        final double balance = accountData.getBalance();
        final double marginUsed = accountData.getMarginUsed();
        // With those numbers, 100 * 100 / 1000 gives a margin level of 10.
        final double marginLevel = 100.0 * marginUsed / equity;

        ChartStyle globals = getAppBase().getStyle();

        // A zero profit keeps the default colour, a negative one uses getActiveColor and a
        // positive one uses getInactiveColor.
        int profitColor = globals.getCountsIndex();

        if (accountData.getOpenProfitLoss() < 0) {
            profitColor = globals.getActiveColor();
        } else if (accountData.getOpenProfitLoss() > 0) {
            profitColor = globals.getInactiveColor();
        }

        // load emptied the map first, so this insertion order is the display order: converted
        // wallet, equity, profit/loss, profit/loss percent, balance, margin used, margin level,
        // risk level.
        rowValues.put(StringRes.convertedWalletLabel, createColoredText(convertedWallet));
        rowValues.put(StringRes.equityLabel, createColoredText(String.format("%s%s", accountData.getMarginCcySymbol(), df.format(equity))));
        rowValues.put(StringRes.profitLossLabel, createColoredText(String.format("%s%s", accountData.getMarginCcySymbol(), profitAmount), profitColor));
        rowValues.put(StringRes.profitLossPercentLabel, createColoredText(profitPct.toString(), profitColor));
        rowValues.put(StringRes.balanceLabel, createColoredText(String.format("%s%s", accountData.getMarginCcySymbol(), df.format(balance))));
        rowValues.put(StringRes.marginUsedLabel, createColoredText(String.format("%s%s", accountData.getMarginCcySymbol(), df.format(marginUsed))));
        rowValues.put(StringRes.marginLevelLabel, createColoredText(df.format(marginLevel) + "%"));
        rowValues.put(StringRes.riskLevelLabel, createColoredText(accountData.getRiskLevel()));

        // Without a bound container the values wait in rowValues for a later call.
        if (rowContainer != null) {
            rebuildRows();
            refreshRowValues();
        }
    }

}
