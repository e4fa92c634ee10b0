/*
 * Immutable value holding the figures of a trade summary: value, quantity, margin required, free
 * margin, fee, leverage, currency symbol, account currency and instrument. Changes are made by
 * copying: copy builds a new instance, and copy$default keeps each field whose bit is set in the
 * mask. The defaulting constructor fills in defaults the same way, and equals, hashCode and
 * toString cover all nine fields.
 */
package unnamed;

import com.veldefen.trade.commons.util.InstrumentInformation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TradeSummaryState {
   public final String value;

   public final double quantity;

   public final String marginRequired;

   public final String freeMargin;

   public final String fee;

   public final double leverage;
   public final String currencySymbol;

   public final String accountCurrency;

   public final InstrumentInformation instrumentInformation;

   /** The state before any update: every field at its default. */
   public TradeSummaryState() {
      // Mask 511 is 1+2+...+256, with all nine bits set, so every argument is replaced: value,
      // both margins, fee and instrument become null, quantity 0.0, leverage 100.0 and both
      // currency strings empty.
      this(null, 0.0, null, null, null, 0.0, null, null, null, 511, null);
   }

   /**
    * currencySymbol and accountCurrency must be non-null, and a null throws from the checks below;
    * every other reference field may be null.
    */
   public TradeSummaryState(String value, double quantity, String marginRequired, String freeMargin, String fee, double leverage, String currencySymbol, String accountCurrency, InstrumentInformation instrumentInformation) {
      Intrinsics.checkNotNullParameter(currencySymbol, "currencySymbol");
      Intrinsics.checkNotNullParameter(accountCurrency, "accountCurrency");
      this.value = value;
      this.quantity = quantity;
      this.marginRequired = marginRequired;
      this.freeMargin = freeMargin;
      this.fee = fee;
      this.leverage = leverage;
      this.currencySymbol = currencySymbol;
      this.accountCurrency = accountCurrency;
      this.instrumentInformation = instrumentInformation;
   }

   public TradeSummaryState(String value, double quantity, String marginRequired, String freeMargin, String fee, double leverage, String currencySymbol, String accountCurrency, InstrumentInformation instrumentInformation, int mask, DefaultConstructorMarker marker) {
      // Bit n of mask (1, 2, 4 ... 256) selects the default for the n-th parameter. For example,
      // mask 96 = 32 + 64 keeps the given values except leverage, which becomes 100.0, and
      // currencySymbol, which becomes an empty string.
      this((mask & 1) != 0 ? null : value, (mask & 2) != 0 ? 0.0 : quantity, (mask & 4) != 0 ? null : marginRequired, (mask & 8) != 0 ? null : freeMargin, (mask & 16) != 0 ? null : fee, (mask & 32) != 0 ? (double)100.0F : leverage, (mask & 64) != 0 ? "" : currencySymbol, (mask & 128) != 0 ? "" : accountCurrency, (mask & 256) != 0 ? null : instrumentInformation);
   }

   public static TradeSummaryState copy$default(TradeSummaryState state, String value, double quantity, String marginRequired, String freeMargin, String fee, double leverage, String currencySymbol, String accountCurrency, InstrumentInformation instrumentInformation, int mask, Object marker) {
      // Here a set bit keeps the current field instead. For example, with mask 1 | 2 = 3 the copy
      // keeps value and quantity from state and takes the other seven fields from the arguments.
      return state.copy((mask & 1) != 0 ? state.value : value, (mask & 2) != 0 ? state.quantity : quantity, (mask & 4) != 0 ? state.marginRequired : marginRequired, (mask & 8) != 0 ? state.freeMargin : freeMargin, (mask & 16) != 0 ? state.fee : fee, (mask & 32) != 0 ? state.leverage : leverage, (mask & 64) != 0 ? state.currencySymbol : currencySymbol, (mask & 128) != 0 ? state.accountCurrency : accountCurrency, (mask & 256) != 0 ? state.instrumentInformation : instrumentInformation);
   }

   public final TradeSummaryState copy(String value, double quantity, String marginRequired, String freeMargin, String fee, double leverage, String currencySymbol, String accountCurrency, InstrumentInformation instrumentInformation) {
      Intrinsics.checkNotNullParameter(currencySymbol, "currencySymbol");
      Intrinsics.checkNotNullParameter(accountCurrency, "accountCurrency");
      return new TradeSummaryState(value, quantity, marginRequired, freeMargin, fee, leverage, currencySymbol, accountCurrency, instrumentInformation);
   }

   public final String getValue() {
      return this.value;
   }

   public final double getQuantity() {
      return this.quantity;
   }

   public final String getMarginRequired() {
      return this.marginRequired;
   }

   public final String getFreeMargin() {
      return this.freeMargin;
   }

   public final String getFee() {
      return this.fee;
   }

   public final double getLeverage() {
      return this.leverage;
   }



   public final String getCurrencySymbol() {
      return this.currencySymbol;
   }

   public final InstrumentInformation getInstrumentInformation() {
      return this.instrumentInformation;
   }

   /**
    * Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
    * keeps equals consistent with Double.hashCode.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TradeSummaryState)) {
         return false;
      } else {
         TradeSummaryState state = (TradeSummaryState)other;
         if (!Intrinsics.areEqual(this.value, state.value)) {
            return false;
         } else if (Double.compare(this.quantity, state.quantity) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.marginRequired, state.marginRequired)) {
            return false;
         } else if (!Intrinsics.areEqual(this.freeMargin, state.freeMargin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fee, state.fee)) {
            return false;
         } else if (Double.compare(this.leverage, state.leverage) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.currencySymbol, state.currencySymbol)) {
            return false;
         } else if (!Intrinsics.areEqual(this.accountCurrency, state.accountCurrency)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.instrumentInformation, state.instrumentInformation);
         }
      }
   }

   public int hashCode() {
      // Null fields hash to 0; the two currency strings are non-null by construction and are
      // hashed directly.
      int valueHash = this.value == null ? 0 : this.value.hashCode();
      int quantityHash = Double.hashCode(this.quantity);
      int marginRequiredHash = this.marginRequired == null ? 0 : this.marginRequired.hashCode();
      int freeMarginHash = this.freeMargin == null ? 0 : this.freeMargin.hashCode();
      int feeHash = this.fee == null ? 0 : this.fee.hashCode();
      int leverageHash = Double.hashCode(this.leverage);
      int currencySymbolHash = this.currencySymbol.hashCode();
      int accountCurrencyHash = this.accountCurrency.hashCode();
      InstrumentInformation information = this.instrumentInformation;
      int informationHash = information != null ? information.hashCode() : 0;
      // Fields are folded left to right as h = h * 31 + next, so equal states always give equal
      // hashes.
      return ((((((((valueHash * 31 + quantityHash) * 31 + marginRequiredHash) * 31 + freeMarginHash) * 31 + feeHash) * 31 + leverageHash) * 31 + currencySymbolHash) * 31 + accountCurrencyHash) * 31) + informationHash;
   }

   public String toString() {
      return "TradeSummaryState(value=" + this.value + ", quantity=" + this.quantity + ", marginRequired=" + this.marginRequired + ", freeMargin=" + this.freeMargin + ", fee=" + this.fee + ", leverage=" + this.leverage + ", currencySymbol=" + this.currencySymbol + ", accountCurrency=" + this.accountCurrency + ", instrumentInformation=" + this.instrumentInformation + ")";
   }
}
