/*
 * Immutable pair of a liquidity provider's id and display name, stored as given by the
 * constructor.
 */
package com.veldefen.trade.commons.lp;

/**
 * The liquidity provider behind a trading account.
 */
public class LiquidityProviderInfo {

    private final String id;

    private final String name;

    public LiquidityProviderInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
