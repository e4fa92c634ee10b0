package unnamed;

/**
 * Declares no members of its own; it joins MainDispatcher with DelayProvider.
 */
public abstract class AbstractTradeHandler extends MainDispatcher implements DelayProvider {
}
