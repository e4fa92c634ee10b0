/*
 * Describes the TraderTierInfo GraphQL query, which takes no variables, and the immutable response
 * classes it decodes into: Data holds one Trader_tier_info, which holds power, staked tokens and a
 * Tier. The query's text, id and name are fixed strings, and adapter returns the object adapter
 * that builds Data from a response. Each response class compares and hashes all of its fields and
 * prints them under the GraphQL field names.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TraderTierInfoQuery implements j24 {

   /**
    * Holds the query document; built once through the constructor that takes a
    * DefaultConstructorMarker.
    */
   public static final TraderTierInfoQuery.Companion Companion = new TraderTierInfoQuery.Companion(null);

   @Override
   public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   @Override
   public Adapter adapter() {
      // Response adapter for Data. The list and nullable handling come from Adapters.
      return Adapters.obj$default(TraderTierInfoAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      // Returns the same query text on every call, taken from the companion.
      return Companion.getDocument();
   }

   @Override
   public boolean equals(Object other) {
      return other != null && other.getClass() == TraderTierInfoQuery.class;
   }

   @Override
   public int hashCode() {
      // The same value for every instance, which keeps hashCode consistent with equals.
      return Reflection.getOrCreateKotlinClass(TraderTierInfoQuery.class).hashCode();
   }

   @Override
   public String id() {
      // Fixed operation id returned as is; it does not depend on the instance.
      return "56c5a8f52a0c6b13df609c93bc4db3ab4261afed98805177cffad284a4eae1f5";
   }

   @Override
   public String name() {
      // Matches the operation name in the document text.
      return "TraderTierInfo";
   }

   public static final class Companion {

      public Companion() {
      }

      /**
       * Overload that only delegates to the no-argument constructor; the marker is ignored.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      public final String getDocument() {
         // The selection set lists Tier's fields in the same order as its constructor parameters.
         return "query TraderTierInfo { trader_tier_info { power staked_tokens tier { tier_id name required_power minimum_tokens base_trading_progressive_fee token_cashback referral_commission yield_boost fee_group_id created_at updated_at lowest_progressive_trading_fee real_progressive_trading_fee } } }";
      }
   }

   /**
    * Root of the decoded response, holding the required trader_tier_info object.
    */
   public static final class Data implements com.apollographql.apollo3.api.Query.Data {

      public final TraderTierInfoQuery.Trader_tier_info traderTierInfo;

      public Data(TraderTierInfoQuery.Trader_tier_info trader_tier_info) {
         // Rejects null, so hashCode below can call traderTierInfo.hashCode without a null check.
         Intrinsics.checkNotNullParameter(trader_tier_info, "trader_tier_info");
         this.traderTierInfo = trader_tier_info;
      }

      public final TraderTierInfoQuery.Trader_tier_info getTraderTierInfo() {
         return this.traderTierInfo;
      }

      @Override
      public boolean equals(Object other) {
         // The same reference short-circuits before the type check.
         if (this == other) {
            return true;
         } else if (!(other instanceof TraderTierInfoQuery.Data)) {
            return false;
         } else {
            TraderTierInfoQuery.Data that = (TraderTierInfoQuery.Data) other;
            // Delegates to Trader_tier_info.equals, which compares down into the Tier.
            return Intrinsics.areEqual(this.traderTierInfo, that.traderTierInfo);
         }
      }

      @Override
      public int hashCode() {
         // Uses only the single field, matching equals.
         return this.traderTierInfo.hashCode();
      }

      @Override
      public String toString() {
         // Prints the nested object through its own toString.
         return "Data(trader_tier_info=" + this.traderTierInfo + ")";
      }
   }

   /**
    * Tier details from the response; ids, name, fee group and timestamps are strings, and all
    * other values are doubles.
    */
   public static final class Tier {

      public final String tierId;
      public final String name;
      public final double requiredPower;
      public final double minimumTokens;
      public final double baseTradingProgressiveFee;
      public final double tokenCashback;
      public final double referralCommission;
      public final double yieldBoost;
      public final String feeGroupId;
      /**
       * Kept as the strings received; no date parsing happens here.
       */
      public final String createdAt;
      public final String updatedAt;
      public final double lowestProgressiveTradingFee;
      public final double realProgressiveTradingFee;

      public Tier(String tier_id, String name, double required_power, double minimum_tokens, double base_trading_progressive_fee, double token_cashback, double referral_commission, double yield_boost, String fee_group_id, String created_at, String updated_at, double lowest_progressive_trading_fee, double real_progressive_trading_fee) {
         // Only the five strings are checked; the doubles are primitives and cannot be null.
         Intrinsics.checkNotNullParameter(tier_id, "tier_id");
         Intrinsics.checkNotNullParameter(name, "name");
         Intrinsics.checkNotNullParameter(fee_group_id, "fee_group_id");
         Intrinsics.checkNotNullParameter(created_at, "created_at");
         Intrinsics.checkNotNullParameter(updated_at, "updated_at");
         this.tierId = tier_id;
         this.name = name;
         this.requiredPower = required_power;
         this.minimumTokens = minimum_tokens;
         this.baseTradingProgressiveFee = base_trading_progressive_fee;
         this.tokenCashback = token_cashback;
         this.referralCommission = referral_commission;
         this.yieldBoost = yield_boost;
         this.feeGroupId = fee_group_id;
         this.createdAt = created_at;
         this.updatedAt = updated_at;
         this.lowestProgressiveTradingFee = lowest_progressive_trading_fee;
         this.realProgressiveTradingFee = real_progressive_trading_fee;
      }

      public final double getBaseTradingProgressiveFee() {
         return this.baseTradingProgressiveFee;
      }

      public final String getCreatedAt() {
         return this.createdAt;
      }

      public final String getFeeGroupId() {
         return this.feeGroupId;
      }

      public final double getLowestProgressiveTradingFee() {
         return this.lowestProgressiveTradingFee;
      }

      public final double getMinimumTokens() {
         return this.minimumTokens;
      }

      public final String getName() {
         return this.name;
      }

      public final double getRealProgressiveTradingFee() {
         return this.realProgressiveTradingFee;
      }

      public final double getReferralCommission() {
         return this.referralCommission;
      }

      public final double getRequiredPower() {
         return this.requiredPower;
      }

      public final String getTierId() {
         return this.tierId;
      }

      public final double getTokenCashback() {
         return this.tokenCashback;
      }

      public final String getUpdatedAt() {
         return this.updatedAt;
      }

      public final double getYieldBoost() {
         return this.yieldBoost;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TraderTierInfoQuery.Tier)) {
            return false;
         } else {
            TraderTierInfoQuery.Tier that = (TraderTierInfoQuery.Tier) other;
            // Strings compare with areEqual and doubles with Double.compare, so two NaN values
            // count as equal while 0.0 and -0.0 do not.
            if (!Intrinsics.areEqual(this.tierId, that.tierId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
               return false;
            } else if (Double.compare(this.requiredPower, that.requiredPower) != 0) {
               return false;
            } else if (Double.compare(this.minimumTokens, that.minimumTokens) != 0) {
               return false;
            } else if (Double.compare(this.baseTradingProgressiveFee, that.baseTradingProgressiveFee) != 0) {
               return false;
            } else if (Double.compare(this.tokenCashback, that.tokenCashback) != 0) {
               return false;
            } else if (Double.compare(this.referralCommission, that.referralCommission) != 0) {
               return false;
            } else if (Double.compare(this.yieldBoost, that.yieldBoost) != 0) {
               return false;
            } else if (!Intrinsics.areEqual(this.feeGroupId, that.feeGroupId)) {
               return false;
            } else if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) {
               return false;
            } else if (!Intrinsics.areEqual(this.updatedAt, that.updatedAt)) {
               return false;
            } else if (Double.compare(this.lowestProgressiveTradingFee, that.lowestProgressiveTradingFee) != 0) {
               return false;
            } else {
               // The last field's comparison is returned directly; the result is true only when
               // all thirteen fields matched.
               return Double.compare(this.realProgressiveTradingFee, that.realProgressiveTradingFee) == 0;
            }
         }
      }

      @Override
      public int hashCode() {
         // Folds the fields in declaration order with multiplier 31, and overflow wraps silently;
         // Double.hashCode treats NaN and signed zero the way Double.compare does, so equal tiers
         // hash equally.
         return (((((((((((this.tierId.hashCode() * 31 + this.name.hashCode()) * 31 + Double.hashCode(this.requiredPower))
                 * 31 + Double.hashCode(this.minimumTokens)) * 31 + Double.hashCode(this.baseTradingProgressiveFee))
                 * 31 + Double.hashCode(this.tokenCashback)) * 31 + Double.hashCode(this.referralCommission))
                 * 31 + Double.hashCode(this.yieldBoost)) * 31 + this.feeGroupId.hashCode()) * 31
                 + this.createdAt.hashCode()) * 31 + this.updatedAt.hashCode()) * 31
                 + Double.hashCode(this.lowestProgressiveTradingFee)) * 31 + Double.hashCode(this.realProgressiveTradingFee);
      }

      @Override
      public String toString() {
         // Labels use the GraphQL field names rather than the Java field names.
         return "Tier(tier_id=" + this.tierId + ", name=" + this.name + ", required_power=" + this.requiredPower + ", minimum_tokens=" + this.minimumTokens + ", base_trading_progressive_fee=" + this.baseTradingProgressiveFee + ", token_cashback=" + this.tokenCashback + ", referral_commission=" + this.referralCommission + ", yield_boost=" + this.yieldBoost + ", fee_group_id=" + this.feeGroupId + ", created_at=" + this.createdAt + ", updated_at=" + this.updatedAt + ", lowest_progressive_trading_fee=" + this.lowestProgressiveTradingFee + ", real_progressive_trading_fee=" + this.realProgressiveTradingFee + ")";
      }
   }

   /**
    * Holds power and staked_tokens as doubles plus a required Tier.
    */
   public static final class Trader_tier_info {

      public final double power;
      public final double stakedTokens;
      public final TraderTierInfoQuery.Tier tier;

      public Trader_tier_info(double power, double staked_tokens, TraderTierInfoQuery.Tier tier) {
         // Only tier is a reference here, so only it is checked.
         Intrinsics.checkNotNullParameter(tier, "tier");
         this.power = power;
         this.stakedTokens = staked_tokens;
         this.tier = tier;
      }

      public final double getPower() {
         return this.power;
      }

      public final double getStakedTokens() {
         return this.stakedTokens;
      }

      public final TraderTierInfoQuery.Tier getTier() {
         return this.tier;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof TraderTierInfoQuery.Trader_tier_info)) {
            return false;
         } else {
            TraderTierInfoQuery.Trader_tier_info that = (TraderTierInfoQuery.Trader_tier_info) other;
            // Doubles compare by Double.compare before the tier is compared with Tier.equals
            // through areEqual.
            if (Double.compare(this.power, that.power) != 0) {
               return false;
            } else if (Double.compare(this.stakedTokens, that.stakedTokens) != 0) {
               return false;
            } else {
               return Intrinsics.areEqual(this.tier, that.tier);
            }
         }
      }

      @Override
      public int hashCode() {
         // Example: with power and staked_tokens both 0.0, each Double.hashCode is 0, so the
         // result equals tier.hashCode().
         return (Double.hashCode(this.power) * 31 + Double.hashCode(this.stakedTokens)) * 31 + this.tier.hashCode();
      }

      @Override
      public String toString() {
         // Includes the nested tier's toString output.
         return "Trader_tier_info(power=" + this.power + ", staked_tokens=" + this.stakedTokens + ", tier=" + this.tier + ")";
      }
   }
}
