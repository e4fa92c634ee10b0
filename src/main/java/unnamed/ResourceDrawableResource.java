/*
 * Wraps an of4 that yields a Bitmap and presents it as a BitmapDrawable built with the given
 * Resources. Size and recycling are delegated to the wrapped value. initialize is passed on only
 * when the wrapped value also implements cu1.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class ResourceDrawableResource implements of4, cu1 {
    public final Resources resources;
    public final of4 bitmapResource;

    public static of4 obtain(Resources resources, of4 bitmapResource) {
        // Returns null instead of throwing when there is no wrapped value.
        return bitmapResource == null ? null : new ResourceDrawableResource(resources, bitmapResource);
    }

    public ResourceDrawableResource(Resources resources, of4 bitmapResource) {
        this.resources = (Resources) bz3.d(resources);
        this.bitmapResource = (of4) bz3.d(bitmapResource);
    }

    @Override
    public Class a() {
        return BitmapDrawable.class;
    }

    @Override
    public BitmapDrawable get() {
        // Builds a new drawable on every call, each over the bitmap the wrapped value returns.
        return new BitmapDrawable(this.resources, (Bitmap) this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        of4 resource = this.bitmapResource;
        if (resource instanceof cu1) {
            ((cu1) resource).initialize();
        }
    }
}
