/*
 * Reports whether the trading info's environment, turned into text by toString, contains "Demo",
 * compared case-sensitively.
 */
package unnamed;

import com.veldefen.trade.api.VeldeFenTradingInfo;
import kotlin.text.StringsKt;

public final class DemoEnvironmentChecker {
    public final VeldeFenTradingInfo tradingInfo;

    public DemoEnvironmentChecker(VeldeFenTradingInfo tradingInfo) {
        this.tradingInfo = tradingInfo;
    }

    public final boolean isDemoEnvironment() {
        return StringsKt.contains(this.tradingInfo.getEnvironment().toString(), "Demo", false);
    }
}
