/*
 * Casts any object to the platform's accessibility services state change listener type; an object
 * of another type throws ClassCastException, and null passes through as null.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public abstract class AccessibilityListenerUtil {

    public static AccessibilityManager.AccessibilityServicesStateChangeListener cast(Object listener) {
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }
}
