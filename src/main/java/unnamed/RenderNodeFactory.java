/*
 * Creates an android.graphics.RenderNode with the given name; that class exists only from API 29.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeFactory {
    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
