/*
 * Supplies referral data from the trade service held by apiProvider. The header is a share link
 * built from the user's referral id plus a fixed list of share methods. The items are made from
 * referral reward transactions.
 */
package unnamed;

import com.veldefen.data.model.referral.ShareMethod;
import com.veldefen.ouinex.client.messages.OuinexResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ReferralDataSource implements ItemBundle {
    public final ServiceLocator2 apiProvider;

    public ReferralDataSource(ServiceLocator2 apiProvider) {
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        this.apiProvider = apiProvider;
    }

    @Override
    public ReferralLink getBundleHeader() {
        String referralLink;
        // Any failure ends in the catch and yields a null header, including a missing service, a
        // non-success result, null data or a cast error.
        try {
            RequestResponseHolder resReq = this.apiProvider.getTradeService();
            OuinexResult res = resReq != null ? resReq.fetchOrCreateReferral() : null;
            if (!(res instanceof OuinexResult.SuccessResult)) {
                throw new Exception("No refferal link");
            }
            Object obj = ((OuinexResult.SuccessResult) res).getData();
            Intrinsics.checkNotNull(obj);
            // The link is a fixed signup prefix followed by the referral id.
            referralLink = "https://live.broker.example/signup?ref-code=" + ((ReferralsQuery.Referral) obj).getReferralId();
        } catch (Exception e) {
            return null;
        }

        // Share methods are offered in this fixed order.
        List<ShareMethod> shareMethods = Lists.listOf(new ShareMethod[]{ShareMethod.TWITTER, ShareMethod.TELEGRAM, ShareMethod.WHATSAPP, ShareMethod.OTHER});
        return new ReferralLink(referralLink, shareMethods);
    }

    @Override
    public List getItems() {
        // A missing service or a non-success result leaves the list empty rather than failing.
        RequestResponseHolder resReq = this.apiProvider.getTradeService();
        OuinexResult res = resReq != null ? resReq.fetchTransactions() : null;
        List<Referral> items = new ArrayList<>();

        if (res instanceof OuinexResult.SuccessResult) {
            Object obj = ((OuinexResult.SuccessResult) res).getData();
            Intrinsics.checkNotNull(obj);

            for (ReferralsTransactionsQuery.ReferralsTransactionsInfo referral : (List<ReferralsTransactionsQuery.ReferralsTransactionsInfo>) obj) {
                // Transactions without an account transaction are skipped. Each kept one becomes a
                // Referral holding the reward type as text, the creation time, and the amount and
                // currency of its account transaction.
                if (referral.getAccountTransaction() != null) {
                    String comment = referral.getRewardType().toString();
                    String createdAt = referral.getCreatedAt();
                    ReferralsTransactionsQuery.AccountTransaction accountTransaction = referral.getAccountTransaction();
                    Intrinsics.checkNotNull(accountTransaction);
                    double amount = accountTransaction.getAmount();
                    ReferralsTransactionsQuery.AccountTransaction accountTransaction2 = referral.getAccountTransaction();
                    Intrinsics.checkNotNull(accountTransaction2);
                    String currency = accountTransaction2.currency_id;

                    items.add(new Referral(comment, createdAt, amount, currency));
                }
            }
        }

        return items;
    }
}
