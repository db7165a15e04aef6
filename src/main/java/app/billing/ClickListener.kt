package app.billing

import com.google.android.gms.tasks.OnFailureListener

/**
 * The failure listener of AppUpdateService's requests to Play ([id] 1: the update check, 2: the
 * update request); either failure is reported by the service as a failed check.
 */
class ClickListener(private val service: AppUpdateService, private val id: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        service.onRequestFailed()
    }
}
