package unnamed;

/**
 * Trade details a chart can offer (TradingChartView.getTradeInfo); no chart offers any yet, and
 * no caller reads a member.
 */
public class TradeInfo {
}
