/*
 * Delays a Picasso load into an ImageView until the view is attached and has a nonzero size, then
 * starts it at that measured size. Attach and detach events add and remove a pre-draw listener.
 * The first sized pre-draw unregisters everything and starts the load.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;

public class DeferredImageRequest implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   public final RequestCreator picasso;
   public ResultCallback callback;
   /**
    * Held weakly, so a pending request does not keep the view alive.
    */
   public final WeakReference<ImageView> imageViewRef;

   public DeferredImageRequest(RequestCreator picasso, ImageView imageView, ResultCallback callback) {
      this.picasso = picasso;
      imageViewRef = new WeakReference<>(imageView);
      this.callback = callback;

      imageView.addOnAttachStateChangeListener(this);

      // A view that is already attached gets no attach event, so the listener is added directly
      // here.
      if (imageView.getWindowToken() != null) {
         onViewAttachedToWindow(imageView);
      }
   }

   public void cancel() {
      picasso.a();
      callback = null;

      ImageView imageView = imageViewRef.get();

      if (imageView != null) {
         imageViewRef.clear();
         imageView.removeOnAttachStateChangeListener(this);
         ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();

         // Removing a listener from a dead observer throws, so the observer is checked first.
         if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
         }
      }
   }

   public boolean onPreDraw() {
      ImageView imageView = imageViewRef.get();

      if (imageView == null) {
         return true;
      }

      ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();

      if (!viewTreeObserver.isAlive()) {
         return true;
      }

      int width  = imageView.getWidth();
      int height = imageView.getHeight();

      // A zero width or height means layout is not finished, so the listener stays registered for
      // a later pass.
      if (width > 0 && height > 0) {
         imageView.removeOnAttachStateChangeListener(this);
         viewTreeObserver.removeOnPreDrawListener(this);
         imageViewRef.clear();

         picasso.i().h(width, height).into(imageView, callback);
      }

      // Always returns true so the frame is still drawn.
      return true;
   }

   public void onViewAttachedToWindow(View view) {
      view.getViewTreeObserver().addOnPreDrawListener(this);
   }

   public void onViewDetachedFromWindow(View view) {
      view.getViewTreeObserver().removeOnPreDrawListener(this);
   }
}
