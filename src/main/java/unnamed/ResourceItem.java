/*
 * Wraps a GifDrawable as a Glide drawable resource: it reports GifDrawable as its class and the
 * drawable's own byte size, prepares the first frame when initialized, and stops the animation
 * before recycling.
 */
package unnamed;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class ResourceItem extends DrawableResource<GifDrawable> implements Initializable {

    public ResourceItem(GifDrawable resource) {
        super(resource);
    }


    @Override
    public Class getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public int getSize() {
        return ((GifDrawable)drawable).getSize();
    }

    /**
     * Touches only the first frame, preparing its bitmap for drawing.
     */
    @Override
    public void initialize() {
        ((GifDrawable)drawable).getFirstFrame().prepareToDraw();
    }

    /**
     * Stops the wrapped resource before calling recycle; keep this order when changing recycle.
     */
    @Override
    public void recycle() {
        ((GifDrawable)drawable).stop();
        ((GifDrawable)drawable).recycle();
    }
}
