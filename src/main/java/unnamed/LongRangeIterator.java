/*
 * A Kotlin LongIterator over first, first + step and so on through last inclusive; a positive step
 * counts up and a negative one counts down. pending tells whether a value is left, and next holds
 * it.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.LongIterator;

public final class LongRangeIterator extends LongIterator {
    public final long end;
    public boolean pending;
    public final long step;
    public long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // An empty range, such as 5 down to 1 with step 1, starts with pending false, and nextLong
        // then throws NoSuchElementException.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.pending = hasElements;
        this.next = hasElements ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // Stops only on exact equality with end, so last must be reachable from first by whole
        // steps. For example, 1 to 5 by 2 yields 1, 3 and 5, and the call returning 5 clears
        // pending.
        if (value != this.end) {
            this.next = this.step + value;
        } else if (this.pending) {
            this.pending = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
