/*
 * Creates a WindowInsets builder seeded with the given insets.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
   public static WindowInsets.Builder createBuilder(WindowInsets insets) {
      return new WindowInsets.Builder(insets);
   }
}
