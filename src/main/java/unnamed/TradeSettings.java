package unnamed;

/**
 * The user's portfolio settings kept with the workspace (TradeService), as stored; null until
 * stored.
 */
public class TradeSettings extends StoredSetting {
    public TradeSettings(String value) {
        super("tradeSettings", value);
    }
}
