package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/** Factory class for creating {@link WindowInsetsAnimation.Bounds}. */
public abstract class InsetsBoundsFactory {

  /**
   * Creates {@link WindowInsetsAnimation.Bounds} using two {@code Insets}.
   *
   * @param lower the lower bound
   * @param upper the upper bound
   * @return a new Bounds object constructed from the provided Insets.
   */
  public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
      // WindowInsetsAnimation.Bounds exists only from API level 30, so callers must check the SDK
      // level first.
      return new WindowInsetsAnimation.Bounds(lower, upper);
  }

}
