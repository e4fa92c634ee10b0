/*
 * Casts any object to OnBackInvokedCallback; a non-callback object throws ClassCastException.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public abstract class BackCallbackCast {
    public static OnBackInvokedCallback asBackCallback(Object object) {
        return (OnBackInvokedCallback) object;
    }
}
