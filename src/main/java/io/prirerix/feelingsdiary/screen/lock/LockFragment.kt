/*
 * Shows a PIN pad whose mode comes from the arguments built by Args, and acts on the results that
 * LockScreenController reports through the Listener callbacks. onViewCreated builds the
 * controller, sets up the toolbar and picks the pad. Unlock and create results pop the navigation
 * back stack and pass requestCode to the presenter of the last PreferencesFragment in the parent
 * fragment manager. The backup-restore result instead posts an action to RootActivity's
 * restoreBackupDelegate.
 */
package io.prirerix.feelingsdiary.screen.lock

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.i_2
import androidx.navigation.Navigation

import com.google.android.material.datepicker.c_2

import app.component.AppComponentImpl
import app.component.ComponentHolder
import app.curtain.ClickHandler
import app.delegate.ClearAndSelectBackupLambda
import app.insets.InsetsPaddingListener
import app.lock2.LockScreenController
import app.moods.hashStringSha256

import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment
import io.prirerix.feelingsdiary.screen.root.RootActivity

import java.security.NoSuchAlgorithmException

class LockFragment : Fragment(R.layout.fragment_lock), LockScreenController.Listener {
    /**
     * Resolved at construction, so ComponentHolder.appComponent must already be an
     * AppComponentImpl; the same object backs pinCodeHash and is handed to the controller.
     */
    private val preferences = (ComponentHolder.appComponent as AppComponentImpl).settingsProvider.get()
    /**
     * Reads and writes go through the delegate from preferences.getNameFlow(); verifyPin accepts
     * any PIN while this reads null.
     */
    private var pinCodeHash by preferences.getNameFlow()
    private lateinit var binding: c_2
    private lateinit var layoutManager: i_2
    /**
     * Read on every access; a missing KEY_REQUEST_CODE yields 0. The value is both the toolbar
     * title string resource id and the code passed to applyLockChange.
     */
    private val requestCode: Int
        get() = requireArguments().getInt("KEY_REQUEST_CODE")
    lateinit var delegate: LockScreenController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val icon = view.findViewById<ImageView>(R.id.lock_iv_icon)
        binding = c_2.a(view)
        // The controller gets this fragment as its listener, so the callbacks below are what it
        // invokes.
        delegate =
            LockScreenController(binding, preferences).apply {
                listener = this@LockFragment
            }
        val callback = InsetsPaddingListener(view, true, true, true, true, true, false, null)
        ViewCompat.setOnApplyWindowInsetsListener(view, callback)

        (binding.h as Toolbar).apply {
            setTitle(requestCode)
            icon.visibility = View.GONE
            setNavigationIcon(R.drawable.ic_cross)

            setNavigationOnClickListener(ClickHandler(this@LockFragment))
        }
        val isCreateNewPin = requireArguments().getBoolean("KEY_CREATE_NEW_PIN")
        val isBackupPin = requireArguments().getBoolean("KEY_BACKUP_PIN", false)

        // createPinArgs(code, true) sets both flags and gives CreateBackupPinPad, and
        // createPinArgs(code) gives CreatePinPad. unlockArgs(code, true) gives BackupPinPad, and
        // unlockArgs(code) leaves KEY_CREATE_NEW_PIN absent, which reads as false, so it gives
        // FingerprintPad.
        with(delegate) {
            padMode = when {
                isCreateNewPin && isBackupPin -> CreateBackupPinPad()
                isCreateNewPin -> CreatePinPad()
                isBackupPin -> BackupPinPad()
                else -> FingerprintPad()
            }
        }
        // onConfigurationChanged uses this, so a configuration change before onViewCreated would
        // throw on the lateinit.
        layoutManager = i_2(binding)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutManager.c(newConfig)
    }

    fun navigateBack() = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack()

    override fun onOptionClicked() {
    }

    override fun verifyPin(pin: String): Boolean {
        // With no stored hash the check passes at once, without navigating or notifying the
        // presenter.
        val storedHash = pinCodeHash ?: return true
        val hash = try {
            pin.hashStringSha256()
        } catch (e: NoSuchAlgorithmException) {
            pin.hashCode()
        }
        val isSuccess = storedHash == hash

        // Safe casts mean a missing PreferencesFragment is simply skipped before the screen pops.
        if (isSuccess) {
            parentFragmentManager
                .fragments
                .findLast { fragment -> fragment is PreferencesFragment }
                .also { fragment ->
                    (fragment as? PreferencesFragment)
                        ?.presenter
                        ?.applyLockChange(requestCode, null)
                }
            navigateBack()
        }
        return isSuccess
    }

    /**
     * Stores the SHA-256 of the new PIN, then pops. A PreferencesFragment must be among the parent
     * manager's fragments, or the non-null cast throws.
     */
    override fun onPinSet(pin: String) {
        pinCodeHash = pin.hashStringSha256()
        navigateBack()
        val fragment = parentFragmentManager
            .fragments
            .findLast { fragment -> fragment is PreferencesFragment }
        (fragment as PreferencesFragment)
            .presenter
            .applyLockChange(requestCode, null)
    }

    /**
     * Same route as onPinSet without storing a hash, forwarding the possibly null backup PIN.
     */
    override fun onBackupPinCreated(backupPin: String?) {
        navigateBack()
        val fragment = parentFragmentManager
            .fragments
            .findLast { fragment -> fragment is PreferencesFragment }
        (fragment as PreferencesFragment)
            .presenter
            .applyLockChange(requestCode, backupPin)
    }

    /**
     * Pops only for a non-null pin, but posts the clear-and-select action either way; the host
     * must be a RootActivity or the cast throws.
     */
    override fun onBackupPinSet(pin: String?) {
        if (pin != null) navigateBack()
        val restoreBackupDelegate = (activity as RootActivity).restoreBackupDelegate
        restoreBackupDelegate
            .pendingActions.post(
                ClearAndSelectBackupLambda(
                    pin,
                    restoreBackupDelegate
                )::invoke
            )
    }

    /**
     * Both builders write KEY_REQUEST_CODE and KEY_BACKUP_PIN; only createPinArgs sets
     * KEY_CREATE_NEW_PIN.
     */
    companion object Args {
        fun unlockArgs(requestCode: Int, backupPin: Boolean = false) = Bundle().apply {
            putInt("KEY_REQUEST_CODE", requestCode)
            putBoolean("KEY_BACKUP_PIN", backupPin)
        }

        fun createPinArgs(requestCode: Int, backupPin: Boolean = false) = Bundle().apply {
            putInt("KEY_REQUEST_CODE", requestCode)
            putBoolean("KEY_CREATE_NEW_PIN", true)
            putBoolean("KEY_BACKUP_PIN", backupPin)
        }
    }
}
