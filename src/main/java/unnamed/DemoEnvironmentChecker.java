package unnamed;

import com.veldefen.trade.api.VeldeFenTradingInfo;

public final class DemoEnvironmentChecker {
    public final VeldeFenTradingInfo tradingInfo;

    public DemoEnvironmentChecker(VeldeFenTradingInfo tradingInfo) {
        this.tradingInfo = tradingInfo;
    }

    /**
     * The result depends on the environment's toString text, so changing that string form changes
     * it.
     */
    public final boolean isDemoEnvironment() {
        return aw4.X(this.tradingInfo.getEnvironment().toString(), "Demo", false, 2, null);
    }
}
