package unnamed;

/**
 * The broker a trading account is saved under, as the configuration names it.
 */
public class BrokerInfo {
}
