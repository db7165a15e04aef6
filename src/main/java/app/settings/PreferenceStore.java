/*
 * Backs an androidx PreferenceDataStore with the app's default SharedPreferences. It also exposes
 * many preference keys, each as a lazily built BooleanPreference that pairs the key with a
 * MutableStateFlow. Every write through put, including the four typed put overrides, stores the
 * value and then emits the key string on the shared updates flow. On first access, each lazy entry
 * builds its state with a fixed default and launches a PreferenceCollectBlock in the given scope,
 * handing it that same updates flow. Reads through the get overrides go straight to
 * SharedPreferences.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.preference.PreferenceManager;

import app.billing2.Pref;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.notify.PrefKeys;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.preference.PreferenceDataStore;

import flow.BooleanPreference;
import flow.PreferenceCollectBlock;
import flow.SharedFlowFactoryKt;
import flow.ValueHolder;

import kotlin.jvm.functions.Function0;

import io.prirerix.feelingsdiary.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Set;

/**
 * Because it extends PreferenceDataStore, it can be given to androidx preference widgets. Their
 * reads and writes then pass through the overrides below, so widget writes also reach the updates
 * flow.
 */
public final class PreferenceStore extends PreferenceDataStore {
    /**
     * Created once in the constructor and returned unchanged by getIconDrawable. Nothing in this
     * class writes a drawable into it.
     */
    public final ValueHolder<Drawable> iconDrawable;
    /**
     * Carries the key string of every value written through put. Each lazy entry's collector
     * receives this flow together with its own key.
     */
    public final MutableSharedFlow<String> updates;
    /**
     * The default SharedPreferences file of the app. Writes made to it without going through put
     * do not emit on updates.
     */
    public final SharedPreferences preferences;
    /**
     * Language code of the device's default locale at construction time, such as "en". It is the
     * fallback for PrefKeys.appLocale and is not refreshed if the locale changes later.
     */
    public final String language;
    /**
     * First entry of R.array.entry_values_app_theme. It is the fallback value for
     * PrefKeys.appTheme.
     */
    public final String themeValues;
    /**
     * Every lazy entry launches its collector in this scope. Those collectors run only while the
     * scope is active.
     */
    public final CoroutineScope scope;

    /**
     * The key each field wraps is set only in its initializer in the constructor, so check there
     * before relying on the name. For example, themeFlow holds PrefKeys.editOnCreate with default
     * false, and lockFlow holds PrefKeys.appTheme.
     */
    public final Lazy themeFlow;
    public final Lazy notificationsFlow;
    public final Lazy reminderFlow;
    public final Lazy lockFlow;
    public final Lazy nameFlow;
    public final Lazy hintsFlow;
    public final Lazy soundFlow;
    public final Lazy vibrationFlow;
    public final Lazy analyticsFlow;
    public final Lazy biometricLockFlow;
    public final Lazy pinCodeHashFlow;
    /**
     * These fields carry their generic type, so callers can read the BooleanPreference without a
     * cast. The untyped fields need the casts done in the getters at the end.
     */
    public final Lazy<BooleanPreference<Boolean, Boolean>> minimizeProductFlow;
    public final Lazy<BooleanPreference<Boolean, Boolean>> hideProductOwnedFlow;
    public final Lazy pageSizeFlow;
    public final Lazy darkModeFlow;
    /**
     * Holds PrefKeys.reminderSchedule, a string set whose default is null rather than an empty
     * set.
     */
    public final Lazy<BooleanPreference<Set<String>, Set<String>>> compactViewFlow;
    public final Lazy startPageFlow;
    public final Lazy sortFlow;
    public final Lazy localeFlow;
    public final Lazy counterFlow;
    public final Lazy longFlow;
    public final Lazy redDotVersionFlow;
    public final Lazy stringFlow;
    public final Lazy<BooleanPreference<Boolean, Boolean>> backupFlow;
    public final Lazy syncFlow;
    public final Lazy exportFlow;

    /** States above under the names other callers use. */
    public final Lazy<BooleanPreference<Integer, Integer>> autoUpdateFlow;
    /**
     * Assigned the same Lazy object as hideProductOwnedFlow, so both names yield one
     * BooleanPreference.
     */
    public final Lazy firstRunFlow;
    public final Lazy intervalFlow;

