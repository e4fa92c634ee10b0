/*
 * Matches workspace items and exposes a name and a value.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

public interface WorkspaceSetting 
{
  public boolean matches(WorkspaceItem item);
  public String getName();
  public String getValue();
}
