/*
 * Abstract source of two string arrays, one of keys and one of values.
 */
package unnamed;

public abstract class StringArrayPair
{
  public abstract String[] getKeys();

  public abstract String[] getValues();
}
