package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import app.settings.PreferenceStore;
import flow.BooleanPreference;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
	private static final KProperty PIN_LOCK = Reflection.mutableProperty1(
		new MutablePropertyReference1Impl(PreferenceStoreTest.class, "pinLock", "getPinLock()Z", 0));

	/** A key written through the preference screen's data store reaches the state that reads it. */
	@Test
	public void screenWriteReachesTheKeysState() throws InterruptedException {
		Context context = ApplicationProvider.getApplicationContext();
		PreferenceStore store = TestApp.component().getPreferenceStore();
		BooleanPreference<Boolean, Boolean> pinLock = store.getHintsFlow();
		assertEquals(false, pinLock.getValue(this, PIN_LOCK));

		store.putBoolean("pref_pin_lock", true);
		// The key name travels on a background coroutine; the state follows it on the main thread.
		for (int i = 0; i < 200 && !pinLock.getValue(this, PIN_LOCK); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(true, pinLock.getValue(this, PIN_LOCK));

		pinLock.setValue(this, PIN_LOCK, false);
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).contains("pref_pin_lock"));
		assertEquals(false, PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_pin_lock", true));
	}

	/** The start-up's new red-dot reason is stored, so it is still there on the next start. */
	@Test
	public void redDotReasonIsStored() {
		Context context = ApplicationProvider.getApplicationContext();
		TestApp.component().getRedDotPreferences();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context)
			.getStringSet("pref_red_dot_reasons", java.util.Collections.emptySet()).contains("red_dot_new_preferences"));
	}
}
