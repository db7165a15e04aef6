/*
 * Shows the restore item: it fills in the backup title and wires the restore button to the
 * delegate. It then toggles between an enabled button and a progress indicator, telling the
 * controller's listener to minimize or not as it does.
 */
package app.restore.view

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import app.curtain.ClickHandler
import app.delegate.RestoreBackupDelegate
import app.insets.InsetsPaddingListener
import app.ui.binding.CurtainStack
import app.ui2.HolderAdapter
import app.ui2.ItemHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class RestoreBackupViewHolder(
    title: String,
    val binding: CurtainStack,
    @JvmField val controller: HolderAdapter<*>,
    delegate: RestoreBackupDelegate
) : ItemHolder(binding.root) {

    private val mainScope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        with(binding) {
            InsetsPaddingListener.attach(root, top = true, bottom = true)
            restoreTvFileName.text = title
            restoreBtn.setOnClickListener(ClickHandler(delegate))
            // The first matching state wins: a disabled button gets transparent text and any other
            // state keeps its current color, so the label vanishes while loading.
            restoreBtn.setTextColor(ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(Color.TRANSPARENT, restoreBtn.currentTextColor)
            ))
            restorePb.isVisible = false
        }
    }

    /**
     * Re-enables the restore button and hides the progress indicator after one second.
     */
    fun unlockButton() {
        // The one-second wait runs off the main thread, then switches back, since setLoading
        // touches views.
        mainScope.launch(Dispatchers.Default) {
            delay(1_000)
            // views are updated on the main thread
            launch(Dispatchers.Main) { setLoading(false) }
        }
    }

    /**
     * Enables/disables the restore button and sets whether the
     * progress indicator is shown.
     */
    fun setLoading(loading: Boolean) {
        binding.restoreBtn.isEnabled = !loading
        binding.restorePb.isVisible = loading
        // Minimized exactly when not loading; nothing happens if the controller has no listener.
        controller.getListener()?.setMinimized(!loading)
    }

    /**
     * Returns null when the controller has no listener.
     */
    fun setPosition(position: Int): Unit? = controller.getListener()?.onRangeChanged(position, -1)
}
