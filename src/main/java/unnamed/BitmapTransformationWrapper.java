/*
 * Applies a ViewDecorator, which is given a BitmapResource, to frame drawables. decorate runs the
 * wrapped transformation over the drawable's current frame and hands the result back to the
 * drawable. Equality, hashing and the digest all come from the wrapped transformation, so two
 * wrappers of equal transformations count as the same.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class BitmapTransformationWrapper implements ViewDecorator {
    public final ViewDecorator transformation;

    public BitmapTransformationWrapper(ViewDecorator viewDecorator) {
        // Preconditions.checkNotNull throws on null at construction, so later calls never see a
        // null transformation.
        this.transformation = (ViewDecorator) Preconditions.checkNotNull(viewDecorator);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BitmapTransformationWrapper) {
            return this.transformation.equals(((BitmapTransformationWrapper) obj).transformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.transformation.hashCode();
    }

    @Override
    public Resource decorate(Context context, Resource resource, int i, int i2) {
        FrameDrawable drawable = (FrameDrawable) resource.get();
        BitmapStore bitmapStore = com.bumptech.glide.a.c(context).f();
        Bitmap bitmap = drawable.getFrame();
        Resource bitmapResource = new BitmapResource(bitmap, bitmapStore);
        Resource decorate = this.transformation.decorate(context, bitmapResource, i, i2);
        // The temporary input resource is recycled only when the transformation returned a
        // different one. When it returns its input, that bitmap is the one passed to the drawable
        // below.
        if (!bitmapResource.equals(decorate)) {
            bitmapResource.recycle();
        }
        drawable.setTransformation(this.transformation, (Bitmap) decorate.get());
        // The original resource is returned; the transformed bitmap lives on inside the drawable.
        return resource;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        this.transformation.updateDigest(messageDigest);
    }
}
