package io.prirerix.feelingsdiary.screen.lock

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.i_2

import com.google.android.material.datepicker.c_2

import app.component.AppComponentImpl
import app.component.ComponentHolder
import app.insets.InsetsPaddingListener
import app.lock.UnlockFragmentRunnable
import app.lock2.LockScreenController
import app.moods.hashStringSha256

import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.root.RootActivity
import io.prirerix.feelingsdiary.util.FragmentResumedActions

import kotlin.reflect.KProperty

/**
 * The unlock screen at R.id.unlockFragment, which RootActivity opens over the app while a PIN lock
 * is pending; while it is shown, back sends the app to the background. The right PIN, or the
 * biometric prompt where the biometric lock is on, clears the pending lock and closes it, then
 * opens the restore of a backup that came while the app was locked.
 */
class UnlockFragment : Fragment(R.layout.fragment_lock), LockScreenController.Listener {
    private val preferences = (ComponentHolder.appComponent as AppComponentImpl).settingsProvider.get()
    private val pinCodeHash: String? by preferences.getNameFlow()
    private val biometricLock: Boolean by preferences.getPAutoFlow()
    private val resumedActions = FragmentResumedActions(this)
    private lateinit var layoutSwitcher: i_2
    lateinit var delegate: LockScreenController

    /** Weak biometrics where the device has them, else the device's own screen lock. */
    private val authenticators: Int
        get() = if (BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            == BiometricManager.BIOMETRIC_SUCCESS) BiometricManager.Authenticators.BIOMETRIC_WEAK
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) BiometricManager.Authenticators.DEVICE_CREDENTIAL
        else BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = c_2.a(view)
        view.findViewById<View>(R.id.lock_toolbar).visibility = View.INVISIBLE
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(view, true, true, true, true, true, false, null))
        delegate = LockScreenController(binding, preferences).apply { listener = this@UnlockFragment }
        val pad = delegate.FingerprintPad()
        delegate.padMode = pad
        if (biometricLock) {
            if (authenticators == BiometricManager.Authenticators.BIOMETRIC_WEAK) pad.showFingerprintIcon() else pad.showDotsIcon()
            // Offered at once on a new unlock screen, the PIN pad staying behind the prompt.
            if (savedInstanceState == null) view.post(UnlockFragmentRunnable(this, 1))
        }
        layoutSwitcher = i_2(binding)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutSwitcher.c(newConfig)
    }

    override fun verifyPin(pin: String): Boolean {
        val isSuccess = pinCodeHash == pin.hashStringSha256()
        if (isSuccess) unlock()
        return isSuccess
    }

    override fun onOptionClicked() = showBiometricPrompt(true)

    override fun onPinSet(pin: String) {
    }

    override fun onBackupPinSet(pin: String?) {
    }

    override fun onBackupPinCreated(pin: String?) {
    }

    /** Shows the biometric prompt; with onlyIfEnabled, only while the biometric lock is on. */
    fun showBiometricPrompt(onlyIfEnabled: Boolean) {
        if (onlyIfEnabled && !biometricLock || !isAdded) return
        val allowed = authenticators
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.enter_pin_code))
            .setAllowedAuthenticators(allowed)
            .apply { if (allowed == BiometricManager.Authenticators.BIOMETRIC_WEAK) setNegativeButtonText(getString(android.R.string.cancel)) }
            .build()
        BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                requireView().post(UnlockFragmentRunnable(this@UnlockFragment, 0))
            }
        }).authenticate(info)
    }

    /** Unlocks once this screen is resumed (the prompt answers while it is paused). */
    fun runWhenResumed() {
        resumedActions.pendingActions.add { it.unlock() }
        if (isResumed) resumedActions.onResume()
    }

    private fun unlock() {
        val activity = requireActivity() as RootActivity
        activity.unlockDelegate.lockPending = false
        Navigation.findNavController(activity, R.id.nav_host_fragment).popBackStack()
        // A backup opened while the app was locked is offered for restore now.
        activity.restoreBackupDelegate.run { if (restoreAfterUnlock) pendingUri?.let { restoreBackup(it) } }
    }

    companion object {
        /** The properties this screen reads from its preferences (the posted actions load them). */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(UnlockFragment::pinCodeHash, UnlockFragment::biometricLock)
    }
}
