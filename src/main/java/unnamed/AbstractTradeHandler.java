package unnamed;

import kotlinx.coroutines.Delay;

/**
 * Declares no members of its own; it joins MainDispatcher with Delay.
 */
public abstract class AbstractTradeHandler extends MainDispatcher implements Delay {
}
