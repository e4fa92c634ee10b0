/*
 * Per-row touch handler for a list: a leftward drag slides the row's content view by up to
 * swipeWidth pixels, and on release the view snaps fully open or back to closed. The open view and
 * the dismissing flag are static fields shared by every instance, so pressing another row closes
 * the open one, and a tap while any row is open only closes it. Taps that move less than 20 px on
 * each axis become item clicks, or long clicks if held for 200 ms or more, passed with a null
 * AdapterView.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link View.OnTouchListener} that lets a list row's content view be swiped to the left to reveal
 * the area behind it, and forwards short and long taps to the item listeners.
 * Only one row is kept swiped open at a time.
 */
public final class SwipeDismissTouchListener
        implements View.OnTouchListener {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SLOP = 8;
    /**
     * Shared across all instances: the content view left open, or null.
     */
    public static View sSwipedView;
    /**
     * True while some row is open; it also allows rightward drags, so an open row can be swiped
     * shut.
     */
    public static boolean dismissing;
    public final View contentView;
    /**
     * Largest leftward translation in pixels; half of it is the open or close threshold in settle.
     */
    public final int swipeWidth;
    public final AdapterView.OnItemClickListener onClickListener;
    public final AdapterView.OnItemLongClickListener onLongClickListener;
    public final int position; // The position of the child being swiped.
    public final long itemId;  // The item ID of the child being swiped.
    /**
     * Press position at first; moveContent advances it to the last move position while swiping.
     */
    public float downX;
    public float downY;
    /**
     * elapsedRealtime at the press, used to tell a tap from a long press.
     */
    public long downTime;
    /**
     * Set by the first qualifying move; it decides whether release settles the row or is treated
     * as a tap.
     */
    public boolean swiping;

    /**
     * Constructs a new swipe touch listener for the given content view.
     *
     * @param contentView The content view of the list item.
     */
    public SwipeDismissTouchListener(View contentView, int swipeWidth, AdapterView.OnItemClickListener onClickListener, AdapterView.OnItemLongClickListener onLongClickListener, int position, long itemId) {
        this.contentView = contentView;
        this.swipeWidth = swipeWidth;
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;
        this.position = position;
        this.itemId = itemId;
    }

    public static final View getSwipedView() {
        return sSwipedView;
    }

    public static final void setSwipedView(View view) {
        sSwipedView = view;
    }

    public static final void setDismissing(boolean value) {
        dismissing = value;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(event, "event");
        var handled = false;
        // Actions not listed here return false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handled = this.onDown(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel while swiping still settles the row; otherwise it is consumed with no
                // click.
                handled = swiping ? this.onUp(view, event) : true;
                break;
            case MotionEvent.ACTION_UP:
                handled = this.onUp(view, event);
                break;
            case MotionEvent.ACTION_MOVE:
                handled = this.onMove(view, event);
                break;
        }
        return handled;
    }

    public final boolean onDown(MotionEvent event) {
        this.downX = event.getRawX();
        this.downY = event.getRawY();
        this.downTime = SystemClock.elapsedRealtime();

        swiping = false;

        // Pressing the same open row leaves it open, while pressing any other row starts closing
        // the open one.
        if ((sSwipedView != null) && (!Intrinsics.areEqual(sSwipedView, contentView))) {
            SwipeDismissTouchListener.Companion.dismissPrevious();
        }

        // Returning true on the press keeps the rest of the gesture coming to this listener.
        return true;
    }

    public final boolean onMove(View view, MotionEvent event) {
        var x = (event.getRawX() - downX);

        // x is relative to the last tracked position. Leftward motion always starts a swipe;
        // rightward motion does so only while some row is open.
        if (x < 0f || dismissing && x > 0f) {
            swiping = true;
            // Stops the parent list from taking over the gesture, for example to scroll, once a
            // swipe starts.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            moveContent(event.getRawX());
        }
        return true;
    }

    public final boolean onUp(View view, MotionEvent event) {
        if (swiping) {
            settle();

            return true;
        }
        return this.onClick(view, event);
    }

    public final boolean onClick(View view, MotionEvent event) {
        boolean handled = true;

        // No swipe happened, so downX and downY are still the press point.
        final float deltaX = Math.abs(event.getRawX() - downX);
        final float deltaY = Math.abs(event.getRawY() - downY);
        final long clickDuration = SystemClock.elapsedRealtime() - downTime;

        // A tap while any row is open only closes it and delivers no click.
        if (dismissing) {
            Companion.dismissPrevious();
        } else if ((deltaX < 20) && (deltaY < 20)) {
            if (clickDuration < 200L) {
                this.onClickListener.onItemClick(null, view, this.position, this.itemId);
            } else {
                this.onLongClickListener.onItemLongClick(null, view, this.position, this.itemId);
            }
        }

        return handled;
    }

    /**
     * Adds the step to the current translation and clamps it. With swipeWidth 200, translation
     * -150 and a step of -80, the sum -230 clamps to -200. downX then moves to rawX, so the next
     * step is measured from here.
     */
    public final void moveContent(float rawX) {
        final float dx = (rawX - downX);
        final float divisor = contentView.getTranslationX() + dx;
        final float translation = MapSizing.coerceIn(divisor, -((float) swipeWidth), 0);
        contentView.setTranslationX(translation);

        downX = rawX;
    }

    public final void settle() {
        final float swipedWidth = Math.abs(contentView.getTranslationX());

        float translation = 0f;
        // Integer half: with swipeWidth 200, a swipe of 120 px opens fully to -200, while exactly
        // 100 px closes, because the test is strict.
        if (swipedWidth > (swipeWidth / 2)) {
            sSwipedView = contentView;
            dismissing = true;
            translation = -(float) swipeWidth;
        } else {
            // The shared view is cleared only if this row was the open one, so settling another
            // row cannot forget it.
            if (Intrinsics.areEqual(sSwipedView, contentView)) {
                sSwipedView = null;
            }
            dismissing = false;
        }

        // Both outcomes animate over 200 ms from the current offset.
        contentView.animate().translationX(translation).setDuration(200L).start();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        public static final void resetSwipedView() {
            SwipeDismissTouchListener.setSwipedView(null);
        }

        /**
         * Clears dismissing at once and slides the open view back to 0 over 200 ms; with no open
         * view, only the flag changes.
         */
        public final void dismissPrevious() {
            SwipeDismissTouchListener.setDismissing(false);
            final View view = SwipeDismissTouchListener.getSwipedView();
            if (view != null) {
                ViewPropertyAnimator animator = view.animate();
                if (animator != null) {
                    ViewPropertyAnimator translated = animator.translationX(0F);
                    if (translated != null) {
                        ViewPropertyAnimator timed = translated.setDuration(200L);
                        if (timed != null) {
                            // The open row is forgotten only when the close animation ends, and only
                            // if it is still the shared row, while dismissing is cleared at once.
                            ViewPropertyAnimator withEnd = timed.withEndAction(() -> {
                                if (SwipeDismissTouchListener.getSwipedView() == view) {
                                    resetSwipedView();
                                }
                            });
                            if (withEnd != null) {
                                withEnd.start();
                            }
                        }
                    }
                }
            }
        }
    }
}
