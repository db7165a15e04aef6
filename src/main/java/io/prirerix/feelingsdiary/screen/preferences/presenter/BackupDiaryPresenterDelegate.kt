/*
 * Runs the diary backup flow for the preferences screen and mirrors the content state's views into
 * a BackupCurtainAdapter. On a backup request it copies the database to cache and encrypts it with
 * the passcode from the adapter state if protection is on. It then writes a metadata file, packs
 * the directory into a tar archive through a shell and hands the archive path to the router's
 * share action. The adapter's protected flag is set before this background work and cleared on the
 * main thread afterwards. Each failure shows the default error message, and IO and tar errors are
 * also reported to YandexMetrica.
 */
package io.prirerix.feelingsdiary.screen.preferences.presenter

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import com.yandex.metrica.YandexMetrica

import app.channels.ContentState

import app.billing.DiaryBackup

import io.prirerix.feelingsdiary.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.recipient.Recipient

import app.preferences.PreferencesRouter
import app.preferences.PreferencesViewModel
import app.preferences.ShareBackupAction
import app.preferences2.BackupCurtainAdapter

import app.settings.PreferenceStore

import util.currentLocale

class BackupDiaryPresenterDelegate(
    private val viewModel: PreferencesViewModel,
    private val navController: PreferencesRouter,
    preferencesStore: PreferenceStore,
    private val storage: DiaryBackup,
    contentState: ContentState,
) : Recipient,
    BackupCurtainAdapter.BackupListener {

    /**
     * The adapter gets this delegate as its BackupListener, so curtain events come back to
     * onBackupRequested, onProtectEnabled and onProtectDisabled.
     */
    val delegate = BackupCurtainAdapter(this)
    val pinCodeHash: String? by preferencesStore.getNameFlow()

    /** The screen's router, under the name the screen presenter reads. */
    val navigator: PreferencesRouter get() = navController

    /** delegate and navController under the names the compiled coroutines and the settings listener read. */
    @JvmField val adapter: BackupCurtainAdapter = delegate
    @JvmField val navigationHost: PreferencesRouter = navController

    init {
        // Views are collected in viewModelScope, so attaching stops once the view model is
        // cleared.
        val views = withRecipient(contentState.state)
        viewModel.viewModelScope.launch {
            views.collect {
                delegate.attachView(it)
            }
        }
    }

    override fun onBackupRequested() {
        // Controls are protected before any work starts; onBackupFinished clears this on the main
        // thread after the success, failure and IOException paths.
        delegate.isProtected(true)
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            try {
                // The state is read once, so the enabled flag and the passcode come from the same
                // snapshot even if the user changes them while the backup runs.
                val backupState = delegate.state
                // The returned directory is joined to file names by plain concatenation, so it
                // must end with a path separator.
                val dir = storage.copyDbToCache()
                // An unprotected backup skips encryption and counts as a success.
                val backupResultSuccess = if (backupState.enabled) {
                    storage.encryptBackup(dir, backupState.passcode)
                } else {
                    true
                }
                if (!backupResultSuccess) {
                    withContext(Dispatchers.Main) {
                        delegate.view?.showError(R.string.default_error_msg, -1)
                    }
                } else {
                    val fileUri = runBackup(dir, backupState.enabled)
                    if (fileUri != null) {
                        // Comparing with true counts both false and null as a failed share.
                        val result = navController.shareBackup(ShareBackupAction(fileUri))
                        if (result != true) {
                            withContext(Dispatchers.Main) {
                                delegate.isProtected(false)
                                delegate.view?.showError(R.string.default_error_msg, -1)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            delegate.isProtected(false)
                            delegate.view?.showError(R.string.default_error_msg, -1)
                        }
                    }
                }
            } catch (e: IOException) {
                YandexMetrica.reportEvent("Make Backup", mapOf("Error" to e.toString()))
                withContext(Dispatchers.Main) {
                    delegate.view?.showError(R.string.default_error_msg, -1)
                }
            }
            // This runs after the success path as well, so the controls are unprotected on every
            // path that reaches here.
            onBackupFinished()
        }
    }

    private suspend fun onBackupFinished() {
        withContext(Dispatchers.Main) {
            delegate.isProtected(false)
        }
    }

    private fun runBackup(dir: String, encrypted: Boolean): String? {
        // With encryption on, this gives "version=1,db=6,protected=true".
        val jsonResult = "version=%d,db=%d,protected=%b".format(1, 6, encrypted)
        val metadata = File(dir + "metadata")
        metadata.createNewFile()
        FileOutputStream(metadata).use {
            it.write(jsonResult.toByteArray())
        }
        val locale = storage.context.resources.currentLocale()
        // The timestamp has one-second resolution, so two backups started in the same second get
        // the same archive name.
        val time = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", locale).format(Date())
        val fallDiary = "diary-$time.feelingsdiary"
        // Packs the prepared directory into a tar archive through a shell
        val command = "cd $dir && tar -c * -f $fallDiary"
        // The command goes to the shell's stdin, and closing stdin lets the shell exit once the
        // command is done, so waitFor can return.
        val process = Runtime.getRuntime().exec("sh").apply {
            outputStream.writer().apply {
                write(command)
                write("\n")
                flush()
            }.also {
                outputStream.close()
            }
        }
        val execResult = process.waitFor()
        val resultOutput = process.inputStream.reader().use { it.readText() }
        val resultError = process.errorStream.reader().use { it.readText() }
        process.destroy()
        // Exit code 0 yields the archive's full path; any other code reports the shell's stderr
        // text and returns null.
        val fileUri = if (execResult == 0) {
            dir + fallDiary
        } else {
            YandexMetrica.reportEvent(
                "Tar backup",
                mapOf(
                    "Error" to resultError,
                )
            )
            null
        }
        return fileUri
    }

    override fun onProtectEnabled() {
        // Opens the lock screen with flags asking it to create a new PIN for backup protection.
        navController.navigateTo(
            R.id.lockFragment, bundleOf(
                "KEY_REQUEST_CODE" to R.string.protect_via_pin_code,
                "KEY_CREATE_NEW_PIN" to true,
                "KEY_BACKUP_PIN" to true,
            )
        )
    }

    override fun onProtectDisabled() {
        // The adapter state is replaced with a copy whose first property is an empty string, and a
        // BackupStateRefresher for the adapter is posted to its viewUpdater.
        delegate.state = delegate.state.copy("")
        delegate.viewUpdater.post(BackupStateRefresher(delegate))
    }
}
