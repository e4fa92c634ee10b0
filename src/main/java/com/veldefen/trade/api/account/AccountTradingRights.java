package com.veldefen.trade.api.account;

/**
 * Whether an account may trade, as last notified by the trading server.
 */
public enum AccountTradingRights {
    ENABLED_FOR_TRADING,
    DISABLED_UNTIL_EOD,
    DISABLED_UNTIL_MANUAL_INTERVENTION
}
