package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's referral calls: the rewarded transactions and the user's referral (created on
 * first call).
 */
public interface RequestResponseHolder {
    OuinexResult fetchTransactions();
    OuinexResult fetchOrCreateReferral();
}
