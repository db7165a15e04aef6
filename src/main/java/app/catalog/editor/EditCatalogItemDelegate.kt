/*
 * Drives the inline edit panel and color picker laid over one catalog row, and turns their button
 * clicks into calls on an ItemActions listener. Two ViewBindingHolders inflate the panel and the
 * picker into the row view. Their binders wire the buttons back to this delegate's onClick, and
 * small function objects passed to bind adjust icons, visibility and height. togglePanel opens or
 * closes the panel, the color button swaps the button row for the picker, and done swaps it back.
 * A removal needs a second click within a timed window tracked by removeJob, and detaching the row
 * cancels that window and unbinds both holders.
 */
package app.catalog.editor

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.catalog3.CatalogItem
import app.ui.binding.ViewBindingHolder
import io.prirerix.feelingsdiary.R
import app.ui.binding.CurtainStack as LayoutColorPickerBinding
import app.ui.binding.EditPanelBinding as LayoutEditPanelBinding
import io.prirerix.feelingsdiary.view.GridColorPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditCatalogItemDelegate(
    private val itemView: ViewGroup,
) : View.OnAttachStateChangeListener,
    GridColorPicker.OnColorPickListener, View.OnClickListener {
    /**
     * Non-null only while a removal waits for its confirming click; the first remove click sets
     * it, and either the second click or the timer on the main thread clears it.
     */
    var removeJob: Job? = null
    private val editPanel: ViewBindingHolder<LayoutEditPanelBinding> =
        ViewBindingHolder(R.layout.layout_edit_panel, itemView, binder = RootBinder(this))
    private val colorPicker: ViewBindingHolder<LayoutColorPickerBinding> = ViewBindingHolder(
        R.layout.layout_color_picker,
        itemView,
        binder = ColorPickerBinder(this)
    )
    /**
     * Must be assigned before the panel is toggled or a button is clicked, because the binders and
     * onClick read it without a check.
     */
    lateinit var item: CatalogItem.CatalogRow
    /**
     * Receives every edit action; while it is null, onClick does nothing, and its isEditable gates
     * every button except favorites and done.
     */
    @JvmField
    var listener: ItemActions? = null

    /**
     * Runs the removal confirmation timer off the main thread; the timer's body switches back to
     * the main dispatcher before it touches views.
     */
    private val scope = CoroutineScope(Dispatchers.Default)


    init {
        // Registering here lets the delegate drop its views and any pending timer when the row
        // leaves the window.
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Returns the panel to its root state: the picker is removed, the root is shown again, and a
     * later main-thread message pins the panel height to the row height.
     */
    fun resetPanels() {
        colorPicker.unbind()
        editPanel.bind(ShowRootAction.INSTANCE)
        editPanel.bind {
            // Posting moves the height read to a later main-thread message instead of reading it
            // during bind.
            root.post(LayoutHeightRunnable(this@EditCatalogItemDelegate, this))
        }
    }

    /**
     * Counts the panel as shown only while its view is attached and its height is WRAP_CONTENT; an
     * unbound holder, a detached view or a fixed pixel height all read as not shown.
     */
    @get:JvmName("panelShown")
    private val isPanelShown
        get() =
            editPanel.view?.isAttachedToWindow == true
                    && editPanel.view?.layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT

    /** Whether the edit panel is shown, in the call form the holders use. */
    fun isPanelShown(): Boolean = isPanelShown

    override fun onViewAttachedToWindow(v: View) {
        // ignored
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Cancelling first keeps the timer from rebinding the remove icon on a panel that is being
        // torn down.
        removeJob?.cancel()
        removeJob = null
        colorPicker.unbind()
        editPanel.unbind()
    }

    override fun onClick(v: View) {
        // Favorites and done always pass; every other button needs a listener that reports
        // isEditable, so a null listener blocks them too.
        val entitled = when (v.id) {
            R.id.edit_btn_favorites, R.id.edit_btn_done -> true
            else -> listener?.isEditable == true
        }
        if (!entitled) {
            return
        }
        // Cases that return skip the final togglePanel; replenish, rename and favorites fall
        // through, so they toggle the panel after notifying the listener.
        val listener = this@EditCatalogItemDelegate.listener ?: return
        when (v.id) {
            R.id.edit_btn_move_up -> {
                listener.moveUp(item)
                return
            }

            R.id.edit_btn_move_down -> {
                listener.moveDown(item)
                return
            }

            R.id.edit_btn_replenish -> {
                // Relies on the replenish button being visible only for CategoryItem rows; any
                // other item type would fail this cast.
                listener.replenish(item as CatalogItem.CategoryItem)
            }

            R.id.edit_btn_color -> {
                // Clears the picker holder and hides the panel root; the done button in the picker
                // layout reverses this.
                colorPicker.clear()
                editPanel.bind(
                    HideRootAction.INSTANCE
                )
                return
            }

            R.id.edit_btn_rename -> {
                listener.renameItem(item)
            }

            R.id.edit_btn_remove -> {
                // A live job means this is the confirming click: the timer is cancelled so it
                // cannot reset the icon, and then the item is deleted.
                val removeConfirmation = removeJob
                if (removeConfirmation != null) {
                    removeConfirmation.cancel()
                    removeJob = null
                    this@EditCatalogItemDelegate.listener?.deleteItem(item)
                } else {
                    // The first click only changes the icon to the confirm drawable; nothing is
                    // deleted yet.
                    editPanel.bind(
                        RemoveButtonStyle(true)
                    )
                    // the second click within two seconds confirms the removal
                    removeJob = scope.launch {
                        // If a confirming click or a detach cancels the job during this delay, the
                        // block below never runs.
                        delay(2_000)
                        // Cleared on the main thread, together with the icon reset, so clicks
                        // always see a consistent state.
                        withContext(Dispatchers.Main.immediate) {
                            removeJob = null
                            editPanel.bind(
                                RemoveButtonStyle(false)
                            )
                        }
                    }
                }
                return
            }

            R.id.edit_btn_favorites -> {
                // Relies on the favorites button being shown only for EmotionItem rows; the item's
                // favorite flag picks add or remove.
                val item = item as CatalogItem.EmotionItem
                if (item.favorite) {
                    listener.removeFromFavorites(item)
                } else {
                    listener.addToFavorites(item)
                }
            }

            R.id.edit_btn_done -> {
                // Done comes from the color picker layout and restores the button row without
                // toggling the panel.
                colorPicker.unbind()
                editPanel.bind(
                    ShowRootAction.INSTANCE,
                )
                return
            }

            else -> return
        }
        // Reached only after replenish, rename or favorites, so the panel flips state once the
        // action has been handed to the listener.
        togglePanel()
    }

    override fun onColorPicked(color: Int) {
        // Also reached from the reset button with a resolved color; requires the row to be a
        // CategoryItem.
        listener?.setReplenishCount(item as CatalogItem.CategoryItem, color)
    }

    /**
     * Callbacks implemented by the list owner; each one receives the row bound to this delegate.
     */
    interface ItemActions {
        val isEditable: Boolean
        fun addToFavorites(item: CatalogItem.EmotionItem)
        fun removeFromFavorites(item: CatalogItem.EmotionItem)
        fun replenish(item: CatalogItem.CategoryItem)
        fun setReplenishCount(item: CatalogItem.CategoryItem, count: Int)
        fun deleteItem(item: CatalogItem.CatalogRow)
        fun renameItem(item: CatalogItem.CatalogRow)
        fun moveUp(item: CatalogItem.CatalogRow)
        fun moveDown(item: CatalogItem.CatalogRow)
    }

    /**
     * Passed to bind so the height fix is posted with the binding the holder currently has.
     */
    private class PostLayoutAction(
        private val delegate: EditCatalogItemDelegate
    ) : (LayoutEditPanelBinding) -> Unit {
        override fun invoke(binding: LayoutEditPanelBinding) {
            binding.root.post(LayoutHeightRunnable(delegate, binding))
        }
    }

    /**
     * Sets up which buttons a reopened panel shows for the current item.
     */
    private class EditButtonsVisibility(
        private val delegate: EditCatalogItemDelegate
    ) : (LayoutEditPanelBinding) -> Unit {
        override fun invoke(binding: LayoutEditPanelBinding) {
            // A closed panel skips this and gets its height later from PostLayoutAction.
            if (delegate.isPanelShown) {
                binding.root.updateLayoutParams {
                    // update the panel height before changing the buttons visibility
                    height = delegate.itemView.height
                }
            }
            // Replenish is shown only for CategoryItem, favorites only for EmotionItem, and remove
            // only for editable items; the casts in onClick depend on these.
            binding.editBtnReplenish.isVisible =
                isReplenishable(delegate)
            binding.editBtnFavorites.isVisible =
                (delegate.item is CatalogItem.EmotionItem)
            binding.editBtnRemove.isVisible =
                delegate.item.isEditable
        }
    }

    /**
     * true swaps the remove icon for the confirm icon while a removal is pending; false restores
     * the remove icon.
     */
    private class RemoveButtonStyle(
        private val pendingConfirmation: Boolean
    ) : (LayoutEditPanelBinding) -> Unit {
        override fun invoke(binding: LayoutEditPanelBinding) {
            binding.editBtnRemove.icon = if (pendingConfirmation) {
                AppCompatResources.getDrawable(
                    binding.editBtnRemove.context,
                    R.drawable.ic_confirm
                )
            } else {
                AppCompatResources.getDrawable(binding.editBtnRemove.context, R.drawable.ic_remove)
            }
        }
    }

    /**
     * Runs on each inflation of the edit panel: it binds the views, routes seven buttons to the
     * delegate and styles them.
     */
    private class RootBinder(
        private val delegate: EditCatalogItemDelegate
    ) : (View) -> LayoutEditPanelBinding {
        override fun invoke(view: View): LayoutEditPanelBinding {
            val binding = LayoutEditPanelBinding.bind(view)
            // Done is not wired here because it lives in the color picker layout, where
            // ColorPickerBinder wires it.
            binding.editBtnReplenish.setOnClickListener(delegate)
            binding.editBtnColor.setOnClickListener(delegate)
            binding.editBtnFavorites.setOnClickListener(delegate)
            binding.editBtnRemove.setOnClickListener(delegate)
            binding.editBtnRename.setOnClickListener(delegate)
            binding.editBtnMoveUp.setOnClickListener(delegate)
            binding.editBtnMoveDown.setOnClickListener(delegate)
            // Borderless ripples go on five buttons; the two move buttons keep their existing
            // backgrounds.
            binding.editBtnReplenish.background =
                ClippedLayerDrawable.createBorderlessRipple(view.context)
            binding.editBtnColor.background =
                ClippedLayerDrawable.createBorderlessRipple(view.context)
            binding.editBtnFavorites.background =
                ClippedLayerDrawable.createBorderlessRipple(view.context)
            binding.editBtnRemove.background =
                ClippedLayerDrawable.createBorderlessRipple(view.context)
            binding.editBtnRename.background =
                ClippedLayerDrawable.createBorderlessRipple(view.context)
            // Only editable items get the rounded panel background.
            if (delegate.item.isEditable) {
                view.background = RoundedPanelDrawable(view.context)
            }

            // A left arrow appears when a whole item width fits to the left of the row: left 200
            // with width 180 gives a left arrow, and left 0 gives an up arrow.
            binding.editBtnMoveUp.setImageResource(
                if (delegate.itemView.left >= delegate.itemView.width) {
                    // there is room for an item on the left
                    R.drawable.ic_arrow_left
                } else {
                    R.drawable.ic_arrow_upward
                }
            )
            // The same test on the right: with a parent 540 wide, right at 360 and width 180 the
            // gap is 180, enough for a right arrow. The row must have a parent View.
            binding.editBtnMoveDown.setImageResource(
                if ((delegate.itemView.parent as View).width - delegate.itemView.right >= delegate.itemView.width) {
                    // there is room for an item on the right
                    R.drawable.ic_arrow_right
                } else {
                    R.drawable.ic_arrow_downward
                }
            )
            // Queues the height adjustment for the newly bound panel.
            delegate.editPanel.bind(
                PostLayoutAction(delegate)
            )
            return binding
        }
    }

    /**
     * Runs on each inflation of the picker: it seeds the selection, subscribes the delegate to
     * picks, and wires reset and done.
     */
    private class ColorPickerBinder(
        private val delegate: EditCatalogItemDelegate,
    ) : (View) -> LayoutColorPickerBinding {
        override fun invoke(view: View): LayoutColorPickerBinding {
            val binding = LayoutColorPickerBinding.bind(view)
            val item = delegate.item
            val gcp = binding.editGcp
            // The grid's initial selection is taken from the item's sortOrder.
            gcp.selectedColor = item.sortOrder
            gcp.onColorPickListener = delegate
            // Reset exists only for items with a titleResId; for other items it is hidden and gets
            // no listener.
            item.titleResId?.let { titleId ->
                binding.editBtnReset.setOnClickListener(
                    ActionClickListener(binding, titleId, delegate)
                )
            }
            binding.editBtnReset.isVisible = item.titleResId != null
            // Done goes through onClick, where it is always allowed.
            binding.editBtnDone.setOnClickListener(delegate)
            return binding
        }
    }

    /**
     * Replaces the panel's height with the row's current pixel height, so the height is no longer
     * WRAP_CONTENT.
     */
    private class LayoutHeightRunnable(
        private val delegate: EditCatalogItemDelegate,
        private val binding: LayoutEditPanelBinding
    ) : Runnable {
        override fun run() {
            binding.root.updateLayoutParams {
                height = delegate.itemView.height
            }
        }
    }

    /**
     * Reset handler for the picker: sets the grid selection to 0 and reports the color resolved
     * from titleId.
     */
    private class ActionClickListener(
        private val binding: LayoutColorPickerBinding, private val titleId: Int,
        private val delegate: EditCatalogItemDelegate
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            binding.editGcp.setSelectedColor(
                0
            )
            // Removes its own listener, so reset fires once per bind until ColorPickerBinder wires
            // it again.
            view.setOnClickListener(null)
            delegate.onColorPicked(ContextCompat.getColor(view.context, titleId))
        }
    }

    companion object {
        /**
         * Finds the RecyclerView that holds the row: the direct parent, or the grandparent when
         * the parent is a ConstraintLayout; any other chain, or no parent, returns null.
         */
        fun findRecyclerParent(delegate: EditCatalogItemDelegate): ViewGroup? {
            var candidate = delegate.itemView.parent
            if (candidate != null) {
                if (candidate !is RecyclerView) {
                    if (candidate is ConstraintLayout) {
                        candidate = candidate.parent
                    }
                } else {
                    return candidate
                }
            }
            return if (candidate is RecyclerView) candidate else null
        }

        /**
         * True only for CategoryItem rows; this decides whether replenish is visible.
         */
        fun isReplenishable(delegate: EditCatalogItemDelegate) =
            delegate.item is CatalogItem.CategoryItem
    }

    /**
     * Rebuilds the panel only when it is open; a closed panel is left untouched.
     */
    fun refreshPanel() {
        if (isPanelShown) {
            resetPanels()
        }
    }

    /**
     * Closes an open panel through resetPanels. Otherwise it unbinds both holders, clears the
     * panel, sets button visibility and then queues the height fix, in that order.
     */
    fun togglePanel() {
        val isPanelShown = isPanelShown
        if (isPanelShown) {
            resetPanels()
        } else {
            editPanel.unbind()
            colorPicker.unbind()
            editPanel.clear()
            editPanel.bind(
                EditButtonsVisibility(this)
            )
            editPanel.bind(
                PostLayoutAction(
                    this
                )
            )
        }
    }
}
