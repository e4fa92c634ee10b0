/*
 * Narrows a list of transactions by date range, vault and transaction type. filter runs
 * filterByDate, then filterByVault, then filterByType, so each step sees only what the one before
 * it kept, and input order is preserved. dateFilter and typeFilter can be replaced through setters
 * between calls. vaultFilters is the caller's set stored as is, so later changes to that set
 * change later results.
 */
package unnamed;

import com.veldefen.data.model.DepositTransaction;
import com.veldefen.data.model.InterestTransaction;
import com.veldefen.data.model.ManualTransaction;
import com.veldefen.data.model.WithdrawalTransaction;
import com.veldefen.ui.wallet.history.DateFilterOption;
import com.veldefen.ui.wallet.history.VaultTypeFilterOption;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionFilter {
   public DateFilterOption dateFilter;
   /**
    * An empty set means no vault restriction.
    */
   public final Set<String> vaultFilters;
   public VaultTypeFilterOption typeFilter;

   public TransactionFilter(DateFilterOption dateFilter, Set<String> vaultFilters, VaultTypeFilterOption typeFilter) {
      Intrinsics.checkNotNullParameter(dateFilter, "dateFilter");
      Intrinsics.checkNotNullParameter(vaultFilters, "vaultFilters");
      Intrinsics.checkNotNullParameter(typeFilter, "typeFilter");
      this.dateFilter = dateFilter;
      this.vaultFilters = vaultFilters;
      this.typeFilter = typeFilter;
   }

   public final DateFilterOption getDateFilter() {
      return this.dateFilter;
   }

   public final Set<String> getVaultFilters() {
      return this.vaultFilters;
   }

   public final VaultTypeFilterOption getTypeFilter() {
      return this.typeFilter;
   }

   public final void setDateFilter(DateFilterOption dateFilter) {
      Intrinsics.checkNotNullParameter(dateFilter, "<set-?>");
      this.dateFilter = dateFilter;
   }

   public final void setTypeFilter(VaultTypeFilterOption typeFilter) {
      Intrinsics.checkNotNullParameter(typeFilter, "<set-?>");
      this.typeFilter = typeFilter;
   }

   // bits of defaults select which arguments fall back to their default value
   public TransactionFilter(DateFilterOption dateFilter, Set<String> vaultFilters, VaultTypeFilterOption typeFilter, int defaults, DefaultConstructorMarker marker) {
      // Example: defaults 5 (bits 1 and 4) gives AllTime and All but keeps the given vault set.
      // Defaults 2 supplies a new empty LinkedHashSet, which turns vault filtering off.
      this((defaults & 1) != 0 ? DateFilterOption.AllTime : dateFilter,
            (defaults & 2) != 0 ? new LinkedHashSet<String>() : vaultFilters,
            (defaults & 4) != 0 ? VaultTypeFilterOption.All : typeFilter);
   }

   public final <T extends Transaction> List<T> filter(List<T> transactions) {
      Intrinsics.checkNotNullParameter(transactions, "transactions");
      List<T> filtered = this.filterByDate(transactions);
      filtered = this.filterByVault(filtered);
      filtered = this.filterByType(filtered);
      return filtered;
   }

   public final <T extends Transaction> List<T> filterByDate(List<T> transactions) {
      // Always builds a new list, even when every transaction passes.
      ArrayList<T> result = new ArrayList<T>();
      Iterator<T> iterator = transactions.iterator();

      while(iterator.hasNext()) {
         T element = iterator.next();
         Transaction transaction = (Transaction)element;
         // The timestamp is read as milliseconds since the epoch, the unit Date(long) takes.
         // dateFilter decides whether that moment is in its range.
         if (this.dateFilter.contains(new Date(transaction.getTimestamp()))) {
            result.add(element);
         }
      }

      return result;
   }

   public final <T extends Transaction> List<T> filterByVault(List<T> transactions) {
      // With no vaults selected, the input list itself is returned, not a copy. Called directly,
      // this hands back the caller's own list.
      if (this.vaultFilters.isEmpty()) {
         return transactions;
      } else {
         ArrayList<T> result = new ArrayList<T>();
         Iterator<T> iterator = transactions.iterator();

         while(iterator.hasNext()) {
            T element = iterator.next();
            Transaction transaction = (Transaction)element;
            // Set membership uses exact string equality of the vault value.
            if (this.vaultFilters.contains(transaction.getVault())) {
               result.add(element);
            }
         }

         return result;
      }
   }

   public final <T extends Transaction> List<T> filterByType(List<T> transactions) {
      ArrayList<T> result = new ArrayList<T>();
      Iterator<T> iterator = transactions.iterator();

      while(iterator.hasNext()) {
         T element = iterator.next();
         Transaction account = (Transaction)element;
         boolean match = true;
         // Each type maps to one vault transaction subclass. A transaction of any other subclass
         // passes only under All.
         switch(this.typeFilter) {
         case All:
            break;
         case Withdrawal:
            match = account instanceof WithdrawalTransaction;
            break;
         case Deposit:
            match = account instanceof DepositTransaction;
            break;
         case Interest:
            match = account instanceof InterestTransaction;
            break;
         case Manual:
            match = account instanceof ManualTransaction;
            break;
         // Reached only for a typeFilter constant that has no case above.
         default:
            throw new NoWhenBranchMatchedException();
         }

         if (match) {
            result.add(element);
         }
      }

      return result;
   }
}
