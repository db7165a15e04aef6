/*
 * Shows the settings list from R.xml.preferences, backed by a view model and a presenter held in
 * mvpDelegate. onCreatePreferences initializes the holder first, then inflates the list, routes
 * its listeners to the presenter and starts one collector per view model flow. onCreateView wraps
 * the library root in a FrameLayout. onViewCreated relies on that shape to insert a toolbar,
 * overlay a top shadow, pad the list and route window insets. onStart writes biometric
 * availability into a view model flow, and back queries go to the holder.
 */
package io.prirerix.feelingsdiary.screen.preferences

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView

import app.purchase.PurchaseSection as BinderDelegate
import app.curtain.ClickHandler
import flow.currentValue
import flow.fragmentCollect
import flow.setValue
import app.insets.InsetsPaddingListener
import app.insets.WindowInsetsListener
import app.moods.getThemeColor
import app.moods.getThemeResourceId
import app.recipient.BackHandler
import app.recipient.ViewModelHolder
import app.notify.PrefKeys
import app.preferences.AppUpdateBinder
import app.preferences.BiometricLockCollector
import app.preferences.BiometricLockVariantUpdater
import app.preferences.BiometricVisibilityCollector
import app.preferences.CommunityIconCollector
import app.preferences.PreferenceSyncCollector
import app.preferences.PreferencesPresenter
import app.preferences.PreferencesViewModel
import app.preferences.PurchaseInfoCollector
import app.preferences.SwitchStateCollector
import shadow.ShadowScrollListener

import io.prirerix.feelingsdiary.R
import io.prirerix.feelingsdiary.view.EdgeGradientView
import io.prirerix.feelingsdiary.view.preference.AppUpdatePreference

