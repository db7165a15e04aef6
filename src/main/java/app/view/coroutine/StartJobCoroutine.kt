package app.view.coroutine

import io.prirerix.feelingsdiary.view.EditRemoveApplyView
import io.prirerix.feelingsdiary.view.EditRemoveApplyView.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// Returns the view to its normal state after a short pause.
internal suspend fun startJob(view: EditRemoveApplyView) {
    // The pause is cancellable, so cancelling the coroutine during it skips the reset.
    delay(2000L)
    EditRemoveApplyView.setViewState(view, ViewState.Normal)
}

// The launch block that EditRemoveApplyView starts: runs startJob for its view.
internal class StartJobCoroutine(
    private val view: EditRemoveApplyView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = startJob(view)
}
