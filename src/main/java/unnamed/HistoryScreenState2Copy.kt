package unnamed

import com.veldefen.ui.wallet.history.DateFilterOption
import com.veldefen.ui.wallet.history.TypeFilterOption

/** Kotlin's copy with named arguments for the Java [HistoryScreenState2]. */
fun HistoryScreenState2.copy(
    showDateDialog: Boolean = this.showDateDialog,
    showAssetDialog: Boolean = this.showAssetDialog,
    showTypeDialog: Boolean = this.showTypeDialog,
    dateFilterOptions: List<DateFilterOption> = this.dateFilterOptions,
    selectedDateFilterOption: DateFilterOption = this.selectedDateFilterOption,
    assetFilterOptions: List<String> = this.assetFilterOptions,
    selectedAssetFilterOptions: Set<String> = this.selectedAssetFilterOptions,
    typeFilterOptions: List<TypeFilterOption> = this.typeFilterOptions,
    selectedTypeFilterOption: TypeFilterOption = this.selectedTypeFilterOption,
    transactions: List<TransactionState> = this.transactions,
): HistoryScreenState2 = copy(showDateDialog, showAssetDialog, showTypeDialog, dateFilterOptions, selectedDateFilterOption,
    assetFilterOptions, selectedAssetFilterOptions, typeFilterOptions, selectedTypeFilterOption, transactions)
