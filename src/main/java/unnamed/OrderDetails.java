package unnamed;

/**
 * The order a modify request starts from, as an order gateway is given it.
 */
public interface OrderDetails {
}
