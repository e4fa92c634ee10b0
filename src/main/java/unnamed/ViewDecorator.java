package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

/**
 * Generic graphics transformer.
 */

public interface ViewDecorator extends DigestUpdatable {

    /**
     * Transforms the given resource to the requested size
     */
    Resource decorate(Context context, Resource resource, int outWidth, int outHeight);
}
