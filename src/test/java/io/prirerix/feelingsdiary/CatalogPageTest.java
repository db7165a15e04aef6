/*
 * Drives the main screen's catalog page under Robolectric with clicks, long presses, typed text
 * and menu actions. It checks both the rows on screen and the state of the app-wide component:
 * catalog, diary database and billing store. Every test calls start() first, and the editing tests
 * then call premium(). The row helpers read the list's attached children only, so rows scrolled
 * off screen are not seen. The persistence checks get a new component from TestApp.restart, set
 * the premium on its billing store and reload its catalog before reading it.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.DiaryService;
import app.billing.EmotionCatalog;
import app.billing2.Envelope;
import app.billing2.SkuResult;
import app.diary.model.Category;
import app.diary.model.Note;
import app.diary.view.EmotionViewHolder;
import app.moods.MoodCategory;
import app.recipient.NavigationHost;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The catalog page from the main screen: browse, choose, search, felt today, and editing behind the premium. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatalogPageTest {
	/**
	 * Both are set by start() and read by every helper below, so a helper used before start()
	 * fails on null.
	 */
	private RootActivity activity;
	private RecyclerView catalog;

	@After
	public void close() {
		TestApp.close();
	}

	private void start() throws Exception {
		TestApp.tipsShown();
		activity = TestApp.launch();
		catalog = activity.findViewById(R.id.catalog_rv);
		EmotionCatalog service = TestApp.component().getEmotionCatalog();
		// The wait ends once the adapter holds more items than there are categories, so items
		// besides the bare category rows are in. With 10 categories it ends at the 11th item.
		TestApp.settleUntil(() -> catalog.getAdapter().getItemCount() > service.categories.size());
	}

	/** The premium, set by test code alone through the store that BillingService publishes to; the catalog reloads for it. */
	private void premium() throws Exception {
		// Read before the store changes, as the baseline for the wait below. With no category row
		// attached, get(0) throws, so premium() needs start() first.
		String plain = categoryRows().get(0);
		// NotFound is the result this test code treats as the premium.
		TestApp.component().getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		// The catalog with its stored, editable categories replaces the plain default one.
		TestApp.settleUntil(() -> !categoryRows().get(0).equals(plain));
	}

	private List<String> shown() {
		List<String> texts = new ArrayList<>();
		TestApp.texts(catalog, texts);
		return texts;
	}

	/** The category rows shown, in order. */
	private List<View> categoryViews() {
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < catalog.getChildCount(); i++) {
			// The holder type tells category rows apart from headers, emotion rows and other
			// items. Children are taken in child order.
			if (catalog.getChildViewHolder(catalog.getChildAt(i)) instanceof EmotionViewHolder) rows.add(catalog.getChildAt(i));
		}
		return rows;
	}

	private List<String> categoryRows() {
		List<String> names = new ArrayList<>();
		// Index i of this list names the row at index i of categoryViews(). editCategory relies on
		// this to go from a name to its view.
		for (View row : categoryViews()) names.add(((TextView) row.findViewById(R.id.item_tv_emotion_category)).getText().toString());
		return names;
	}

	/** The row of the list that holds a shown text. */
	private View row(String text) {
		// Returns the first attached child whose texts include the given one, so a text on two
		// rows gets the earlier child.
		for (int i = 0; i < catalog.getChildCount(); i++) {
			List<String> texts = new ArrayList<>();
			TestApp.texts(catalog.getChildAt(i), texts);
			if (texts.contains(text)) return catalog.getChildAt(i);
		}
		throw new AssertionError(text + " not in " + shown());
	}

	/** A long press opens the category's edit panel, where it is not open yet; the panel's button is clicked. */
	private void editCategory(String name, int button) {
		// Before any press the button may be null or hidden, which starts the loop. After two
		// presses the loop stops whatever the state, and a button that is still null fails the
		// test at the click below.
		View action = categoryViews().get(categoryRows().indexOf(name)).findViewById(button);
		// A long press on a row toggles its panel (the first may only close another row's).
		for (int i = 0; i < 2 && (action == null || !action.isShown()); i++) {
			// View and index are looked up again after every settle. The list may rebind or
			// reorder its children, and an earlier View could then show another category.
			categoryViews().get(categoryRows().indexOf(name)).performLongClick();
			TestApp.settle();
			action = categoryViews().get(categoryRows().indexOf(name)).findViewById(button);
		}
		action.performClick();
		TestApp.settle();
	}

	@Test
	public void categoryExpandsAndCollapses() throws Exception {
		start();
		String category = categoryRows().get(0);
		int rows = catalog.getAdapter().getItemCount();
		// A click on a category row expands it and adds one item per emotion. With 30 items and 6
		// emotions in the first category, the adapter then counts 36.
		row(category).performClick();
		TestApp.settle();
		Category first = TestApp.component().getEmotionCatalog().categories.get(0);
		assertEquals(rows + first.getEmotions().size(), catalog.getAdapter().getItemCount());
		assertTrue(shown().contains(first.getEmotions().get(0).getVisibleName()));
		// The expanded row reads the how_exactly text instead of the category name. A click on it
		// collapses the category, and the count goes back to where it was.
		row(activity.getString(R.string.how_exactly)).performClick();
		TestApp.settle();
		assertEquals(rows, catalog.getAdapter().getItemCount());
	}

	@Test
	public void tappingAnEmotionStartsAnEntryWithIt() throws Exception {
		start();
		// The Ecstasy row is clicked without expanding any category, so the test expects it among
		// the rows on the first screen.
		String name = activity.getString(MoodCategory.Ecstasy.nameRes);
		row(name).performClick();
		TestApp.settle();
		// Page 1 of the main pager is the diary page. The entry is checked in the database through
		// the DAO, not through the service's list.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		List<app.diary.model.NoteWithEmotions> notes = TestApp.component().getDiaryService().database.database.diaryDao().getAllGroups();
		assertEquals(1, notes.size());
		assertEquals(MoodCategory.Ecstasy.code, notes.get(0).emotions.get(0).id);
	}

	@Test
	public void searchNarrowsTheListAndBackClosesItFirst() throws Exception {
		start();
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		EditText search = activity.findViewById(R.id.catalog_et_search);
		assertTrue(search.isShown());
		// "Hun" must leave a single text in the whole list, so headers and category rows are
		// hidden too while searching.
		search.setText("Hun");
		TestApp.settle();
		assertEquals(Arrays.asList("Hunger"), shown());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-search.png");
		// The first back closes the search and keeps the activity. The list counts as whole again
		// when the catalog title shows or more than 10 texts do. Only the second back finishes the
		// activity.
		activity.onBackPressed();
		TestApp.settle();
		assertFalse(activity.isFinishing());
		assertTrue(shown().contains(activity.getString(R.string.catalog_title)) || shown().size() > 10);
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theFabsCrossClosesTheSearch() throws Exception {
		start();
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		assertTrue(activity.findViewById(R.id.catalog_et_search).isEnabled());
		// A second click on the FAB closes the search: the FAB is no longer activated and the
		// field is disabled.
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		assertFalse(activity.findViewById(R.id.main_fab).isActivated());
		assertFalse(activity.findViewById(R.id.catalog_et_search).isEnabled());
		assertTrue(categoryRows().size() > 0);
	}

	@Test
	public void feltTodayListsTodaysEntryAndOpensIt() throws Exception {
		DiaryService diary = TestApp.component().getDiaryService();
		// The entry is written before stop() and start(), so the launched page finds it in the
		// diary from its first load.
		Note note = diary.createNote((long) MoodCategory.Calm.code);
		TestApp.stop();
		start();
		RecyclerView today = activity.findViewById(R.id.catalog_rv_today);
		TestApp.settleUntil(() -> today.getChildCount() == 1);
		List<String> texts = new ArrayList<>();
		TestApp.texts(today, texts);
		assertTrue(texts.toString(), texts.contains(activity.getString(MoodCategory.Calm.nameRes)));
		assertTrue(today.getChildAt(0).getWidth() > 0);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-felt-today.png");
		// The click goes to the DiaryEmotionView inside the card. The editor it opens must carry
		// the created note's id under KEY_NOTE_ID.
		TestApp.find(today.getChildAt(0), io.prirerix.feelingsdiary.view.DiaryEmotionView.class).performClick();
		TestApp.settle();
		EditorFragment editor = (EditorFragment) TestApp.shownScreen(activity);
		assertEquals(note.id, editor.requireArguments().getLong("KEY_NOTE_ID"));
	}

	@Test
	public void feltTodayEntryRemovedWithUndo() throws Exception {
		TestApp.component().getDiaryService().createNote((long) MoodCategory.Calm.code);
		TestApp.stop();
		start();
		RecyclerView today = activity.findViewById(R.id.catalog_rv_today);
		TestApp.settleUntil(() -> today.getChildCount() == 1);
		View card = TestApp.find(today.getChildAt(0), io.prirerix.feelingsdiary.view.DiaryEmotionView.class);
		// The long press comes first and then a click on the same card, which removes the entry.
		// The wait is for the list to empty.
		card.performLongClick();
		TestApp.settle();
		card.performClick();
		TestApp.settleUntil(() -> today.getChildCount() == 0);
		assertTrue(activity.findViewById(R.id.catalog_tv_today_placeholder).isShown());
		// The catalog above the sheet stays shown.
		assertTrue(catalog.isShown());
		assertFalse(categoryRows().isEmpty());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-today-removed.png");
		// The Snackbar's action brings the entry back, both in the list and in the database, which
		// again holds one group.
		TestApp.find(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settleUntil(() -> today.getChildCount() == 1);
		assertEquals(1, TestApp.component().getDiaryService().database.database.diaryDao().getAllGroups().size());
	}

	@Test
	public void withoutPremiumAnEditActionOpensTheOffer() throws Exception {
		start();
		// A result with product details stands for a product the store offers but that is not
		// bought. The rename then leads to the offer curtain with its buy button.
		TestApp.component().getBillingStore().setSkuResult(new SkuResult.SkuInfoResult(new SkuDetails(
			"{\"productId\":\"catalog_customization\",\"type\":\"inapp\",\"title\":\"Catalog\",\"name\":\"Catalog\",\"description\":\"Edit\",\"price\":\"$1\"}")));
		editCategory(categoryRows().get(0), R.id.edit_btn_rename);
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		assertTrue(activity.findViewById(R.id.product_btn_buy).isShown());
		assertFalse(TestApp.component().getBillingService().isPurchased());
	}

	@Test
	public void withPremiumMoveHideUndoAndRenameSurviveAReload() throws Exception {
		start();
		premium();
		// Trace with rows A, B, C: moving A down gives B, A. B's remove needs two taps, after
		// which B is gone, and Undo puts it back at the top. Renaming A then gives B, Joy.
		List<String> before = categoryRows();
		editCategory(before.get(0), R.id.edit_btn_move_down);
		assertEquals(Arrays.asList(before.get(1), before.get(0)), categoryRows().subList(0, 2));
		// Hide: the category leaves the list, and the snackbar's Undo brings it back.
		editCategory(before.get(1), R.id.edit_btn_remove);
		assertTrue(categoryRows().contains(before.get(1)));
		// The second tap within two seconds confirms.
		editCategory(before.get(1), R.id.edit_btn_remove);
		assertFalse(categoryRows().contains(before.get(1)));
		TestApp.find(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settle();
		assertEquals(Arrays.asList(before.get(1), before.get(0)), categoryRows().subList(0, 2));
		// Rename through the custom category curtain.
		editCategory(before.get(0), R.id.edit_btn_rename);
		((EditText) activity.findViewById(R.id.input_rename)).setText("Joy");
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-rename.png");
		activity.findViewById(R.id.new_btn_done).performClick();
		TestApp.settleUntil(() -> TestApp.shownScreen(activity) instanceof MainFragment);
		assertEquals(Arrays.asList(before.get(1), "Joy"), categoryRows().subList(0, 2));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-edited.png");
		// A next start reads the same catalog from the database.
		EmotionCatalog reloaded = TestApp.restart().getEmotionCatalog();
		TestApp.component().getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		reloaded.reload();
		assertEquals(before.get(1), reloaded.categories.get(0).getVisibleName());
		assertEquals("Joy", reloaded.categories.get(1).getVisibleName());
	}

	@Test
	public void withPremiumAnEmotionIsAddedToACategory() throws Exception {
		start();
		premium();
		// The first category, expanded (its row then reads "How exactly?").
		categoryViews().get(0).performClick();
		TestApp.settle();
		// categoryRows().get(0) is now the how_exactly text of the expanded row, and editCategory
		// finds the row by that text. Replenish opens the curtain for a new emotion.
		editCategory(categoryRows().get(0), R.id.edit_btn_replenish);
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		((EditText) activity.findViewById(R.id.input_rename)).setText("Serenity");
		activity.findViewById(R.id.new_btn_done).performClick();
		TestApp.settleUntil(() -> TestApp.shownScreen(activity) instanceof MainFragment);
		// The page shows it at once, in its category that stays expanded.
		catalog.scrollBy(0, catalog.getHeight());
		TestApp.settle();
		assertTrue(shown().toString(), shown().contains("Serenity"));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-emotion-added.png");
		Category first = TestApp.component().getEmotionCatalog().categories.get(0);
		assertTrue(names(first).contains("Serenity"));
		EmotionCatalog reloaded = TestApp.restart().getEmotionCatalog();
		TestApp.component().getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		reloaded.reload();
		assertTrue(names(reloaded.categories.get(0)).contains("Serenity"));
	}

	@Test
	public void withPremiumANewCategoryShowsAtOnce() throws Exception {
		start();
		premium();
		((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_replenish, 0);
		TestApp.settle();
		((EditText) activity.findViewById(R.id.input_rename)).setText("Morning mood");
		activity.findViewById(R.id.new_btn_done).performClick();
		TestApp.settleUntil(() -> TestApp.shownScreen(activity) instanceof MainFragment);
		assertEquals("Morning mood", categoryRows().get(0));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "catalog-category-added.png");
	}

	@Test
	public void withPremiumACategoryIsRecoloured() throws Exception {
		start();
		premium();
		// The picked colour is read back as the category's level. The test only needs it to change
		// after the pick and to survive a reload.
		int before = TestApp.component().getEmotionCatalog().categories.get(0).level;
		editCategory(categoryRows().get(0), R.id.edit_btn_color);
		View picker = activity.findViewById(R.id.edit_gcp);
		// A tap on a cell in the middle of the picker's first row.
		long now = android.os.SystemClock.uptimeMillis();
		// x is the picker's middle and y is 8 px below its top padding. With a 600 px wide picker
		// and 16 px padding, the tap lands at (300, 24).
		float x = picker.getWidth() / 2f, y = picker.getPaddingTop() + 8;
		picker.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		picker.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		activity.findViewById(R.id.edit_btn_done).performClick();
		TestApp.settle();
		int after = TestApp.component().getEmotionCatalog().categories.get(0).level;
		assertFalse(before == after);
		EmotionCatalog reloaded = TestApp.restart().getEmotionCatalog();
		TestApp.component().getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		reloaded.reload();
		assertEquals(after, reloaded.categories.get(0).level);
	}

	@Test
	public void withPremiumAnEmotionBecomesAFavourite() throws Exception {
		start();
		premium();
		Category first = TestApp.component().getEmotionCatalog().categories.get(0);
		String emotion = first.getEmotions().get(1).getVisibleName();
		assertFalse(names(TestApp.component().getEmotionCatalog().selectedEmotions).contains(emotion));
		categoryViews().get(0).performClick();
		TestApp.settle();
		View row = null;
		// Among the expanded emotion rows, the last one holding that name wins. If none is
		// attached, row stays null and the long press throws.
		for (int i = 0; i < catalog.getChildCount(); i++) {
			if (catalog.getChildViewHolder(catalog.getChildAt(i)) instanceof app.diary.view.DiaryItemViewHolder) {
				List<String> texts = new ArrayList<>();
				TestApp.texts(catalog.getChildAt(i), texts);
				if (texts.contains(emotion)) row = catalog.getChildAt(i);
			}
		}
		row.performLongClick();
		TestApp.settle();
		row.findViewById(R.id.edit_btn_favorites).performClick();
		TestApp.settle();
		assertTrue(names(TestApp.component().getEmotionCatalog().selectedEmotions).contains(emotion));
		TestApp.settle();
		List<String> texts = shown();
		// The favourites come before the categories header in the shown texts. If the header is
		// not shown, indexOf gives -1 and subList throws.
		assertTrue(texts.toString(), texts.subList(0, texts.indexOf(activity.getString(R.string.categories))).contains(emotion));
		EmotionCatalog reloaded = TestApp.restart().getEmotionCatalog();
		TestApp.component().getBillingStore().setSkuResult(SkuResult.NotFound.instance);
		reloaded.reload();
		assertTrue(names(reloaded.selectedEmotions).contains(emotion));
	}

	private static List<String> names(List<? extends app.diary.model.Subcategory> emotions) {
		List<String> names = new ArrayList<>();
		for (app.diary.model.Subcategory emotion : emotions) names.add(emotion.getVisibleName());
		return names;
	}

	private static List<String> names(Category category) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < category.getEmotions().size(); i++) names.add(category.getEmotions().get(i).getVisibleName());
		return names;
	}

	/** The picker in multi mode, as the editor and the search filter open it: the marked emotions go back to the caller. */
	@Test
	public void pickerInMultiModeReturnsTheMarkedIds() throws Exception {
		start();
		List<Object> picked = new ArrayList<>();
		// Kotlin's launch and collect are called from Java, each suspend lambda taking its
		// continuation last. With Unconfined and DEFAULT start, the coroutine runs at once in this
		// thread until it suspends, so the collector is subscribed before the picker opens.
		kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getUnconfined(), kotlinx.coroutines.CoroutineStart.DEFAULT,
			(scope, continuation) -> TestApp.component().getTimestampState().timestamps.collect((value, c) -> {
				picked.add(value);
				return kotlin.Unit.INSTANCE;
			}, continuation));
		// RECIPIENT names the caller the result goes to, and no ids are excluded. Multi selection
		// with uncheck allowed lets a second tap unmark a row.
		Bundle args = new Bundle();
		args.putString("RECIPIENT", "Caller");
		args.putLongArray("KEY_EXCLUDE_IDS", new long[0]);
		args.putBoolean("KEY_MULTIPLY_SELECTION", true);
		args.putBoolean("KEY_ALLOW_UNCHECK", true);
		Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.modalCatalogFragment, args, NavigationHost.DEFAULT_NAV_OPTIONS);
		TestApp.settle();
		View picker = TestApp.shownScreen(activity).requireView();
		RecyclerView list = picker.findViewById(R.id.catalog_rv);
		// The first three favourites: Ecstasy, Adoration (marked, then unmarked) and Compassion (Love_9).
		list.getChildAt(0).performClick();
		list.getChildAt(1).performClick();
		list.getChildAt(1).performClick();
		list.getChildAt(2).performClick();
		TestApp.settle();
		((androidx.appcompat.widget.Toolbar) picker.findViewById(R.id.catalog_toolbar)).getMenu().performIdentifierAction(R.id.menu_catalog_done, 0);
		TestApp.settle();
		// The first value collected is taken as the picker's answer. Its payload holds Ecstasy and
		// Love_9 in that order, without Adoration, which was unmarked.
		Envelope<?> envelope = (Envelope<?>) picked.get(0);
		assertEquals("Caller", envelope.recipient);
		assertEquals(Arrays.asList((long) MoodCategory.Ecstasy.code, (long) MoodCategory.Love_9.code), envelope.payload);
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}
}
