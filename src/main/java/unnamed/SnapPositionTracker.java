/*
 * Extends the pager snap helper to report the current page through onPositionChanged, an empty
 * hook that subclasses override. Positions come from three sources: the view chosen to snap to,
 * the target of a fling, and the first fully visible item after each layout pass. The same
 * position can be reported several times, so overrides must tolerate repeats.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapPositionTracker extends PagerSnapHelper implements
        ViewTreeObserver.OnGlobalLayoutListener {

    public int lastPosition = -1;
    public RecyclerView recyclerView;

    public SnapPositionTracker(RecyclerView recyclerView, PageListener listener) {
        this.recyclerView = recyclerView;

        // Registered on the view tree observer so that every layout pass reports a position
        // through onGlobalLayout.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view = super.findSnapView(layoutManager);

        int position = recyclerView.getChildAdapterPosition(view);

        if (position != RecyclerView.NO_POSITION) {
            onPositionChanged(position);
        }

        return view;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        // The count check drops any target past the last item, and it needs getAdapter() to return
        // non-null.
        if (position != RecyclerView.NO_POSITION
                && position < recyclerView.getAdapter().getItemCount()) {
            onPositionChanged(position);
        }

        return position;
    }

    public void onPositionChanged(int position) {
    }

    @Override
    public void onGlobalLayout() {
        // Requires a LinearLayoutManager; -1 means no item is fully visible, for example
        // mid-scroll.
        int position =
                ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (position != -1) {
            onPositionChanged(position);
        }
    }

}
