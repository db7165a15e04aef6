/*
 * Suspends while collecting; each emitted Boolean, value unused, triggers updateSecureFlag.
 */
package app.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun AppEventDelegate.collectSecureFlagAgain(stateFlow: Flow<Boolean>) {
    stateFlow.collect {
        updateSecureFlag()
    }
}
