/*
 * Immutable state of a transaction-history screen: which of three filter dialogs is open, the
 * date, asset and type filter choices with their current selections, and the transactions shown.
 * Changes go through copy or copyDefault, which build a new instance, and equals compares all ten
 * fields. The hasDateFilter, hasAssetFilter and hasTypeFilter checks report whether a selection
 * differs from the unfiltered default that the no-argument constructor produces.
 */
package unnamed;

import com.veldefen.ui.wallet.history.DateFilterOption;
import com.veldefen.ui.wallet.history.TypeFilterOption;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryScreenState2 {
   /**
    * Flags for the three filter dialogs; nothing here stops more than one being true at once.
    */
   public final boolean showDateDialog;
   public final boolean showAssetDialog;
   public final boolean showTypeDialog;
   /**
    * Choices offered for the date filter; by default every DateFilterOption entry.
    */
   public final List<DateFilterOption> dateFilterOptions;
   /**
    * AllTime means no date filtering, as hasDateFilter shows.
    */
   public final DateFilterOption selectedDateFilterOption;
   /**
    * Asset names offered; empty by default, so the list has to be supplied through copy or the
    * constructor.
    */
   public final List<String> assetFilterOptions;
   /**
    * A set, so an asset can be selected at most once; an empty set means no asset filter.
    */
   public final Set<String> selectedAssetFilterOptions;
   public final List<TypeFilterOption> typeFilterOptions;
   /**
    * All means no type filtering, as hasTypeFilter shows.
    */
   public final TypeFilterOption selectedTypeFilterOption;
   /**
    * Transactions shown; empty in the default state.
    */
   public final List<TransactionState> transactions;

   /**
    * Only the three booleans may take any value; each of the seven reference arguments fails its
    * null check if null.
    */
   public HistoryScreenState2(boolean showDateDialog, boolean showAssetDialog, boolean showTypeDialog, List dateFilterOptions, DateFilterOption selectedDateFilterOption, List assetFilterOptions, Set selectedAssetFilterOptions, List typeFilterOptions, TypeFilterOption selectedTypeFilterOption, List transactions) {
      Intrinsics.checkNotNullParameter(dateFilterOptions, "dateFilterOptions");
      Intrinsics.checkNotNullParameter(selectedDateFilterOption, "selectedDateFilterOption");
      Intrinsics.checkNotNullParameter(assetFilterOptions, "assetFilterOptions");
      Intrinsics.checkNotNullParameter(selectedAssetFilterOptions, "selectedAssetFilterOptions");
      Intrinsics.checkNotNullParameter(typeFilterOptions, "typeFilterOptions");
      Intrinsics.checkNotNullParameter(selectedTypeFilterOption, "selectedTypeFilterOption");
      Intrinsics.checkNotNullParameter(transactions, "transactions");
      this.showDateDialog = showDateDialog;
      this.showAssetDialog = showAssetDialog;
      this.showTypeDialog = showTypeDialog;
      this.dateFilterOptions = dateFilterOptions;
      this.selectedDateFilterOption = selectedDateFilterOption;
      this.assetFilterOptions = assetFilterOptions;
      this.selectedAssetFilterOptions = selectedAssetFilterOptions;
      this.typeFilterOptions = typeFilterOptions;
      this.selectedTypeFilterOption = selectedTypeFilterOption;
      this.transactions = transactions;
   }

   // Each bit of mask selects the default value for the matching parameter.
   public HistoryScreenState2(boolean showDateDialog, boolean showAssetDialog, boolean showTypeDialog, List dateFilterOptions, DateFilterOption selectedDateFilterOption, List assetFilterOptions, Set selectedAssetFilterOptions, List typeFilterOptions, TypeFilterOption selectedTypeFilterOption, List transactions, int mask, DefaultConstructorMarker marker) {
      // Example: mask 16 with every other argument given replaces only selectedDateFilterOption
      // with AllTime; a null passed for a field whose bit is clear still fails the primary
      // constructor's null check.
      this((mask & 1) != 0 ? false : showDateDialog,
            (mask & 2) != 0 ? false : showAssetDialog,
            (mask & 4) != 0 ? false : showTypeDialog,
            (mask & 8) != 0 ? DateFilterOption.getEntries() : dateFilterOptions,
            (mask & 16) != 0 ? DateFilterOption.AllTime : selectedDateFilterOption,
            (mask & 32) != 0 ? Lists.emptyList() : assetFilterOptions,
            (mask & 64) != 0 ? kotlin.collections.SetsKt.emptySet() : selectedAssetFilterOptions,
            (mask & 128) != 0 ? TypeFilterOption.getEntries() : typeFilterOptions,
            (mask & 256) != 0 ? TypeFilterOption.All : selectedTypeFilterOption,
            (mask & 512) != 0 ? Lists.emptyList() : transactions);
   }

   /** The reset state: every field at its default value. */
   public HistoryScreenState2() {
      // 1023 is bits 1 through 512 all set, so every null here is swapped for its default: three
      // false flags, all date and type options, AllTime and All selected, and empty asset and
      // transaction collections.
      this(false, false, false, null, null, null, null, null, null, null, 1023, null);
   }

   // Each bit of mask keeps the current value of the matching field.
   public static HistoryScreenState2 copyDefault(HistoryScreenState2 state, boolean showDateDialog, boolean showAssetDialog, boolean showTypeDialog, List dateFilterOptions, DateFilterOption selectedDateFilterOption, List assetFilterOptions, Set selectedAssetFilterOptions, List typeFilterOptions, TypeFilterOption selectedTypeFilterOption, List transactions, int mask, Object marker) {
      // Example: to open only the type dialog, pass showTypeDialog true with mask 1019, every bit
      // but 4, so the other nine fields keep their current values; arguments under set bits are
      // ignored and may be null.
      return state.copy((mask & 1) != 0 ? state.showDateDialog : showDateDialog,
            (mask & 2) != 0 ? state.showAssetDialog : showAssetDialog,
            (mask & 4) != 0 ? state.showTypeDialog : showTypeDialog,
            (mask & 8) != 0 ? state.dateFilterOptions : dateFilterOptions,
            (mask & 16) != 0 ? state.selectedDateFilterOption : selectedDateFilterOption,
            (mask & 32) != 0 ? state.assetFilterOptions : assetFilterOptions,
            (mask & 64) != 0 ? state.selectedAssetFilterOptions : selectedAssetFilterOptions,
            (mask & 128) != 0 ? state.typeFilterOptions : typeFilterOptions,
            (mask & 256) != 0 ? state.selectedTypeFilterOption : selectedTypeFilterOption,
            (mask & 512) != 0 ? state.transactions : transactions);
   }

   /**
    * Builds a new state from all ten values without reading the receiver, so every field must be
    * passed; the seven references are null-checked here and again in the constructor.
    */
   public final HistoryScreenState2 copy(boolean showDateDialog, boolean showAssetDialog, boolean showTypeDialog, List dateFilterOptions, DateFilterOption selectedDateFilterOption, List assetFilterOptions, Set selectedAssetFilterOptions, List typeFilterOptions, TypeFilterOption selectedTypeFilterOption, List transactions) {
      Intrinsics.checkNotNullParameter(dateFilterOptions, "dateFilterOptions");
      Intrinsics.checkNotNullParameter(selectedDateFilterOption, "selectedDateFilterOption");
      Intrinsics.checkNotNullParameter(assetFilterOptions, "assetFilterOptions");
      Intrinsics.checkNotNullParameter(selectedAssetFilterOptions, "selectedAssetFilterOptions");
      Intrinsics.checkNotNullParameter(typeFilterOptions, "typeFilterOptions");
      Intrinsics.checkNotNullParameter(selectedTypeFilterOption, "selectedTypeFilterOption");
      Intrinsics.checkNotNullParameter(transactions, "transactions");
      return new HistoryScreenState2(showDateDialog, showAssetDialog, showTypeDialog, dateFilterOptions, selectedDateFilterOption, assetFilterOptions, selectedAssetFilterOptions, typeFilterOptions, selectedTypeFilterOption, transactions);
   }

   public final List<String> getAssetFilterOptions() {
      return this.assetFilterOptions;
   }

   public final List<DateFilterOption> getDateFilterOptions() {
      return this.dateFilterOptions;
   }

   public final Set<String> getSelectedAssetFilterOptions() {
      return this.selectedAssetFilterOptions;
   }

   /**
    * Compares all ten fields in declaration order; the two selected options by reference, the
    * collections by their own equals.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HistoryScreenState2)) {
         return false;
      } else {
         HistoryScreenState2 state = (HistoryScreenState2)other;
         if (this.showDateDialog != state.showDateDialog) {
            return false;
         } else if (this.showAssetDialog != state.showAssetDialog) {
            return false;
         } else if (this.showTypeDialog != state.showTypeDialog) {
            return false;
         } else if (!Intrinsics.areEqual(this.dateFilterOptions, state.dateFilterOptions)) {
            return false;
         } else if (this.selectedDateFilterOption != state.selectedDateFilterOption) {
            return false;
         } else if (!Intrinsics.areEqual(this.assetFilterOptions, state.assetFilterOptions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedAssetFilterOptions, state.selectedAssetFilterOptions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.typeFilterOptions, state.typeFilterOptions)) {
            return false;
         } else if (this.selectedTypeFilterOption != state.selectedTypeFilterOption) {
            return false;
         } else {
            return Intrinsics.areEqual(this.transactions, state.transactions);
         }
      }
   }

   public final DateFilterOption getSelectedDateFilterOption() {
      return this.selectedDateFilterOption;
   }

   public final TypeFilterOption getSelectedTypeFilterOption() {
      return this.selectedTypeFilterOption;
   }

   public final boolean getShowAssetDialog() {
      return this.showAssetDialog;
   }

   @Override
   public int hashCode() {
      // Folds all ten field hashes with the factor 31 in declaration order, matching the fields
      // equals compares.
      return ((((((((Boolean.hashCode(this.showDateDialog) * 31 + Boolean.hashCode(this.showAssetDialog)) * 31 + Boolean.hashCode(this.showTypeDialog)) * 31 + this.dateFilterOptions.hashCode()) * 31 + this.selectedDateFilterOption.hashCode()) * 31 + this.assetFilterOptions.hashCode()) * 31 + this.selectedAssetFilterOptions.hashCode()) * 31 + this.typeFilterOptions.hashCode()) * 31 + this.selectedTypeFilterOption.hashCode()) * 31 + this.transactions.hashCode();
   }

   public final boolean getShowDateDialog() {
      return this.showDateDialog;
   }

   public final boolean getShowTypeDialog() {
      return this.showTypeDialog;
   }

   public final List<TransactionState> getTransactions() {
      return this.transactions;
   }

   public final List<TypeFilterOption> getTypeFilterOptions() {
      return this.typeFilterOptions;
   }

   public final boolean hasAssetFilter() {
      // Same as a non-empty selected asset set; the default empty set gives false.
      return this.selectedAssetFilterOptions.isEmpty() ^ true;
   }

   public final boolean hasDateFilter() {
      // True for any date selection other than AllTime; the default state gives false.
      return this.selectedDateFilterOption != DateFilterOption.AllTime;
   }

   public final boolean hasTypeFilter() {
      // True for any type selection other than All; false in the default state.
      return this.selectedTypeFilterOption != TypeFilterOption.All;
   }

   @Override
   public String toString() {
      boolean showDateDialog = this.showDateDialog;
      boolean showAssetDialog = this.showAssetDialog;
      boolean showTypeDialog = this.showTypeDialog;
      List dateFilterOptions = this.dateFilterOptions;
      DateFilterOption selectedDateFilterOption = this.selectedDateFilterOption;
      List assetFilterOptions = this.assetFilterOptions;
      Set selectedAssetFilterOptions = this.selectedAssetFilterOptions;
      List typeFilterOptions = this.typeFilterOptions;
      TypeFilterOption selectedTypeFilterOption = this.selectedTypeFilterOption;
      List transactions = this.transactions;
      // The label reads HistoryScreenState, without the 2, so searches in logged output should use
      // that text.
      return "HistoryScreenState(showDateDialog=" + showDateDialog + ", showAssetDialog=" + showAssetDialog + ", showTypeDialog=" + showTypeDialog + ", dateFilterOptions=" + dateFilterOptions + ", selectedDateFilterOption=" + selectedDateFilterOption + ", assetFilterOptions=" + assetFilterOptions + ", selectedAssetFilterOptions=" + selectedAssetFilterOptions + ", typeFilterOptions=" + typeFilterOptions + ", selectedTypeFilterOption=" + selectedTypeFilterOption + ", transactions=" + transactions + ")";
   }
}
