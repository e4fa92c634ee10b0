/*
 * Interface for an object that supplies regular and bold typefaces, a Handler, a ChartStyle data
 * source and a refresh action.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public abstract interface ThemeHost
{
  public abstract Typeface getRegularTypeface();
  public abstract Typeface getBoldTypeface();
  public abstract void refresh();
  public abstract Handler getHandler();
  public abstract ChartStyle getDataSource();
}
