package unnamed;

/**
 * The order a place request sends, as an order gateway is given it.
 */
public interface OrderTemplate {
}
