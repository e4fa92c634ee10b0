/*
 * Static helpers for the trading screens. They clear stored account data for a provider, build the
 * cancel-order dialog and gate the opening of the order screen, sort orders and positions, and
 * build account labels and order state. They also search instrument categories, compute pip
 * distances and related-order amounts, and pick an account to log in. The cancel dialog hands the
 * chosen order to OrderDeleteListener, which runs the deletion in the background. openOrder runs
 * its checks in a fixed order before showing a dialog on tablets or starting an activity
 * elsewhere.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.config.user.workspace.InstrumentInfoStatus;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProvider;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.api.price.PriceBook;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderContingentType;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentCategory;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.OrderActivity;
import com.veldefen.ui.trading.OrderType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Declared abstract so it cannot be instantiated directly; every member is static.
 */
public abstract class TradingUtils {

    public static final double fallbackRate = TradeUtils.POWERS_OF_TEN[5];

    /**
     * Clears the stored data of the current workspace and of the accounts of a provider
     *
     * @param application  the app instance
     * @param providerToDelete all accounts for this provider and mode name are cleared
     */
    public static void clearProviderAccounts(AbstractBaseApplication application,
                                                   TradingProvider providerToDelete) {
        AccountFileStore storage = new AccountFileStore(application, application.getUserProfile());
        BaseAppController appSession = application.getAppSession();
        TradingAccountService tSession = appSession.getTradingSession();
        QuoteList workspace = tSession.getTradeModule();
        // The current workspace always loses its account, whatever provider that account belonged
        // to, and its account reference is cleared before its preference files are deleted.
        workspace.setTradingAccount(null);
        storage.deletePrefsFiles(workspace);

        Collection<QuoteList> savedAccounts = appSession.getSettingsRegistry().getStores();
        // Only stores whose account matches both the provider id and the mode name are cleared,
        // and stores without an account are skipped. For these stores the files are deleted before
        // the account is removed.
        for (QuoteList store : savedAccounts) {
            VeldeFenTradingAccount tradingAccount = store.getTradingAccount();
            if (tradingAccount != null) {
                TradingProviderInfo provider = tradingAccount.getProvider();
                if (provider.getId().equals(providerToDelete.getId()) &&
                        provider.getModeName().equals(providerToDelete.getModeName())) {
                    storage.deletePrefsFiles(store);
                    store.setTradingAccount(null);
                }
            }
        }
        // Tracked once per call, after every matching store has been cleared.
        application.getEventTracker().track(2);
    }

