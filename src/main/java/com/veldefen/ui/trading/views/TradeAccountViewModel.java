/*
 * Turns account balances from a wallet repository into display strings and a profit/loss colour.
 * The constructor subscribes to the repository's asset stream without a lifecycle owner and copies
 * every emitted AccountBalances into accountState. It exposes accountUiModel as a mapped view of
 * that state, built by buildUiModel. onCleared removes the subscription, which is needed because a
 * forever-observer is never detached automatically.
 */
package com.veldefen.ui.trading.views;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.text.NumberFormat;
import java.util.Arrays;

import unnamed.AccountBalances;
import unnamed.ChartStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.QuoteNavigator;
import kotlin.jvm.internal.StringCompanionObject;
import unnamed.TradeUtils;
import kotlin.Unit;
import unnamed.WalletRepository;

public final class TradeAccountViewModel extends ViewModel {

    public final WalletRepository walletRepository;
    /**
     * Holds the latest balances and is written by publishAccount on each repository emission.
     */
    public final MutableLiveData accountState;
    public final LiveData<AccountUiModel> accountUiModel;
    /**
     * Kept so that onCleared can detach accountObserver from the same stream it was attached to.
     */
    private LiveData observedStream;
    private FunctionObserver accountObserver;

    public TradeAccountViewModel(WalletRepository walletRepository) {
        Intrinsics.checkNotNullParameter(walletRepository, "walletRepository");
        this.walletRepository = walletRepository;
        // accountState must exist before observeAccount runs, because observeForever may deliver
        // an existing value at once and publishAccount writes into this field.
        this.accountState = new MutableLiveData<>();

        LiveData source = this.getAccountState();
        Function1 mapper = new Function1() {
            @Override
            public Object invoke(Object it) {
                return TradeAccountViewModel.buildUiModel(TradeAccountViewModel.this, (AccountBalances) it);
            }
        };
        
        // The mapped LiveData recomputes the UI model on each accountState change, but only while
        // it has active observers.
        this.accountUiModel = Transformations.map(source, mapper);
        this.observeAccount();
    }

    public final LiveData getAccountState() {
        return this.accountState;
    }

    public final LiveData<AccountUiModel> getAccountUiModel() {
        return this.accountUiModel;
    }

    /**
     * Formats the balance, used-margin and wallet texts with the margin precision; profit/loss
     * uses data.getDecimals() and the margin level ratio uses zero decimals.
     */
    public static final TradeAccountViewModel.AccountUiModel buildUiModel(TradeAccountViewModel viewModel,
            final AccountBalances data) {
        Intrinsics.checkNotNullParameter(data, "data");
        final ChartStyle chartStyle = QuoteNavigator.getAppSettings();
        final double balance = data.getBalance();
        final double marginUsed = data.getMarginUsed();
        NumberFormat formatter = TradeUtils.createDecimalFormat(data.getMarginPrecision());
        String buyingPowerText;
        // The wallet text is balance plus used margin with the margin currency symbol. For
        // example, balance 1000 and used margin 250 give 1250 formatted to margin precision, then
        // a space and the symbol; an empty symbol gives "N/A" instead.
        boolean condition = data.getMarginCcySymbol().length() > 0;
        if (condition) {
            Object[] obj = new Object[]{formatter.format(balance + marginUsed), data.getMarginCcySymbol()};
            StringCompanionObject strings = StringCompanionObject.INSTANCE;
            buyingPowerText = String.format("%s %s", Arrays.copyOf(obj, 2));
            Intrinsics.checkNotNullExpressionValue(buyingPowerText, "format(...)");
        } else {
            buyingPowerText = "N/A";
        }

        String profitLossText = viewModel.formatProfitLoss(data);
        String whereClause = TradeUtils.createDecimalFormat(0).format(data.getMarginLevelRatio());
        Intrinsics.checkNotNullExpressionValue(whereClause, "format(...)");
        // The balance and used-margin texts skip the empty-symbol check, so with no symbol they
        // end in a single space.
        String statement = String.format("%s %s",
                Arrays.copyOf(new Object[]{formatter.format(data.getBalance()), data.getMarginCcySymbol()}, 2));
        Intrinsics.checkNotNullExpressionValue(statement, "format(...)");
        String statement2 = String.format("%s %s",
                Arrays.copyOf(new Object[]{formatter.format(data.getMarginUsed()), data.getMarginCcySymbol()}, 2));
        Intrinsics.checkNotNullExpressionValue(statement2, "format(...)");
        // The balance text becomes availableMarginText and the used margin becomes usedMarginText.
        // A negative open profit/loss takes the active colour, a positive one the inactive colour,
        // and exactly zero the counts-index value.
        AccountUiModel model = new AccountUiModel(buyingPowerText,
                statement, statement2, profitLossText, whereClause,
                data.getOpenProfitLoss() < 0.0 ? chartStyle.getActiveColor() :
                        (data.getOpenProfitLoss() > 0.0 ? chartStyle.getInactiveColor() : chartStyle.getCountsIndex()));
        return model;
    }

