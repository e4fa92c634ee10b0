/*
 * Gives each callback an increasing int id starting at 1; looking up an unknown id returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Registry2
{
  public final Map callbacks = new HashMap();
  public int nextId;

  public int register(StudyConditionInfo callback)
  {
    callbacks.put(++nextId, callback);
    return nextId;
  }

  public StudyConditionInfo lookup(int id)
  {
    return (StudyConditionInfo) callbacks.get(id);
  }
}
