/*
 * ItemTouchHelper callback that lets RecyclerView rows be dragged and swiped, with the listener
 * supplying each row's content, left and right views. During a swipe only the content view moves,
 * and onSwiped leaves it shifted by the width of a side view until clearView resets it. Moves and
 * selection changes are passed to the listener.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemSwipeCallback extends ItemTouchHelper.Callback {
   public ItemTouchActions listener;

   public ItemSwipeCallback(ItemTouchActions listener) {
      this.listener = listener;
   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      View contentView = this.listener.getContentView(viewHolder);
      // The swipe moved the content view rather than the row itself, so the content view must be
      // reset before the default cleanup.
      ItemTouchHelper.Callback.getDefaultUIUtil().clearView(contentView);
      super.clearView(recyclerView, viewHolder);
   }

   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      this.listener.isDragEnabled(viewHolder);
      // The three terms give drag bits 3 and swipe bits 12 for the idle state, 3 in the drag state
      // and 12 in the swipe state, the same result as makeMovementFlags(3, 12).
      return ItemTouchHelper.Callback.makeMovementFlags(3, 0)
         | ItemTouchHelper.Callback.makeFlag(0, 12)
         | ItemTouchHelper.Callback.makeFlag(1, 12);
   }

   @Override
   public boolean isLongPressDragEnabled() {
      // A long press does not start a drag, so a drag has to be started through
      // ItemTouchHelper.startDrag.
      return false;
   }

   @Override
   public void onChildDraw(
      Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive
   ) {
      View contentView = this.listener.getContentView(viewHolder);
      View leftView = this.listener.getLeftView(viewHolder);
      View rightView = this.listener.getRightView(viewHolder);
      float alpha = contentView.getTranslationX();
      // Other action states, such as dragging, fall through to the default drawing, which moves
      // the whole row.
      if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
         Math.abs(dX);
         recyclerView.getWidth();
         rightView.getWidth();
         // while swiping only the content view is moved
         ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, contentView, dX, dY, actionState, isCurrentlyActive);
         return;
      }

      super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
   }

   /**
    * The empty override draws nothing above the rows.
    */
   @Override
   public void onChildDrawOver(
      Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive
   ) {
   }

   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      // These are the adapter positions at the moment of the move. The listener decides on the
      // move and performs it, and returning true tells ItemTouchHelper that the item moved.
      int startFrom = viewHolder.getAdapterPosition();
      int moveTo = target.getAdapterPosition();
      if (this.listener.canMoveItem(startFrom, moveTo)) {
         this.listener.moveItem(startFrom, moveTo);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // The superclass handles the change first, and then the listener sees the new action state.
      super.onSelectedChanged(viewHolder, actionState);
      this.listener.onSelectionChanged(viewHolder, actionState);
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // The listener is told before the content view is shifted.
      this.listener.onItemSwiped(viewHolder, direction);
      View contentView = this.listener.getContentView(viewHolder);
      // A right swipe shifts the content right by the right view's width, and any other direction
      // shifts it left by the left view's width; a right view 120 px wide leaves the content at
      // translationX 120.
      if (direction == ItemTouchHelper.RIGHT) {
         contentView.setTranslationX((float)this.listener.getRightView(viewHolder).getWidth());
      } else {
         contentView.setTranslationX(-((float)this.listener.getLeftView(viewHolder).getWidth()));
      }
   }

   public interface ItemTouchActions {
      boolean canMoveItem(int fromPosition, int toPosition);

      View getContentView(RecyclerView.ViewHolder viewHolder);

      View getLeftView(RecyclerView.ViewHolder viewHolder);

      View getRightView(RecyclerView.ViewHolder viewHolder);

      boolean isDragEnabled(RecyclerView.ViewHolder viewHolder);

      void moveItem(int fromPosition, int toPosition);

      void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction);

      void onSelectionChanged(RecyclerView.ViewHolder viewHolder, int actionState);
   }
}
