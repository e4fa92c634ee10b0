/*
 * Integer counter whose addAndGet adds and returns the new total under the instance lock; value
 * itself is a public field.
 */
package unnamed;

public class Counter
{
  public int value;

  public Counter(int initialValue)
  {
    value = initialValue;
  }

  public synchronized int addAndGet(int amount)
  {
    value += amount;
    return value;
  }
}