    /**
     * Remove Position from Iterable
     * @param positions iteratable source
     * @param toRemove position to remove
     * @return true if found and removed
     */
    public static boolean removePosition(Iterable<PositionWrapper> positions, PositionWrapper toRemove) {
        // Relies on the iterator supporting remove; an iterable whose iterator does not will
        // throw.
        Iterator<PositionWrapper> iterator = positions.iterator();
        while (iterator.hasNext()) {
            PositionWrapper w = iterator.next();
            // Matches with TradeUtils.isSamePosition rather than equals and stops at the first
            // match, so a later duplicate stays in the iterable.
            if (TradeUtils.isSamePosition(w, toRemove)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    public static void showCancelOrderDialog(Activity activity, final Order order, final VeldeFenTradingAccount tradingAccount,
                                             final TradingAccountService tradingService) {

        // An invalid account shows a toast and no dialog is built.
        if (!TradeUtils.isAccountValid(tradingAccount, tradingService)) {
            Toast.makeText(activity, Strings.trading_account_unavailable, Toast.LENGTH_LONG).show();
            return;
        }

        final ThemedAlertDialog builder = new ThemedAlertDialog(activity);
        builder.initCustomLayout();
        builder.setTitle(Strings.cancel_order_title);
        builder.applyBackgroundColor(QuoteNavigator.getAppSettings().getDialogTheme().getBackgroundColor());
        final Button pButton = builder.getButton(DialogInterface.BUTTON_POSITIVE);
        pButton.setBackgroundColor(QuoteNavigator.getAppSettings().getActiveColor());
        pButton.setText(Strings.button_confirm);
        final Button nButton = builder.getButton(DialogInterface.BUTTON_NEGATIVE);
        nButton.setBackgroundColor(QuoteNavigator.getAppSettings().getInactiveColor());
        nButton.setText(Strings.button_cancel);
        builder.setMessage(activity.getString(Strings.cancel_order_message));
        // Confirming hands the order, service, account and activity to OrderDeleteListener, which
        // starts the deletion in the background; the neutral button's listener runs no action.
        builder.setButton(DialogInterface.BUTTON_POSITIVE,
                activity.getString(Strings.button_confirm), new OrderDeleteListener(order, tradingService, tradingAccount, activity));
        builder.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(Strings.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //do nothing
            }
        });
        builder.show();
    }

    public static void showProviderMessage(BaseActivity activity, VeldeFenTradingAccount tradingAccount) {
        // The provider info is cast to TradingProvider to read its label. A null label becomes an
        // empty string, because formatting a null argument would insert the text "null" into the
        // message.
        String providerName = ((TradingProvider) tradingAccount.getProvider()).getLabel();
        if (providerName == null) {
            providerName = "";
        }
        String message = activity.getString(Strings.provider_trading_disabled, providerName);
        AppUtils.showTitledMessage(activity, null, message);
    }

    public static void openOrderDialog(WorkspaceItem item, FragmentActivity activity, OrderType orderType, TradingAccountService tradingService) {
        // Opens the order screen with no preselected side; openOrder passes the null side on as an
        // intent extra or dialog argument.
        openOrder(item, activity, orderType, tradingService, null);
    }

    public static void openOrder(WorkspaceItem item, FragmentActivity activity, OrderType orderType, TradingAccountService tradingService, OrderSide orderSide) {
        // The account is looked up by the item's account number and trading username and may be
        // null.
        VeldeFenTradingAccount tradingAccount = tradingService.getAccountByIds(item.getAccountNumber(), item.getTradingUsername());
        // Each check that fails returns early, in this order: read-only account popup, missing
        // instrument information (no message), missing account toast, invalid account toast, then
        // isOrderBlocked, which shows its own message.
        if (tradingAccount != null && tradingAccount.isReadOnly()) {
            AppUtils.showInfoPopup(activity.getString(Strings.read_only_account_message), Strings.info_title,
                    Strings.button_cancel, (BaseActivity) activity);
            return;
        }

        // This lookup runs before the null check below, so it receives a null account when none
        // matched.
        if (tradingService.getInstrumentInformation(tradingAccount, item.getSymbol()) == null) {
            return;
        }

        if (tradingAccount == null) {
            Toast.makeText(activity, Strings.no_trading_account, Toast.LENGTH_LONG).show();
            return;
        }

        if (!TradeUtils.isAccountValid(tradingAccount, tradingService)) {
            Toast.makeText(activity, Strings.trading_account_unavailable, Toast.LENGTH_LONG).show();
            return;
        }

        if (isOrderBlocked(item, (BaseActivity) activity, tradingService, tradingAccount)) {
            return;
        }

        // On tablets the fragment tag is the order type's string form followed by "OrderDialog".
        // Other devices start OrderActivity with the feed type, order type and side as extras.
        if (AbstractBaseApplication.isTablet) {
            new OrderEditDialog(null, tradingAccount, item, orderType, orderSide)
                    .show(activity.getSupportFragmentManager(), orderType + "OrderDialog");
        } else {
            Intent intent = new Intent(activity, OrderActivity.class);
            intent.putExtra("com.veldefen.quote", item.getFeedType());
            intent.putExtra("com.veldefen.order_type", orderType);
            intent.putExtra("order_side", orderSide);
            activity.startActivity(intent);
        }
    }

    public static void showMessage(BaseActivity activity, String message) {
        AppUtils.showTitledMessage(activity, AbstractBaseApplication.instance.getString(Strings.instrument_status_title), message);
    }

    public static boolean isOrderBlocked(WorkspaceItem item, BaseActivity activity, TradingAccountService tradingService, VeldeFenTradingAccount tradingAccount) {
        // The item's own status is checked first; a NotAllowed code shows the status message and
        // blocks.
        if (item.getStatus() != null) {
            if (item.getStatus().getStatusCode() == InstrumentInfoStatus.StatusCode.NotAllowed) {
                showMessage(activity, item.getStatus().getMessage());
                return true;
            }
        }
        // The mapper's answer has three states: false blocks with the provider message, true
        // allows the order, and null falls back to the default network restriction.
        Boolean marketExchange = activity.getAppInstance().getAppSession().getMapper().isTradingAllowed(item);
        if (marketExchange != null) {
            if (Boolean.FALSE == marketExchange) {
                showProviderMessage(activity, tradingAccount);
                return true;
            }
        } else {
            if (NetworkUtil.isDefaultRestricted()) {
                showProviderMessage(activity, tradingAccount);
                return true;
            }
        }
        return false;
    }

    /**
     * Sort a list of orders by time, newest first
     */
    public static void sortOrdersByTime(List<Order> orders) {
        Collections.sort(orders, new Comparator<Order>() {

            @Override
            public int compare(Order lhs, Order rhs) {
                // Orders without a transaction time come before all timed orders, and two untimed
                // orders compare equal. Timed orders compare rhs to lhs, which puts the newest
                // first. Example: times 10, null, 20 sort as null, 20, 10. Collections.sort is
                // stable, so equal keys keep their order.
                if (lhs.getTransactionTime() == null) {
                    return rhs.getTransactionTime() == null ? 0 : -1;
                }
                if (rhs.getTransactionTime() == null) {
                    return 1;
                }
                return rhs.getTransactionTime().compareTo(lhs.getTransactionTime());
            }
        });
    }

    /**
     * Sort a list of orders by price
     *
     * @param orders list to sort
     * @param isBuy  sort ascending if true, descending otherwise
     */
    public static void sortOrdersByPrice(List<Order> orders, final boolean isBuy) {
        Collections.sort(orders, new Comparator<Order>() {

            @Override
            public int compare(Order lhs, Order rhs) {
                // isBuy is fixed for the whole sort. Example: prices 1.2, 1.1, 1.3 sort as 1.1,
                // 1.2, 1.3 for a buy and as 1.3, 1.2, 1.1 otherwise.
                if (isBuy) {
                    return Double.compare(lhs.getPrice(), rhs.getPrice());
                } else {
                    return Double.compare(rhs.getPrice(), lhs.getPrice());
                }
            }
        });
    }

    /**
     * Sort a list of positions by time, newest first
     */
    public static void sortPositionsByTime(List<PositionWrapper> positions) {
        Collections.sort(positions, new Comparator<PositionWrapper>() {

            @Override
            public int compare(PositionWrapper lhs, PositionWrapper rhs) {
                // Same ordering as sortOrdersByTime: positions without a time come first, then
                // newest to oldest.
                if (lhs.getTime() == null) {
                    return rhs.getTime() == null ? 0 : -1;
                }
                if (rhs.getTime() == null) {
                    return 1;
                }
                return rhs.getTime().compareTo(lhs.getTime());
            }
        });
    }

    public static String getAccountLabel(VeldeFenTradingAccount tradingAccount, String comment) {
        if (tradingAccount == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(tradingAccount.getTradingUsername());
        // The account to connect is appended only when it is non-blank and the account has more
        // than one login. Example: username trader1, account 42 and login count 2 give "trader1
        // (42)"; with login count 1 the result is "trader1".
        if (!StringUtils2.isBlank(tradingAccount.getAccountToConnect())
                && tradingAccount.getLoginCount() > 1) {
            builder.append(" (");
            builder.append(tradingAccount.getAccountToConnect());
            builder.append(")");
        }
        return builder.toString();
    }

    public static String getAccountFullLabel(VeldeFenTradingAccount tradingAccount, String comment) {
        if (tradingAccount == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // One prefix is chosen by priority: the account title when the provider's display name is
        // non-empty, else a reference that is non-blank after trimming, else a non-blank provider
        // name. Each prefix is followed by comment as a separator, and the username is always
        // appended. Example: reference "Main", comment " - " and username "trader1" give "Main -
        // trader1"; with none of the three, the result is just "trader1".
        if (tradingAccount.getProvider() != null &&
                tradingAccount.getProvider().getDisplayName() != null &&
                tradingAccount.getProvider().getDisplayName().length() > 0) {
            builder.append(TradingUtils.getAccountTitle(tradingAccount, AbstractBaseApplication.appContext));
            builder.append(comment);
        } else if (tradingAccount.getReference() != null &&
                tradingAccount.getReference().trim().length() > 0) {
            builder.append(tradingAccount.getReference());
            builder.append(comment);
        } else if (tradingAccount.getProviderName() != null &&
                tradingAccount.getProviderName().trim().length() > 0) {
            builder.append(tradingAccount.getProviderName());
            builder.append(comment);
        }
        builder.append(tradingAccount.getTradingUsername());
        return builder.toString();
    }

    public static String[] getStatisticsUrls(AbstractBaseApplication application) {
        // The configured hosts form one string separated by '|'. Each piece gets the statistics
        // path appended with no separator, so any slash must come from the host. Example: hosts
        // "a/|b/" give two entries, each ending in api/v2-2/statistics/trading-accounts.
        String[] arr = application.getAppConfig().getEndpoints().getStatisticsHosts().split("\\|");
        for (int i = 0; i < arr.length; i++) {
            arr[i] = arr[i] + "api/v2-2/statistics/trading-accounts";
        }
        return arr;
    }

    public static void refreshAccountStatistics(final BaseActivity activity, final VeldeFenTradingAccount tradingAccount, final boolean login) {
        final AbstractBaseApplication application = activity.getAppInstance();
        TradingSessionRegistry registry = application.getAppSession().getTradingSession().core();
        // The task runs on the application executor with the caller's login flag. On completion,
        // data is cast to Boolean, so it must be a Boolean or null, and passed with any exception
        // to reportConnection. That override only calls the superclass.
        new ConnectTradingAccountTask(registry, tradingAccount, null, login, null, application) {

            @Override
            public void onComplete(Exception e, Object data) {
                reportConnection(e, (Boolean) data);
            }

            @Override
            public void reportConnection(Exception exception, Boolean aBoolean) {
                super.reportConnection(exception, aBoolean);
            }
        }.executeOn(application.getTaskExecutor());
    }

    public static void copyAccountSettings(VeldeFenTradingAccount src, VeldeFenTradingAccount dest) {
        // Only these ten properties are copied from src; the username and provider of dest stay as
        // they were.
        dest.setExpirationDate(src.getExpirationDate());
        dest.setCreationDate(src.getCreationDate());
        dest.setReference(src.getReference());
        dest.setRememberPassword(src.isRememberPassword());
        dest.setEnabled(src.isEnabled());
        dest.setDefaultAccount(src.getDefaultAccount());
        dest.setExtras(src.getExtras());
        dest.setFlags(src.getFlags());
        dest.setAccountToConnect(src.getAccountToConnect());
        dest.setLoggedIn(src.isLoggedIn());
    }

    public static String getAccountTitle(VeldeFenTradingAccount account, Context context) {
        String brokerName = account.getProvider().getDisplayName();
        // A null comment, or trading_station in any letter case, gives the display name alone.
        // Otherwise the comment is looked up as a string resource named platform_<comment>. If it
        // exists, its text is appended after a space; if not, the raw comment is appended.
        // Example: comment "abc" with no platform_abc resource gives the display name followed by
        // " abc".
        if ((account.getComment() != null) && (!"trading_station".equalsIgnoreCase(account.getComment()))) {
            int accountTypeId = getPlatformStringId(context, account.getComment());
            if (accountTypeId > 0) {
                return brokerName + " " + context.getResources().getString(accountTypeId);
            } else {
                return brokerName + " " + account.getComment();
            }
        } else {
            return brokerName;
        }
    }

    public static List collectInstruments(List<InstrumentCategory> categories, HashMap subcategories) {
        List<InstrumentInformation> instruments = new ArrayList<>();

        // Only each listed category's getAllInstruments is read, in list order, and categories
        // with a null list are skipped. Each symbol is mapped to its category name in the caller's
        // map. A symbol found in two categories keeps the later name in the map, while the
        // returned list holds both entries.
        for (InstrumentCategory category : categories) {
            List<InstrumentInformation> infos = category.getAllInstruments();
            if (infos != null) {
                for (InstrumentInformation info : infos) {
                    instruments.add(info);
                    subcategories.put(info.getSymbol(), category.getName());
                }
            }
        }
        return instruments;
    }

    /**
     * Checks each category by name, otherwise searches its subcategories.
     */
    public static InstrumentCategory findCategory(String find, List<InstrumentCategory> categories) {
        if (categories == null || find == null) {
            return null;
        }
        // The search is depth-first: a category's whole subtree is searched before its next
        // sibling. A match deep under an earlier sibling therefore wins over a later sibling with
        // the same name.
        Iterator<InstrumentCategory> iterator = categories.iterator();
        while (iterator.hasNext()) {
            InstrumentCategory category = iterator.next();
            if (find.equals(category.getName())) {
                return category;
            }
            // Each category of a level is compared. The search then descends into its
            // subcategories, and a branch ends when a level is null or empty.
            InstrumentCategory found = findCategory(find, category.getSubcategories());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /**
     * Label of the order type, or a description of the trailing settings for trailing orders.
     * @param model model
     * @return string
     */
    public static String getOrderTypeLabel(Order model) {
        String type = getOrderTypeName(model.getOrderType());
        // Any trailing type other than NONE or null falls to the trailing branch below.
        if (model.getTrailingType() == null || model.getTrailingType() == TrailingType.NONE) {
            // MARKET with a nonzero max fill price returns the market-range label; other
            // non-trailing types keep the name from getOrderTypeName.
            if (model.getOrderType() == com.veldefen.trade.commons.order.OrderType.STOP_LOSS) {
                type = getOrderTypeName(com.veldefen.trade.commons.order.OrderType.STOP_LOSS);
            } else if (model.getOrderType() == com.veldefen.trade.commons.order.OrderType.LIMIT_TP) {
                type = getOrderTypeName(com.veldefen.trade.commons.order.OrderType.LIMIT_TP);
            } else if (model.getOrderType() == com.veldefen.trade.commons.order.OrderType.MARKET && model.getMaxFillPrice() != 0) {
            String tmp = AbstractBaseApplication.instance.getString(Strings.order_type_market_range);
                return tmp;
            }
        } else {
            if (model.getTrailingType() == TrailingType.DYNAMIC) {

                return "Trailing" + " (dynamic)";
            } else {
                // The int cast truncates toward zero, e.g. 12.7 fluctuate points give "Trailing
                // fixed 12 pips".
                int points = (int) model.getFluctuatePoints();
                return "Trailing fixed " + points + " pips";
            }

        }

        return type;
    }


    /**
     * Checks all categories by name, otherwise searches the subcategories of the first one.
     */
    public static List findCategoryInstruments(String find, List<InstrumentCategory> categories) {
        if (categories == null || find == null) {
            return null;
        }
        // Unlike findCategory, every category at this level is compared before descending. Descent
        // goes only into the first one. A match may return null instruments.
        for (InstrumentCategory category : categories) {
            if (find.equals(category.getName())) {
                return category.getAllInstruments();
            }
        }
        // Example: if the name exists only under the second top-level category, the search
        // descends into the first one's subcategories and returns null.
        Iterator<InstrumentCategory> iterator = categories.iterator();
        if (iterator.hasNext()) {
            return findCategoryInstruments(find, iterator.next().getSubcategories());
        }
        return null;
    }

    public static SpannableString formatOrderPrice(Order order) {
        // The price is formatted with all of the instrument's decimals, and PipFormatter.formatPip
        // then builds the spannable from that text and the pip decimal count.
        String str = TradeUtils.getCachedFormat(order.getInstrumentInformation().getAllDecimals()).format(order.getPrice());
        return PipFormatter.formatPip(str, order.getInstrumentInformation().getPipDecimals());
    }

    public static OrderState buildOrderItem(Order order) {
        // A null order gives a null state rather than an exception.
        if (order == null) {
            return null;
        }
        OrderState state = new OrderState(order.getInstrumentInformation(), order.getOrderSide(), order.getAmount(), order.getOrderDuration(), order.getPrice());
        state.setOrder(order);
        state.setMaxFillPrice(order.getMaxFillPrice());
        state.setExpiresAt(order.getExpiryDate());
        state.setTradeSide(order.getTriggerSide());
        state.setStatusText(order.getStatus());
        state.setClosedTime(order.getClosedTime());
        // Limit side: an attached limit order supplies the amount and price. Otherwise the order
        // itself counts as the limit when it is a limit order tied to a position or another order.
        // Prices flagged as rates are kept as prices; others become a pip distance through
        // getPriceDistancePips.
        if (order.getLimitOrder() != null) {
            state.setLimitEnabled(true);
            state.setLimitAmount(order.getLimitOrder().getAmount());
            if (order.getLimitOrder().isPriceAsRate()) {
                state.setLimitInPips(false);
                state.setLimitPrice(order.getLimitOrder().getPrice());
            } else {
                state.setLimitInPips(true);
                state.setLimitPrice(getPriceDistancePips(order.getLimitOrder()));
            }
        } else {
            if (order.isLimit() && (order.isRelatedToPosition() || order.isRelatedToOrder())) {
                state.setLimitEnabled(true);
                state.setLimitAmount(order.getAmount());
                if (order.isPriceAsRate()) {
                    state.setLimitInPips(false);
                    state.setLimitPrice(order.getPrice());
                } else {
                    state.setLimitInPips(true);
                    state.setLimitPrice(getPriceDistancePips(order));
                }
            } else {
                state.setLimitEnabled(false);
                state.setLimitPrice(0.0);
            }
        }
        // Stop side follows the same rules as the limit side, and it also carries the trailing
        // type and fluctuate points. With no stop, trailing is set to NONE and the points to 0.
        if (order.getStopOrder() != null) {
            state.setStopEnabled(true);
            state.setStopAmount(order.getStopOrder().getAmount());
            if (order.getStopOrder().isPriceAsRate()) {
                state.setStopInPips(false);
                state.setStopDistance(order.getStopOrder().getPrice());
            } else {
                state.setStopInPips(true);
                state.setStopDistance(getPriceDistancePips(order.getStopOrder()));
            }
            TrailingType trailingType = order.getStopOrder().getTrailingType();
            state.setTrailingType(trailingType);
            state.setFluctuatePoints(order.getStopOrder().getFluctuatePoints());
        } else {
            if (order.isStop() && (order.isRelatedToPosition() || order.isRelatedToOrder())) {
                state.setStopEnabled(true);
                state.setStopAmount(order.getAmount());
                if (order.isPriceAsRate()) {
                    state.setStopInPips(false);
                    state.setStopDistance(order.getPrice());
                } else {
                    state.setStopInPips(true);
                    state.setStopDistance(getPriceDistancePips(order));
                }
                state.setTrailingType(order.getTrailingType());
                state.setFluctuatePoints(order.getFluctuatePoints());
            } else {
                state.setStopEnabled(false);
                state.setStopDistance(0.0);
                state.setTrailingType(TrailingType.NONE);
                state.setFluctuatePoints(0.0);
            }
        }
        // Stop and limit are editable only when the order is not ELS contingent and is tied to
        // neither a position nor another order.
        if (OrderContingentType.ELS.equals(order.getContingentType()) ||
                order.isRelatedToPosition() || order.isRelatedToOrder()) {
            state.setStopEditable(false);
            state.setLimitEditable(false);
        } else {
            state.setStopEditable(true);
            state.setLimitEditable(true);
        }
        return state;
    }


    public static String getOrderTypeName(com.veldefen.trade.commons.order.OrderType orderType) {
        // A null type gives an empty string, and a type the switch does not list gives null.
        if (orderType == null) {
            return "";
        }
        switch (orderType) {
            case LIMIT:
                return AbstractBaseApplication.instance.getString(Strings.order_type_limit);
            case MARKET:
                return AbstractBaseApplication.instance.getString(Strings.order_type_market);
            case STOP_LIMIT:
                return AbstractBaseApplication.instance.getString(Strings.order_type_stop_limit);
            case LIMIT_TP:
                return AbstractBaseApplication.instance.getString(Strings.order_type_limit_tp);
            case STOP_LOSS:
                return AbstractBaseApplication.instance.getString(Strings.order_type_stop_loss);
            case STOP:
                return AbstractBaseApplication.instance.getString(Strings.order_type_stop);
        }
        return null;
    }

    public static double getPriceDistancePips(Order order) {
        // For a child of an order, the parent's stored limit distance is used when this order is a
        // limit, and its stop distance for any other type. For a child of a position, the distance
        // is the absolute gap between the open price and this order's price. Orders with neither
        // parent return 0. The distance is then scaled by the instrument factor: open 1.1000,
        // price 1.1050 and factor 10000 give 50.
        double distance = 0.0;
        double tenPowerOfPipDecimals = order.getInstrumentInformation().getTenPowerOfPipDecimals();
        if (order.getParentOrder() != null) {
            if (order.isLimit()) {
                distance = order.getParentOrder().getLimitPriceDistance();
            } else {
                distance = order.getParentOrder().getStopPriceDistance();
            }
        } else if (order.getParentPosition() != null) {
            distance = Math.abs(order.getParentPosition().getOpenPrice() - order.getPrice());
        } else {
            return 0.0;
        }

        return distance * tenPowerOfPipDecimals;
    }

    public static int indexOfPosition(Collection<PositionInfoWrapper> positions, PositionInfoWrapper toFind) {
        // Returns the iteration-order index of the first position that matches by
        // TradeUtils.isSamePosition. The result is -1 when either argument is null or nothing
        // matches.
        if (positions == null || toFind == null) {
            return -1;
        }
        int i = 0;
        for (PositionInfoWrapper w : positions) {
            if (TradeUtils.isSamePosition(w, toFind)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Detect the account to login and return it
     * Logic: 1- Select first "authenticated" account
     * 2- Select first account with 'rememberPassword'
     * 3- Fall back to first account in list if still not decided
     *
     * @param accounts trading accounts
     * @return the selected account, or null if there are no accounts
     */
    public static VeldeFenTradingAccount selectAuthenticatedAccount(List<VeldeFenTradingAccount> accounts, TradingAccountService tradingService) {
        if (accounts == null || accounts.isEmpty()) {
            // Nothing to select
            return null;
        }

        VeldeFenTradingAccount toTest = null;
        for (VeldeFenTradingAccount candidate : accounts) {
            // tradingService.login is called on each account in turn until one returns
            // AUTHENTICATED; accounts after that one are not called.
            if (tradingService.login(candidate) == LoginState.AUTHENTICATED) {
                toTest = candidate;
                break;
            }
        }

        // If no "authenticated" account, try select a first one with enabled "rememberPassword"
        if (toTest == null) {
            for (VeldeFenTradingAccount candidate : accounts) {
                if (candidate.isRememberPassword()) {
                    toTest = candidate;
                    break;
                }
            }
        }

        return (toTest != null)? toTest : accounts.get(0);
    }

    public static double getRelatedOrderAmount(PositionWrapper position, boolean includeStopOrders, boolean includeLimitOrders) {
        double limitOrderAmount = 0.0;
        double stopOrderAmount = 0.0;
        if (position != null) {
            Iterator<Order> orders = position.getRelatedOrders();
            while (orders.hasNext()) {
                Order order = orders.next();
                // An order that is both limit and stop counts in both sums, and a null position
                // gives 0. Example: limit 1000 and stop 500 give 1500 with both flags, 1000 with
                // only limits, and 0 with neither.
                if (order.isLimit()) {
                    limitOrderAmount += order.getAmount();
                }
                if (order.isStop()) {
                    stopOrderAmount += order.getAmount();
                }
            }
        }
        if (includeLimitOrders && includeStopOrders) {
            return limitOrderAmount + stopOrderAmount;
        } else if (includeLimitOrders) {
            return limitOrderAmount;
        } else if (includeStopOrders) {
            return stopOrderAmount;
        }
        return 0.0;
    }

    public static int getPlatformStringId(Context context, String platform) {
        // getIdentifier returns 0 when no string resource named platform_<platform> exists in the
        // app package; getAccountTitle tests for a positive id because of this.
        return context.getResources().getIdentifier("platform_" + platform, "string", context.getPackageName());
    }

    /**
     * Resolve the update for a PositionInfoWrapper
     *
     * @param oldWrapper previous state
     * @param event      updated state, might contain the updated position under trades()
     * @return valid updated wrapper or null if cannot resolve
     */
    public static PositionInfoWrapper getUpdatedPosition(PositionInfoWrapper oldWrapper, PositionInfoWrapper event) {
        // When the old wrapper already has trades, or the event has none, the event is returned as
        // is. Otherwise the old wrapper is a single trade, and its replacement is looked up among
        // the event's trades by order id.
        if (hasTrades(oldWrapper) || !hasTrades(event)) {
            return event;
        }
        for (PositionInfoWrapper w : event.getTrades()) {
            if (w.getOrderID() != null && w.getOrderID().equals(oldWrapper.getOrderID())) {
                return w;
            }
        }
        // No trade in the event matched the old order id, so the mismatch is logged as a warning
        // and null is returned.
        Log.w("Trading", "getUpdatedTradeOrPosition() inconsistent positions: \n old=" +
                oldWrapper + "\n new=" + event);
        return null;
    }

    public static PriceUtils.VwapPriceWrapper resolveOrderAmount(double orderAmount,
                                                                 InstrumentInformation information,
                                                                 final QuoteStore store,
                                                                 final OrderSide side) {
        // Amounts below the instrument's minimum order size give null, as does a side other than
        // BUY or SELL. BUY builds the wrapper from store.getQuotes() and SELL from
        // store.getPreviousQuotes().
        if (orderAmount < information.getMinOrderSize()) {
            return null;
        }
        if (side == OrderSide.BUY) {
            return PriceUtils.createVwapWrapper(information, store.getQuotes(), orderAmount);
        } else if (side == OrderSide.SELL) {
            return PriceUtils.createVwapWrapper(information, store.getPreviousQuotes(), orderAmount);
        }
        return null;
    }
    public static PriceUtils.VwapPriceWrapper resolveOrderAmountFromBook(double orderAmount,InstrumentInformation information,PriceBook book,OrderSide side){
        // Same minimum-size rule as resolveOrderAmount, except that BUY uses the book's asks and
        // SELL its bids.
        if (orderAmount < information.getMinOrderSize()) {
            return null;
        }
        if (side == OrderSide.BUY) {
            return PriceUtils.createVwapWrapper(information, book.getAsks(), orderAmount);
        } else if (side == OrderSide.SELL) {
            return PriceUtils.createVwapWrapper(information, book.getBids(), orderAmount);
        }
        return  null;
    }

    
    public static boolean hasTrades(PositionInfoWrapper wrapper) {
        // A null wrapper, or a null or empty trade list, counts as having no trades.
        if (wrapper == null) {
            return false;
        }
        List<PositionInfoWrapper> list = wrapper.getTrades();
        return list != null && !list.isEmpty();
    }
    
    public static boolean isAccountAuthenticated(VeldeFenTradingAccount account,
                                                 TradingAccountService tradingService) {
        // Calls tradingService.login on every check, so it is not a cached status read.
        return tradingService.login(account) == LoginState.AUTHENTICATED;
    }

    public static boolean isFxcmAccount(AccountSettings accountSettings) {
        // Reads the broker name from the account's broker config; a null name makes containsFxcm
        // throw.
        String name = accountSettings.getBrokerConfig().getBrokerName();
        return containsFxcm(name);
    }

    public static boolean containsFxcm(String s) {
        // Uppercasing with Locale.ROOT keeps the match independent of the device locale, so a
        // lowercase name still matches under a Turkish locale.
        return s.toUpperCase(Locale.ROOT).contains("FXCM");
    }

    public static boolean isChildOrder(Order order) {
        // An order counts as a child when it has either a parent order or a parent position.
        return order.getParentOrder() != null || order.getParentPosition() != null;
    }
}
