package unnamed;

/**
 * The application's settings for the user's portfolios (TradeService); the application supplies
 * none of its own.
 */
public class TradeConfig {
}
