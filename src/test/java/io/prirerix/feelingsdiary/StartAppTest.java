package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import app.billing.EmotionCatalog;
import app.diary.model.Category;
import app.moods.MoodCategory;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

	@After
	public void close() {
		TestApp.close();
	}

	/** The main screen opens on the catalog page, whose list ends with the default categories. */
	@Test
	public void startsToCatalogPageWithDefaultCategories() throws Exception {
		RootActivity activity = TestApp.launch();
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		assertEquals(activity.getString(R.string.catalog_title), ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString());
		RecyclerView catalog = activity.findViewById(R.id.catalog_rv);
		EmotionCatalog catalogService = TestApp.component().getEmotionCatalog();
		TestApp.settleUntil(() -> !catalogService.categories.isEmpty() && catalog.getAdapter().getItemCount() > catalogService.categories.size());
		List<Category> categories = catalogService.categories;
		assertFalse(categories.isEmpty());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "main-screen.png");
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < catalog.getAdapter().getItemCount(); i++) {
			catalog.scrollToPosition(i);
			TestApp.settle();
			TestApp.texts(catalog, shown);
		}
		for (Category category : categories) assertTrue(category.getVisibleName(), shown.contains(category.getVisibleName()));
	}

	/** The diary tab shows the diary page with the note that the database holds, under the diary's title. */
	@Test
	public void diaryTabShowsStoredNoteAndTitle() throws Exception {
		TestApp.component().getDiaryService().createNote((long) MoodCategory.Ecstasy.code);
		// The next start reads the note from the database.
		TestApp.stop();
		RootActivity activity = TestApp.launch();
		((BottomNavigationView) activity.findViewById(R.id.main_bnv)).setSelectedItemId(R.id.navigation_diary);
		TestApp.settle();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		assertEquals(activity.getString(R.string.diary), ((Toolbar) activity.findViewById(R.id.main_toolbar)).getTitle().toString());
		RecyclerView diary = activity.findViewById(R.id.diary_rv_diary);
		TestApp.settleUntil(() -> diary.getChildCount() > 0);
		assertTrue(diary.isShown());
		List<String> shown = new ArrayList<>();
		TestApp.texts(diary, shown);
		// The note, made with one emotion, shows as that emotion under today.
		assertEquals(activity.getString(R.string.today), shown.get(0));
		assertTrue(shown.toString(), shown.contains(activity.getString(MoodCategory.Ecstasy.nameRes)));
	}

	/** Back on the diary page returns to the catalog page and keeps the app open. */
	@Test
	public void backOnDiaryPageReturnsToCatalog() {
		RootActivity activity = TestApp.launch();
		ViewPager pager = activity.findViewById(R.id.main_vp);
		pager.setCurrentItem(1);
		TestApp.settle();
		activity.onBackPressed();
		TestApp.settle();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(activity.isFinishing());
	}

	/** The toolbar's preferences item opens the preferences screen over the main screen; back shows the main screen again. */
	@Test
	public void preferencesMenuOpensPreferencesAndBackReturns() {
		RootActivity activity = TestApp.launch();
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_preferences, 0);
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof PreferencesFragment);
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}

	/** A dark theme chosen in the settings is the activity's theme from its start. */
	@Test
	public void darkThemeFromSettingsAppliedOnStart() {
		Context context = ApplicationProvider.getApplicationContext();
		String dark = context.getResources().getStringArray(R.array.entry_values_app_theme)[2];
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_app_theme", dark).commit();
		RootActivity activity = TestApp.launch();
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
	}

}
