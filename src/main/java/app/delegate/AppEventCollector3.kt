/*
 * Reruns updateSecureFlag for every emitted Boolean; the value itself is ignored.
 */
package app.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun AppEventDelegate.collectSecureFlag(stateFlow: Flow<Boolean>) {
    stateFlow.collect {
        updateSecureFlag()
    }
}
