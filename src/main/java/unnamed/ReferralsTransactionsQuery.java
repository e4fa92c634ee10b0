/*
 * Describes a GraphQL query with no variables that fetches referral transaction records. Each
 * record has required id, reward type and creation text, plus an optional account transaction and
 * an optional target user. id, name and document identify the operation, and adapter supplies the
 * reader built on ReferralsTransactionsInfoAdapter. The nested classes are immutable value types
 * whose fields follow the document's selection, with equals and hashCode covering every field. The
 * query itself holds no state, so every instance is interchangeable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service1.type.AccountTransactionType;
import com.veldefen.ouinex.model.service1.type.ReferralRewardType;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ReferralsTransactionsQuery implements j24 {

    public static final Companion Companion = new Companion(null);

    /**
     * Opaque identifier returned by id(); nothing in this class derives it from the document text.
     */
    private static final String OPERATION_ID = "7ad19748623efef9574ce751ac46519dcfaf21db272f1b6213ac001ec4f6bb2c";

    /**
     * The nested class fields mirror this selection set: referral_id, reward_type and created_at
     * map to ReferralsTransactionsInfo, and the account_transaction and target_user sub-selections
     * map to AccountTransaction and TargetUser.
     */
    private static final String OPERATION_DOCUMENT =
        "query ReferralsTransactions { referrals_transactions_info { referral_id reward_type created_at account_transaction { currency_id type amount post_balance created_at_iso } target_user { username email } } }";

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(ReferralsTransactionsInfoAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == ReferralsTransactionsQuery.class;
    }

    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(ReferralsTransactionsQuery.class).hashCode();
    }

    @Override
    public String id() {
        return OPERATION_ID;
    }

    @Override
    public String name() {
        return "ReferralsTransactions";
    }

    /**
     * One row of the result. accountTransaction and targetUser may be null; the other three fields
     * are null-checked in the constructor.
     */
    public static final class ReferralsTransactionsInfo {

        public final AccountTransaction accountTransaction;

        public final String createdAt;

        public final String referralId;

        public final ReferralRewardType rewardType;

        public final TargetUser targetUser;

        public ReferralsTransactionsInfo(String referralId, ReferralRewardType rewardType, String createdAt, AccountTransaction accountTransaction, TargetUser targetUser) {
            Intrinsics.checkNotNullParameter(referralId, "referral_id");
            Intrinsics.checkNotNullParameter(rewardType, "reward_type");
            Intrinsics.checkNotNullParameter(createdAt, "created_at");
            this.referralId = referralId;
            this.rewardType = rewardType;
            this.createdAt = createdAt;
            this.accountTransaction = accountTransaction;
            this.targetUser = targetUser;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ReferralsTransactionsInfo)) {
                    return false;
                }
                ReferralsTransactionsInfo referralsTransactionsInfo = (ReferralsTransactionsInfo) obj;
                if (!Intrinsics.areEqual(this.referralId, referralsTransactionsInfo.referralId) || this.rewardType != referralsTransactionsInfo.rewardType || !Intrinsics.areEqual(this.createdAt, referralsTransactionsInfo.createdAt) || !Intrinsics.areEqual(this.accountTransaction, referralsTransactionsInfo.accountTransaction) || !Intrinsics.areEqual(this.targetUser, referralsTransactionsInfo.targetUser)) {
                    return false;
                }
            }
            return true;
        }

        public final AccountTransaction getAccountTransaction() {
            return this.accountTransaction;
        }

        public final String getCreatedAt() {
            return this.createdAt;
        }

        public final String getReferralId() {
            return this.referralId;
        }

        public final ReferralRewardType getRewardType() {
            return this.rewardType;
        }

        public final TargetUser getTargetUser() {
            return this.targetUser;
        }

        @Override
        public int hashCode() {
            int hash = ((((this.referralId.hashCode() * 31) + this.rewardType.hashCode()) * 31) + this.createdAt.hashCode()) * 31;
            AccountTransaction accountTransaction = this.accountTransaction;
            int withTransaction = (hash + (accountTransaction == null ? 0 : accountTransaction.hashCode())) * 31;
            TargetUser targetUser = this.targetUser;
            return withTransaction + (targetUser == null ? 0 : targetUser.hashCode());
        }

        @Override
        public String toString() {
            return "Referrals_transactions_info(referral_id=" + this.referralId + ", reward_type=" + this.rewardType + ", created_at=" + this.createdAt + ", account_transaction=" + this.accountTransaction + ", target_user=" + this.targetUser + ")";
        }
    }

    /**
     * Holds the result list exactly as given, with no copy made; equality and hashing delegate to
     * the list.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {

        public final List<ReferralsTransactionsInfo> referralsTransactionsInfo;

        public Data(List<ReferralsTransactionsInfo> referrals_transactions_info) {
            Intrinsics.checkNotNullParameter(referrals_transactions_info, "referrals_transactions_info");
            this.referralsTransactionsInfo = referrals_transactions_info;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Data) && Intrinsics.areEqual(this.referralsTransactionsInfo, ((Data) obj).referralsTransactionsInfo);
            }
            return true;
        }

        public final List<ReferralsTransactionsInfo> getReferralsTransactionsInfo() {
            return this.referralsTransactionsInfo;
        }

        @Override
        public int hashCode() {
            return this.referralsTransactionsInfo.hashCode();
        }

        @Override
        public String toString() {
            return "Data(referrals_transactions_info=" + this.referralsTransactionsInfo + ")";
        }
    }

    /**
     * username is required; email may be null and then hashes as 0 and prints as null.
     */
    public static final class TargetUser {

        public final String username;

        public final String email;

        public TargetUser(String username, String email) {
            Intrinsics.checkNotNullParameter(username, "username");
            this.username = username;
            this.email = email;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof TargetUser) && Intrinsics.areEqual(this.username, ((TargetUser) obj).username) && Intrinsics.areEqual(this.email, ((TargetUser) obj).email);
            }
            return true;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getUsername() {
            return this.username;
        }

        @Override
        public int hashCode() {
            int hash = this.username.hashCode() * 31;
            String email = this.email;
            return hash + (email == null ? 0 : email.hashCode());
        }

        @Override
        public String toString() {
            return "Target_user(username=" + this.username + ", email=" + this.email + ")";
        }
    }

    /**
     * currency_id, type and createdAtIso are null-checked; amount and postBalance are primitive
     * doubles, so they can never be null.
     */
    public static final class AccountTransaction {

        public final String currency_id;

        public final AccountTransactionType type;

        public final double amount;

        public final double postBalance;

        public final String createdAtIso;

        public AccountTransaction(String currency_id, AccountTransactionType type, double amount, double postBalance, String createdAtIso) {
            Intrinsics.checkNotNullParameter(currency_id, "currency_id");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(createdAtIso, "created_at_iso");
            this.currency_id = currency_id;
            this.type = type;
            this.amount = amount;
            this.postBalance = postBalance;
            this.createdAtIso = createdAtIso;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof AccountTransaction)) {
                    return false;
                }
                AccountTransaction other = (AccountTransaction) obj;
                return Intrinsics.areEqual(this.currency_id, other.currency_id) && this.type == other.type
                        && Double.compare(this.amount, other.amount) == 0
                        && Double.compare(this.postBalance, other.postBalance) == 0
                        && Intrinsics.areEqual(this.createdAtIso, other.createdAtIso);
            }
            return true;
        }

        public final double getAmount() {
            return this.amount;
        }

        public final String getCreatedAtIso() {
            return this.createdAtIso;
        }

        public final String getCurrency_id() {
            return this.currency_id;
        }

        public final double getPostBalance() {
            return this.postBalance;
        }

        public final AccountTransactionType getType() {
            return this.type;
        }

        @Override
        public int hashCode() {
            return ((((((this.currency_id.hashCode() * 31) + this.type.hashCode()) * 31) + Double.hashCode(this.amount)) * 31) + Double.hashCode(this.postBalance)) * 31 + this.createdAtIso.hashCode();
        }

        @Override
        public String toString() {
            return "Account_transaction(currency_id=" + this.currency_id + ", type=" + this.type + ", amount=" + this.amount + ", post_balance=" + this.postBalance + ", created_at_iso=" + this.createdAtIso + ")";
        }
    }

    /**
     * Gives static-style access to the operation document through the shared Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker parameter is unused and only selects this overload, which delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getDocument() {
            return ReferralsTransactionsQuery.OPERATION_DOCUMENT;
        }
    }
}
