/*
 * A suspending function object that waits two seconds, then clears the activated state of the
 * reminder editor's save button and restores its save label. The completion argument is ignored.
 */
package reminder

import io.prirerix.feelingsdiary.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

internal class SaveButtonResetCoroutine(
    private val holder: ReminderEditor,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope)  {
        delay( 2_000 )
        holder.binding.saveButton.also {
            it.isActivated = false
            it.setText( R.string.save )
        }
    }
}
