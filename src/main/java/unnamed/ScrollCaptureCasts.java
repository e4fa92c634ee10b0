/*
 * Casts an untyped object to ScrollCaptureCallback; a wrong type throws ClassCastException.
 */
package unnamed;

import android.view.ScrollCaptureCallback;

public abstract class ScrollCaptureCasts {

	public static ScrollCaptureCallback toScrollCaptureCallback(final Object svc) {
		return (ScrollCaptureCallback) svc;
	}

}
