/*
 * Steps through an int array without boxing, using an index that runs from zero up to the array
 * length.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

public final class IntArrayIterator extends IntIterator
{
  public final int[] array;
  public int index;

  public IntArrayIterator(int[] array) {
    Intrinsics.checkNotNullParameter(array, "array");
    this.array = array;
  }

  @Override
  public boolean hasNext() {
    return (this.index < this.array.length);
  }

  @Override
  public int nextInt() {
    try {
      // On overrun the post-increment has already run, so the catch moves the index back by one
      // before throwing. For example, with length 3 the index goes to 4, is reset to 3, and
      // hasNext stays false.
      return this.array[(this.index++)];
    } catch (ArrayIndexOutOfBoundsException e) {
      int i = this.index;
      this.index = (i - 1);

      throw new NoSuchElementException(e.getMessage());
    }
  }
}
