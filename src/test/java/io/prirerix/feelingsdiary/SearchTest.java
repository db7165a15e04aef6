/*
 * Drives the search screen from end to end under Robolectric. `openSearch` stores three notes
 * through `DiaryService` and restarts the app so that they are read back from the database. It
 * then turns to the diary page and opens search from its toolbar menu. Each test types text or
 * uses the filter curtain (emotion picker, strength cells, place field, people chip), then checks
 * the result cards with `expect`. Every test must call `openSearch` first, since the `activity`
 * and `results` fields it sets are read by all the helpers, and `close` destroys the activity
 * after each test.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.billing.DiaryService;
import app.billing2.Envelope;
import app.diary.model.Attachment;
import app.diary.model.Note;
import app.moods.MoodCategory;
import drawables.MenuPreferencesIcon;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.screen.search.SearchFragment;
import io.prirerix.feelingsdiary.view.DiaryNoteView;
import io.prirerix.feelingsdiary.view.StrengthView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The search screen from the diary page's menu: a typed text, its results, and the filter curtain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
	private RootActivity activity;
	/**
	 * The search list whose laid-out children `titles` reads; set by `openSearch`.
	 */
	private RecyclerView results;

	@After
	public void close() {
		TestApp.close();
	}

	/** A note of now with one emotion of the given strength. */
	private static void note(DiaryService service, MoodCategory emotion, int strength, String title, String body, String place) throws Exception {
		// A note's id is the time of its making in milliseconds.
		Thread.sleep(2);
		// The emotion's code, widened to long, is the note's one emotion; the copy is filled in
		// and written back with `updateNote`.
		Note note = service.createNote((long) emotion.code).copy();
		note.title = title;
		note.body = body;
		note.location = place;
		service.updateNote(note);
		// Index 0 is the single emotion the note was made with, and its strength is saved through
		// `updateEmotion`.
		note.emotions.get(0).strength = strength;
		service.updateEmotion(note.emotions.get(0));
	}

	/** Three notes; the app started anew; the search screen opened from the diary page's menu. */
	private void openSearch() throws Exception {
		TestApp.tipsShown();
		DiaryService service = TestApp.component().getDiaryService();
		// These values decide every test below: "walk" matches this title and the place "Walkway";
		// strengths 7, 2 and 3 against a minimum of 3 keep this note and "Work"; "offi" matches
		// only "Office".
		note(service, MoodCategory.Ecstasy, 7, "Walk in the park", "Sunny", "Lake");
		note(service, MoodCategory.Calm, 2, "Rainy day", "Tea", "Walkway");
		note(service, MoodCategory.Calm, 3, "Work", "Meeting", "Office");
		// Stopping and launching again makes the new activity load the three notes from the
		// database.
		TestApp.stop();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		TestApp.settle();
		((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_root_search, 0);
		TestApp.settle();
		results = activity.findViewById(R.id.search_recycler);
		// Results are compared sorted, so all three notes in alphabetical order are the baseline.
		expect("Rainy day", "Walk in the park", "Work");
	}

	/** The titles of the result cards, each of which is seen. */
	private List<String> titles() {
		List<String> shown = new ArrayList<>();
		// Only children that are laid out are checked, and rows other than note cards add no
		// title.
		for (int i = 0; i < results.getChildCount(); i++) {
			View row = results.getChildAt(i);
			assertTrue(row.getWidth() > 0);
			if (row instanceof DiaryNoteView) shown.add(((DiaryNoteView) row).getIvTitle().getText().toString());
		}
		// Sorting makes the comparison ignore the order in which the cards are shown.
		Collections.sort(shown);
		return shown;
	}

	/** Waits out the search's pauses (on the main clock and the background's) until the results are the given titles. */
	private void expect(String... titles) throws Exception {
		// At most 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of real
		// time, so about 10 s of looper time and 5 s of real time. The closing assert then reports
		// any mismatch.
		for (int i = 0; i < 100 && !titles().equals(Arrays.asList(titles)); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		assertEquals(Arrays.asList(titles), titles());
	}

	private void type(String text) throws Exception {
		((EditText) activity.findViewById(R.id.search_field)).setText(text);
		TestApp.settle();
	}

	private void openFilter() {
		((Toolbar) activity.findViewById(R.id.search_toolbar)).getMenu().performIdentifierAction(R.id.menu_search_filter, 0);
		TestApp.settle();
	}

	/**
	 * The icon's `alert` flag, which the tests expect true while a filter narrows the results.
	 */
	private boolean filterIconRed() {
		return ((MenuPreferencesIcon) ((Toolbar) activity.findViewById(R.id.search_toolbar)).getMenu()
			.findItem(R.id.menu_search_filter).getIcon()).alert;
	}

	/** The first shown view of the tree that shows the text. */
	private static View withText(View view, String text) {
		// `isShown` excludes views that are hidden themselves or under a hidden ancestor.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private DiaryNoteView card(String title) {
		View view = withText(results, title);
		while (!(view instanceof DiaryNoteView)) view = (View) view.getParent();
		return (DiaryNoteView) view;
	}

	@Test
	public void typedWordShowsTheEntriesHoldingItInTitleOrPlace() throws Exception {
		openSearch();
		View spinner = activity.findViewById(R.id.search_iv_progress);
		((EditText) activity.findViewById(R.id.search_field)).setText("walk");
		assertTrue(spinner.isShown());
		// "walk" keeps "Walk in the park" by its title and "Rainy day" by its place "Walkway".
		expect("Rainy day", "Walk in the park");
		assertFalse(spinner.isShown());
		assertFalse(activity.findViewById(R.id.search_tv_nothing).isShown());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "search-results.png");
	}

	@Test
	public void wordHeldByNoneShowsNothingFound() throws Exception {
		openSearch();
		type("piano");
		// With no titles, this waits for an empty result list.
		expect();
		assertTrue(activity.findViewById(R.id.search_tv_nothing).isShown());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "search-nothing.png");
	}

	@Test
	public void tapOnAResultOpensItInTheEditor() throws Exception {
		openSearch();
		// Taps go to the card's overlay view, not to the card itself.
		card("Work").getOverlay().performClick();
		TestApp.settle();
		EditorFragment editor = (EditorFragment) TestApp.shownScreen(activity);
		assertEquals("Work", ((TextView) editor.requireView().findViewById(R.id.editor_et_title)).getText().toString());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "search-opened.png");
	}

	@Test
	public void longPressThenTapRemovesAResult() throws Exception {
		openSearch();
		DiaryNoteView card = card("Work");
		// A long press first shows the trash box text; the following tap on the same overlay
		// removes the note.
		card.getOverlay().performLongClick();
		TestApp.settle();
		assertTrue(card.getTrashboxText().isShown());
		card.getOverlay().performClick();
		expect("Rainy day", "Walk in the park");
	}

	/** The picker marks Ecstasy; done narrows the results to its entry and reddens the filter icon; reset brings all back. */
	@Test
	public void emotionMarkedInThePickerNarrowsAndResetBringsAllBack() throws Exception {
		openSearch();
		openFilter();
		assertFalse(filterIconRed());
		activity.findViewById(R.id.item_add).performClick();
		TestApp.settle();
		View picker = TestApp.shownScreen(activity).requireView();
		RecyclerView catalog = picker.findViewById(R.id.catalog_rv);
		View row = withText(catalog, "Ecstasy");
		while (row.getParent() != catalog) row = (View) row.getParent();
		row.performClick();
		TestApp.settle();
		((Toolbar) picker.findViewById(R.id.catalog_toolbar)).getMenu().performIdentifierAction(R.id.menu_catalog_done, 0);
		TestApp.settle();
		expect("Walk in the park");
		assertTrue(filterIconRed());
		assertTrue(withText(activity.findViewById(R.id.fbl_emotions), "Ecstasy").isShown());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "search-filter-emotion.png");
		// Back closes the curtain and keeps the filter applied on the search screen.
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof SearchFragment);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "search-filtered.png");
		openFilter();
		activity.findViewById(R.id.btn_reset).performClick();
		expect("Rainy day", "Walk in the park", "Work");
		assertFalse(filterIconRed());
		assertEquals(null, withText(activity.findViewById(R.id.fbl_emotions), "Ecstasy"));
	}

	/** A touch on the third cell keeps the entries with an emotion of strength 3 or more; clear brings all back. */
	@Test
	public void minimumStrengthNarrowsAndClearBringsAllBack() throws Exception {
		openSearch();
		openFilter();
		StrengthView strength = activity.findViewById(R.id.svStrength);
		View third = strength.getChildAt(2);
		// The x coordinate is the centre of the third cell; `getLeft` is relative to the
		// `StrengthView`, which is the coordinate space of the events dispatched to it.
		float x = third.getLeft() + third.getWidth() / 2f;
		// Down time 0, event time 0, y 10 and no meta state; a down followed by an up makes the
		// tap.
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
		// Minimum 3 keeps strengths 7 and 3 and drops the "Rainy day" note of strength 2.
		expect("Walk in the park", "Work");
		assertTrue(filterIconRed());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "search-filter-strength.png");
		activity.findViewById(R.id.btn_clear_strength).performClick();
		expect("Rainy day", "Walk in the park", "Work");
		assertFalse(filterIconRed());
	}

	@Test
	public void placeNarrows() throws Exception {
		openSearch();
		openFilter();
		((EditText) activity.findViewById(R.id.et_place)).setText("offi");
		expect("Work");
		assertTrue(filterIconRed());
	}

	/** A person put in the filter (as the people screen answers) leaves no entry; the chip's close icon takes them out. */
	@Test
	public void personChipCloseIconTakesThePersonOutOfTheFilter() throws Exception {
		openSearch();
		openFilter();
		Attachment anna = new Attachment();
		anna.id = 5;
		anna.fileName = "Anna";
		// The attachment is emitted in an `Envelope` keyed "SearchFilterPresenterDelegate" through
		// the history state, as the people screen would answer.
		TestApp.component().getHistoryState().entries.tryEmit(new Envelope<>("SearchFilterPresenterDelegate", anna));
		// None of the three notes has this person, so the list empties.
		expect();
		Chip chip = (Chip) withText(activity.findViewById(R.id.cg_people), "Anna");
		chip.performCloseIconClick();
		expect("Rainy day", "Walk in the park", "Work");
		// The curtain stays the shown screen after the chip is closed.
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
	}
}
