package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.WindowManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.prirerix.feelingsdiary.screen.lock.LockFragment;
import io.prirerix.feelingsdiary.screen.lock.UnlockFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.view.PinDotsView;
import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The PIN lock: turned on and off in the settings, asked for at start and on return. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LockTest {

	@After
	public void close() {
		TestApp.close();
	}

	/** The settings, opened from the main screen's toolbar. */
	private static RootActivity openSettings() {
		TestApp.tipsShown();
		return openSettings(TestApp.launch());
	}

	private static RootActivity openSettings(RootActivity activity) {
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_preferences, 0);
		TestApp.settle();
		return activity;
	}

	/** Clicks the settings row with the given title (also for BackupTest). */
	static void clickRow(RootActivity activity, int title) {
		RecyclerView list = activity.findViewById(R.id.recycler_view);
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			TestApp.settle();
			for (int c = 0; c < list.getChildCount(); c++) {
				View row = list.getChildAt(c);
				List<String> texts = new ArrayList<>();
				TestApp.texts(row, texts);
				if (texts.contains(activity.getString(title))) {
					row.performClick();
					TestApp.settle();
					return;
				}
			}
		}
		throw new AssertionError("no row " + activity.getString(title));
	}

	/** Taps the PIN pad's keys of the shown screen. */
	static void type(RootActivity activity, String pin) {
		int[] ids = {R.id.pad_digit_0, R.id.pad_digit_1, R.id.pad_digit_2, R.id.pad_digit_3, R.id.pad_digit_4,
			R.id.pad_digit_5, R.id.pad_digit_6, R.id.pad_digit_7, R.id.pad_digit_8, R.id.pad_digit_9};
		View screen = TestApp.shownScreen(activity).requireView();
		for (char digit : pin.toCharArray()) {
			screen.findViewById(ids[digit - '0']).performClick();
			TestApp.settle();
		}
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
	}

	static String title(RootActivity activity) {
		return ((TextView) TestApp.shownScreen(activity).requireView().findViewById(R.id.lock_mtv_title)).getText().toString();
	}

	@Test
	public void pinLockTurnedOnWithPinAndConfirmation() throws Exception {
		RootActivity activity = openSettings();
		clickRow(activity, R.string.pref_pin_lock);
		assertTrue(TestApp.shownScreen(activity) instanceof LockFragment);
		assertEquals(activity.getString(R.string.enter_new_pin_code), title(activity));
		type(activity, "1234");
		assertEquals(activity.getString(R.string.confirm_new_pin_code), title(activity));
		// A confirmation that does not match asks again from the start.
		type(activity, "5678");
		assertEquals(activity.getString(R.string.enter_new_pin_code), title(activity));
		type(activity, "1234");
		type(activity, "1234");
		assertTrue(TestApp.shownScreen(activity) instanceof PreferencesFragment);
		assertTrue(prefs().getBoolean("pref_pin_lock", false));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "settings-pin-lock-on.png");
	}

	/** The PIN lock is on with the PIN 1234 (as the settings leave it). */
	private static void lockOn() {
		prefs().edit().putBoolean("pref_pin_lock", true).putString("pref_pin_code_hash", app.moods.AppUtilsKt.hashStringSha256("1234")).commit();
	}

	@Test
	public void startAsksForPinAndOpensOnRightOne() throws Exception {
		lockOn();
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		assertTrue(TestApp.shownScreen(activity) instanceof UnlockFragment);
		View screen = TestApp.shownScreen(activity).requireView();
		assertTrue(screen.findViewById(R.id.pad_digit_5).isShown());
		assertEquals(activity.getString(R.string.enter_pin_code), title(activity));
		type(activity, "9999");
		PinDotsView dots = screen.findViewById(R.id.lock_pdv);
		assertTrue(dots.error);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "unlock-wrong-pin.png");
		// The pad waits out the first failure's second and a half.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertFalse(dots.error);
		type(activity, "1234");
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		assertTrue(activity.findViewById(R.id.catalog_rv).isShown());
	}

	/** Each failure locks the pad for longer: after the fifth the timer runs for 1.5^5 s and the pad takes no digit. */
	@Test
	public void fiveWrongPinsLockThePadUntilTheTimerEnds() throws Exception {
		lockOn();
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		View screen = TestApp.shownScreen(activity).requireView();
		PinDotsView dots = screen.findViewById(R.id.lock_pdv);
		View timer = screen.findViewById(R.id.lock_v_timer);
		for (long wait : new long[] {1500, 2250, 3375, 5063}) {
			type(activity, "9999");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait - 100));
			assertTrue(timer.isShown());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			assertFalse(timer.isShown());
		}
		type(activity, "9999");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
		assertTrue(timer.isShown() && timer.getWidth() > 0);
		assertFalse(screen.findViewById(R.id.pad_digit_1).isEnabled());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "unlock-timer.png");
		type(activity, "1");
		assertEquals(4, dots.filled);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertFalse(timer.isShown());
		assertEquals(0, dots.filled);
		type(activity, "1234");
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}

	/** Back on the unlock screen sends the app to the back and leaves it locked. */
	@Test
	public void backOnUnlockScreenMovesAppToBack() {
		lockOn();
		RootActivity activity = TestApp.launch();
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertTrue(TestApp.shownScreen(activity) instanceof UnlockFragment);
	}

	/** The app locks again when it comes back after the screen was locked, or after it was left with lock on minimize. */
	@Test
	public void locksOnReturnAfterScreenLockOrMinimize() {
		lockOn();
		TestApp.tipsShown();
		ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
		try {
			RootActivity activity = controller.get();
			TestApp.settle();
			type(activity, "1234");
			assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
			// Left and back without lock on minimize: still open.
			controller.pause().stop().restart().start().resume();
			TestApp.settle();
			assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
			// The screen was locked meanwhile.
			controller.pause().stop();
			activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
			TestApp.settle();
			controller.restart().start().resume();
			TestApp.settle();
			assertTrue(TestApp.shownScreen(activity) instanceof UnlockFragment);
			type(activity, "1234");
			openSettings(activity);
			clickRow(activity, R.string.pref_lock_on_minimize);
			controller.pause().stop().restart().start().resume();
			TestApp.settle();
			assertTrue(TestApp.shownScreen(activity) instanceof UnlockFragment);
		} finally {
			controller.pause().stop().destroy();
		}
	}

	/** With the PIN, the settings turn the lock off; a wrong PIN leaves it on. */
	@Test
	public void pinLockTurnedOffWithPin() throws Exception {
		lockOn();
		TestApp.tipsShown();
		RootActivity activity = TestApp.launch();
		type(activity, "1234");
		openSettings(activity);
		clickRow(activity, R.string.pref_pin_lock);
		assertTrue(TestApp.shownScreen(activity) instanceof LockFragment);
		Toolbar toolbar = TestApp.shownScreen(activity).requireView().findViewById(R.id.lock_toolbar);
		assertEquals(activity.getString(R.string.disable_pin_lock), toolbar.getTitle().toString());
		type(activity, "4321");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(TestApp.shownScreen(activity) instanceof LockFragment);
		type(activity, "1234");
		assertTrue(TestApp.shownScreen(activity) instanceof PreferencesFragment);
		assertFalse(prefs().getBoolean("pref_pin_lock", true));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "settings-pin-lock-off.png");
	}

	/** The window is secure (no screenshots, blank in recent apps) while both the PIN lock and lock on minimize are on. */
	@Test
	public void windowSecureWhileLockAndLockOnMinimizeAreOn() throws Exception {
		RootActivity activity = openSettings();
		clickRow(activity, R.string.pref_pin_lock);
		type(activity, "1234");
		type(activity, "1234");
		assertFalse(secure(activity));
		clickRow(activity, R.string.pref_lock_on_minimize);
		assertTrue(prefs().getBoolean("pref_lock_on_minimize", false));
		assertTrue(secure(activity));
		clickRow(activity, R.string.pref_lock_on_minimize);
		assertFalse(secure(activity));
	}

	private static boolean secure(RootActivity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
	}

	/** Where biometrics are available, their row turns the lock on with a new PIN, and the unlock screen offers the prompt, which opens the app. */
	@Test
	public void biometricLockCreatesPinAndUnlockOffersPrompt() throws Exception {
		RootActivity activity = openSettings();
		clickRow(activity, R.string.pref_biometric_lock);
		Toolbar toolbar = TestApp.shownScreen(activity).requireView().findViewById(R.id.lock_toolbar);
		assertEquals(activity.getString(R.string.enable_biometric_lock), toolbar.getTitle().toString());
		type(activity, "1234");
		type(activity, "1234");
		assertTrue(prefs().getBoolean("pref_pin_lock", false) && prefs().getBoolean("pref_biometric_lock", false));
		TestApp.close();
		TestApp.stop();
		activity = TestApp.launch();
		assertTrue(TestApp.shownScreen(activity) instanceof UnlockFragment);
		assertTrue(activity.findViewById(R.id.lock_iv_option).isShown());
		assertTrue(ShadowBiometricPrompt.getCurrentPrompt() != null);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "unlock-biometric.png");
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}

	/** Where biometrics are not available, the row offers the device's screen lock instead. */
	@Test
	public void withoutBiometricsRowOffersScreenLock() {
		Context context = ApplicationProvider.getApplicationContext();
		((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
		RootActivity activity = openSettings();
		clickRow(activity, R.string.pref_embedded_security);
		Toolbar toolbar = TestApp.shownScreen(activity).requireView().findViewById(R.id.lock_toolbar);
		assertEquals(activity.getString(R.string.enable_biometric_lock), toolbar.getTitle().toString());
	}
}
