package app.trips.recycler

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * RecyclerView.Adapter that adds swipe-to-dismiss with undo capability.
 *
 * Instead of actually removing an item immediately, the item is removed from the
 * visible list and a Snackbar with an "Undo" action is shown. If the user taps
 * "Undo", the item is reinserted. If the Snackbar is dismissed without undo,
 * [onItemRemovalConfirmed] is called for permanent cleanup.
 *
 * Only one item can be pending removal at a time. Swiping a second item while a
 * first is pending will confirm the first removal before starting the second.
 *
 * @param T the data model type
 * @param M the ClickableViewHolder that displays [T]
 * @param fragment the hosting fragment (used for context and lifecycle scope)
 */
abstract class UndoableRecyclerAdapter<T, M : ClickableViewHolder<T>>(
    protected val fragment: BaseFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    @JvmField val items = ArrayList<T>()
    private var pendingItem: T? = null
    private var undoSnackbar: Snackbar? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Lazy, because requireContext needs an attached fragment. It is first used on attach, or on
     * detach if no undo message exists.
     */
    val swipeCallback: SwipeToDeleteCallback
        by lazy {
            SwipeToDeleteCallback(
                fragment.requireContext(),
                { position -> onRowSwiped(position) },
            )
        }
    private val touchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(swipeCallback)
    }

    final override fun getItemCount() = items.size
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.let {
            this.recyclerView = it
            // Swiping is enabled only when an undo message exists when the adapter is attached.
            if (getUndoMessage() != null) {
                touchHelper.attachToRecyclerView(it)
            }
        }
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        // Detach the swipe handling so it does not stay bound to the old RecyclerView.
        touchHelper.attachToRecyclerView(null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val clickableHolder = holder as ClickableViewHolder<T>
        clickableHolder.bind(items[position], position)
    }

    final override fun onClick(v: View?) {
        fragment.lifecycleScope.launch {
            // This suspends before the click is handled. The position is read and bounds-checked
            // afterwards, so a click on a row that has since gone is dropped.
            fragment.checkInterstitial()
            // Rows are expected to carry their position as an Int tag. Any other tag is ignored.
            val position = v?.tag as? Int
            if (v != null && position != null && position >= 0 && position < itemCount) {
                onItemClick(v, position, items[position])
            }
        }
    }

    /**
     * Set the items in the adapter.
     *
     * @param list items that compose the data of the recyclerview
     */
    fun setItems(list: List<T>) {
        items.apply {
            clear()
            addAll(list)
        }

        // setItems replaces the whole list, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Confirming the pending removal can rebuild the list with fresh rows (a running trip's time
     * has moved on): a swiped row that is no longer in it is taken at its position.
     */
    private fun onRowSwiped(position: Int) {
        val row = items.getOrNull(position) ?: return
        // Confirm the previously pending item before handling this one.
        handlePendingRemoval()
        onItemSwiped(row.takeIf { it in items } ?: items.getOrNull(position) ?: return)
    }

    /**
     * Called when the user swipes an item.
     * Template method: the adapter removes the item from the view, and the UI is updated.
     *
     * @param item the data instance corresponding to the swiped item
     */
    internal fun onItemSwiped(item: T) {
        // Only when undo advised
        if (getUndoMessage() == null) {
            onItemRemovalConfirmed(item)
        } else {
            // Capture the position before removal so that Undo reinserts the item where it was.
            // For example, swiping index 3 of 5 reinserts at index 3.
            val position = items.indexOf(item)
            impartialRemoval(item)
            showUndoSnackbar(position)
        }
    }

    /**
     * Handle removal of pending item and cancellation of undo Snackbar
     */
    private fun handlePendingRemoval() {
        val currentItem = pendingItem
        if (currentItem != null) {
            // Cleared before confirming, so a later dismissal callback from the old Snackbar
            // cannot confirm this same item a second time.
            pendingItem = null
            onItemRemovalConfirmed(currentItem)
        }
        // Its item was confirmed above: the old Snackbar's dismissal must not confirm the next one.
        undoSnackbar?.removeCallback(snackbarCallback)?.dismiss()
        undoSnackbar = null
    }

    /**
     * Remove the item from the view and UI only! The removal is confirmed once
     * we are sure the user won't come back on the deleted item.
     *
     * @param item the item to remove
     */
    private fun impartialRemoval(item: T) {
        val index = items.indexOf(item)
        items.removeAt(index)
        pendingItem = item
        notifyItemRemoved(index)
        // Rows below shift up, so they are rebound to get their new position tags.
        notifyItemRangeChanged(index, items.size - index)
        onItemPendingRemoval(item)
    }

    private fun showUndoSnackbar(position: Int) {
        val message = getUndoMessage() ?: return
        val rv = recyclerView ?: return
        // The Snackbar duration is 5,000 ms. The callback confirms the pending item once the
        // Snackbar is gone without Undo.
        undoSnackbar = Snackbar.make(rv, message, 5_000 /* Duration of the SnackBar */)
            .addCallback(snackbarCallback)

        undoSnackbar?.apply {
            setAction(com.quanoria.android.apps.gps.odometer.R.string.undo) {
                undoItemRemoval(position)
            }
            show()
        }
    }

    private fun undoItemRemoval(position: Int) {
        // If the removal was already confirmed, pendingItem is null and Undo does nothing.
        pendingItem?.let { reversedItem ->
            items.add(position, reversedItem)
            notifyItemInserted(position)
            notifyItemRangeChanged(position, items.size - position)
            pendingItem = null
            onItemRestored(reversedItem)
            fragment.lifecycleScope.launch {
                delay(500) // Delay the scroll until the animation is over.
                recyclerView?.let { rv ->
                    if (position >= 0 && position < itemCount) {
                        val smscr = NoSnapScroller(rv, rv.context)
                        smscr.targetPosition = position
                        rv.layoutManager?.startSmoothScroll(smscr)
                    }
                }
            }
        }
    }

    /**
     * Message telling the user to confirm the removal to make it effective.
     *
     * @return null (default) when no "undo" feature is expected
     */
    protected open fun getUndoMessage(): String? = null

    /**
     * This callback is triggered when an item is clicked.
     *
     * @param v the view
     */
    protected open fun onItemClick(
        v: View,
        position: Int,
        item: T,
    ) {
    }

    protected open fun onItemRemovalRequested(item: T) {}

    protected open fun onItemPendingRemoval(item: T) {}

    protected open fun onItemRestored(item: T) {}

    /**
     * Removal of the item is confirmed because undoing it is no longer possible.
     *
     * @param item the item no longer needed
     */
    protected open fun onItemRemovalConfirmed(item: T) = onItemRemoved(item)

    protected open fun onItemRemoved(item: T) {}

    /**
     * Callback to treat the user's choice about the pending removal.
     */
    private val snackbarCallback =
        object : Snackbar.Callback() {
            override fun onDismissed(
                transientBottomBar: Snackbar?,
                event: Int,
            ) {
                // Only an Undo tap keeps the item. A timeout, swipe, manual dismissal or
                // replacement by another Snackbar all confirm the removal.
                if (event != DISMISS_EVENT_ACTION) {
                    pendingItem?.let {
                        pendingItem = null
                        onItemRemovalConfirmed(it)
                    }
                }
            }
        }
}
