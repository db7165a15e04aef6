package flow

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects [flow] while the fragment's view lives, like [viewCollect], but with collectLatest: a
 * new value cancels the [block] still running for the previous one. If [immediate] is true the
 * block runs on [Dispatchers.Main.immediate], otherwise on [Dispatchers.Main].
 */
fun <T> Fragment.collectLatestLifecycleFlow(flow: Flow<T>, immediate: Boolean,
                                            block: suspend (T) -> Unit)
{
    val context = if (immediate) Dispatchers.Main.immediate
    else Dispatchers.Main

    viewLifecycleOwner.lifecycle.coroutineScope.launch(context) {
        flow.collectLatest(block)
    }
}
