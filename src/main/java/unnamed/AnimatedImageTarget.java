/*
 * Puts loaded images into an ImageView and keeps any Animatable result running in step with the
 * target's start and stop callbacks. Each load event clears the held resource through
 * updateResource(null) before showing the given placeholder drawable. A ready resource either goes
 * through setResource or, when the entry filter accepts it, only has its animation started. The
 * animatable field holds the last resource that was Animatable, or null.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatedImageTarget extends BaseViewTarget implements EntryFilter.FilterContext {
    public Animatable animatable;

    public AnimatedImageTarget(ImageView imageView) {
        super(imageView);
    }

    public final void startAnimation(Object obj) {
        // Any object that is not Animatable, null included, clears the field, so onStart and
        // onStop then do nothing.
        if (obj instanceof Animatable) {
            Animatable animatable = (Animatable) obj;
            this.animatable = animatable;
            animatable.start();
            return;
        }
        this.animatable = null;
    }

    public final void updateResource(Object obj) {
        setResource(obj);
        startAnimation(obj);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        Animatable animatable = this.animatable;
        // The running animation is stopped before updateResource(null) drops the reference.
        if (animatable != null) {
            animatable.stop();
        }
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void onResourceReady(Object obj, EntryFilter entryFilter) {
        // With a null filter or a rejection, the resource reaches the subclass through
        // setResource.
        if (entryFilter != null && entryFilter.accept(obj, this)) {
            startAnimation(obj);
        } else {
            updateResource(obj);
        }
    }

    @Override
    public void onStart() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        Animatable animatable = this.animatable;
        if (animatable != null) {
            animatable.stop();
        }
    }

    public abstract void setResource(Object obj);

    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
