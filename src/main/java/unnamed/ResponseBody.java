package unnamed;

/**
 * The context of a background task as the login and configuration steps receive it; the same
 * context as MarketDataContext.
 */
public interface ResponseBody extends MarketDataContext {
}
