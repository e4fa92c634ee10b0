/*
 * Contract for getting an Android Context and for installing the application context.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider {
  Context getContext();

  void setApplicationContext(Context context);
}