class PreferencesFragment :
    PreferenceFragmentCompat(),
    BackHandler<
        PreferencesFragment,
        PreferencesViewModel,
        PreferencesPresenter
        >,
    RecyclerView.OnChildAttachStateChangeListener {
    // The presenter and viewModel getters read from this holder, so they work only after
    // initialize in onCreatePreferences.
    val mvpDelegate:
        ViewModelHolder<
            PreferencesFragment,
            PreferencesViewModel,
            PreferencesPresenter
            > = ViewModelHolder()
    private lateinit var binderDelegate: BinderDelegate
    private lateinit var preferenceAppUpdate: AppUpdatePreference
    private lateinit var securityPreference: Preference
    // Read by BiometricLockVariantUpdater, which retitles it by the biometric check.
    lateinit var preferenceBiometricLock: Preference
    val presenter: PreferencesPresenter
        get() = mvpDelegate.presenter
    val viewModel: PreferencesViewModel
        get() = mvpDelegate.viewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        mvpDelegate.initialize(this, PreferencesViewModel::class, savedInstanceState)
        // Set before inflation so the inflated preferences read and persist their values through
        // the view model's store.
        preferenceManager.preferenceDataStore = viewModel.preferences
        setPreferencesFromResource(R.xml.preferences, rootKey)
        binderDelegate = BinderDelegate(this, presenter)
        // Every lookup uses !!, so each key must exist in the XML. The update entry is bound to
        // the current state here, and the collector started below keeps it in step afterwards.
        preferenceAppUpdate = findPreference<AppUpdatePreference>("pref_app_update")!!
            .apply {
                onPreferenceClickListener = presenter
                bindState(currentValue(viewModel.updateState))
            }
        findPreference<Preference>(PrefKeys.appTheme.key)!!.onPreferenceChangeListener = presenter
        findPreference<Preference>(PrefKeys.appLocale.key)!!.onPreferenceChangeListener = presenter
        findPreference<SwitchPreferenceCompat>(PrefKeys.hideFeltToday.key)!!.onPreferenceChangeListener = presenter
        securityPreference = findPreference<Preference>(PrefKeys.pinLock.key)!!.apply {
            onPreferenceChangeListener = presenter
        }
        preferenceBiometricLock = findPreference<Preference>(PrefKeys.biometricLock.key)!!.apply {
            onPreferenceChangeListener = presenter
        }
        findPreference<Preference>("pref_backup_diary")!!.onPreferenceClickListener = presenter
        findPreference<Preference>(PrefKeys.lastCatalogVersion.key)!!.onPreferenceChangeListener = presenter
        findPreference<Preference>(PrefKeys.reminderSchedule.key)!!.onPreferenceClickListener = presenter
        findPreference<CheckBoxPreference>(PrefKeys.editOnCreate.key)!!.preferenceDataStore = viewModel.preferences

        // The value written to isBackupRunning in onStart reaches the collector started below for
        // that flow.
        fragmentCollect(viewModel.updateState, collector = AppUpdateBinder(preferenceAppUpdate))
        fragmentCollect(viewModel.billingState, collector = PurchaseInfoCollector(binderDelegate))
        fragmentCollect(viewModel.appIcon, collector = CommunityIconCollector(binderDelegate))
        fragmentCollect(viewModel.isBackupRunning, collector = BiometricLockVariantUpdater(this))
        fragmentCollect(viewModel.isReminderEnabled, collector = BiometricLockCollector(this, null))
        fragmentCollect(viewModel.isBiometricEnabled, collector = BiometricVisibilityCollector(this, null))
        fragmentCollect(viewModel.isNotificationsEnabled, collector = SwitchStateCollector(this, null))
        fragmentCollect(viewModel.messageChannel, collector = PreferenceSyncCollector(this, null))
    }

    override fun onStart() {
        super.onStart()

        // Recomputed on every start, so the flow reflects biometric status as of the latest return
        // to the screen.
        with(presenter) {
            // 255 requests weak biometrics, 0 means authentication is available
            setValue(
                viewModel.isBackupRunning,
                biometricManager.canAuthenticate(255) == 0
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(getThemeColor(requireContext(), android.R.attr.colorBackground))
        // Built in code. Its navigation icon is tinted with textColorPrimary using SRC_IN.
        val actionBar =
            Toolbar(requireContext(), null).apply {
                setNavigationIcon(R.drawable.ic_arrow_back)
                val color = getThemeColor(requireContext(), android.R.attr.textColorPrimary)
                navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                setNavigationOnClickListener(ClickHandler(this@PreferencesFragment))
                setTitle(R.string.preferences)
            }
        (view as ViewGroup)
            .getChildAt(0)
            .let { it as LinearLayout }
            .addView(actionBar, 0)

        val container = view.findViewById<FrameLayout>(android.R.id.list_container)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // layoutParams is cast only after addView, because the container assigns its default
        // FrameLayout.LayoutParams then; the overlay is shadow_height tall and pinned to the top.
        val shadowView = EdgeGradientView(requireContext()).apply {
            setColorResource(
                resId = getThemeResourceId(requireContext(), R.attr.colorShadow)
            )

            setGravity(EdgeGradientView.EdgeGravity.TopGravity)
            container.addView(this)
            (layoutParams as FrameLayout.LayoutParams).apply {
                height =
                    this@PreferencesFragment.resources
                        .getDimensionPixelSize(
                            R.dimen.shadow_height
                        )
                gravity = Gravity.TOP
            }
        }

        ShadowScrollListener(shadowView).apply { attachTo(recyclerView) }
        // With clipping off, the content_padding_bottom gap is scrollable space that items pass
        // through, and the last item rests above it.
        recyclerView.clipToPadding = false
        resources
            .getDimensionPixelSize(R.dimen.content_padding_bottom)
            .also {
                recyclerView.setPaddingRelative(
                    recyclerView.paddingStart,
                    recyclerView.paddingTop,
                    recyclerView.paddingEnd,
                    it
                )
            }
        // Child attach and detach events reach onChildViewAttachedToWindow and onChildViewDetachedFromWindow on this fragment.
        listView.addOnChildAttachStateChangeListener(this)
        // Index 0 is reused because the remaining decorations shift down, so three decorations
        // take three passes.
        while (listView.itemDecorationCount > 0) {
            listView.removeItemDecorationAt(0)
        }

        // The toolbar pads for the start, top and end insets, and the list for the start, end and
        // bottom insets.
        val topInsetsListener = WindowInsetsListener(null, null)
        ViewCompat.setOnApplyWindowInsetsListener(view, topInsetsListener)
        val appBarInsetsListener = WindowInsetsListener(null, null)
        ViewCompat.setOnApplyWindowInsetsListener(view.getChildAt(0) as ViewGroup, appBarInsetsListener)
        InsetsPaddingListener.attach(actionBar, start = true, top = true, end = true)
        InsetsPaddingListener.attach(recyclerView, start = true, end = true, bottom = true)
    }

    // onViewCreated depends on this wrapper and reaches the original root as child 0.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.onCreateView(inflater, container, savedInstanceState).let { rootView ->
        FrameLayout(requireContext())
            .apply { addView(rootView) }
    }

    // Runs on every attach, including recycled rows. A checkbox row with 16px end padding ends up
    // at 0, and other rows are untouched.
    override fun onChildViewAttachedToWindow(view: View) {
        val hasCheckbox = view.findViewById<View>(android.R.id.checkbox) != null

        if (hasCheckbox) {
            view.setPaddingRelative(
                view.paddingStart,
                view.paddingTop,
                0,
                view.paddingBottom
            )
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Do nothing
    }

    override fun isBackEnabled() = mvpDelegate.isBackEnabled()

    override fun canHandleBack() = mvpDelegate.canHandleBack()

    // A constant 0, separate from LockFragment's argument-based requestCode.
    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        // The name the collectors read.
        const val requestCode = DEFAULT_REQUEST_CODE
    }
}
