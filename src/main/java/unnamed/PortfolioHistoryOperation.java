package unnamed;

/**
 * A subscription operation (TransportRouter sends these to the subscription transport).
 */
public interface PortfolioHistoryOperation extends qx4 {}
