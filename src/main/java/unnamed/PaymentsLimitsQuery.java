/*
 * Describes one GraphQL query for the payment limits of a currency within a limit group. The two
 * constructor arguments become the query variables, which serializeVariables writes through
 * PaymentsLimitsQueryVariablesAdapter. adapter() supplies the parser that turns a response into
 * Data, whose list holds Payments_limit rows. The query text lives once in Companion, and
 * document() returns it for every instance. All three value types compare and hash by their
 * fields, so equal queries and equal rows can serve as map keys or be deduplicated.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Query;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.List;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and hashing use only currencyId and limitGroupId, so two queries built with the same
 * pair are interchangeable.
 */
public final class PaymentsLimitsQuery implements j24 {
   /**
    * Required by the document as String!; the constructor rejects null.
    */
   public final String currencyId;
   public final String limitGroupId;
   /**
    * Shared by all instances; it holds the query text returned by document().
    */
   public static final PaymentsLimitsQuery.Companion COMPANION = new PaymentsLimitsQuery.Companion((DefaultConstructorMarker)null);

   public PaymentsLimitsQuery(String currencyId, String limitGroupId) {
      // Null checks run before any field is set, so a failed check leaves no half-built object.
      Intrinsics.checkNotNullParameter(currencyId, "currencyId");
      Intrinsics.checkNotNullParameter(limitGroupId, "limitGroupId");
      this.currencyId = currencyId;
      this.limitGroupId = limitGroupId;
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      // Passes this so the variables adapter can read currencyId and limitGroupId; the names it
      // writes must match $currencyId and $limitGroupId in the document.
      PaymentsLimitsQueryVariablesAdapter.INSTANCE.serialize(writer, customScalarAdapters, this);
   }

   @Override
   public ValueAdapter adapter() {
      // Uses Kotlin's $default convention: mask 1 marks the first optional argument, the boolean,
      // to take its default value instead of the false passed here.
      ValueAdapter adapter = Adapters.obj$default(PaymentsLimitsResponseAdapter.INSTANCE, false, 1, null);
      return adapter;
   }

   @Override
   public String document() {
      // Every instance returns the same text whatever its variable values, which travel
      // separately.
      return COMPANION.document();
   }

   public final String getCurrencyId() {
      return this.currencyId;
   }

   public final String getLimitGroupId() {
      return this.limitGroupId;
   }

