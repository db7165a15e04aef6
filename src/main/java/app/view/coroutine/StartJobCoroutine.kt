package app.view.coroutine

import io.prirerix.feelingsdiary.view.EditRemoveApplyView
import io.prirerix.feelingsdiary.view.EditRemoveApplyView.ViewState
import kotlinx.coroutines.delay

// Returns the view to its normal state after a short pause.
internal suspend fun startJob(view: EditRemoveApplyView) {
    // The pause is cancellable, so cancelling the coroutine during it skips the reset.
    delay(2000L)
    EditRemoveApplyView.setViewState(view, ViewState.Normal)
}
