package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.billing.DiaryService;
import app.moods.AppUtilsKt;
import app.diary.adapter.ListItem;
import app.moods.MoodCategory;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.lock.LockFragment;
import io.prirerix.feelingsdiary.screen.lock.UnlockFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Backup from the settings' curtain, and its restore when the backup file is opened with the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackupTest {
	private ActivityController<RootActivity> opened;

	/** FileProvider keeps its roots for the process; each test's app has its own cache folder. */
	@Before
	public void forgetFileProviderRoots() throws Exception {
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	@After
	public void close() {
		TestApp.close();
		if (opened != null) opened.pause().stop().destroy();
	}

	private static int notes() {
		DiaryService service = TestApp.component().getDiaryService();
		int count = 0;
		for (ListItem item : service.getStateHolder().items()) if (item instanceof ListItem.NoteItem) count++;
		return count;
	}

	/** The backup curtain, opened from the settings' row. */
	private static RootActivity openBackupCurtain() {
		RootActivity activity = TestApp.launch();
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_preferences, 0);
		TestApp.settle();
		LockTest.clickRow(activity, R.string.pref_backup_diary);
		return activity;
	}

	/** Makes a backup from the settings' curtain; returns the Uri it is shared under. */
	private static Uri backup(String pin) throws Exception {
		TestApp.tipsShown();
		RootActivity activity = openBackupCurtain();
		if (pin != null) {
			activity.findViewById(R.id.backup_chb_protect).performClick();
			TestApp.settle();
			assertEquals(activity.getString(R.string.create_backup_pin_code), LockTest.title(activity));
			LockTest.type(activity, pin);
			activity.findViewById(R.id.lock_iv_option).performClick();
			TestApp.settle();
			assertTrue(((CheckBox) activity.findViewById(R.id.backup_chb_protect)).isChecked());
		}
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "backup-curtain.png");
		activity.findViewById(R.id.backup_btn).performClick();
		TestApp.settleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotNull(uri);
		return uri;
	}

	/** Opens the file with the app, as a file manager does (VIEW with its content Uri). */
	private RootActivity open(Uri uri) {
		TestApp.close();
		opened = Robolectric.buildActivity(RootActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
		TestApp.settle();
		return opened.get();
	}

	@Test
	public void backupRestoredOverLaterEntry() throws Exception {
		DiaryService service = TestApp.component().getDiaryService();
		service.createNote((long) MoodCategory.Ecstasy.code);
		Thread.sleep(2);
		service.createNote((long) MoodCategory.Ecstasy.code);
		Thread.sleep(2);
		Uri uri = backup(null);
		assertTrue(uri.getLastPathSegment().matches("diary-\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.feelingsdiary"));
		service.createNote((long) MoodCategory.Ecstasy.code);
		Thread.sleep(2);
		service.loadDiary();
		assertEquals(3, notes());
		// The file opened as the app's first start: Restore is tapped while the start-up's reload may still run.
		TestApp.close();
		TestApp.stop();
		RootActivity activity = open(uri);
		TextView name = activity.findViewById(R.id.restore_tv_file_name);
		assertEquals(uri.getLastPathSegment(), name.getText().toString());
		assertTrue(name.isShown());
		activity.findViewById(R.id.restore_btn).performClick();
		TestApp.settleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.backup_restored), ShadowToast.getTextOfLatestToast());
		assertEquals(2, notes());
		// Every card of the diary page shows its emotion by name.
		((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		TestApp.settle();
		java.util.List<String> texts = new java.util.ArrayList<>();
		TestApp.texts(activity.findViewById(R.id.diary_rv_diary), texts);
		assertEquals(texts.toString(), 2, java.util.Collections.frequency(texts, activity.getString(MoodCategory.Ecstasy.nameRes)));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "backup-restored.png");
	}

	/** A backup protected with a PIN asks for it on restore: a wrong one leaves the diary and says so, the right one restores. */
	@Test
	public void protectedBackupRestoredWithItsPin() throws Exception {
		DiaryService service = TestApp.component().getDiaryService();
		service.createNote((long) MoodCategory.Ecstasy.code);
		Thread.sleep(2);
		service.createNote((long) MoodCategory.Ecstasy.code);
		Thread.sleep(2);
		Uri uri = backup("123456");
		service.createNote((long) MoodCategory.Ecstasy.code);
		Thread.sleep(2);
		service.loadDiary();
		RootActivity activity = open(uri);
		activity.findViewById(R.id.restore_btn).performClick();
		TestApp.settleUntil(() -> TestApp.shownScreen(activity) instanceof LockFragment);
		assertEquals(activity.getString(R.string.input_backup_pin_code), LockTest.title(activity));
		LockTest.type(activity, "654321");
		activity.findViewById(R.id.lock_iv_option).performClick();
		TestApp.settleUntil(() -> snackbar(activity) != null);
		assertEquals(activity.getString(R.string.backup_wrong_code), snackbar(activity));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "backup-wrong-pin.png");
		assertEquals(3, notes());
		// Restore again, with the right PIN.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(R.id.restore_btn).performClick();
		TestApp.settleUntil(() -> TestApp.shownScreen(activity) instanceof LockFragment);
		LockTest.type(activity, "123456");
		activity.findViewById(R.id.lock_iv_option).performClick();
		TestApp.settleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.backup_restored), ShadowToast.getTextOfLatestToast());
		assertEquals(2, notes());
	}

	/** Unchecking "protect" drops the backup PIN. */
	@Test
	public void uncheckingProtectDropsPin() throws Exception {
		TestApp.tipsShown();
		RootActivity activity = openBackupCurtain();
		CheckBox protect = activity.findViewById(R.id.backup_chb_protect);
		protect.performClick();
		TestApp.settle();
		LockTest.type(activity, "1234");
		activity.findViewById(R.id.lock_iv_option).performClick();
		TestApp.settle();
		assertTrue(protect.isChecked());
		protect.performClick();
		TestApp.settle();
		assertFalse(protect.isChecked());
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
	}

	/** A file of another kind opened with the app gets the "wrong extension" toast, and no curtain. */
	@Test
	public void fileWithOtherExtensionGetsToast() throws Exception {
		File file = new File(app().getCacheDir(), "diary_backup/notes.txt");
		file.getParentFile().mkdirs();
		file.createNewFile();
		RootActivity activity = open(FileProvider.getUriForFile(app(), "io.prirerix.feelingsdiary.FileProvider", file));
		assertEquals(activity.getString(R.string.wrong_backup_ext), ShadowToast.getTextOfLatestToast());
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}

	/** A backup opened while the app is locked is offered for restore once the PIN opens the app. */
	@Test
	public void backupOpenedWhileLockedOfferedAfterUnlock() throws Exception {
		Uri uri = backup(null);
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
			.putBoolean("pref_pin_lock", true).putString("pref_pin_code_hash", AppUtilsKt.hashStringSha256("1234")).commit();
		TestApp.close();
		// The next start reads the lock.
		TestApp.stop();
		RootActivity activity = open(uri);
		assertTrue(TestApp.shownScreen(activity) instanceof UnlockFragment);
		LockTest.type(activity, "1234");
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		assertTrue(activity.findViewById(R.id.restore_btn).isShown());
	}

	/** A file:// Uri can't be read on this Android version: the curtain says so. */
	@Test
	public void fileUriGetsDeprecatedSourceMessage() throws Exception {
		File file = new File(app().getCacheDir(), "diary.feelingsdiary");
		file.createNewFile();
		RootActivity activity = open(Uri.fromFile(file));
		activity.findViewById(R.id.restore_btn).performClick();
		TestApp.settleUntil(() -> snackbar(activity) != null);
		assertEquals(activity.getString(R.string.backup_deprecated_source), snackbar(activity));
	}

	private static Context app() {
		return ApplicationProvider.getApplicationContext();
	}

	private static String snackbar(RootActivity activity) {
		TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
		return text != null && text.isShown() ? text.getText().toString() : null;
	}
}
