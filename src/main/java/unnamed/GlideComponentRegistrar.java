/*
 * Base registrar whose registerComponents does nothing unless a subclass overrides it.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideComponentRegistrar {
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
    }
}
