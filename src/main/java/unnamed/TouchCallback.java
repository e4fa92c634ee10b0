/*
 * Lets an ItemTouchHelper drag rows vertically and swipe them sideways, while the listener decides
 * which rows may move and carries out each move and swipe.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag (up and down) and swipe (left and right) of list rows, decided and carried out by the
 * adapter through Listener.
 */
public class TouchCallback extends ItemTouchHelper.Callback {

    public interface Listener {
        boolean canDrag(RecyclerView.ViewHolder holder);

        boolean canDrop(int fromPosition, int toPosition);

        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    private final Listener listener;

    public TouchCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both drag and swipe for this row.
        if (!listener.canDrag(viewHolder)) {
            return 0;
        }
        // START and END follow layout direction, so swipe sides mirror in right-to-left layouts.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Adapter positions can be RecyclerView.NO_POSITION (-1) while a layout is pending.
        return listener.canDrop(current.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move happened, so the listener must move the
        // item in its adapter.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder.getAdapterPosition());
    }
}
