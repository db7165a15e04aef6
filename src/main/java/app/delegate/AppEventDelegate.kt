package app.delegate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import app.billing.AppUpdateService
import app.billing.BillingService
import app.billing.EmotionCatalog
import app.billing.DiaryService
import app.billing.PeopleRepository
import app.billing.RedDotPreferences
import app.billing.ReminderService
import app.billing.TagsService
import app.billing.TelegramIconLoader
import app.billing.WindowInsetsHolder
import app.channels.TextResourceState
import app.settings.AppStore
import app.settings.BillingStore
import app.settings.PreferenceStore
import com.yandex.metrica.YandexMetrica
import io.prirerix.feelingsdiary.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import dagger.Lazy

/**
 * Starts app-wide services and listeners once, and holds diary reloads back until that start-up is
 * done.
 */
internal class AppEventDelegate(
    private val scope: CoroutineScope,
    appUpdateProvider: Lazy<AppUpdateService>,
    private val reminderProvider: Lazy<ReminderService>,
    private val billingProvider: Lazy<BillingService>,
    private val redDotProvider: Lazy<RedDotPreferences>,
    private val tagsService: TagsService,
    private val emotionCatalog: EmotionCatalog,
    private val diaryService: DiaryService,
    private val peopleRepository: PeopleRepository,
    private val appStore: AppStore,
    private val textState: TextResourceState,
    private val billingStore: BillingStore,
    private val telegramIconLoader: TelegramIconLoader,
    private val preferenceStore: PreferenceStore,
    private val windowInsetsHolder: WindowInsetsHolder
) {

    /**
     * The update service is created on the first getConfig call and then reused.
     */
    private val configLazy by lazy { appUpdateProvider.get() }

    // Completed once initialization is done; diary reloads wait for it
    private val job = Job()
    private var reloadJob: Job? = null

    /** The pin lock state last seen by collectPinLockState; null until the first value. */
    var pinLockCache: Boolean? = null
    private val pinLockEnabled by preferenceStore.getPinLockEnabled()
    private val lockOnMinimizeEnabled by preferenceStore.getLockOnMinimizeEnabled()

    val dateChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadDiary()
        }
    }

    init {
        // Start-up runs off the main thread, and any failure is reported instead of crashing the
        // app.
        scope.launch(Dispatchers.Default) {
            try {
                initialize(this)
            } catch (throwable: Throwable) {
                YandexMetrica.reportError("App init", throwable)
            }
        }
    }

    fun getConfig(): AppUpdateService = configLazy

    /** The in-app update service under the name the activity uses. */
    val updateManager: AppUpdateService
        get() = configLazy

    /** What the activity fills in: its activity, window, insets controller and resources. */
    val holders: AppStore
        get() = appStore

    /** The language the diary was last loaded in; the activity sets it. */
    var language: String? = null

    /** Texts of the diary and the catalog follow the language, so they are loaded again. */
    fun onLanguageChanged() = reloadDiary()

    /** A new activity window gets the secure flag of the lock settings. */
    fun refresh() = updateSecureFlag()

    fun reloadDiary() {
        val oldJob = reloadJob
        // Each reload waits for start-up and then for the previous reload, so reloads run one
        // after another in call order.
        reloadJob = scope.launch(Dispatchers.Default) {
            job.join()
            oldJob?.join()
            // Tags and the emotion catalog are reloaded before the diary.
            // A restore holds the diary service too (RestoreBackupDelegate.restoreFromPath), so
            // the two don't run at once.
            synchronized(diaryService) {
                tagsService.reload()
                emotionCatalog.reload()
                diaryService.reload()
            }
        }
    }

    fun updateSecureFlag() {
        scope.launch(Dispatchers.Main.immediate) {
            // The screen is marked secure only while both pin lock and lock-on-minimize are on.
            val enabled = pinLockEnabled && lockOnMinimizeEnabled
            windowInsetsHolder.window?.let { window ->
                // Changing the window flags resets the system bar appearance, so it is restored afterwards
                var appearanceLightBars = 0
                // insetsController and bar appearance exist only from API 30.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    appearanceLightBars = window.insetsController?.systemBarsAppearance ?: 0
                if (enabled)
                    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
                else
                    window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    // The saved value also serves as the mask, so only bits that were set are
                    // restored and the others are left as they are.
                    window.insetsController?.setSystemBarsAppearance(appearanceLightBars, appearanceLightBars)
            }
        }
    }

    private fun initialize(scope: CoroutineScope) {
        // This is launched on the delegate's scope instead of the start-up coroutine, so it does
        // not run on Dispatchers.Default. With no current activity the message is dropped.
        this.scope.launch {
            textState.messages.collect { message ->
                appStore.activityRef.get()?.let { activity ->
                    AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(message)
                        .setPositiveButton(R.string.got_it, null)
                        .create()
                        .show()
                }
            }
        }
        // These collectors are children of the start-up coroutine and keep running after
        // initialize returns.
        scope.launch {
            billingStore.updates.collect { reloadDiary() }
        }
        scope.launch {
            preferenceStore.getPinLockEnabled().collect { updateSecureFlag() }
        }
        scope.launch {
            preferenceStore.getLockOnMinimizeEnabled().collect { updateSecureFlag() }
        }
        // Calling get only forces each service to be created; the instances are not kept.
        billingProvider.get()
        reminderProvider.get()
        redDotProvider.get()
        peopleRepository.load()
        // Reloads are released here, so they do not wait for the update check or the icon load.
        job.complete()
        getConfig().checkForUpdate()
        telegramIconLoader.load()
    }
}
