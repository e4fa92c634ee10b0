/*
 * Routes touches on a ViewPager_ to the child view registered for the pager's current page.
 * onInterceptTouch hit-tests the touch's screen coordinates against that child and stores the
 * outcome in touchConsumed. onTouch then forwards the event to the child only while that flag is
 * set. setChildView keys children by page index, and clear drops them together with the pager.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.veldefen.ui.views.ViewPager_;

import java.util.HashMap;

public class TouchDispatcher implements ViewPager_.TouchHandler {
    public Rect hitRect = new Rect();
    public ViewPager_ viewPager;
    public boolean touchConsumed;

    /**
     * Keys are boxed page indexes, matched against getCurrentItem.
     */
    public HashMap childViews = new HashMap();

    public TouchDispatcher() {
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        if (viewPager != null && childViews != null) {
            int index = viewPager.getCurrentItem();
            View child = (View) childViews.get(index);
            if (touchConsumed && child != null) {
                return child.onTouchEvent(event);
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouch(MotionEvent event) {
        if (viewPager == null)
            return false;

        int index = viewPager.getCurrentItem();
        View child = (View) childViews.get(index);
        if (child != null) {
            float x = event.getRawX();
            float y = event.getRawY();

            // get the location of the child view on screen
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            int x_o = location[0];
            int y_o = location[1];
            // get the rect of the child view
            Rect r = hitRect;
            // getHitRect is relative to the parent, so the rect is moved to the child's screen
            // origin to match getRawX and getRawY. For example, a 500x200 child at (0,300) spans
            // (0,300)-(500,500) and contains a touch at (100,350).
            child.getHitRect(r);
            // move the rect of the child view
            r.offsetTo(x_o, y_o);
            // test the touchable rect
            if (r.contains((int) x, (int) y)) {
                touchConsumed = true;
                return true;
            }
        }
        touchConsumed = false;
        return false;
    }


    public void clear() {
        childViews.clear();
        viewPager = null;
    }


    public void setChildView(int clusterNo, View view) {
        if (view == null) {
            childViews.remove(clusterNo);
        } else {
            childViews.put(clusterNo, view);
        }
    }


    public void setViewPager(ViewPager_ mViewPager) {
        viewPager = mViewPager;
    }
}
