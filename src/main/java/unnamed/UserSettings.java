package unnamed;

/**
 * The settings kept with the user's workspace that the session reads back at start: the ids of
 * the primary and the extended price feeds (null until stored) and the portfolio settings.
 */
public class UserSettings {
    public PrimaryIdsSetting primaryIds;
    public ExtendedIdsSetting extendedIds;

    public PrimaryIdsSetting getPrimaryIds() {
        return primaryIds;
    }

    public void setPrimaryIds(PrimaryIdsSetting primaryIds) {
        this.primaryIds = primaryIds;
    }

    public AutoLoginSetting autoLogin = new AutoLoginSetting("0");

    public AutoLoginSetting getAutoLogin() {
        return autoLogin;
    }

    public TradeSettings tradeSettings = new TradeSettings(null);

    public TradeSettings getTradeSettings() {
        return tradeSettings;
    }

    public ExtendedIdsSetting getExtendedIds() {
        return extendedIds;
    }

    public void setExtendedIds(ExtendedIdsSetting extendedIds) {
        this.extendedIds = extendedIds;
    }
}
