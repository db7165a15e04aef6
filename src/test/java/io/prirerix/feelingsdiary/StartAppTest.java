package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.EmotionCatalog;
import app.diary.model.Category;
import app.moods.MoodCategory;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app started as a person starts it: App, then RootActivity, to the main screen. Run alone
 * (README), it is the start command: it writes a screenshot of the main screen to target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

	private ActivityController<RootActivity> controller;

	private RootActivity start() {
		controller = Robolectric.buildActivity(RootActivity.class).setup();
		settle();
		return controller.get();
	}

	/** Closes the screen, so that AppCompat's list of live activities holds none of this test's. */
	@After
	public void close() {
		if (controller != null) controller.pause().stop().destroy();
	}

	private static void settle() {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper until the condition holds: the start-up loads the catalog and the diary on a background thread. */
	private static void settleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			settle();
			Thread.sleep(10);
		}
		settle();
	}

	private static void texts(View view, List<String> out) {
		if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** The main screen opens on the catalog page, whose list ends with the default categories. */
	@Test
	public void startsToCatalogPageWithDefaultCategories() throws Exception {
		RootActivity activity = start();
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		assertEquals(activity.getString(R.string.catalog_title), ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString());
		RecyclerView catalog = activity.findViewById(R.id.catalog_rv);
		EmotionCatalog catalogService = TestApp.component().getEmotionCatalog();
		settleUntil(() -> !catalogService.categories.isEmpty() && catalog.getAdapter().getItemCount() > catalogService.categories.size());
		List<Category> categories = catalogService.categories;
		assertFalse(categories.isEmpty());
		writeScreenshot(activity.getWindow().getDecorView());
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < catalog.getAdapter().getItemCount(); i++) {
			catalog.scrollToPosition(i);
			settle();
			texts(catalog, shown);
		}
		for (Category category : categories) assertTrue(category.getVisibleName(), shown.contains(category.getVisibleName()));
	}

	/** The diary tab shows the diary page with the note that the database holds, under the diary's title. */
	@Test
	public void diaryTabShowsStoredNoteAndTitle() throws Exception {
		TestApp.component().getDiaryService().createNote((long) MoodCategory.Ecstasy.code);
		// The next start reads the note from the database.
		TestApp.stop();
		RootActivity activity = start();
		((BottomNavigationView) activity.findViewById(R.id.main_bnv)).setSelectedItemId(R.id.navigation_diary);
		settle();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		assertEquals(activity.getString(R.string.diary), ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString());
		RecyclerView diary = activity.findViewById(R.id.diary_rv_diary);
		settleUntil(() -> diary.getChildCount() > 0);
		assertTrue(diary.isShown());
		List<String> shown = new ArrayList<>();
		texts(diary, shown);
		// The note, made with one emotion, shows as that emotion under today.
		assertEquals(activity.getString(R.string.today), shown.get(0));
		assertTrue(shown.toString(), shown.contains(activity.getString(MoodCategory.Ecstasy.nameRes)));
	}

	/** Back on the diary page returns to the catalog page and keeps the app open. */
	@Test
	public void backOnDiaryPageReturnsToCatalog() {
		RootActivity activity = start();
		ViewPager pager = activity.findViewById(R.id.main_vp);
		pager.setCurrentItem(1);
		settle();
		activity.onBackPressed();
		settle();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(activity.isFinishing());
	}

	/** The toolbar's preferences item opens the preferences screen over the main screen; back shows the main screen again. */
	@Test
	public void preferencesMenuOpensPreferencesAndBackReturns() {
		RootActivity activity = start();
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_preferences, 0);
		settle();
		assertTrue(shownScreen(activity) instanceof PreferencesFragment);
		activity.onBackPressed();
		settle();
		assertTrue(shownScreen(activity) instanceof MainFragment);
	}

	/** The screen that the navigation host shows (its fragment that is not hidden). */
	private static Fragment shownScreen(RootActivity activity) {
		Fragment shown = null;
		for (Fragment screen : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
			if (!screen.isHidden()) shown = screen;
		}
		return shown;
	}

	/** A dark theme chosen in the settings is the activity's theme from its start. */
	@Test
	public void darkThemeFromSettingsAppliedOnStart() {
		Context context = ApplicationProvider.getApplicationContext();
		String dark = context.getResources().getStringArray(R.array.entry_values_app_theme)[2];
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_app_theme", dark).commit();
		RootActivity activity = start();
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
	}

	private static void writeScreenshot(View root) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "main-screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
