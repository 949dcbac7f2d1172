package helper

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the rows of a list be dragged up or down, started by a long press on a row's handle view;
 * [moveItem] moves the row's data to match.
 */
class ItemHelper(private val moveItem: (from: Int, to: Int) -> Unit) {

    private var recyclerView: RecyclerView? = null

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            moveItem(from.bindingAdapterPosition, to.bindingAdapterPosition)
            rv.adapter?.notifyItemMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun isLongPressDragEnabled() = false
    })

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        touchHelper.attachToRecyclerView(recyclerView)
    }

    fun attachDragHandle(handle: View) {
        handle.setOnLongClickListener { view ->
            val holder = recyclerView?.findContainingViewHolder(view) ?: return@setOnLongClickListener false
            touchHelper.startDrag(holder)
            true
        }
    }
}
