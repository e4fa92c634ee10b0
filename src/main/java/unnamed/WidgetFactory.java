/*
 * Declares one method that builds a BooleanResultSource from a Context and a result listener.
 */
package unnamed;

import android.content.Context;

public interface WidgetFactory {

    BooleanResultSource create(Context context, BooleanResultSource.BooleanResultListener listener);

}
