package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's platform-token calls: token index, the trader's tier, bonuses and the tier table.
 */
public interface MessageSource {
    OuinexResult fetchOuixIndex();

    OuinexResult fetchTraderTierInfo();

    OuinexResult fetchOuixBonuses();

    OuinexResult fetchTiers();
}