    /**
     * Runs inside the observer callback, which LiveData dispatches on the main thread, so setValue
     * is allowed here.
     */
    public static final Unit publishAccount(TradeAccountViewModel viewModel, AccountBalances data) {
        viewModel.accountState.setValue(data);
        return Unit.INSTANCE;
    }

    /**
     * Called from the constructor; the stored stream and observer are what onCleared later
     * detaches.
     */
    public final void observeAccount() {
        LiveData stream = this.walletRepository.getAssetsLiveData();
        Function1 publisher = new Function1() {
            @Override
            public Object invoke(Object value) {
                return TradeAccountViewModel.publishAccount(TradeAccountViewModel.this, (AccountBalances) value);
            }
        };
        this.observedStream = stream;
        this.accountObserver = new FunctionObserver(publisher);
        stream.observeForever(this.accountObserver);
    }

    @Override
    protected void onCleared() {
        // Removes the forever observer so the repository stream stops holding this view model once
        // it is cleared.
        if (this.observedStream != null && this.accountObserver != null) {
            this.observedStream.removeObserver(this.accountObserver);
        }
        super.onCleared();
    }

    /**
     * Prefixes "+" for zero and positive values, while negatives get no prefix here and rely on
     * the formatter's own rendering. For example, 12.5 becomes "+", then 12.5 formatted, a space
     * and the symbol.
     */
    private String formatProfitLoss(AccountBalances data) {
        NumberFormat formatter = TradeUtils.createDecimalFormat(data.getDecimals());
        String sign = data.getOpenProfitLoss() >= 0.0 ? "+" : "";
        StringCompanionObject strings = StringCompanionObject.INSTANCE;
        String profitLossText = String.format("%s %s",
                Arrays.copyOf(new Object[]{formatter.format(data.getOpenProfitLoss()), data.getMarginCcySymbol()}, 2));
        Intrinsics.checkNotNullExpressionValue(profitLossText, "format(...)");
        return sign + profitLossText;
    }

    /**
     * Immutable snapshot of the formatted account texts; value equality over all six fields lets
     * observers compare successive models.
     */
    public static final class AccountUiModel {
        public final String walletText;
        public final String availableMarginText;
        public final String usedMarginText;
        public final String profitLoss;
        public final String marginLevelRatio;
        public final int profitLossColor;

        public AccountUiModel(String walletText, String availableMarginText,
                              String usedMarginText, String profitLoss, String marginLevelRatio, int profitLossColor) {
            Intrinsics.checkNotNullParameter(walletText, "walletText");
            Intrinsics.checkNotNullParameter(availableMarginText, "availableMarginText");
            Intrinsics.checkNotNullParameter(usedMarginText, "usedMarginText");
            Intrinsics.checkNotNullParameter(profitLoss, "profitLoss");
            Intrinsics.checkNotNullParameter(marginLevelRatio, "marginLevelRatio");
            this.walletText = walletText;
            this.availableMarginText = availableMarginText;
            this.usedMarginText = usedMarginText;
            this.profitLoss = profitLoss;
            this.marginLevelRatio = marginLevelRatio;
            this.profitLossColor = profitLossColor;
        }

        public final String getAvailableMarginText() {
            return this.availableMarginText;
        }

        public final String getMarginLevelRatio() {
            return this.marginLevelRatio;
        }

        public final String getProfitLoss() {
            return this.profitLoss;
        }

        public final int getProfitLossColor() {
            return this.profitLossColor;
        }

        public final String getUsedMarginText() {
            return this.usedMarginText;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TradeAccountViewModel.AccountUiModel) {
                    TradeAccountViewModel.AccountUiModel model = (TradeAccountViewModel.AccountUiModel) other;
                    if (!Intrinsics.areEqual(this.walletText, model.walletText)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.availableMarginText, model.availableMarginText)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.usedMarginText, model.usedMarginText)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.profitLoss, model.profitLoss)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.marginLevelRatio, model.marginLevelRatio)) {
                        return false;
                    }

                    if (this.profitLossColor != model.profitLossColor) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }

        public final String getWalletText() {
            return this.walletText;
        }

        @Override
        public int hashCode() {
            // Combines the same six fields that equals compares, using a multiplier of 31, so
            // equal models always share a hash.
            return ((((this.walletText.hashCode() * 31 + this.availableMarginText.hashCode()) * 31 + this.usedMarginText.hashCode()) * 31 + this.profitLoss.hashCode()) * 31 + this.marginLevelRatio.hashCode()) * 31 + Integer.hashCode(this.profitLossColor);
        }

        @Override
        public String toString() {
            return "AccountUIModel(walletText=" + this.walletText + ", availableMarginText=" + this.availableMarginText + ", usedMarginText=" + this.usedMarginText + ", profitLoss=" + this.profitLoss + ", marginLevelRatio=" + this.marginLevelRatio + ", profitLossColor=" + this.profitLossColor + ")";
        }
    }
}
