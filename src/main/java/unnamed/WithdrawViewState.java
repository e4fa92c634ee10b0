/*
 * Holds the whole state of a withdrawal view as one immutable value: 38 final fields covering the
 * selected tab, address and amount text, balance, fee, period limits, payment routes, search lists
 * and dialog flags. Nothing changes in place; a new state comes from the full constructor, from
 * the mask constructor that fills defaults, or from copy$default, which keeps chosen fields of an
 * old state and hands the rest to copy. Every path runs the same fourteen null checks, and
 * hashCode relies on them. equals, hashCode and toString walk the fields in declaration order.
 */
package unnamed;

import com.veldefen.data.model.PaymentRoute;
import com.veldefen.ouinex.model.service1.type.CurrencyType;
import com.veldefen.ui.wallet.FeeLevel;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawViewState {
    /**
     * Never null; compared by identity in equals, and CurrencyType.crypto when defaulted.
     */
    public final CurrencyType selectedTab;
    public final String address;
    /**
     * This and popularCryptos hold strings; both default to Lists.emptyList() and take part in
     * equals through List equality.
     */
    public final List<String> recentSearches;
    public final List<String> popularCryptos;
    /**
     * items and filteredItems are independent fields; nothing in this class derives one from the
     * other, and both default to Lists.emptyList().
     */
    public final List<OuinexItem> items;
    public final List<OuinexItem> filteredItems;
    public final String searchQuery;
    /**
     * Primitive, so never null; defaults to 0.0 and is compared with Double.compare.
     */
    public final double availableBalance;
    /**
     * Kept as a String rather than a number, default empty; no parsing of it happens in this
     * class.
     */
    public final String withdrawAmount;
    /**
     * Boxed Double so it can be null, which is its default; one of only two reference fields the
     * constructor doesn't null-check, the other being selectedPaymentRoute.
     */
    public final Double networkFee;
    /**
     * Defaults to 0.0; this class stores it as given and computes nothing from amount or fee.
     */
    public final double amountReceived;
    /**
     * The daily, weekly and monthly limit and used values come in pairs; all default to 0.0 and
     * none is checked against another here.
     */
    public final double dailyLimit;
    public final double dailyUsed;
    public final double weeklyLimit;
    public final double weeklyUsed;
    public final double monthlyLimit;
    public final double monthlyUsed;
    /**
     * Stored separately from the pairs above and never recomputed from them inside this class.
     */
    public final double availableLimit;
    /**
     * Default is the empty string; like the other strings it can't be null.
     */
    public final String currency;
    /**
     * paymentRoutes and paymentRoutesCrypto are both non-null lists defaulting to
     * Lists.emptyList(); selectedPaymentRoute below need not be an element of either.
     */
    public final List<PaymentRoute> paymentRoutes;
    public final List<PaymentRoute> paymentRoutesCrypto;
    /**
     * May be null, which is its default; equals and hashCode handle that case.
     */
    public final PaymentRoute selectedPaymentRoute;
    /**
     * Both fee flags default to false.
     */
    public final boolean includeFee;
    public final boolean includeFeeSettings;
    /**
     * Non-null; defaults to FeeLevel.MEDIUM and, like selectedTab, is compared by identity.
     */
    public final FeeLevel selectedFeeLevel;
    /**
     * comment and currentInstrument default to the empty string and must not be null.
     */
    public final String comment;
    public final String currentInstrument;
    /**
     * This and the two flags after it default to false.
     */
    public final boolean hasFeeCalculationError;
    public final boolean isButtonEnabled;
    public final boolean showSecurityDialog;
    /**
     * The only flag whose default is true.
     */
    public final boolean isKycEnabled;
    /**
     * Defaults to false, like every flag here except isKycEnabled.
     */
    public final boolean isMfaEnabled;
    public final boolean showAddressBookImport;
    /**
     * Defaults to 0.0; no check here ties it to withdrawAmount.
     */
    public final double minimumWithdraw;
    /**
     * The only int field; defaults to 8 when taken from the mask constructor.
     */
    public final int amountPrecision;
    /**
     * These last three flags sit in mask1 bits 0x8, 0x10 and 0x20 and default to false.
     */
    public final boolean showConfirmDialog;
    public final boolean isCryptoAddressAccepted;
    public final boolean isCryptoAddressAcceptanceInProgress;

    /**
     * Full constructor: all 38 values must be given, checked where required, then stored
     * unchanged; list arguments are kept as the same objects passed in, not copied.
     */
    public WithdrawViewState(CurrencyType selectedTab, String address, List recentSearches,
                             List popularCryptos, List items, List filteredItems,
                             String searchQuery, double availableBalance, String withdrawAmount,
                             Double networkFee, double amountReceived, double dailyLimit,
                             double dailyUsed, double weeklyLimit, double weeklyUsed,
                             double monthlyLimit, double monthlyUsed, double availableLimit,
                             String currency, List paymentRoutes, List paymentRoutesCrypto,
                             PaymentRoute selectedPaymentRoute, boolean includeFee,
                             boolean includeFeeSettings, FeeLevel selectedFeeLevel,
                             String comment,
                             String currentInstrument, boolean hasFeeCalculationError,
                             boolean isButtonEnabled, boolean showSecurityDialog,
                             boolean isKycEnabled, boolean isMfaEnabled, boolean showAddressBookImport, double minimumWithdraw, int amountPrecision, boolean showConfirmDialog, boolean isCryptoAddressAccepted, boolean isCryptoAddressAcceptanceInProgress) {
        // All fourteen checks run before any assignment, so a null for a required field throws and
        // no half-filled state is ever returned.
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(recentSearches, "recentSearches");
        Intrinsics.checkNotNullParameter(popularCryptos, "popularCryptos");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(filteredItems, "filteredItems");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(withdrawAmount, "withdrawAmount");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(paymentRoutes, "paymentRoutes");
        Intrinsics.checkNotNullParameter(paymentRoutesCrypto,"paymentRoutesCrypto");
        Intrinsics.checkNotNullParameter(selectedFeeLevel, "selectedFeeLevel");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(currentInstrument, "currentInstrument");
        // Assignment order follows the parameter list; no value is transformed, clamped or
        // validated beyond the null checks above.
        this.selectedTab = selectedTab;
        this.address = address;
        this.recentSearches = recentSearches;
        this.popularCryptos = popularCryptos;
        this.items = items;
        this.filteredItems = filteredItems;
        this.searchQuery = searchQuery;
        this.availableBalance = availableBalance;
        this.withdrawAmount = withdrawAmount;
        this.networkFee = networkFee;
        this.amountReceived = amountReceived;
        this.dailyLimit = dailyLimit;
        this.dailyUsed = dailyUsed;
        this.weeklyLimit = weeklyLimit;
        this.weeklyUsed = weeklyUsed;
        this.monthlyLimit = monthlyLimit;
        this.monthlyUsed = monthlyUsed;
        this.availableLimit = availableLimit;
        this.currency = currency;
        this.paymentRoutes = paymentRoutes;
        this.paymentRoutesCrypto = paymentRoutesCrypto;
        this.selectedPaymentRoute = selectedPaymentRoute;
        this.includeFee = includeFee;
        this.includeFeeSettings = includeFeeSettings;
        this.selectedFeeLevel = selectedFeeLevel;
        this.comment = comment;
        this.currentInstrument = currentInstrument;
        this.hasFeeCalculationError = hasFeeCalculationError;
        this.isButtonEnabled = isButtonEnabled;
        this.showSecurityDialog = showSecurityDialog;
        this.isKycEnabled = isKycEnabled;
        this.isMfaEnabled = isMfaEnabled;
        this.showAddressBookImport = showAddressBookImport;
        this.minimumWithdraw = minimumWithdraw;
        this.amountPrecision = amountPrecision;
        this.showConfirmDialog = showConfirmDialog;
        this.isCryptoAddressAccepted = isCryptoAddressAccepted;
        this.isCryptoAddressAcceptanceInProgress = isCryptoAddressAcceptanceInProgress;
    }

    // Each set bit in mask0/mask1 replaces the matching argument with its default value.
    public /* synthetic */ WithdrawViewState(CurrencyType selectedTab, String address, List recentSearches, List popularCryptos, List items, List filteredItems, String searchQuery, double availableBalance, String withdrawAmount, Double networkFee, double amountReceived, double dailyLimit, double dailyUsed, double weeklyLimit, double weeklyUsed, double monthlyLimit, double monthlyUsed, double availableLimit, String currency, List paymentRoutes, List paymentRoutesCrypto, PaymentRoute selectedPaymentRoute, boolean includeFee, boolean includeFeeSettings, FeeLevel selectedFeeLevel, String comment, String currentInstrument, boolean hasFeeCalculationError, boolean isButtonEnabled, boolean showSecurityDialog, boolean isKycEnabled, boolean isMfaEnabled, boolean showAddressBookImport, double minimumWithdraw, int amountPrecision, boolean showConfirmDialog, boolean isCryptoAddressAccepted, boolean isCryptoAddressAcceptanceInProgress, int mask0, int mask1, DefaultConstructorMarker marker) {
        // Bit k of mask0 matches the k-th parameter, from selectedTab at 0x1 to isMfaEnabled at
        // the sign bit, and mask1 continues from showAddressBookImport at 0x1 to
        // isCryptoAddressAcceptanceInProgress at 0x20. Example: mask0 = 0x101 replaces selectedTab
        // with CurrencyType.crypto and withdrawAmount with "", keeping every other argument.
        // Defaults are chosen before the full constructor runs, so a null passed at a set bit is
        // harmless, while a null at a clear bit for a required field still throws. The
        // currentInstrument line tests == 0 with its branches swapped, which gives the same rule.
        this((mask0 & 1) != 0 ? CurrencyType.crypto : selectedTab,
                (mask0 & 2) != 0 ? "" : address,
                (mask0 & 4) != 0 ? Lists.emptyList() : recentSearches,
                (mask0 & 8) != 0 ? Lists.emptyList() : popularCryptos,
                (mask0 & 0x10) != 0 ? Lists.emptyList() : items,
                (mask0 & 0x20) != 0 ? Lists.emptyList() : filteredItems,
                (mask0 & 0x40) != 0 ? "" : searchQuery,
                (mask0 & 0x80) != 0 ? 0.0 : availableBalance,
                (mask0 & 0x100) != 0 ? "" : withdrawAmount,
                (mask0 & 0x200) != 0 ? null : networkFee,
                (mask0 & 0x400) != 0 ? 0.0 : amountReceived,
                (mask0 & 0x800) != 0 ? 0.0 : dailyLimit,
                (mask0 & 0x1000) != 0 ? 0.0 : dailyUsed,
                (mask0 & 0x2000) != 0 ? 0.0 : weeklyLimit,
                (mask0 & 0x4000) != 0 ? 0.0 : weeklyUsed,
                (mask0 & 0x8000) != 0 ? 0.0 : monthlyLimit,
                (mask0 & 0x10000) != 0 ? 0.0 : monthlyUsed,
                (mask0 & 0x20000) != 0 ? 0.0 : availableLimit,
                (mask0 & 0x40000) != 0 ? "" : currency,
                (mask0 & 0x80000) != 0 ? Lists.emptyList() : paymentRoutes,
                (mask0 & 0x100000) != 0 ? Lists.emptyList() : paymentRoutesCrypto,
                (mask0 & 0x200000) != 0 ? null : selectedPaymentRoute,
                (mask0 & 0x400000) != 0 ? false : includeFee,
                (mask0 & 0x800000) != 0 ? false : includeFeeSettings,
                (mask0 & 0x1000000) != 0 ? FeeLevel.MEDIUM : selectedFeeLevel,
                (mask0 & 0x2000000) != 0 ? "" : comment,
                (mask0 & 0x4000000) == 0 ? currentInstrument : "",
                (mask0 & 0x8000000) != 0 ? false : hasFeeCalculationError,
                (mask0 & 0x10000000) != 0 ? false : isButtonEnabled,
                (mask0 & 0x20000000) != 0 ? false : showSecurityDialog,
                (mask0 & 0x40000000) != 0 ? true : isKycEnabled,
                (mask0 & Integer.MIN_VALUE) != 0 ? false : isMfaEnabled,
                (mask1 & 1) != 0 ? false : showAddressBookImport,
                (mask1 & 2) != 0 ? 0.0 : minimumWithdraw,
                (mask1 & 4) != 0 ? 8 : amountPrecision,
                (mask1 & 8) != 0 ? false : showConfirmDialog,
                (mask1 & 0x10) != 0 ? false : isCryptoAddressAccepted,
                (mask1 & 0x20) != 0 ? false : isCryptoAddressAcceptanceInProgress);
    }

    /** Every field at its default value. */
    public WithdrawViewState() {
        // mask0 = -1 sets all 32 bits and 0x3f the six bits of mask1, so all 38 placeholder
        // arguments here are replaced by defaults before any null check sees them.
        this(null, null, null, null, null, null, null, 0.0, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, null, null, null, null,
                false, false, null, null, null, false, false, false, false, false, false, 0.0, 0, false, false, false, -1, 0x3f, null);
    }

    // Each set bit in mask0/mask1 keeps the matching value of the given state.
    public static WithdrawViewState copy$default(WithdrawViewState state, CurrencyType selectedTab, String address, List recentSearches, List popularCryptos, List items, List filteredItems, String searchQuery, double availableBalance, String withdrawAmount, Double networkFee, double amountReceived, double dailyLimit, double dailyUsed, double weeklyLimit, double weeklyUsed, double monthlyLimit, double monthlyUsed, double availableLimit, String currency, List paymentRoutes, List paymentRoutesCrypto, PaymentRoute selectedPaymentRoute, boolean includeFee, boolean includeFeeSettings, FeeLevel selectedFeeLevel, String comment, String currentInstrument, boolean hasFeeCalculationError, boolean isButtonEnabled, boolean showSecurityDialog, boolean isKycEnabled, boolean isMfaEnabled, boolean showAddressBookImport, double minimumWithdraw, int amountPrecision, boolean showConfirmDialog, boolean isCryptoAddressAccepted, boolean isCryptoAddressAcceptanceInProgress, int mask0, int mask1, Object marker) {
        // Bits use the mask constructor's layout. To change only withdrawAmount to "5", pass mask0
        // = ~0x100 (that is -257) and mask1 = 0x3f: the 0x100 bit is clear, so "5" is taken, while
        // every other line keeps state's value and ignores its argument, even if null. Unlike the
        // mask constructor, a clear bit takes the argument as is rather than a fixed default, so
        // real values must be passed for every field being changed.
        CurrencyType newSelectedTab = (mask0 & 1) != 0 ? state.selectedTab : selectedTab;
        String newAddress = (mask0 & 2) != 0 ? state.address : address;
        List newRecentSearches = (mask0 & 4) != 0 ? state.recentSearches : recentSearches;
        List newPopularCryptos = (mask0 & 8) != 0 ? state.popularCryptos : popularCryptos;
        List newItems = (mask0 & 0x10) != 0 ? state.items : items;
        List newFilteredItems = (mask0 & 0x20) != 0 ? state.filteredItems : filteredItems;
        String newSearchQuery = (mask0 & 0x40) != 0 ? state.searchQuery : searchQuery;
        double newAvailableBalance = (mask0 & 0x80) != 0 ? state.availableBalance : availableBalance;
        String newWithdrawAmount = (mask0 & 0x100) != 0 ? state.withdrawAmount : withdrawAmount;
        Double newNetworkFee = (mask0 & 0x200) != 0 ? state.networkFee : networkFee;
        double newAmountReceived = (mask0 & 0x400) != 0 ? state.amountReceived : amountReceived;
        double newDailyLimit = (mask0 & 0x800) != 0 ? state.dailyLimit : dailyLimit;
        double newDailyUsed = (mask0 & 0x1000) != 0 ? state.dailyUsed : dailyUsed;
        double newWeeklyLimit = (mask0 & 0x2000) != 0 ? state.weeklyLimit : weeklyLimit;
        double newWeeklyUsed = (mask0 & 0x4000) != 0 ? state.weeklyUsed : weeklyUsed;
        double newMonthlyLimit = (mask0 & 0x8000) != 0 ? state.monthlyLimit : monthlyLimit;
        double newMonthlyUsed = (mask0 & 0x10000) != 0 ? state.monthlyUsed : monthlyUsed;
        double newAvailableLimit = (mask0 & 0x20000) != 0 ? state.availableLimit : availableLimit;
        String newCurrency = (mask0 & 0x40000) != 0 ? state.currency : currency;
        List newPaymentRoutes = (mask0 & 0x80000) != 0 ? state.paymentRoutes : paymentRoutes;
        List newPaymentRoutesCrypto = (mask0 & 0x100000) != 0 ? state.paymentRoutesCrypto : paymentRoutesCrypto;
        PaymentRoute newSelectedPaymentRoute = (mask0 & 0x200000) != 0 ? state.selectedPaymentRoute : selectedPaymentRoute;
        boolean newIncludeFee = (mask0 & 0x400000) != 0 ? state.includeFee : includeFee;
        boolean newIncludeFeeSettings = (mask0 & 0x800000) != 0 ? state.includeFeeSettings : includeFeeSettings;
        FeeLevel newSelectedFeeLevel = (mask0 & 0x1000000) != 0 ? state.selectedFeeLevel : selectedFeeLevel;
        String newComment = (mask0 & 0x2000000) != 0 ? state.comment : comment;
        String newCurrentInstrument = (mask0 & 0x4000000) != 0 ? state.currentInstrument : currentInstrument;
        boolean newHasFeeCalculationError = (mask0 & 0x8000000) != 0 ? state.hasFeeCalculationError : hasFeeCalculationError;
        boolean newIsButtonEnabled = (mask0 & 0x10000000) != 0 ? state.isButtonEnabled : isButtonEnabled;
        boolean newShowSecurityDialog = (mask0 & 0x20000000) != 0 ? state.showSecurityDialog : showSecurityDialog;
        boolean newIsKycEnabled = (mask0 & 0x40000000) != 0 ? state.isKycEnabled : isKycEnabled;
        // Integer.MIN_VALUE is bit 31, the sign bit, so a negative mask0 always keeps
        // isMfaEnabled; mask1 starts with the next field.
        boolean newIsMfaEnabled = (mask0 & Integer.MIN_VALUE) != 0 ? state.isMfaEnabled : isMfaEnabled;
        boolean newShowAddressBookImport = (mask1 & 1) != 0 ? state.showAddressBookImport : showAddressBookImport;
        double newMinimumWithdraw = (mask1 & 2) != 0 ? state.minimumWithdraw : minimumWithdraw;
        int newAmountPrecision = (mask1 & 4) != 0 ? state.amountPrecision : amountPrecision;
        boolean newShowConfirmDialog = (mask1 & 8) != 0 ? state.showConfirmDialog : showConfirmDialog;
        boolean newIsCryptoAddressAccepted = (mask1 & 0x10) != 0 ? state.isCryptoAddressAccepted : isCryptoAddressAccepted;
        boolean newIsCryptoAddressAcceptanceInProgress = (mask1 & 0x20) != 0 ? state.isCryptoAddressAcceptanceInProgress : isCryptoAddressAcceptanceInProgress;
        // The merged values go through copy, which re-runs the null checks and builds a fresh
        // instance; state itself is left unchanged since its fields are final.
        return state.copy(newSelectedTab, newAddress, newRecentSearches, newPopularCryptos, newItems, newFilteredItems, newSearchQuery, newAvailableBalance, newWithdrawAmount, newNetworkFee, newAmountReceived, newDailyLimit, newDailyUsed, newWeeklyLimit, newWeeklyUsed, newMonthlyLimit, newMonthlyUsed, newAvailableLimit, newCurrency, newPaymentRoutes, newPaymentRoutesCrypto, newSelectedPaymentRoute, newIncludeFee, newIncludeFeeSettings, newSelectedFeeLevel, newComment, newCurrentInstrument, newHasFeeCalculationError, newIsButtonEnabled, newShowSecurityDialog, newIsKycEnabled, newIsMfaEnabled, newShowAddressBookImport, newMinimumWithdraw, newAmountPrecision, newShowConfirmDialog, newIsCryptoAddressAccepted, newIsCryptoAddressAcceptanceInProgress);
    }

    /**
     * May return null; no constructor requires a route.
     */
    public final PaymentRoute getSelectedPaymentRoute() {
        return this.selectedPaymentRoute;
    }

    /**
     * Never null for instances built through the constructors, which reject a null tab.
     */
    public final CurrencyType getSelectedTab() {
        return this.selectedTab;
    }

    public final boolean getShowAddressBookImport() {
        return this.showAddressBookImport;
    }

    public final boolean getShowConfirmDialog() {
        return this.showConfirmDialog;
    }

    public final boolean getShowSecurityDialog() {
        return this.showSecurityDialog;
    }

    /**
     * getWeeklyLimit and getWeeklyUsed return the stored pair unchanged; no remaining-limit
     * arithmetic happens here.
     */
    public final double getWeeklyLimit() {
        return this.weeklyLimit;
    }

    public final double getWeeklyUsed() {
        return this.weeklyUsed;
    }

    /**
     * Returns the stored text, never null, without parsing it.
     */
    public final String getWithdrawAmount() {
        return this.withdrawAmount;
    }

    /**
     * Stored flag only; nothing here derives it from amount, limits or errors.
     */
    public final boolean getIsButtonEnabled() {
        return this.isButtonEnabled;
    }

    public final boolean getIsCryptoAddressAcceptanceInProgress() {
        return this.isCryptoAddressAcceptanceInProgress;
    }

    public final boolean getIsKycEnabled() {
        return this.isKycEnabled;
    }

    public final boolean getIsMfaEnabled() {
        return this.isMfaEnabled;
    }

    /**
     * Builds a new state purely from its arguments and reads none of this instance's fields, so
     * every value must be supplied; keeping old values is what copy$default does.
     */
    public final WithdrawViewState copy(CurrencyType selectedTab, String address, List recentSearches, List popularCryptos, List items, List filteredItems, String searchQuery, double availableBalance, String withdrawAmount, Double networkFee, double amountReceived, double dailyLimit, double dailyUsed, double weeklyLimit, double weeklyUsed, double monthlyLimit, double monthlyUsed, double availableLimit, String currency, List paymentRoutes, List paymentRoutesCrypto, PaymentRoute selectedPaymentRoute, boolean includeFee, boolean includeFeeSettings, FeeLevel selectedFeeLevel, String comment, String currentInstrument, boolean hasFeeCalculationError, boolean isButtonEnabled, boolean showSecurityDialog, boolean isKycEnabled, boolean isMfaEnabled, boolean showAddressBookImport, double minimumWithdraw, int amountPrecision, boolean showConfirmDialog, boolean isCryptoAddressAccepted, boolean isCryptoAddressAcceptanceInProgress) {
        // Same fourteen checks as the constructor, so a null fails here before construction
        // starts; the constructor then checks again.
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(recentSearches, "recentSearches");
        Intrinsics.checkNotNullParameter(popularCryptos, "popularCryptos");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(filteredItems, "filteredItems");
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(withdrawAmount, "withdrawAmount");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(paymentRoutes, "paymentRoutes");
        Intrinsics.checkNotNullParameter(paymentRoutesCrypto, "paymentRoutesCrypto");
        Intrinsics.checkNotNullParameter(selectedFeeLevel, "selectedFeeLevel");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(currentInstrument, "currentInstrument");
        return new WithdrawViewState(selectedTab, address, recentSearches, popularCryptos, items, filteredItems, searchQuery, availableBalance, withdrawAmount, networkFee, amountReceived, dailyLimit, dailyUsed, weeklyLimit, weeklyUsed, monthlyLimit, monthlyUsed, availableLimit, currency, paymentRoutes, paymentRoutesCrypto, selectedPaymentRoute, includeFee, includeFeeSettings, selectedFeeLevel, comment, currentInstrument, hasFeeCalculationError, isButtonEnabled, showSecurityDialog, isKycEnabled, isMfaEnabled, showAddressBookImport, minimumWithdraw, amountPrecision, showConfirmDialog, isCryptoAddressAccepted, isCryptoAddressAcceptanceInProgress);
    }

    /**
     * Never null; an empty string when defaulted.
     */
    public final String getAddress() {
        return this.address;
    }

    public final int getAmountPrecision() {
        return this.amountPrecision;
    }

    /**
     * Returns the stored amount; it is not recomputed from withdrawAmount or networkFee.
     */
    public final double getAmountReceived() {
        return this.amountReceived;
    }

    /**
     * Compares all 38 fields in declaration order and stops at the first difference; because
     * hashCode covers the same fields with matching rules, equal states get equal hash codes as
     * long as the field types keep the equals and hashCode contract.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false here.
        if (!(object instanceof WithdrawViewState)) {
            return false;
        }
        WithdrawViewState withdrawViewState = (WithdrawViewState)object;
        // selectedTab is compared by reference, not with equals.
        if (this.selectedTab != withdrawViewState.selectedTab) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left
        // value.
        if (!Intrinsics.areEqual(this.address, withdrawViewState.address)) {
            return false;
        }
        // Lists are compared with List.equals through areEqual: same size and equal elements in
        // the same order.
        if (!Intrinsics.areEqual(this.recentSearches, withdrawViewState.recentSearches)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.popularCryptos, withdrawViewState.popularCryptos)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, withdrawViewState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filteredItems, withdrawViewState.filteredItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchQuery, withdrawViewState.searchQuery)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode below; == would do neither.
        if (Double.compare(this.availableBalance, withdrawViewState.availableBalance) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.withdrawAmount, withdrawViewState.withdrawAmount)) {
            return false;
        }
        // networkFee is nullable: two nulls are equal, a null and a number are not, and two
        // Doubles use Double.equals.
        if (!Intrinsics.areEqual(this.networkFee, withdrawViewState.networkFee)) {
            return false;
        }
        if (Double.compare(this.amountReceived, withdrawViewState.amountReceived) != 0) {
            return false;
        }
        if (Double.compare(this.dailyLimit, withdrawViewState.dailyLimit) != 0) {
            return false;
        }
        if (Double.compare(this.dailyUsed, withdrawViewState.dailyUsed) != 0) {
            return false;
        }
        if (Double.compare(this.weeklyLimit, withdrawViewState.weeklyLimit) != 0) {
            return false;
        }
        if (Double.compare(this.weeklyUsed, withdrawViewState.weeklyUsed) != 0) {
            return false;
        }
        if (Double.compare(this.monthlyLimit, withdrawViewState.monthlyLimit) != 0) {
            return false;
        }
        if (Double.compare(this.monthlyUsed, withdrawViewState.monthlyUsed) != 0) {
            return false;
        }
        if (Double.compare(this.availableLimit, withdrawViewState.availableLimit) != 0) {
            return false;
        }
        // currency, like the other strings, is compared by content through String.equals.
        if (!Intrinsics.areEqual(this.currency, withdrawViewState.currency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentRoutes, withdrawViewState.paymentRoutes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentRoutesCrypto, withdrawViewState.paymentRoutesCrypto)) {
            return false;
        }
        // selectedPaymentRoute may also be null on either side; areEqual handles that.
        if (!Intrinsics.areEqual(this.selectedPaymentRoute, withdrawViewState.selectedPaymentRoute)) {
            return false;
        }
        if (this.includeFee != withdrawViewState.includeFee) {
            return false;
        }
        if (this.includeFeeSettings != withdrawViewState.includeFeeSettings) {
            return false;
        }
        // Reference comparison again, as for selectedTab.
        if (this.selectedFeeLevel != withdrawViewState.selectedFeeLevel) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, withdrawViewState.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentInstrument, withdrawViewState.currentInstrument)) {
            return false;
        }
        if (this.hasFeeCalculationError != withdrawViewState.hasFeeCalculationError) {
            return false;
        }
        if (this.isButtonEnabled != withdrawViewState.isButtonEnabled) {
            return false;
        }
        if (this.showSecurityDialog != withdrawViewState.showSecurityDialog) {
            return false;
        }
        if (this.isKycEnabled != withdrawViewState.isKycEnabled) {
            return false;
        }
        if (this.isMfaEnabled != withdrawViewState.isMfaEnabled) {
            return false;
        }
        if (this.showAddressBookImport != withdrawViewState.showAddressBookImport) {
            return false;
        }
        // minimumWithdraw uses Double.compare like the other double fields.
        if (Double.compare(this.minimumWithdraw, withdrawViewState.minimumWithdraw) != 0) {
            return false;
        }
        // amountPrecision is an int, so plain != is exact.
        if (this.amountPrecision != withdrawViewState.amountPrecision) {
            return false;
        }
        if (this.showConfirmDialog != withdrawViewState.showConfirmDialog) {
            return false;
        }
        if (this.isCryptoAddressAccepted != withdrawViewState.isCryptoAddressAccepted) {
            return false;
        }
        // The last field's result is returned directly instead of through another if.
        return this.isCryptoAddressAcceptanceInProgress == withdrawViewState.isCryptoAddressAcceptanceInProgress;
    }

    /**
     * Primitive, so 0.0 rather than null when unset.
     */
    public final double getAvailableBalance() {
        return this.availableBalance;
    }

    public final double getAvailableLimit() {
        return this.availableLimit;
    }

    public final String getComment() {
        return this.comment;
    }

    /**
     * Starts from selectedTab's hash and folds in each field as result * 31 + hash, in the same
     * order as equals; int overflow just wraps.
     */
    @Override
    public int hashCode() {
        // No null guard here or for the other checked fields; the constructor's null checks are
        // what keep these direct hashCode calls from throwing.
        int result = this.selectedTab.hashCode();
        result = result * 31 + this.address.hashCode();
        result = result * 31 + this.recentSearches.hashCode();
        result = result * 31 + this.popularCryptos.hashCode();
        result = result * 31 + this.items.hashCode();
        result = result * 31 + this.filteredItems.hashCode();
        result = result * 31 + this.searchQuery.hashCode();
        // Double.hashCode hashes the bit pattern, so it agrees with Double.compare in equals: NaN
        // hashes one way, and 0.0 and -0.0 differ.
        result = result * 31 + Double.hashCode(this.availableBalance);
        result = result * 31 + this.withdrawAmount.hashCode();
        // A null networkFee contributes 0, matching areEqual treating two nulls as equal.
        result = result * 31 + (this.networkFee == null ? 0 : this.networkFee.hashCode());
        result = result * 31 + Double.hashCode(this.amountReceived);
        result = result * 31 + Double.hashCode(this.dailyLimit);
        result = result * 31 + Double.hashCode(this.dailyUsed);
        result = result * 31 + Double.hashCode(this.weeklyLimit);
        result = result * 31 + Double.hashCode(this.weeklyUsed);
        result = result * 31 + Double.hashCode(this.monthlyLimit);
        result = result * 31 + Double.hashCode(this.monthlyUsed);
        result = result * 31 + Double.hashCode(this.availableLimit);
        result = result * 31 + this.currency.hashCode();
        result = result * 31 + this.paymentRoutes.hashCode();
        result = result * 31 + this.paymentRoutesCrypto.hashCode();
        // Same null-to-0 rule for the optional route.
        result = result * 31 + (this.selectedPaymentRoute == null ? 0 : this.selectedPaymentRoute.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = result * 31 + Boolean.hashCode(this.includeFee);
        result = result * 31 + Boolean.hashCode(this.includeFeeSettings);
        result = result * 31 + this.selectedFeeLevel.hashCode();
        result = result * 31 + this.comment.hashCode();
        result = result * 31 + this.currentInstrument.hashCode();
        result = result * 31 + Boolean.hashCode(this.hasFeeCalculationError);
        result = result * 31 + Boolean.hashCode(this.isButtonEnabled);
        result = result * 31 + Boolean.hashCode(this.showSecurityDialog);
        result = result * 31 + Boolean.hashCode(this.isKycEnabled);
        result = result * 31 + Boolean.hashCode(this.isMfaEnabled);
        result = result * 31 + Boolean.hashCode(this.showAddressBookImport);
        result = result * 31 + Double.hashCode(this.minimumWithdraw);
        // Integer.hashCode returns the int itself, so amountPrecision 8 adds 8.
        result = result * 31 + Integer.hashCode(this.amountPrecision);
        result = result * 31 + Boolean.hashCode(this.showConfirmDialog);
        result = result * 31 + Boolean.hashCode(this.isCryptoAddressAccepted);
        // The last field is folded in and returned in one step.
        return result * 31 + Boolean.hashCode(this.isCryptoAddressAcceptanceInProgress);
    }

    /**
     * The class places no rule between this and isCryptoAddressAcceptanceInProgress; both may be
     * true.
     */
    public final boolean getIsCryptoAddressAccepted() {
        return this.isCryptoAddressAccepted;
    }

    public final String getCurrency() {
        return this.currency;
    }

    /**
     * Returns the stored limit as given; no comparison with dailyUsed happens here.
     */
    public final double getDailyLimit() {
        return this.dailyLimit;
    }

    public final double getDailyUsed() {
        return this.dailyUsed;
    }

    /**
     * Returns the stored list object itself, the same one given to the constructor.
     */
    public final List<OuinexItem> getFilteredItems() {
        return this.filteredItems;
    }

    /**
     * Stored flag only; networkFee may still hold a value when this is true.
     */
    public final boolean getHasFeeCalculationError() {
        return this.hasFeeCalculationError;
    }

    public final boolean getIncludeFee() {
        return this.includeFee;
    }

    public final boolean getIncludeFeeSettings() {
        return this.includeFeeSettings;
    }

    public final List<OuinexItem> getItems() {
        return this.items;
    }

    public final double getMinimumWithdraw() {
        return this.minimumWithdraw;
    }

    public final double getMonthlyLimit() {
        return this.monthlyLimit;
    }

    public final double getMonthlyUsed() {
        return this.monthlyUsed;
    }

    /**
     * Lists every field as name=value in declaration order inside WithdrawViewState(...); null
     * values print as null and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "WithdrawViewState(selectedTab=" + this.selectedTab + ", address=" + this.address + ", recentSearches=" + this.recentSearches + ", popularCryptos=" + this.popularCryptos + ", items=" + this.items + ", filteredItems=" + this.filteredItems + ", searchQuery=" + this.searchQuery + ", availableBalance=" + this.availableBalance + ", withdrawAmount=" + this.withdrawAmount + ", networkFee=" + this.networkFee + ", amountReceived=" + this.amountReceived + ", dailyLimit=" + this.dailyLimit + ", dailyUsed=" + this.dailyUsed + ", weeklyLimit=" + this.weeklyLimit + ", weeklyUsed=" + this.weeklyUsed + ", monthlyLimit=" + this.monthlyLimit + ", monthlyUsed=" + this.monthlyUsed + ", availableLimit=" + this.availableLimit + ", currency=" + this.currency + ", paymentRoutes=" + this.paymentRoutes + ", paymentRoutesCrypto=" + this.paymentRoutesCrypto + ", selectedPaymentRoute=" + this.selectedPaymentRoute + ", includeFee=" + this.includeFee + ", includeFeeSettings=" + this.includeFeeSettings + ", selectedFeeLevel=" + this.selectedFeeLevel + ", comment=" + this.comment + ", currentInstrument=" + this.currentInstrument + ", hasFeeCalculationError=" + this.hasFeeCalculationError + ", isButtonEnabled=" + this.isButtonEnabled + ", showSecurityDialog=" + this.showSecurityDialog + ", isKycEnabled=" + this.isKycEnabled + ", isMfaEnabled=" + this.isMfaEnabled + ", showAdressBookImport=" + this.showAddressBookImport + ", minimumWithdraw=" + this.minimumWithdraw + ", amountPrecision=" + this.amountPrecision + ", showConfirmDialog=" + this.showConfirmDialog + ", cryptoAddressAccepted=" + this.isCryptoAddressAccepted + ", isCryptoAddressAcceptanceInProgress=" + this.isCryptoAddressAcceptanceInProgress + ")";
    }

    /**
     * Can return null, the default; unboxing that null to double would throw NullPointerException.
     */
    public final Double getNetworkFee() {
        return this.networkFee;
    }

    /**
     * Returns the stored list, never null after construction.
     */
    public final List<PaymentRoute> getPaymentRoutes() {
        return this.paymentRoutes;
    }

    public final List<String> getPopularCryptos() {
        return this.popularCryptos;
    }

    public final List<String> getRecentSearches() {
        return this.recentSearches;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    /**
     * Never null after construction; FeeLevel.MEDIUM when defaulted.
     */
    public final FeeLevel getSelectedFeeLevel() {
        return this.selectedFeeLevel;
    }
}
