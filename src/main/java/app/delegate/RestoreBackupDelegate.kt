package app.delegate

import android.content.Context
import android.net.Uri
import app.billing.DiaryBackup
import app.billing.DiaryService
import app.billing.EmotionCatalog
import app.billing.PeopleRepository
import app.billing.TagsService
import app.channels.ContentState
import app.data.DiaryDatabaseHolder
import app.injection.AppSettingsOpener
import app.injection.NavChildFragmentsProvider
import app.recipient.Recipient
import app.restore.view.RestoreBackupViewHolder
import flow.createSharedFlow
import io.prirerix.feelingsdiary.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import root.RootEvent

internal class RestoreBackupDelegate(
    @JvmField val context: Context,
    @JvmField val recipientCurtains: NavChildFragmentsProvider,
    @JvmField val scope: CoroutineScope,
    contentState: ContentState,
    private val backupStore: EmotionCatalog,
    private val restoreStore: PeopleRepository,
    private val backupDiaries: TagsService,
    private val backupSettings: DiaryService,
    @JvmField val databaseCopier: DiaryBackup,
    private val fileStore: DiaryDatabaseHolder,
) : Recipient {
    @JvmField var restoreUri: Uri? = null
    private var restorePending = false

    @JvmField val eventStore = RestoreBackupCurtainFactory(this)
    /**
     * Runs the action only when a RestoreBackupViewHolder is currently held; otherwise nothing
     * happens.
     */
    @JvmField val storeAction = { action: (RestoreBackupViewHolder) -> Unit ->
        val holder = eventStore.holders.values.firstOrNull {
            it is RestoreBackupViewHolder
        } as RestoreBackupViewHolder?
        if (holder != null) {
            action(holder)
        }
    }

    /**
     * Resolves to <cacheDir>/diary_backup_src/, with a trailing slash.
     */
    @JvmField val backupSourcePath = "${context.cacheDir.absolutePath}/diary_${"backup_src"}/"

    private fun restoreFromPath(pathName: String) {
        var failure = false
        try {
            // Check that the backup database can be opened
            val backupFile = "${pathName}/diary"
            // Opening and closing is only a check; on failure the current database stays open and
            // untouched.
            val backupDatabase = fileStore.buildDatabase(backupFile)
            backupDatabase.close()
        } catch (e: Exception) {
            failure = true
        }

        if (failure) {
            // The backup database could not be opened
            val holder = eventStore.holders.values.firstOrNull {
                it is RestoreBackupViewHolder
            } as RestoreBackupViewHolder?
            holder?.unlockButton()
            holder?.setPosition(R.string.backup_corrupted)
        } else {
            // Close the current database before the backup files are copied over it
            fileStore.database.close()

            // Directory of the current database files
            val backupTarget = databaseCopier.context.getDatabasePath(
                "diary").parent

            // Copy backup files over current files
            val backupSource = File(pathName)
            // Every name must exist under pathName; copyTo throws if a source file is missing.
            for (fileName in databaseCopier.dbFileNames) {
                val backupFile = File(backupSource, fileName)
                val backupTargetFile = File(backupTarget, fileName)
                backupFile.copyTo(target = backupTargetFile, overwrite = true)
            }

            // Reopen the restored database
            fileStore.database = fileStore.buildDatabase("diary")

            // Reload stores from the restored database
            backupStore.reload()
            restoreStore.reloadPeople()
            backupDiaries.reload()
            backupSettings.loadDiary()

            // Runs after restoreFromPath has returned, not as part of it.
            scope.launch {
                checkAndRestoreDiary(recipientId)
            }
        }
    }

    /**
     * Properties declared above init, including eventStore, are already set when this runs.
     */
    init {
        val sharedFlow = contentState.state.filterForMe()
        scope.launch {
            sharedFlow.collect { state ->
                eventStore.setListener(state)
            }
        }
    }

    /** The backup to restore, kept while the restore waits for the unlock or a permission. */
    var pendingUri: Uri?
        get() = restoreUri
        set(value) {
            restoreUri = value
        }

    /** Set when a backup was opened while the app was locked: it is restored after the unlock. */
    var restoreAfterUnlock: Boolean
        get() = restorePending
        set(value) {
            restorePending = value
        }

    /** Events for the restore that the activity reports (a storage permission refused). */
    val events = createSharedFlow<RootEvent>(true)

    /** Runs actions on the restore curtain's view holder while it is shown. */
    @JvmField val pendingActions = HolderActions()

    inner class HolderActions {
        fun post(action: (RestoreBackupViewHolder) -> Unit) = storeAction(action)
    }

    init {
        // Without the storage permission a file can't be read: the app's system settings are
        // offered, where it can be granted.
        scope.launch {
            events.collect { event ->
                if (event is RootEvent.StoragePermissionDenied) {
                    recipientCurtains.withActivity(AppSettingsOpener.INSTANCE)
                }
            }
        }
    }

    /**
     * After a restore: closes the restore curtain of [recipientId] and tells that the diary was
     * restored (on the main thread).
     */
    private suspend fun checkAndRestoreDiary(recipientId: String) {
        withContext(Dispatchers.Main) {
            CheckAndRestoreDiaryContinuation(this@RestoreBackupDelegate, null).invokeSuspend(Unit)
        }
    }

    /** Asks for a permission through the activity ([StoragePermissionRequester]). */
    @JvmField val permissionRequester = PermissionRequester()

    inner class PermissionRequester {
        fun request(action: (androidx.fragment.app.FragmentActivity) -> Any?) = recipientCurtains.withActivity(action)
    }

    /** Opens the restore curtain for the backup at [backupUri]. */
    fun restoreBackup(backupUri: Uri) = setRestoreUri(backupUri)

    fun setRestoreUri(backupUri: Uri) {
        // A new URI clears any pending restore before the curtain opens.
        restoreUri = backupUri
        restorePending = false
        recipientCurtains.openCurtain(recipientId, R.layout.curtain_restore_backup)
    }

    companion object {
        /**
         * [restoreFromPath] of [delegate], in the form the restore continuations call. It waits for
         * a reload of the diary under way (AppEventDelegate.reloadDiary holds the diary service),
         * and a later one waits for it.
         */
        @JvmStatic
        fun restoreFromPath(delegate: RestoreBackupDelegate, pathName: String) =
            synchronized(delegate.backupSettings) { delegate.restoreFromPath(pathName) }
    }
}
