/*
 * Connects the settings screen to its stores and helpers. At construction it starts coroutines
 * that copy store flows (product results, icon, lock flags, update states) into the view model's
 * observable fields, and it clears the "new preferences" red dot. Later, UI callbacks are handled
 * in one of two ways: lock-related ids change the delegated lock flags or the PIN delegate through
 * applyLockChange, and listener callbacks are passed to the injected listeners and presenters.
 */
package app.preferences

import androidx.biometric.BiometricManager
import androidx.preference.Preference
import app.preferences2.BackupCurtainAdapter as BackupDelegate
import io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate as BackupDiaryPresenter
import app.preferences2.PinLockPreferenceListener
import components.PostState
import app.preferences2.ProductPresenter
import app.preferences2.SettingsPreferenceListener
import flow.BooleanPreference
import flow.emitValue
import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.ProductView
import java.io.File
import app.notify.PrefKeys
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.recipient.BasePresenter
import app.billing.RedDotPreferences
import app.billing.TelegramIconLoader
import app.settings.AppUpdateStore
import app.settings.BillingStore
import app.settings.PreferenceStore
import app.moods.hashStringSha256

class PreferencesPresenter(
    presentable: PreferencesViewModel,
    router: PreferencesRouter,
    private val navigator: SettingsPreferenceListener,
    private val changeListener: PinLockPreferenceListener,
    private val lockPreferences: BackupDiaryPresenter,
    private val hideOwnedState: ProductPresenter,
    val biometricManager: BiometricManager,
    billingStore: BillingStore,
    preferenceStore: PreferenceStore,
    telegramIconLoader: TelegramIconLoader,
    iconPreferenceStore: PreferenceStore,
    redDotPreferences: RedDotPreferences,
    appUpdateStore: AppUpdateStore,
) : BasePresenter<PreferencesViewModel, PreferencesRouter>(
    presentable,
    router,
    null
), Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, BackupDelegate.BackupListener, ProductView.ProductClickListener {

    /**
     * Reads and writes of pinLock go through the delegate object returned by getHintsFlow(), the
     * same call whose emissions the init block collects.
     */
    private var pinLock: Boolean by preferenceStore.getHintsFlow()

    private var biometricLock: Boolean by preferenceStore.getPAutoFlow()

    /**
     * The expression after "by" is evaluated once, at construction, so this property keeps reading
     * through that one captured delegate.
     */
    private val minimizeProduct: Boolean by (preferenceStore.minimizeProductFlow.value)

    private val hideProductOwned: Boolean by preferenceStore.hideProductOwnedFlow.value

    init {
        // Probes the toybox binary; the result is not used
        File("/system/bin/toybox").canExecute()
        presentable.run {
            // Each emission of SKU results is rendered together with the current minimize and
            // hide-owned flags, read at that moment.
            viewModelScope.launch { billingStore.getSkuResults().collect { setState(it, minimizeProduct, hideProductOwned) } }
            viewModelScope.launch {
                iconPreferenceStore.getIconDrawable().collect { iconDrawable.emitValue(it) }
            }
            // Loading runs on the Default dispatcher, so it does not block the collectors started
            // on the scope's default context.
            viewModelScope.launch(Dispatchers.Default) {
                telegramIconLoader.load()
            }
            viewModelScope.launch {
                // Each emission is published twice: as the isBiometricEnabled value, and as a pair
                // of the PIN-lock key and the value on messageChannel.
                preferenceStore.getHintsFlow().collect {
                    isBiometricEnabled.emitValue(it)
                    messageChannel.emitValue(Pair(PrefKeys.pinLock.key, it))
                }
            }

            viewModelScope.launch {
                preferenceStore.getPAutoFlow().collect {
                    // isReminderEnabled gets the inverse, so true from getPAutoFlow shows as false
                    // here.
                    isReminderEnabled.emitValue(!it)
                    messageChannel.emitValue(Pair(PrefKeys.biometricLock.key, it))
                }
            }

            viewModelScope.launch { preferenceStore.getLockFlow().collect { isNotificationsEnabled.emitValue(it) } }
        }

        // Marks the "new preferences" red dot as seen
        redDotPreferences.run {
            // A mutable copy is edited and assigned back, so the stored set is replaced rather
            // than changed in place; if the key is absent, the contents stay the same.
            id = id.toMutableSet().apply { remove("red_dot_new_preferences") }
            state -= "red_dot_new_preferences"
        }

        viewModelScope.launch {
            appUpdateStore.getPurchaseStates().collect { presentable.updateState.emitValue(it) }
        }
    }

    override fun onViewReady() {
        lockPreferences.navigator.context.cacheDir.deleteRecursively()
    }

    fun applyLockChange(id: Int, value: String?) {
        // An id that matches no branch does nothing.
        when (id) {
            R.string.enable_pin_lock -> {
                pinLock = true
            }

            R.string.disable_pin_lock -> {
                pinLock = false
            }

            R.string.protect_via_pin_code -> {
                // A null value is ignored. Only a 4-character value is checked against the stored
                // hash: "1234" hashing to pinCodeHash shows the error, while "12345" skips the
                // check and is stored.
                if (value != null) {
                    // A new code equal to the stored one is rejected
                    if (value.length == 4 && value.hashStringSha256() == this.lockPreferences.pinCodeHash) {
                        this.lockPreferences.delegate.view?.onRangeChanged(R.string.codes_must_be_different, 0)
                    } else {
                        // The new state is set before PostState is sent, so the intent carries the
                        // delegate with the updated code.
                        this.lockPreferences.delegate.state = lockPreferences.delegate.state.copy(value)
                        this.lockPreferences.delegate.actions.sendIntent(PostState(lockPreferences.delegate))
                    }
                }
            }

            R.string.enable_biometric_lock, R.string.enable_embedded_security -> {
                // Turning on biometric or embedded security also turns on the PIN lock, while
                // turning it off leaves the PIN lock as it was.
                pinLock = true
                biometricLock = true
            }

            R.string.disable_biometric_lock, R.string.disable_embedded_security -> {
                biometricLock = false
            }

        }
    }

    override fun onGotItClick() {
        // The flag is set before refresh so that the refresh sees it.
        hideOwnedState.hideOwnedState = true
        hideOwnedState.refresh()
    }

    override fun onBuyClick() {
        hideOwnedState.purchaseManager.buy()
    }

    override fun onProtectDisabled() {
        lockPreferences.onProtectDisabled()
    }

    override fun onProtectEnabled() {
        lockPreferences.onProtectEnabled()
    }

    /**
     * The listener's Boolean decides whether the preference keeps the new value.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean = changeListener.onPreferenceChange(preference, newValue)

    override fun onBackupRequested() {
        lockPreferences.onBackupRequested()
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        navigator.onPreferenceClick(preference)
        // The click is always reported as handled, whatever the navigator did.
        return true
    }

    fun setPinLockEnabled(enabled: Boolean) {
        // Writes through the same delegate as the enable and disable PIN cases in applyLockChange.
        pinLock = enabled
    }

    // The toolbar's back arrow (ClickHandler) goes back in the navigation.
    fun onBackClick() = navigateBack()
}
