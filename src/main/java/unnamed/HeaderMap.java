/*
 * Contract for a mutable map from names to several string values each, with one helper that
 * appends a list of values through add.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract interface HeaderMap
{
  public abstract void add(String paramString1, String paramString2);

  public abstract void clear();

  public abstract boolean contains(String paramString);

  public abstract Set entries();

  public abstract List getValues(String paramString);

  public abstract boolean hasValues();

  public abstract boolean isEmpty();

  public abstract void putAll(StringValues paramStringValues);

  public abstract Set names();

  public abstract void setValues(String paramString, Iterable paramIterable);

  /**
   * Adds each of the values under the name, after those it holds already.
   */
  default void addAll(String name, List values)
  {
    for (Object value : values) {
      // Each element is cast to String, so an element of another type throws ClassCastException
      // there, after the earlier elements have already been added.
      add(name, (String) value);
    }
  }
}
