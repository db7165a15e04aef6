package reminder

import io.prirerix.feelingsdiary.R
import kotlinx.coroutines.delay

internal class SaveButtonResetCoroutine(private val holder: ReminderEditor)  {

    suspend fun run()  {
        // After two seconds the button loses its activated look and reads save again.
        delay( 2_000 )
        holder.binding.saveButton.also {
            it.isActivated = false
            it.setText( R.string.save )
        }
    }
}