    public PreferenceStore(Context context, CoroutineScope coroutineScope) {
        scope = coroutineScope;
        String theme[] = context.getResources().getStringArray(R.array.entry_values_app_theme);
        // ArraysKt.first throws NoSuchElementException on an empty array, so the constructor fails
        // if the theme values array has no entries.
        themeValues = ArraysKt.first(theme);
        language = Locale.getDefault().getLanguage();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Set before any Lazy is created. Every initializer passes it to its collector, and those
        // initializers run only on the first getValue.
        updates = SharedFlowFactoryKt.createSharedFlow(true);
        iconDrawable = new ValueHolder<>();
        // Each lazy flow starts from the stored value and is kept in sync with later updates on the main dispatcher.
        themeFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PreferenceStates.create receives the scope, updates, key, preferences and
                // default, each paired with a name string. The collector launched next gets the
                // same updates, key, preferences and default, so change both lines together when
                // changing a key or default.
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.editOnCreate, "key", preferences, Boolean.FALSE);
                // Dispatchers.getMain().getImmediate() starts the collector at once when this
                // initializer already runs on the main thread, instead of posting it. Because
                // Kotlin's lazy runs its initializer only once, only one collector is launched per
                // key. The trailing null is passed as is.
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.editOnCreate, state, preferences, Boolean.FALSE, null));
                // The returned wrapper holds the same state object that the collector was given.
                // Each key therefore has exactly one state, shared by the wrapper and its
                // collector.
                return new BooleanPreference(preferences, PrefKeys.editOnCreate, state);
            }
        });
        notificationsFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // Integer entries build their state directly from
                // PrefKeys.lastNotificationCode.read with fallback 0. A key absent from storage
                // therefore starts the state at 0.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.lastNotificationCode.read(preferences, 0));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.lastNotificationCode, state, preferences, 0, null));
                return new BooleanPreference(preferences, PrefKeys.lastNotificationCode, state);
            }
        });
        analyticsFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // Given true as the default, unlike most boolean entries here. An unset
                // PrefKeys.addBookmarkItem is therefore treated as on.
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.addBookmarkItem, "key", preferences, Boolean.TRUE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.addBookmarkItem, state, preferences, Boolean.TRUE, null));
                return new BooleanPreference(preferences, PrefKeys.addBookmarkItem, state);
            }
        });
        nameFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.titleWithEditButton also defaults to true.
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.titleWithEditButton, "key", preferences, Boolean.TRUE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.titleWithEditButton, state, preferences, Boolean.TRUE, null));
                return new BooleanPreference(preferences, PrefKeys.titleWithEditButton, state);
            }
        });
        reminderFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.defaultTagsAdded, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.defaultTagsAdded, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.defaultTagsAdded, state);
            }
        });
        lockFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // An unset PrefKeys.appTheme falls back to themeValues, the first configured theme
                // value.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.appTheme.read(preferences, themeValues));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.appTheme, state, preferences, themeValues, null));
                return new BooleanPreference(preferences, PrefKeys.appTheme, state);
            }
        });
        hintsFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // An unset PrefKeys.appLocale falls back to the device language captured in the
                // constructor. For example, on an English device it reads "en".
                MutableStateFlow state = StateFlowKt.MutableStateFlow(
                        PrefKeys.appLocale
                                .read(preferences, language)
                );
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.appLocale, state, preferences, language, null));
                return new BooleanPreference(preferences, PrefKeys.appLocale, state);
            }
        });
        soundFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.hideFeltToday, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.hideFeltToday, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.hideFeltToday, state);
            }
        });
        vibrationFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.pinLock, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.pinLock, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.pinLock, state);
            }
        });
        biometricLockFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.biometricLock, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.biometricLock, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.biometricLock, state);
            }
        });
        stringFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.lockOnMinimize, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.lockOnMinimize, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.lockOnMinimize, state);
            }
        });
        pinCodeHashFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // With a null default, the state holds null while no PIN hash is stored. Code
                // reading it through getNameFlow has to allow for null.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.pinCodeHash.read(preferences, null));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.pinCodeHash, state, preferences, null, null));
                return new BooleanPreference(preferences, PrefKeys.pinCodeHash, state);
            }
        });
        minimizeProductFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.minimizeProduct, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.minimizeProduct, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.minimizeProduct, state);
            }
        });
        hideProductOwnedFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.hideProductOwned, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.hideProductOwned, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.hideProductOwned, state);
            }
        });
        sortFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.validPurchase also uses a null default, so absence shows as null rather
                // than an empty string.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(
                        PrefKeys.validPurchase
                                .read(preferences, null));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.validPurchase, state, preferences, null, null));
                return new BooleanPreference(preferences, PrefKeys.validPurchase, state);
            }
        });
        pageSizeFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.validPurchaseSignature follows the same null-when-absent rule as
                // validPurchase.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(
                        PrefKeys.validPurchaseSignature.read(preferences, null));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.validPurchaseSignature, state, preferences, null, null));
                return new BooleanPreference(preferences, PrefKeys.validPurchaseSignature, state);
            }
        });
        redDotVersionFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // The fallback -1 means a stored value of 0 can be told apart from a key that was
                // never written.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(
                        PrefKeys.lastCatalogVersion
                                .read(preferences, -1));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.lastCatalogVersion, state, preferences, -1, null));
                return new BooleanPreference(preferences, PrefKeys.lastCatalogVersion, state);
            }
        });
        counterFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.failCount starts at 0 when absent. The same Lazy is also reachable as
                // intervalFlow.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(
                        PrefKeys.failCount
                                .read(preferences, 0));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.failCount, state, preferences, 0, null));
                return new BooleanPreference(preferences, PrefKeys.failCount, state);
            }
        });
        longFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // The default is the Long 0L, not the Integer 0 used by the int entries. It goes
                // to both the read and the collector.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.lastTry.read(preferences, 0L));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.lastTry, state, preferences, 0L, null));
                return new BooleanPreference(preferences, PrefKeys.lastTry, state);
            }
        });
        darkModeFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.reminder is given true as its default.
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.reminder, "key", preferences, Boolean.TRUE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.reminder, state, preferences, Boolean.TRUE, null));
                return new BooleanPreference(preferences, PrefKeys.reminder, state);
            }
        });
        compactViewFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // With a null default, an unset PrefKeys.reminderSchedule leaves the state null
                // rather than holding an empty set.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.reminderSchedule.read(preferences, null));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.reminderSchedule, state, preferences, null, null));
                return new BooleanPreference(preferences, PrefKeys.reminderSchedule, state);
            }
        });
        startPageFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.redDotVersion defaults to 0. This differs from lastCatalogVersion,
                // which uses -1.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.redDotVersion.read(preferences, 0));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.redDotVersion, state, preferences, 0, null));
                return new BooleanPreference(preferences, PrefKeys.redDotVersion, state);
            }
        });
        localeFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // SetsKt.emptySet returns an immutable empty set. Code that wants to add reasons
                // to this default has to copy it first.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(PrefKeys.redDotReasons.read(preferences, SetsKt.emptySet()));
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.redDotReasons, state, preferences, SetsKt.emptySet(), null));
                return new BooleanPreference(preferences, PrefKeys.redDotReasons, state);
            }
        });
        backupFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // PrefKeys.tipOnDiary defaults to false, so the tip counts as not yet shown until
                // true is written.
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.tipOnDiary, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.tipOnDiary, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.tipOnDiary, state);
            }
        });
        syncFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.tipOnEditorAdd, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.tipOnEditorAdd, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.tipOnEditorAdd, state);
            }
        });
        exportFlow = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                MutableStateFlow state = PreferenceStates.create(scope, "scope", updates, "updates", PrefKeys.tipOnEditorComplete, "key", preferences, Boolean.FALSE);
                BuildersKt.launch(scope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new PreferenceCollectBlock(updates, PrefKeys.tipOnEditorComplete, state, preferences, Boolean.FALSE, null));
                return new BooleanPreference(preferences, PrefKeys.tipOnEditorComplete, state);
            }
        });
        // The Lazy itself is assigned, not its value, so first-access initialization stays shared.
        // Whichever of the two names is read first starts the single collector for
        // PrefKeys.lastNotificationCode.
        autoUpdateFlow = notificationsFlow;
        firstRunFlow = hideProductOwnedFlow;
        intervalFlow = counterFlow;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // A null key is rejected with an exception before storage is touched. The same check opens
        // each override below.
        Intrinsics.checkNotNullParameter(key, "key");
        // Reads directly from SharedPreferences, not from any state flow. Unset keys return
        // defaultValue.
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Routing through put instead of writing to preferences directly makes a widget write also
        // emit its key on updates.
        put(new Pref.BooleanPref(key), value);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Reads directly from SharedPreferences, returning defaultValue when the key is absent.
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Wrapped in Pref.IntPref so the int write also goes through put and emits the key.
        put(new Pref.IntPref(key), value);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null when the key is absent and defaultValue is null.
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Wrapped in Pref.StringPref so the string write also goes through put and emits the key.
        put(new Pref.StringPref(key), value);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Reads the stored set directly, with defaultValue returned when the key is absent.
        return preferences.getStringSet(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Wrapped in Pref.StringSetPref so the set write also goes through put and emits the key.
        put(new Pref.StringSetPref(key), value);
    }

    /**
     * The single write path for typed preferences. The Pref instance decides how the value is
     * stored, and its key string is what gets announced.
     */
    public final <T> void put(Pref<T> key, T value) {
        key.write(preferences, value);
        // The write comes first, so by the time the key is emitted on updates, the stored value is
        // already the new one.
        SharedFlowFactoryKt.emitValue(updates, key.key);
    }

    public final BooleanPreference<Boolean, Boolean> getPAutoFlow() {
        // Wraps PrefKeys.biometricLock, default false. The first call runs the lazy initializer
        // and launches its collector; later calls return the same object.
        return (BooleanPreference<Boolean, Boolean>) biometricLockFlow.getValue();
    }

    public final BooleanPreference<Boolean, Boolean> getNotifyFlow() {
        // Wraps PrefKeys.hideFeltToday, default false, held in soundFlow.
        return (BooleanPreference<Boolean, Boolean>) soundFlow.getValue();
    }

    public final BooleanPreference<Boolean, Boolean> getReminderFlow() {
        // Wraps PrefKeys.lockOnMinimize, default false, held in stringFlow.
        return (BooleanPreference<Boolean, Boolean>) stringFlow.getValue();
    }

    public final BooleanPreference<Boolean, Boolean> getLockFlow() {
        // Wraps PrefKeys.reminder, default true, held in darkModeFlow.
        return (BooleanPreference<Boolean, Boolean>) darkModeFlow.getValue();
    }

    public final BooleanPreference<String, String> getNameFlow() {
        // Wraps PrefKeys.pinCodeHash, whose value is null while no hash is stored.
        return (BooleanPreference<String, String>) pinCodeHashFlow.getValue();
    }

    public final BooleanPreference<Boolean, Boolean> getHintsFlow() {
        // Wraps PrefKeys.pinLock, default false, held in vibrationFlow.
        return (BooleanPreference<Boolean, Boolean>) vibrationFlow.getValue();
    }

    public final BooleanPreference<Boolean, Boolean> getSoundFlow() {
        // Wraps PrefKeys.addBookmarkItem, default true, held in analyticsFlow.
        return (BooleanPreference<Boolean, Boolean>) analyticsFlow.getValue();
    }

    /** The same as getSoundFlow(): PrefKeys.addBookmarkItem. */
    public final BooleanPreference<Boolean, Boolean> getWithBookmarkItem() {
        return getSoundFlow();
    }

    /** The same as getHintsFlow(): PrefKeys.pinLock. */
    public final BooleanPreference<Boolean, Boolean> getPinLockEnabled() {
        return getHintsFlow();
    }

    /** The same as getReminderFlow(): PrefKeys.lockOnMinimize. */
    public final BooleanPreference<Boolean, Boolean> getLockOnMinimizeEnabled() {
        return getReminderFlow();
    }

    /** PrefKeys.titleWithEditButton, default true, held in nameFlow. */
    public final BooleanPreference<Boolean, Boolean> getWithButtonOnTitleFlow() {
        return (BooleanPreference<Boolean, Boolean>) nameFlow.getValue();
    }

    /** PrefKeys.lastCatalogVersion, -1 while unset, held in redDotVersionFlow. */
    public final BooleanPreference<Integer, Integer> getFontSizeFlow() {
        // The unchecked cast to Integer matches the int fallback -1 given to both the read and the
        // collector.
        return (BooleanPreference<Integer, Integer>) redDotVersionFlow.getValue();
    }

    /** PrefKeys.tipOnEditorAdd, default false, held in syncFlow. */
    public final BooleanPreference<Boolean, Boolean> getTipAddShownPreference() {
        // The first call launches the collector for PrefKeys.tipOnEditorAdd; later calls reuse it.
        return (BooleanPreference<Boolean, Boolean>) syncFlow.getValue();
    }

    /** PrefKeys.tipOnEditorComplete, default false, held in exportFlow. */
    public final BooleanPreference<Boolean, Boolean> getTipCompleteShownPreference() {
        // The first call launches the collector for PrefKeys.tipOnEditorComplete; later calls
        // reuse it.
        return (BooleanPreference<Boolean, Boolean>) exportFlow.getValue();
    }

    /** PrefKeys.appTheme, a value of entry_values_app_theme (default its first), held in lockFlow. */
    public final BooleanPreference<String, String> getAppTheme() {
        // The state starts from the stored theme or from themeValues, and both are strings from
        // the same resource array.
        return (BooleanPreference<String, String>) lockFlow.getValue();
    }

    /** The icon of the app that opens the community link (set by TelegramIconLoader). */
    public final ValueHolder<Drawable> getIconDrawable() {
        return iconDrawable;
    }
}
