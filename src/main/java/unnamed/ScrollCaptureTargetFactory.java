/*
 * Builds an Android ScrollCaptureTarget from a view, its scroll bounds, its position in the parent
 * and a capture callback, passing them to the constructor in that order.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class ScrollCaptureTargetFactory {
    static public ScrollCaptureTarget createTarget(View view,
                                                   Rect scrollBounds,
                                                   Point positionInParent,
                                                   ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, scrollBounds, positionInParent, callback);
    }
}
