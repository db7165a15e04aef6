/*
 * Hosts the app's navigation screens and wires them to injected delegates for app locking, backup
 * restore, app events and window appearance. Before any resources load, the stored language is
 * applied to the activity's context. onCreate sets up process-wide injection and reuses or builds
 * the activity's component, then registers receivers and insets listeners. The lock manager's
 * flags are read and written in onCreate, onStart, onStop and recreate, and together they decide
 * when the unlock screen is shown. Backup files that arrive through intents are restored at once,
 * or held until the app is unlocked.
 */
package io.prirerix.feelingsdiary.screen.root

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.preference.PreferenceManager

import base.BaseFragment
import app.recipient.navigateTo

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import app.delegate.AppEventDelegate
import app.delegate.RestoreBackupDelegate
import flow.send
import app.delegate.AppLockManager as UnlockDelegate

import di.Injector

import androidx.appcompat.app.AppCompatActivity

import app.insets.WindowInsetsListener as InsetsListener

import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.lock.UnlockFragment

import java.io.File
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat

import app.notify.PrefKeys

import app.injection.AppComponentImpl as DaggerRootComponent
import root.RootEvent
import app.injection.ActivityViewModel as RootViewModel
import app.injection.NavChildFragmentsProvider as Router

import app.billing.WindowInsetsHolder as WindowService

import theme.ThemeHelper

import app.moods.getThemeBoolean as getBooleanAttribute
import app.moods.locale
import app.moods.isDarkTheme