   @Override
   public boolean equals(Object other) {
      // Checks identity first, then each variable with null-safe equality.
      if (this == other) {
         return true;
      } else if (!(other instanceof PaymentsLimitsQuery)) {
         return false;
      } else if (!Intrinsics.areEqual(this.currencyId, ((PaymentsLimitsQuery)other).currencyId)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.limitGroupId, ((PaymentsLimitsQuery)other).limitGroupId);
      }
   }

   @Override
   public int hashCode() {
      // Combines the two string hashes with multiplier 31; for currencyId "a" and limitGroupId "b"
      // this is 97 * 31 + 98 = 3105.
      return this.currencyId.hashCode() * 31 + this.limitGroupId.hashCode();
   }

   @Override
   public String id() {
      // A constant that is the same for every instance and does not depend on the variables.
      return "fff5b99badfdfa06653db4c12fe933e2ae3d95c2ccfa7556b8543115aebec715";
   }

   @Override
   public String name() {
      // Matches the operation name declared in document().
      return "PaymentsLimits";
   }

   @Override
   public String toString() {
      // Prints both variables; the document text is not included.
      return "PaymentsLimitsQuery(currencyId=" + this.currencyId + ", limitGroupId=" + this.limitGroupId + ")";
   }

   public static final class Companion {
      public Companion() {
      }

      public final String document() {
         // Selects sixteen fields per row in the same order as the Payments_limit constructor;
         // both variables are non-null String! and feed the arguments of payments_limits.
         return "query PaymentsLimits($currencyId: String!, $limitGroupId: String!) { payments_limits(currency_id: $currencyId, limit_group_id: $limitGroupId) { serial_id limit_group_id currency_id deposit_enabled deposit_min_amount deposit_daily_limit deposit_weekly_limit deposit_monthly_limit deposit_auto_approval_amount withdrawal_enabled withdrawal_min_amount withdrawal_daily_limit withdrawal_weekly_limit withdrawal_monthly_limit withdrawal_auto_approval_amount notion_currency } }";
      }

      /**
       * The marker is ignored; this simply runs the no-argument constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Top-level response: the list of limit rows returned for the query's variables.
    */
   public static final class Data implements Query.Data {
      /**
       * Never null, as the constructor checks; it may still be empty, and its elements are untyped
       * here.
       */
      public final List payments_limits;

      public Data(List payments_limits) {
         // A null list fails here, before assignment.
         Intrinsics.checkNotNullParameter(payments_limits, "payments_limits");
         this.payments_limits = payments_limits;
      }

      /**
       * Returns the same list object held by Data, not a copy.
       */
      public final List getPayments_limits() {
         return this.payments_limits;
      }

      @Override
      public String toString() {
         return "Data(payments_limits=" + this.payments_limits + ")";
      }

      @Override
      public int hashCode() {
         // Delegates to the list, so two Data whose lists hold equal rows in the same order hash
         // alike.
         return this.payments_limits.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PaymentsLimitsQuery.Data)) {
            return false;
         } else {
            // List equality, so row order matters.
            return Intrinsics.areEqual(this.payments_limits, ((PaymentsLimitsQuery.Data)other).payments_limits);
         }
      }
   }

   /**
    * One row of limits for a currency and limit group, split into a deposit half and a withdrawal
    * half that mirror each other.
    */
   public static final class Payments_limit {
      /**
       * Boxed and unchecked, so it may be null; the plain double amounts below can never be null.
       */
      public final Double serial_id;
      public final String limit_group_id;
      public final String currency_id;
      /**
       * Required by the constructor and compared by reference in equals.
       */
      public final ToggleSwitch deposit_enabled;
      public final double deposit_min_amount;
      public final double deposit_daily_limit;
      public final double deposit_weekly_limit;
      public final double deposit_monthly_limit;
      public final double deposit_auto_approval_amount;
      /**
       * Same role as deposit_enabled for the withdrawal half; also required.
       */
      public final ToggleSwitch withdrawal_enabled;
      public final double withdrawal_min_amount;
      public final double withdrawal_daily_limit;
      public final double withdrawal_weekly_limit;
      public final double withdrawal_monthly_limit;
      public final double withdrawal_auto_approval_amount;
      /**
       * Not checked by the constructor, so it may be null; hashCode and equals handle that.
       */
      public final String notion_currency;

      public Payments_limit(Double serial_id, String limit_group_id, String currency_id, ToggleSwitch deposit_enabled, double deposit_min_amount, double deposit_daily_limit, double deposit_weekly_limit, double deposit_monthly_limit, double deposit_auto_approval_amount, ToggleSwitch withdrawal_enabled, double withdrawal_min_amount, double withdrawal_daily_limit, double withdrawal_weekly_limit, double withdrawal_monthly_limit, double withdrawal_auto_approval_amount, String notion_currency) {
         // Only these four reference fields are null-checked; serial_id and notion_currency are
         // accepted as null.
         Intrinsics.checkNotNullParameter(limit_group_id, "limit_group_id");
         Intrinsics.checkNotNullParameter(currency_id, "currency_id");
         Intrinsics.checkNotNullParameter(deposit_enabled, "deposit_enabled");
         Intrinsics.checkNotNullParameter(withdrawal_enabled, "withdrawal_enabled");
         this.serial_id = serial_id;
         this.limit_group_id = limit_group_id;
         this.currency_id = currency_id;
         this.deposit_enabled = deposit_enabled;
         this.deposit_min_amount = deposit_min_amount;
         this.deposit_daily_limit = deposit_daily_limit;
         this.deposit_weekly_limit = deposit_weekly_limit;
         this.deposit_monthly_limit = deposit_monthly_limit;
         this.deposit_auto_approval_amount = deposit_auto_approval_amount;
         this.withdrawal_enabled = withdrawal_enabled;
         this.withdrawal_min_amount = withdrawal_min_amount;
         this.withdrawal_daily_limit = withdrawal_daily_limit;
         this.withdrawal_weekly_limit = withdrawal_weekly_limit;
         this.withdrawal_monthly_limit = withdrawal_monthly_limit;
         this.withdrawal_auto_approval_amount = withdrawal_auto_approval_amount;
         this.notion_currency = notion_currency;
      }

      public final Double getSerial_id() {
         return this.serial_id;
      }

      public final String getLimit_group_id() {
         return this.limit_group_id;
      }

      public final String getCurrency_id() {
         return this.currency_id;
      }

      public final ToggleSwitch getDeposit_enabled() {
         return this.deposit_enabled;
      }

      public final double getDeposit_min_amount() {
         return this.deposit_min_amount;
      }

      public final double getDeposit_daily_limit() {
         return this.deposit_daily_limit;
      }

      public final double getDeposit_weekly_limit() {
         return this.deposit_weekly_limit;
      }

      public final double getDeposit_monthly_limit() {
         return this.deposit_monthly_limit;
      }

      public final double getDeposit_auto_approval_amount() {
         return this.deposit_auto_approval_amount;
      }

      public final ToggleSwitch getWithdrawal_enabled() {
         return this.withdrawal_enabled;
      }

      public final double getWithdrawal_min_amount() {
         return this.withdrawal_min_amount;
      }

      public final double getWithdrawal_daily_limit() {
         return this.withdrawal_daily_limit;
      }

      public final double getWithdrawal_weekly_limit() {
         return this.withdrawal_weekly_limit;
      }

      public final double getWithdrawal_monthly_limit() {
         return this.withdrawal_monthly_limit;
      }

      public final double getWithdrawal_auto_approval_amount() {
         return this.withdrawal_auto_approval_amount;
      }

      public final String getNotion_currency() {
         return this.notion_currency;
      }

      @Override
      public String toString() {
         // Lists every field in declaration order; a null serial_id or notion_currency prints as
         // null.
         return "Payments_limit(serial_id=" + this.serial_id + ", limit_group_id=" + this.limit_group_id + ", currency_id=" + this.currency_id + ", deposit_enabled=" + this.deposit_enabled + ", deposit_min_amount=" + this.deposit_min_amount + ", deposit_daily_limit=" + this.deposit_daily_limit + ", deposit_weekly_limit=" + this.deposit_weekly_limit + ", deposit_monthly_limit=" + this.deposit_monthly_limit + ", deposit_auto_approval_amount=" + this.deposit_auto_approval_amount + ", withdrawal_enabled=" + this.withdrawal_enabled + ", withdrawal_min_amount=" + this.withdrawal_min_amount + ", withdrawal_daily_limit=" + this.withdrawal_daily_limit + ", withdrawal_weekly_limit=" + this.withdrawal_weekly_limit + ", withdrawal_monthly_limit=" + this.withdrawal_monthly_limit + ", withdrawal_auto_approval_amount=" + this.withdrawal_auto_approval_amount + ", notion_currency=" + this.notion_currency + ")";
      }

      @Override
      public int hashCode() {
         // A null serial_id contributes 0; each later field is added after the running value is
         // multiplied by 31, so field order changes the result.
         int result = this.serial_id == null ? 0 : this.serial_id.hashCode();
         result = result * 31 + this.limit_group_id.hashCode();
         result = result * 31 + this.currency_id.hashCode();
         result = result * 31 + this.deposit_enabled.hashCode();
         // Double.hashCode mixes the bit pattern of the value, matching the Double.compare tests
         // in equals.
         result = result * 31 + Double.hashCode(this.deposit_min_amount);
         result = result * 31 + Double.hashCode(this.deposit_daily_limit);
         result = result * 31 + Double.hashCode(this.deposit_weekly_limit);
         result = result * 31 + Double.hashCode(this.deposit_monthly_limit);
         result = result * 31 + Double.hashCode(this.deposit_auto_approval_amount);
         result = result * 31 + this.withdrawal_enabled.hashCode();
         result = result * 31 + Double.hashCode(this.withdrawal_min_amount);
         result = result * 31 + Double.hashCode(this.withdrawal_daily_limit);
         result = result * 31 + Double.hashCode(this.withdrawal_weekly_limit);
         result = result * 31 + Double.hashCode(this.withdrawal_monthly_limit);
         result = result * 31 + Double.hashCode(this.withdrawal_auto_approval_amount);
         // notion_currency is folded in last, with null counting as 0.
         int prefix = result * 31;
         int notionHash = this.notion_currency == null ? 0 : this.notion_currency.hashCode();
         return prefix + notionHash;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PaymentsLimitsQuery.Payments_limit)) {
            // Any other type, including null, is unequal.
            return false;
         } else if (!Intrinsics.areEqual((Object) this.serial_id, (Object) ((PaymentsLimitsQuery.Payments_limit)other).serial_id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.limit_group_id, ((PaymentsLimitsQuery.Payments_limit)other).limit_group_id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.currency_id, ((PaymentsLimitsQuery.Payments_limit)other).currency_id)) {
            return false;
         } else if (this.deposit_enabled != ((PaymentsLimitsQuery.Payments_limit)other).deposit_enabled) {
            return false;
         } else if (Double.compare(this.deposit_min_amount, ((PaymentsLimitsQuery.Payments_limit)other).deposit_min_amount) != 0) {
            return false;
         } else if (Double.compare(this.deposit_daily_limit, ((PaymentsLimitsQuery.Payments_limit)other).deposit_daily_limit) != 0) {
            return false;
         } else if (Double.compare(this.deposit_weekly_limit, ((PaymentsLimitsQuery.Payments_limit)other).deposit_weekly_limit) != 0) {
            return false;
         } else if (Double.compare(this.deposit_monthly_limit, ((PaymentsLimitsQuery.Payments_limit)other).deposit_monthly_limit) != 0) {
            return false;
         } else if (Double.compare(this.deposit_auto_approval_amount, ((PaymentsLimitsQuery.Payments_limit)other).deposit_auto_approval_amount) != 0) {
            return false;
         } else if (this.withdrawal_enabled != ((PaymentsLimitsQuery.Payments_limit)other).withdrawal_enabled) {
            return false;
         } else if (Double.compare(this.withdrawal_min_amount, ((PaymentsLimitsQuery.Payments_limit)other).withdrawal_min_amount) != 0) {
            return false;
         } else if (Double.compare(this.withdrawal_daily_limit, ((PaymentsLimitsQuery.Payments_limit)other).withdrawal_daily_limit) != 0) {
            return false;
         } else if (Double.compare(this.withdrawal_weekly_limit, ((PaymentsLimitsQuery.Payments_limit)other).withdrawal_weekly_limit) != 0) {
            return false;
         } else if (Double.compare(this.withdrawal_monthly_limit, ((PaymentsLimitsQuery.Payments_limit)other).withdrawal_monthly_limit) != 0) {
            return false;
         } else if (Double.compare(this.withdrawal_auto_approval_amount, ((PaymentsLimitsQuery.Payments_limit)other).withdrawal_auto_approval_amount) != 0) {
            return false;
         } else {
            // The last field decides; null equals null.
            return Intrinsics.areEqual(this.notion_currency, ((PaymentsLimitsQuery.Payments_limit)other).notion_currency);
         }
      }
   }
}
