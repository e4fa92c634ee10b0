/*
 * Maps a Glide resource to a ResourceDrawableResource built with the held Resources; the Options
 * argument is ignored.
 */
package unnamed;

import android.content.res.Resources;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;

/**
 * Wraps a resource with {@link ResourceDrawableResource} using the held {@link Resources}.
 */
public class ResourcesTransformation implements ResultMapper {
    public final Resources resources;

    public ResourcesTransformation(Resources resources) {
        // Null Resources fail here at construction rather than later in map.
        this.resources = (Resources) Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource map(Resource toTransform, Options context) {
        return ResourceDrawableResource.obtain(this.resources, toTransform);
    }
}
