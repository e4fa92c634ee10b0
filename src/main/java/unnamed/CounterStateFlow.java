/*
 * Shared flow that holds an int counter. A replay of 1 keeps the latest value, the constructor
 * emits the initial value, and getValue reads that replayed value under the flow's own lock.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class CounterStateFlow extends SharedFlowImpl implements ValueHolder {
    public CounterStateFlow(int initialValue) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(Integer.valueOf(initialValue));
    }

    @Override
    public Integer getValue() {
        Integer value;
        synchronized (this) {
            value = ((Number) getLastReplayedLocked()).intValue();
        }
        return value;
    }

    public final boolean addToValue(int delta) {
        boolean emitted;
        synchronized (this) {
            // Reading the last value and emitting the sum inside one synchronized block keeps two
            // concurrent adds from both starting from the same old value.
            emitted = tryEmit(Integer.valueOf(((Number) getLastReplayedLocked()).intValue() + delta));
        }
        return emitted;
    }
}
