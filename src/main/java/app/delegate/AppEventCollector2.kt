package app.delegate

import app.billing2.SkuResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun AppEventDelegate.collectPinLockState(stateFlow: Flow<SkuResult>) {
    stateFlow.collect { state ->
        val previous = pinLockCache
        // A NotFound result counts as the pin lock being set; any other result counts as unset.
        val isPinLockSet = (state is SkuResult.NotFound)
        pinLockCache = isPinLockSet
        // Only a change after the first received value triggers a reload
        if (previous != null && previous != isPinLockSet) {
            reloadDiary()
        }
    }
}
