/*
 * Reads and writes one referral transaction entry of a GraphQL response with Apollo's JSON reader
 * and adapters. read walks the object's fields by name index, hands each to its field adapter, and
 * builds the result when selectName yields an index outside the five listed fields. writeReferral
 * emits the same five fields in the same order, and write casts its argument and forwards to it.
 * One shared INSTANCE serves all callers.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.veldefen.ouinex.model.service1.type.ReferralRewardType;

import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class ReferralRewardAdapter implements ValueAdapter {
    public static final ReferralRewardAdapter INSTANCE = new ReferralRewardAdapter();
    
    /**
     * The list order defines the indices selectName returns and the read switch expects, so
     * reordering it mismatches the fields.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{
            "referral_id", 
            "reward_type", 
            "created_at", 
            "account_transaction", 
            "target_user"
    });

    @Override
    public ReferralsTransactionsQuery.ReferralsTransactionsInfo read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        String referralId = null;
        ReferralRewardType rewardType = null;
        String createdAt = null;
        ReferralsTransactionsQuery.AccountTransaction accountTransaction = null;
        ReferralsTransactionsQuery.TargetUser targetUser = null;

        // Fields may arrive in any order; each case stores its value and the loop goes on until
        // the default case returns.
        while (true) {
            int index = reader.selectName(FIELD_NAMES);

            switch (index) {
                case 0: // referral_id
                    referralId = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 1: // reward_type
                    rewardType = ReferralRewardTypeAdapter.INSTANCE.read(reader, customScalarAdapters);
                    break;
                case 2: // created_at
                    createdAt = Adapters.StringAdapter.read(reader, customScalarAdapters);
                    break;
                case 3: // account_transaction
                    // The nullable wrapper accepts a JSON null, leaving the transaction null; the
                    // object adapter is built with its default arguments.
                    accountTransaction = (ReferralsTransactionsQuery.AccountTransaction) Adapters.nullable(Adapters.obj$default(AccountTransactionAdapter2.INSTANCE, false, 1, null))
                            .read(reader, customScalarAdapters);
                    break;
                case 4: // target_user
                    targetUser = (ReferralsTransactionsQuery.TargetUser) Adapters.nullable(Adapters.obj$default(UserCredentialsAdapter.instance, false, 1, null))
                            .read(reader, customScalarAdapters);
                    break;
                default:
                    // The three required fields must have been present, otherwise
                    // NullPointerException is thrown; the account transaction and target user may
                    // remain null.
                    Objects.requireNonNull(referralId);
                    Objects.requireNonNull(rewardType);
                    Objects.requireNonNull(createdAt);
                    return new ReferralsTransactionsQuery.ReferralsTransactionsInfo(referralId, rewardType, createdAt, accountTransaction, targetUser);
            }
        }
    }

    /**
     * Writes the fields in FIELD_NAMES order. The writer must already be inside an object, because
     * no begin or end object call is made here.
     */
    public void writeReferral(d12 writer, CustomScalarAdapters customScalarAdapters, ReferralsTransactionsQuery.ReferralsTransactionsInfo value) {
        writer.name("referral_id");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getReferralId());

        writer.name("reward_type");
        ReferralRewardTypeAdapter.INSTANCE.writeRewardType(writer, customScalarAdapters, value.getRewardType());

        writer.name("created_at");
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCreatedAt());

        writer.name("account_transaction");
        Adapters.nullable(Adapters.obj$default(AccountTransactionAdapter2.INSTANCE, false, 1, null))
                .write(writer, customScalarAdapters, value.getAccountTransaction());

        writer.name("target_user");
        Adapters.nullable(Adapters.obj$default(UserCredentialsAdapter.instance, false, 1, null))
                .write(writer, customScalarAdapters, value.getTargetUser());
    }

    @Override
    public void write(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, Object referralsTransactionsInfo) {
        writeReferral(jsonWriter, customScalarAdapters, (ReferralsTransactionsQuery.ReferralsTransactionsInfo) referralsTransactionsInfo);
    }
}
