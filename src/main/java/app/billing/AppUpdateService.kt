/*
 * Tracks Google Play in-app update progress and turns it into the app's update state and the
 * "red_dot_app_update" settings tag. checkForUpdate asks Play once for the update availability and
 * install status, and onStateUpdate receives later install status changes; both pass through
 * updateState, which keeps the last availability and status and publishes a matching
 * PurchaseState. updateJob is completed by the check's answer, by a failure report, or at once
 * when there is no update manager. tryCompleteUpdate and updateApp wait on that job before they
 * act on the stored values.
 */
package app.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import app.billing2.PurchaseState
import app.channels.SettingsState
import app.notify.NotificationHelper.showUpdateNotification
import app.settings.AppStore
import app.settings.AppUpdateStore
import app.settings.PreferenceStore
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.gms.tasks.TaskExecutors
import flow.latestValue
import flow.setValue
import install.InstallInfo
import io.prirerix.feelingsdiary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import update.UpdateSuccessListener
import util.getAppUpdateManager

class AppUpdateService(
    private val context: Context,
    lifecycle: AppStore,
    preferenceStore: PreferenceStore,
    private val appUpdateState: AppUpdateStore,
    private val settingsState: SettingsState
) : InstallStateUpdatedListener {

    /**
     * Null when the context yields no update manager; every use is guarded, so the service then
     * only reports through updateJob.
     */
    private var appUpdateManager = context.getAppUpdateManager()
    /**
     * Wraps the update availability from the last successful check; it stays null until then, so
     * completeInstallIfReady sees a null code.
     */
    private var installState: InstallInfo? = null
    /**
     * Last install status from Play; it is 0 until the check or a state update replaces it.
     */
    private var installEventStatus = 0

    private val activity: AppCompatActivity? by lifecycle.activityRef
    private val scope = lifecycle.scope
    private var lastNotificationCode: Int by preferenceStore.autoUpdateFlow.value
    /**
     * Once completed it stays completed, so every later join returns at once, even after another
     * checkForUpdate.
     */
    private val updateJob = Job()

    init {
        // The listener is registered at construction, so install status changes reach
        // onStateUpdate whether or not a check has run.
        appUpdateManager?.registerListener(this)
    }

    /**
     * Asks Play whether an update is available; the answer sets the state, and the answer or its
     * failure releases what waits on updateJob. Without an update manager there is nothing to ask.
     */
    fun checkForUpdate() {
        val manager = appUpdateManager
        if (manager == null) {
            updateJob.complete()
            return
        }
        val request = manager.appUpdateInfo
        // Listeners run on the main thread, so the state and tags are written there.
        request.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { info ->
            updateState(InstallInfo(info.updateAvailability()), info.installStatus())
            updateJob.complete()
        }
        // A failed check is passed to ClickListener with 1; 2 is used for the failure in
        // updateApp.
        request.addOnFailureListener(TaskExecutors.MAIN_THREAD, ClickListener(this, 1))
    }

    /**
     * A request to Play failed: the check is reported as failed.
     */
    internal fun onRequestFailed() {
        appUpdateState.state.value = PurchaseState.Pending.instance
        settingsState.removeTag("red_dot_app_update")
        updateJob.complete()
    }

    /**
     * Only the status is new here; updateState keeps the stored availability through its default
     * argument. With stored code 2 and status DOWNLOADED, the state becomes Failed, the tag is
     * added, and the notification is shown.
     */
    override fun onStateUpdate(state: InstallState) {
        val status = state.installStatus()
        updateState(status = status)
        if (status == InstallStatus.DOWNLOADED) {
            showUpdateNotification(
                context,
                "ACTION_INSTALL_UPDATE",
                R.string.update_downloaded,
                R.string.install
            )
        }
    }

    /**
     * Each argument defaults to the stored value, so a caller can replace the availability or the
     * status alone. For example, status 0 with code 2 gives Unknown and adds the tag, and
     * DOWNLOADING gives Success and removes it.
     */
    private fun updateState(
        state: InstallInfo? = installState,
        status: Int = installEventStatus
    ) {
        installState = state
        installEventStatus = status
        val errorStatus = state?.code
        // The install status is checked before the error code, so a DOWNLOADED status reports
        // downloaded whatever code is stored.
        // The states go by the names the update preference shows them under: Success is
        // downloading, Failed downloaded, Unknown available, Pending a failed check, Cancelled none.
        when {
            status == InstallStatus.PENDING || status == InstallStatus.DOWNLOADING -> {
                PurchaseState.Success.instance
            }
            status == InstallStatus.DOWNLOADED -> {
                PurchaseState.Failed.instance
            }
            errorStatus != null -> {
                when (errorStatus) {
                    1 -> PurchaseState.Cancelled.instance
                    2, 3 -> PurchaseState.Unknown.instance
                    else -> PurchaseState.Pending.instance
                }
            }
            else -> PurchaseState.Pending.instance
        }.let {
            appUpdateState.state.value = it
            // Downloaded and available add the "red_dot_app_update" tag at most once, and every other
            // state removes it.
            if (it in arrayOf(PurchaseState.Failed.instance, PurchaseState.Unknown.instance)) {
                // The latest list is copied before the tag is added, so the stored list itself is
                // not changed in place.
                val tags = settingsState.selectedTags.latestValue()
                if ("red_dot_app_update" !in tags) {
                    settingsState.selectedTags.setValue(tags.toMutableList().apply {
                        add("red_dot_app_update")
                    })
                }
            } else {
                settingsState.removeTag("red_dot_app_update")
            }
        }
    }

    /**
     * DOWNLOADED wins whether or not the user asked. Otherwise only a user request acts: code 2
     * starts updateApp, and code 3 cancels notification 9485 and completes the update. Any other
     * code does nothing.
     */
    private fun completeInstallIfReady(fromUser: Boolean) {
        val code = installState?.code
        when {
            installEventStatus == InstallStatus.DOWNLOADED -> {
                NotificationManagerCompat.from(context).cancel(null, 9485)
                appUpdateManager?.completeUpdate()
            }
            fromUser -> {
                if (code == 2) {
                    updateApp()
                } else if (code == 3) {
                    NotificationManagerCompat.from(context).cancel(null, 9485)
                    appUpdateManager?.completeUpdate()
                } else {
                    return
                }
            }
        }
    }

    fun tryCompleteUpdate(fromUser: Boolean) {
        // While the job is still active, wait for it before completing
        if (updateJob.isActive) {
            // The wait runs on Dispatchers.Default, so completeInstallIfReady then runs off the
            // main thread.
            scope.launch(Dispatchers.Default) {
                updateJob.join()
                completeInstallIfReady(fromUser)
            }
        } else {
            completeInstallIfReady(fromUser)
        }
    }

    /**
     * The notification is cancelled at once, before the wait. Without an update manager, or
     * without an activity when the update is not yet downloaded, nothing else happens.
     */
    fun updateApp() {
        NotificationManagerCompat.from(context).cancel(null, 9485)
        scope.launch(Dispatchers.Default) {
            updateJob.join()
            appUpdateManager?.let { manager ->
                if (installEventStatus == InstallStatus.DOWNLOADED) {
                    manager.completeUpdate()
                } else {
                    activity?.let { activity ->
                        appUpdateState.state.value = PurchaseState.Success.instance
                        manager.appUpdateInfo.addOnSuccessListener(
                            TaskExecutors.MAIN_THREAD,
                            UpdateSuccessListener(manager, activity)
                        )
                        // A failure here goes to ClickListener with 2.
                        manager.appUpdateInfo.addOnFailureListener(
                            TaskExecutors.MAIN_THREAD,
                            ClickListener(this@AppUpdateService, 2)
                        )
                    }
                }
            }
        }
    }
}
