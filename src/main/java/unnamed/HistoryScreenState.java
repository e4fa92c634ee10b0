/*
 * Holds one immutable snapshot of a transaction history screen's filter UI: whether each of three
 * dialogs is open, the date, vault and type filter choices with their selections, and the filtered
 * transaction list with an empty flag. A change produces a new instance through copy, or through
 * copy$default, which keeps the receiver's value for every argument whose mask bit is set. The
 * mask constructor fills unset arguments with a default starting state. The helper predicates
 * compare each selection with its default to tell whether that filter is narrowing the list.
 * equals and hashCode cover all eleven fields, so two states built from equal values compare
 * equal.
 */
package unnamed;

import com.veldefen.ui.wallet.history.DateFilterOption;
import com.veldefen.ui.wallet.history.VaultTypeFilterOption;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryScreenState {
    public final List<DateFilterOption> dateFilterOptions;
    /**
     * Element type is left as Object, so nothing here limits what a transaction entry may be.
     */
    public final List<Object> filteredTransactions;
    /**
     * Stored as given rather than computed from filteredTransactions; nothing in this class ties
     * the two together, so whoever builds a state keeps them consistent.
     */
    public final boolean isEmpty;
    public final DateFilterOption selectedDateFilterOption;
    /**
     * Names of the chosen vaults; membership in vaultFilterOptions is not checked here, and an
     * empty set makes hasSelectedVaults false.
     */
    public final Set<String> selectedVaultFilterOptions;
    public final VaultTypeFilterOption selectedTypeFilterOption;
    /**
     * The three dialog flags are independent, so nothing here stops more than one from being true
     * at once.
     */
    public final boolean showDateDialog;
    public final boolean showTypeDialog;
    public final boolean showVaultDialog;
    public final List<VaultTypeFilterOption> typeFilterOptions;
    public final List<String> vaultFilterOptions;

    /**
     * Each of the seven reference arguments is checked and throws at once, naming the parameter,
     * if null; the lists and set are then stored by reference, so later changes to a mutable
     * collection passed in show through this state.
     */
    public HistoryScreenState(boolean showDateDialog, boolean showVaultDialog, boolean showTypeDialog, List<DateFilterOption> dateFilterOptions, DateFilterOption selectedDateFilterOption, List<String> vaultFilterOptions, Set<String> selectedVaultFilterOptions, List<VaultTypeFilterOption> typeFilterOptions, VaultTypeFilterOption selectedTypeFilterOption, boolean isEmpty, List<Object> filteredTransactions) {
        Intrinsics.checkNotNullParameter(dateFilterOptions, "dateFilterOptions");
        Intrinsics.checkNotNullParameter(selectedDateFilterOption, "selectedDateFilterOption");
        Intrinsics.checkNotNullParameter(vaultFilterOptions, "vaultFilterOptions");
        Intrinsics.checkNotNullParameter(selectedVaultFilterOptions, "selectedVaultFilterOptions");
        Intrinsics.checkNotNullParameter(typeFilterOptions, "typeFilterOptions");
        Intrinsics.checkNotNullParameter(selectedTypeFilterOption, "selectedTypeFilterOption");
        Intrinsics.checkNotNullParameter(filteredTransactions, "filteredTransactions");
        this.showDateDialog = showDateDialog;
        this.showVaultDialog = showVaultDialog;
        this.showTypeDialog = showTypeDialog;
        this.dateFilterOptions = dateFilterOptions;
        this.selectedDateFilterOption = selectedDateFilterOption;
        this.vaultFilterOptions = vaultFilterOptions;
        this.selectedVaultFilterOptions = selectedVaultFilterOptions;
        this.typeFilterOptions = typeFilterOptions;
        this.selectedTypeFilterOption = selectedTypeFilterOption;
        this.isEmpty = isEmpty;
        this.filteredTransactions = filteredTransactions;
    }

    public final boolean getShowDateDialog() {
        return this.showDateDialog;
    }

    public final boolean getShowVaultDialog() {
        return this.showVaultDialog;
    }

    public final boolean getShowTypeDialog() {
        return this.showTypeDialog;
    }

    public final List<DateFilterOption> getDateFilterOptions() {
        return this.dateFilterOptions;
    }

    public final DateFilterOption getSelectedDateFilterOption() {
        return this.selectedDateFilterOption;
    }

    public final List<String> getVaultFilterOptions() {
        return this.vaultFilterOptions;
    }

    public final Set<String> getSelectedVaultFilterOptions() {
        return this.selectedVaultFilterOptions;
    }

    public final List<VaultTypeFilterOption> getTypeFilterOptions() {
        return this.typeFilterOptions;
    }

    public final VaultTypeFilterOption getSelectedTypeFilterOption() {
        return this.selectedTypeFilterOption;
    }

    public final boolean isEmpty() {
        return this.isEmpty;
    }

    public final List<Object> getFilteredTransactions() {
        return this.filteredTransactions;
    }

    /**
     * Any date choice other than AllTime counts as active; the check compares by reference.
     */
    public final boolean isDateFilterActive() {
        return this.selectedDateFilterOption != DateFilterOption.AllTime;
    }

    /**
     * Any type choice other than All counts as active, by the same reference comparison.
     */
    public final boolean isTypeFilterActive() {
        return this.selectedTypeFilterOption != VaultTypeFilterOption.All;
    }

    /**
     * True once at least one vault is chosen; the vault filter has no catch-all value, so only an
     * empty set reads as inactive.
     */
    public final boolean hasSelectedVaults() {
        return !this.selectedVaultFilterOptions.isEmpty();
    }

    /**
     * Bit n of mask, from 1 up to 1024, stands for the nth argument in order; a set bit swaps that
     * argument for its default. The defaults are all dialogs closed, every DateFilterOption entry
     * with AllTime selected, no vaults offered or chosen, every VaultTypeFilterOption entry with
     * All selected, isEmpty true and no transactions. For example, mask 1023 takes everything but
     * filteredTransactions from defaults. marker is never read.
     */
    public HistoryScreenState(boolean showDateDialog, boolean showVaultDialog, boolean showTypeDialog, List dateFilterOptions, DateFilterOption selectedDateFilterOption, List vaultFilterOptions, Set selectedVaultFilterOptions, List typeFilterOptions, VaultTypeFilterOption selectedTypeFilterOption, boolean isEmpty, List filteredTransactions, int mask, DefaultConstructorMarker marker) {
        // Bit 4 is tested with == 0 and the branches swapped, which gives the same result as the
        // other bits. The isEmpty default of true matches the empty transaction list default.
        this((mask & 1) != 0 ? false : showDateDialog, (mask & 2) != 0 ? false : showVaultDialog, (mask & 4) == 0 ? showTypeDialog : false, (mask & 8) != 0 ? DateFilterOption.getEntries() : dateFilterOptions, (mask & 16) != 0 ? DateFilterOption.AllTime : selectedDateFilterOption, (mask & 32) != 0 ? Lists.emptyList() : vaultFilterOptions, (mask & 64) != 0 ? kotlin.collections.SetsKt.emptySet() : selectedVaultFilterOptions, (mask & 128) != 0 ? VaultTypeFilterOption.getEntries() : typeFilterOptions, (mask & 256) != 0 ? VaultTypeFilterOption.All : selectedTypeFilterOption, (mask & 512) != 0 ? true : isEmpty, (mask & 1024) != 0 ? Lists.emptyList() : filteredTransactions);
    }

    /**
     * Runs the same null checks as the constructor and returns a fresh instance, leaving this one
     * unchanged.
     */
    public final HistoryScreenState copy(boolean showDateDialog, boolean showVaultDialog, boolean showTypeDialog, List<DateFilterOption> dateFilterOptions, DateFilterOption selectedDateFilterOption, List<String> vaultFilterOptions, Set<String> selectedVaultFilterOptions, List<VaultTypeFilterOption> typeFilterOptions, VaultTypeFilterOption selectedTypeFilterOption, boolean isEmpty, List<Object> filteredTransactions) {
        Intrinsics.checkNotNullParameter(dateFilterOptions, "dateFilterOptions");
        Intrinsics.checkNotNullParameter(selectedDateFilterOption, "selectedDateFilterOption");
        Intrinsics.checkNotNullParameter(vaultFilterOptions, "vaultFilterOptions");
        Intrinsics.checkNotNullParameter(selectedVaultFilterOptions, "selectedVaultFilterOptions");
        Intrinsics.checkNotNullParameter(typeFilterOptions, "typeFilterOptions");
        Intrinsics.checkNotNullParameter(selectedTypeFilterOption, "selectedTypeFilterOption");
        Intrinsics.checkNotNullParameter(filteredTransactions, "filteredTransactions");
        return new HistoryScreenState(showDateDialog, showVaultDialog, showTypeDialog, dateFilterOptions, selectedDateFilterOption, vaultFilterOptions, selectedVaultFilterOptions, typeFilterOptions, selectedTypeFilterOption, isEmpty, filteredTransactions);
    }

    /**
     * Here a set mask bit keeps the receiver's current field instead of the argument. For example,
     * to open only the date dialog, pass true for showDateDialog and mask 2046 (2047 with bit 1
     * cleared), so the other ten values are copied from historyScreenState. The receiver must be
     * non-null; marker is never read.
     */
    public static HistoryScreenState copy$default(HistoryScreenState historyScreenState, boolean showDateDialog, boolean showVaultDialog, boolean showTypeDialog, List dateFilterOptions, DateFilterOption selectedDateFilterOption, List vaultFilterOptions, Set selectedVaultFilterOptions, List typeFilterOptions, VaultTypeFilterOption selectedTypeFilterOption, boolean isEmpty, List filteredTransactions, int mask, Object marker) {
        return historyScreenState.copy((mask & 1) != 0 ? historyScreenState.showDateDialog : showDateDialog, (mask & 2) != 0 ? historyScreenState.showVaultDialog : showVaultDialog, (mask & 4) != 0 ? historyScreenState.showTypeDialog : showTypeDialog, (mask & 8) != 0 ? historyScreenState.dateFilterOptions : dateFilterOptions, (mask & 16) != 0 ? historyScreenState.selectedDateFilterOption : selectedDateFilterOption, (mask & 32) != 0 ? historyScreenState.vaultFilterOptions : vaultFilterOptions, (mask & 64) != 0 ? historyScreenState.selectedVaultFilterOptions : selectedVaultFilterOptions, (mask & 128) != 0 ? historyScreenState.typeFilterOptions : typeFilterOptions, (mask & 256) != 0 ? historyScreenState.selectedTypeFilterOption : selectedTypeFilterOption, (mask & 512) != 0 ? historyScreenState.isEmpty : isEmpty, (mask & 1024) != 0 ? historyScreenState.filteredTransactions : filteredTransactions);
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including the whole transaction list, so the
        // text grows with the list.
        return "HistoryScreenState(showDateDialog=" + this.showDateDialog + ", showVaultDialog=" + this.showVaultDialog + ", showTypeDialog=" + this.showTypeDialog + ", dateFilterOptions=" + this.dateFilterOptions + ", selectedDateFilterOption=" + this.selectedDateFilterOption + ", vaultFilterOptions=" + this.vaultFilterOptions + ", selectedVaultFilterOptions=" + this.selectedVaultFilterOptions + ", typeFilterOptions=" + this.typeFilterOptions + ", selectedTypeFilterOption=" + this.selectedTypeFilterOption + ", isEmpty=" + this.isEmpty + ", filteredTransactions=" + this.filteredTransactions + ")";
    }

    @Override
    public int hashCode() {
        // Folds each field's hash into the running total, multiplying by 31 at each step in
        // constructor order. Collections hash by content, which keeps the result consistent with
        // equals.
        return (((((((((((((((((((Boolean.hashCode(this.showDateDialog) * 31) + Boolean.hashCode(this.showVaultDialog)) * 31) + Boolean.hashCode(this.showTypeDialog)) * 31) + this.dateFilterOptions.hashCode()) * 31) + this.selectedDateFilterOption.hashCode()) * 31) + this.vaultFilterOptions.hashCode()) * 31) + this.selectedVaultFilterOptions.hashCode()) * 31) + this.typeFilterOptions.hashCode()) * 31) + this.selectedTypeFilterOption.hashCode()) * 31) + Boolean.hashCode(this.isEmpty)) * 31) + this.filteredTransactions.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryScreenState)) {
            return false;
        }
        HistoryScreenState historyScreenState = (HistoryScreenState) obj;
        // Lists and the set are compared by content through areEqual, the two selected options by
        // reference, and the booleans directly; the first difference returns false.
        if (this.showDateDialog != historyScreenState.showDateDialog || this.showVaultDialog != historyScreenState.showVaultDialog || this.showTypeDialog != historyScreenState.showTypeDialog || !Intrinsics.areEqual(this.dateFilterOptions, historyScreenState.dateFilterOptions) || this.selectedDateFilterOption != historyScreenState.selectedDateFilterOption || !Intrinsics.areEqual(this.vaultFilterOptions, historyScreenState.vaultFilterOptions) || !Intrinsics.areEqual(this.selectedVaultFilterOptions, historyScreenState.selectedVaultFilterOptions) || !Intrinsics.areEqual(this.typeFilterOptions, historyScreenState.typeFilterOptions) || this.selectedTypeFilterOption != historyScreenState.selectedTypeFilterOption || this.isEmpty != historyScreenState.isEmpty || !Intrinsics.areEqual(this.filteredTransactions, historyScreenState.filteredTransactions)) {
            return false;
        }
        return true;
    }
}
