package com.veldefen.trade.api;

/**
 * Custom trading actions a trading API installs into the bridge (see
 * {@link VeldeFenTradingLink#forceCustomActions(CustomActions)}).
 */
public interface CustomActions {
}
