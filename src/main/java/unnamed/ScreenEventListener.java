/*
 * Receives quote, trade and balance updates in addition to what IntByteConsumer declares.
 */
package unnamed;

public interface ScreenEventListener extends IntByteConsumer {
  void onQuoteUpdated(QuoteUpdate quoteUpdate);

  void onTradeUpdated(TradeUpdate tradeUpdate);

  void onBalanceUpdated(BalanceUpdate balanceUpdate);
}
