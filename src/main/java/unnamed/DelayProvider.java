package unnamed;

import kotlinx.coroutines.Delay;

/** The coroutines library's Delay under the name AbstractTradeHandler uses. */
public interface DelayProvider extends Delay {
}