class RootActivity : AppCompatActivity() {
    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, so no extra hide options apply.
         */
        const val NO_FLAGS = 0
    }

    @Inject
    internal lateinit var unlockDelegate: UnlockDelegate

    @Inject
    internal lateinit var router: Router

    @Inject
    internal lateinit var restoreBackupDelegate: RestoreBackupDelegate

    @Inject
    internal lateinit var appEventDelegate: AppEventDelegate

    @Inject
    internal lateinit var windowService: WindowService

    private lateinit var rootContainer: View

    override fun attachBaseContext(newBase: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(newBase)
        // The stored preference wins; with no stored value, the device's default language is used.
        val language = preferences.getString(PrefKeys.appLocale.key, null) ?: Locale.getDefault().language
        // Only "ru" and "en" get a country, so "de" becomes Locale("de", "") with no region.
        val country = when (language) {
            "ru" -> "RU"
            "en" -> "US"
            else -> ""
        }
        val locale = Locale(language, country)
        // Setting the default makes locale-aware formatting elsewhere in the process follow the
        // chosen language too.
        Locale.setDefault(locale)
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        // The activity is attached to this configured context, so its resources resolve strings in
        // the chosen language.
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Returns true only when the app component has just been created for this process.
        if (Injector.init(applicationContext)) {
            val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLocationTracking(false)
                .withCrashReporting(true)
                .build()
            YandexMetrica.activate(applicationContext, config)
            YandexMetrica.reportEvent("App started")
        }

        val themeHelper = ThemeHelper()
        themeHelper.applyTheme(this, themeHelper.preferences.appTheme.value)
        // The theme is applied before super.onCreate so that views inflated later pick it up.
        super.onCreate(savedInstanceState)

        val viewModel = ViewModelProvider(this).get(RootViewModel::class.java)
        // The holder must point at this instance before the component is built, because the
        // factory receives it.
        viewModel.activityHolder.set(this)
        // The component lives in the view model, so a recreated activity reuses it and builds a
        // new one only on first creation.
        val component = viewModel.component ?: DaggerRootComponent.factory()
            .create(viewModel.viewModelScope, viewModel.activityHolder, Injector.appComponent)
        viewModel.component = component
        component.inject(this)

        val appEvents = appEventDelegate
        appEvents.holders.activityHolder.set(this)
        appEvents.holders.windowHolder.set(window)
        appEvents.holders.insetsControllerHolder.value = WindowInsetsControllerCompat(window, window.decorView)
        registerReceiver(appEvents.dateChangedReceiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
        val systemLocale = resources.locale.language
        // onLanguageChanged runs only when the resource language differs from the last one stored,
        // for example after a switch from "en" to "ru".
        if (systemLocale != appEvents.language) {
            appEvents.language = systemLocale
            appEvents.onLanguageChanged()
        }
        appEvents.holders.resourcesHolder.value = resources
        appEvents.refresh()

        setContentView(R.layout.activity_root)

        // The window draws behind the system bars, and the insets listeners attached below handle
        // the padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.let { decorView ->
                decorView.systemUiVisibility = decorView.systemUiVisibility or
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)

            }
        }
        val decorView = window.decorView as ViewGroup
        ViewCompat.setOnApplyWindowInsetsListener(decorView, InsetsListener(null, null))
        rootContainer = findViewById(R.id.activity_root)
        val fragmentContainer = findViewById<View>(R.id.nav_host_fragment)
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer as ViewGroup, InsetsListener(null, null))
        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer as ViewGroup, InsetsListener(null, null))

        unlockDelegate.run {
            // Because && binds tighter than ||, a lock already pending stays pending, and a new
            // one is set only for a creation not requested through recreate() when a PIN exists.
            isLockNextResume = isLockNextResume || !createdOnPurpose && isPinSetUp()
            // The flag is cleared after it is read, so it skips the lock check for just one
            // creation.
            createdOnPurpose = false
            context.registerReceiver(userPresentReceiver, IntentFilter(Intent.ACTION_USER_PRESENT))
        }

        val feelingsDiaryPath = "${restoreBackupDelegate.context.filesDir.absolutePath}/diary_backup/"
        // The temporary backup folder is cleared on every creation of the activity.
        File(feelingsDiaryPath).deleteRecursively()
        // A restored instance skips this so that a rotation does not handle the launching intent
        // again.
        if (savedInstanceState == null) handleIntent(intent)

        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Runs on every back stack change: it refreshes the status bar for the new top screen,
        // then hides the keyboard.
        fun hideSoftKeyboard(): Unit = with(inputMethodManager) {
            updateStatusBarAppearance()
            rootContainer.let { hideSoftInputFromWindow(it.windowToken, NO_FLAGS) }
        }
        // Changes inside the first fragment's child manager are observed as well as those of the
        // activity's own manager.
        supportFragmentManager.fragments.first().childFragmentManager
            .addOnBackStackChangedListener { hideSoftKeyboard() }
        supportFragmentManager.addOnBackStackChangedListener { hideSoftKeyboard() }

        // windowLightStatusBar exists from API 23 and windowLightNavigationBar from API 27, so
        // each theme value is read only where it exists.
        if (Build.VERSION.SDK_INT >= 23) {
            windowService.lightStatusBar = getBooleanAttribute(this, android.R.attr.windowLightStatusBar)
        }
        if (Build.VERSION.SDK_INT >= 27) {
            windowService.lightNavigationBar = getBooleanAttribute(this, android.R.attr.windowLightNavigationBar)
        }
        updateStatusBarAppearance()
    }

    /**
     * Takes the last visible fragment as the top one, or failing that the last one not hidden. A
     * BaseFragment decides the result through isBackEnabled(). Any other fragment, or none at all,
     * gives a light status bar only outside dark theme. The value is written only when it changes.
     */
    fun updateStatusBarAppearance() {
        val currentTopFragmentOnBackStack =
            (router.fragments()?.findLast { it.isVisible }
                ?: router.fragments()?.findLast { !it.isHidden }) as? BaseFragment

        val shouldLightStatusBar = currentTopFragmentOnBackStack?.isBackEnabled() ?: !isDarkTheme(this)
        val oldValue = windowService.lightStatusBar

        if (oldValue != shouldLightStatusBar) {
            windowService.lightStatusBar = shouldLightStatusBar
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val appEvents = appEventDelegate
        // Result of the in-app update flow
        if (requestCode == 12345 && resultCode != Activity.RESULT_OK) {
            appEvents.updateManager.checkForUpdate()
        }
    }

    /**
     * While the unlock screen is present, back sends the task to the background and never pops
     * past the lock. Otherwise the top visible BaseFragment may consume it, and only an unconsumed
     * press falls through to the default behaviour.
     */
    override fun onBackPressed() {
        val pinFragment = with(router) {
            fragments()?.find { it is UnlockFragment } as? UnlockFragment
        }
        val currentTopFragmentOnBackStack =
            (router.fragments()?.findLast { it.isVisible }) as? BaseFragment
        val consumed = pinFragment?.run {
            router.currentActivity()?.moveTaskToBack(true)
            true
        } ?: (currentTopFragmentOnBackStack?.canHandleBack() ?: false)
        if (!consumed) super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the two receivers that onCreate registered.
        unlockDelegate.run { context.unregisterReceiver(userPresentReceiver) }
        val appEvents = appEventDelegate
        unregisterReceiver(appEvents.dateChangedReceiver)
        // Drops the controller so the holder keeps no reference to this window.
        appEvents.holders.insetsControllerHolder.value = null
        // isFinishing is false during configuration changes, so this call happens only when the
        // activity truly ends.
        if (isFinishing) appEventDelegate.updateManager.tryCompleteUpdate(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Cold launch or restoring from background.
        unlockDelegate.run {
            // The lock manager reads this to know whether the activity is currently visible.
            started = true
            if (isLockNextResume) {
                // Single-top launching stops repeated starts from stacking several unlock screens.
                router.navigateTo(
                    R.id.unlockFragment,
                    navOptions = NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopEnterAnim(R.anim.fragment_nothing)
                        .setPopExitAnim(R.anim.fragment_exit_scale)
                        .build()
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Closing app (by Home button pressed) or screen locking.
        unlockDelegate.run {
            started = false
            // Going to the background schedules a lock only when a PIN is set, the stop was not
            // caused by a requested recreate, and appInBackgroundAfterSomeTime holds.
            isLockNextResume = isLockNextResume ||
                    !createdOnPurpose && isPinSetUp() && appInBackgroundAfterSomeTime
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val restoreDelegate = restoreBackupDelegate
        (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED).let { permissionGranted ->
            when (requestCode) {
                34576 -> {
                    if (permissionGranted) {
                        // After the grant, the restore is posted for the held URI, and nothing
                        // happens if no URI is held.
                        restoreDelegate.pendingUri?.run {
                            restoreDelegate.pendingActions.post { restoreDelegate.restoreBackup(this) }
                        }
                    } else {
                        restoreDelegate.events.send(RootEvent.StoragePermissionDenied)
                    }
                }
            }
        }
    }

    override fun recreate() {
        super.recreate()
        // Marks the next creation as deliberate, so onCreate and onStop do not schedule a lock for
        // it.
        unlockDelegate.createdOnPurpose = true
    }

    /**
     * The update actions run first. The backup URI then comes from the intent data or from
     * EXTRA_STREAM, and the method returns if there is neither.
     */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        appEventDelegate.run {
            when (intent.action) {
                "ACTION_UPDATE" -> updateManager.updateApp()
                "ACTION_INSTALL_UPDATE" -> updateManager.tryCompleteUpdate(true)
            }
        }
        restoreBackupDelegate.run {
            val lockNextResume = unlockDelegate.isLockNextResume
            (intent.data ?: Uri.parse(intent.extras?.get(Intent.EXTRA_STREAM)?.toString() ?: return))
                .run {
                    // findLast { true } gives the last segment, or null for a path with none, and
                    // null fails the check and shows the toast. For example,
                    // ".../backup.feelingsdiary" passes.
                    if (pathSegments.findLast { true }?.endsWith(".feelingsdiary") == true) {
                        // While a lock is pending, the URI is held and marked for restore after
                        // unlocking, so no restore runs behind the unlock screen.
                        if (lockNextResume) {
                            pendingUri = this
                            restoreAfterUnlock = true
                        } else {
                            scope.launch(Dispatchers.Main) {
                                restoreBackup(this@run)
                            }
                        }
                    } else {
                        Toast.makeText(context, R.string.wrong_backup_ext, Toast.LENGTH_LONG).show()
                    }
                }
        }
    }
}
