/*
 * Yields the chars from first to last inclusive, moving by step, for a positive or negative step.
 * The constructor checks the two ends against the sign of step; when the range is empty, hasNext
 * starts false and a() throws.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class CharStepIterator extends ix {
    public boolean hasNext;
    public final int last;
    public int nextValue;
    public final int step;

    public CharStepIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        boolean hasNext = false;
        if (step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0) {
            hasNext = true;
        }
        this.hasNext = hasNext;
        this.nextValue = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public char a() {
        int value = this.nextValue;
        // The run ends only when the value equals last exactly, so last must be first plus a whole
        // number of steps; 'a' to 'e' by 2 returns a, c, e.
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
            return (char) value;
        }
        this.nextValue = this.step + value;
        return (char) value;
    }
}
