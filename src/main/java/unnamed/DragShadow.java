/*
 * Shows a floating, enlarged snapshot of a view group at the touch point through the window
 * manager and moves it with the finger. The constructor stores where the touch fell inside the
 * group and the offset from local to screen coordinates, and moveTo reuses both. remove detaches
 * the view, recycles the bitmap and leaves view null, so moveTo and remove must not follow it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

public class DragShadow {
   public ImageView view;
   public final WindowManager.LayoutParams layoutParams;
   public final WindowManager windowManager;
   public Bitmap bitmap;
   public final int touchOffsetX;
   public final int touchOffsetY;
   public final int rawOffsetX;
   public final int rawOffsetY;
   public final int groupHeight;
   public final int groupWidth;

   public DragShadow(Context context, ViewGroup thumb, MotionEvent ev) {
      int rawY = (int)ev.getY();
      int rawX = (int)ev.getX();
      this.groupHeight = thumb.getHeight();
      this.groupWidth = thumb.getWidth();
      // Gives the touch position inside the group, assuming the event coordinates share the
      // group's parent space: a touch at y 150 with the group top at 100 gives 50.
      this.touchOffsetY = rawY - thumb.getTop();
      this.touchOffsetX = rawX - thumb.getLeft();
      // Screen coordinate minus local coordinate: with raw y 400 this is 250, so the first layout
      // y is 150 - 50 + 250 = 350, which is the group's top on screen.
      this.rawOffsetY = (int)ev.getRawY() - rawY;
      this.rawOffsetX = (int)ev.getRawX() - rawX;
      // Turning the cache off and then on drops any stale capture, so getDrawingCache returns the
      // group as it looks now.
      thumb.setDrawingCacheEnabled(false);
      thumb.setDrawingCacheEnabled(true);
      // Adds a fifth to each side, so a 200 by 100 group becomes a 240 by 120 bitmap.
      int kX = thumb.getWidth() / 5;
      int kY = thumb.getHeight() / 5;
      this.bitmap = Bitmap.createScaledBitmap(thumb.getDrawingCache(), thumb.getWidth() + kX, thumb.getHeight() + kY, true);
      this.layoutParams = new WindowManager.LayoutParams();
      this.layoutParams.gravity = 48;
      this.layoutParams.x = rawX - this.touchOffsetX + this.rawOffsetX;
      this.layoutParams.y = rawY - this.touchOffsetY + this.rawOffsetY;
      this.layoutParams.height = -2;
      this.layoutParams.width = -2;
      this.layoutParams.flags = 408;
      this.layoutParams.format = -3;
      this.layoutParams.windowAnimations = 0;
      ImageView imageView = new ImageView(context);
      imageView.setBackgroundColor(context.getResources().getColor(android.R.color.darker_gray));
      imageView.setImageBitmap(this.bitmap);
      this.windowManager = (WindowManager)context.getSystemService("window");
      this.windowManager.addView(imageView, this.layoutParams);
      this.view = imageView;
   }

   public void remove() {
      this.windowManager.removeView(this.view);
      this.view.setVisibility(4);
      this.view = null;
      if (this.bitmap != null) {
         this.bitmap.recycle();
         this.bitmap = null;
      }

   }

   /**
    * Converts a touch y to the shadow's vertical centre in the same coordinates.
    */
   public int toCenteredY(int y) {
      return y - this.touchOffsetY + this.groupHeight / 2;
   }

   public void moveTo(int x, int y) {
      this.layoutParams.y = y - this.touchOffsetY + this.rawOffsetY;
      // Unlike y, x is also shifted left by half the group width.
      this.layoutParams.x = x - this.touchOffsetX + this.rawOffsetX - this.groupWidth / 2;
      this.windowManager.updateViewLayout(this.view, this.layoutParams);
   }
}
