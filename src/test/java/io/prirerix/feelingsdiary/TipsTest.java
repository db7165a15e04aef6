/*
 * Robolectric tests of the app's first-use tips. Each test marks chosen tip keys as shown in the
 * default preferences and starts the app through TestApp, sometimes after saving notes through
 * DiaryService. It then drives the screen until a tip should appear, checks that the tip is laid
 * out and tells the expected string, and taps its hole, its button or Back to see which screen
 * comes next. The helpers share the activity field, so it must be set before tip, swipe or a tap
 * reads it.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.billing.DiaryService;
import app.diary.model.Note;
import app.moods.MoodCategory;
import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.screen.tip.TipFragment;
import io.prirerix.feelingsdiary.view.DiaryNoteView;
import io.prirerix.feelingsdiary.view.HoleLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The first-use tips: the editor's "how to add" and "complete with data", the diary's "how to edit", the favourites tip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TipsTest {
	/**
	 * Set by diaryWith, by TestApp.launch or from an ActivityController; tip() and swipe() read
	 * it.
	 */
	private RootActivity activity;

	/**
	 * Runs after every test, whether it passed or failed.
	 */
	@After
	public void close() {
		TestApp.close();
	}

	/** Only the named tips count as shown. */
	private static void shown(String... tips) {
		// Each named key is set to true, and commit writes synchronously, so the app started
		// afterwards already reads them.
		android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit();
		for (String tip : tips) editor.putBoolean(tip, true);
		editor.commit();
	}

	/** The app started on the diary page with the given notes of one emotion each, titled by their emotions. */
	private RecyclerView diaryWith(MoodCategory... emotions) throws Exception {
		// Notes are saved before the activity is restarted below, so the diary that launches loads
		// them.
		DiaryService service = TestApp.component().getDiaryService();
		for (MoodCategory emotion : emotions) {
			// The emotion's code, as a long, seeds the note; a copy is titled and saved back with
			// updateNote.
			Note note = service.createNote((long) emotion.code).copy();
			note.title = emotion.name();
			service.updateNote(note);
			// A note's id is the time of its making: the next one is made a second later.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		// Stopping first and launching again makes the diary read the notes just saved.
		TestApp.stop();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		RecyclerView diary = activity.findViewById(R.id.diary_rv_diary);
		// Waits for two rows beyond one per note: for three emotions that is five children. The
		// tests treat child 2 as the first note row.
		TestApp.settleUntil(() -> diary.getChildCount() >= 2 + emotions.length);
		return diary;
	}

	/** The tip on the screen, drawn (its layer has a size) and telling the message. */
	private HoleLayout tip(int message) {
		// The cast throws if another screen is on top, which fails the calling test.
		TipFragment tip = (TipFragment) TestApp.shownScreen(activity);
		HoleLayout hole = (HoleLayout) tip.requireView();
		// A positive radius is also required, so a tip laid out without a hole fails here.
		assertTrue(hole.isShown() && hole.getWidth() > 0 && hole.getHeight() > 0 && hole.radius > 0);
		List<String> texts = new ArrayList<>();
		// The collected texts are printed in the assertion message when the string is missing.
		TestApp.texts(hole, texts);
		assertTrue(texts.toString(), texts.contains(activity.getString(message)));
		return hole;
	}

	/** A finger taps the view at (x, y). */
	private static void tap(View view, float x, float y) {
		// DOWN and UP land on the same point 50 ms apart and share one down time. They go straight
		// to the view, so x and y are in the view's own coordinates.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		TestApp.settle();
	}

	private static void tapHole(HoleLayout hole) {
		// Taps the hole's centre shifted by its offset. The third test checks the same sum against
		// a row's window rectangle.
		tap(hole, hole.centerX + hole.offsetX, hole.centerY + hole.offsetY);
	}

	/** A finger swipes the pager by dx and lets go; the screen draws its frames until the pager settles. */
	private void swipe(float dx) {
		ViewPager pager = activity.findViewById(R.id.main_vp);
		// A negative dx drags the content left, towards the next page: swipe(-400) from page 0
		// lands on page 1.
		pager.beginFakeDrag();
		pager.fakeDragBy(dx);
		pager.endFakeDrag();
		// ViewPager advances its settling scroll while drawing, so 60 frames of 16 ms, about a
		// second of clock, are drawn onto this bitmap.
		Canvas canvas = new Canvas(Bitmap.createBitmap(pager.getRootView().getWidth(), pager.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			pager.getRootView().draw(canvas);
		}
		TestApp.settle();
	}

	@Test
	public void newNoteShowsHowToAddOnceAndItsHolePicksAnEmotion() throws Exception {
		// Only the diary tip is marked shown, leaving the editor's how-to-add tip due.
		shown("pref_tip_on_diary");
		diaryWith();
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		HoleLayout hole = tip(R.string.tip_how_to_add);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "tip-how-to-add.png");
		// The hole leads into the emotion catalog. The first Back returns to the editor and the
		// second to the diary.
		tapHole(hole);
		assertTrue(TestApp.shownScreen(activity) instanceof ModalCatalogFragment);
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof EditorFragment);
		activity.onBackPressed();
		TestApp.settle();
		// A second new note goes straight to the editor, which shows the tip was kept as shown.
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof EditorFragment);
	}

	@Test
	public void noteWithOneEmotionShowsCompleteWithDataOnceAndItsHoleOpensTheEmotion() throws Exception {
		// With how-to-add marked shown, opening a note with a single emotion brings the
		// complete-with-data tip.
		shown("pref_tip_on_diary", "pref_tip_on_editor_add");
		RecyclerView diary = diaryWith(MoodCategory.Calm);
		((DiaryNoteView) diary.getChildAt(2)).getOverlay().performClick();
		TestApp.settle();
		HoleLayout hole = tip(R.string.tip_how_to_complete_with_data);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "tip-complete-with-data.png");
		tapHole(hole);
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "tip-complete-with-data-yes.png");
		// The first Back closes the curtain and the second closes the editor.
		activity.onBackPressed();
		TestApp.settle();
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		((DiaryNoteView) diary.getChildAt(2)).getOverlay().performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof EditorFragment);
	}

	@Test
	public void diaryOfThreeEntriesShowsHowToEditOnceAroundItsThirdRow() throws Exception {
		// Both editor tips are marked shown, so the diary's how-to-edit tip is the one left.
		shown("pref_tip_on_editor_add", "pref_tip_on_editor_complete");
		RecyclerView diary = diaryWith(MoodCategory.Calm, MoodCategory.Ecstasy, MoodCategory.Love_9);
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(0, false);
		TestApp.settle();
		// The tip comes only as the diary page is swiped into view, so the test starts from page
		// 0.
		swipe(-400);
		HoleLayout hole = tip(R.string.tip_how_to_edit);
		View row = diary.getChildAt(2);
		int[] at = new int[2];
		row.getLocationInWindow(at);
		// Child 2 is the third row; the point of the hole, in window coordinates, must fall inside
		// it.
		Rect third = new Rect(at[0], at[1], at[0] + row.getWidth(), at[1] + row.getHeight());
		assertTrue(third + " " + hole.centerX + "," + hole.centerY, third.contains(hole.centerX + hole.offsetX, hole.centerY + hole.offsetY));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "tip-how-to-edit.png");
		// "Got it" says no: the tip closes and nothing opens.
		hole.findViewById(R.id.tip_btn).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		// Swiping away and back again stays on page 1 and brings no second tip.
		swipe(400);
		swipe(-400);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.main_vp)).getCurrentItem());
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
	}

	@Test
	public void diaryTipsHoleOpensTheFirstNote() throws Exception {
		shown("pref_tip_on_editor_add", "pref_tip_on_editor_complete");
		diaryWith(MoodCategory.Calm, MoodCategory.Ecstasy, MoodCategory.Love_9);
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(0, false);
		TestApp.settle();
		swipe(-400);
		// Here the hole is tapped instead of the button and opens the note in the editor.
		tapHole(tip(R.string.tip_how_to_edit));
		assertTrue(TestApp.shownScreen(activity) instanceof EditorFragment);
	}

	@Test
	public void tipConsumesBackAndKeepsItsHoleOverRecreation() throws Exception {
		shown("pref_tip_on_diary");
		// The activity is built by hand rather than through TestApp.launch so its controller can
		// save and destroy it.
		ActivityController<RootActivity> first = Robolectric.buildActivity(RootActivity.class).setup();
		activity = first.get();
		TestApp.settle();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		HoleLayout hole = tip(R.string.tip_how_to_add);
		// Back is taken by the tip, which stays on top.
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof TipFragment);
		// The screen is made anew from its saved state.
		Bundle saved = new Bundle();
		// The first activity's state goes into the bundle before it is destroyed; the second is
		// set up from that bundle.
		first.saveInstanceState(saved).pause().stop().destroy();
		ActivityController<RootActivity> second = Robolectric.buildActivity(RootActivity.class).setup(saved);
		try {
			activity = second.get();
			TestApp.settle();
			HoleLayout again = tip(R.string.tip_how_to_add);
			// Centre and radius must come back exactly as they were before recreation.
			assertEquals(hole.centerX, again.centerX);
			assertEquals(hole.centerY, again.centerY);
			assertEquals(hole.radius, again.radius, 0f);
		} finally {
			// Destroyed even when an assertion above fails.
			second.pause().stop().destroy();
		}
	}

	@Test
	public void favoritesRowOfTheCatalogShowsTheFavoritesTip() throws Exception {
		// All tips are marked shown before launch, so none covers the catalog.
		TestApp.tipsShown();
		activity = TestApp.launch();
		RecyclerView catalog = activity.findViewById(R.id.catalog_rv);
		TestApp.settleUntil(() -> catalog.getChildCount() > 3);
		View favorites = null;
		for (int i = 0; i < catalog.getChildCount(); i++) {
			View row = catalog.getChildAt(i);
			// The last row whose text equals the favourites string wins; if no row matches,
			// favorites stays null and the next line fails.
			if (row instanceof TextView && ((TextView) row).getText().toString().equals(activity.getString(R.string.favorites))) favorites = row;
		}
		assertTrue(favorites.isShown() && favorites.getWidth() > 0);
		favorites.performClick();
		TestApp.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		List<String> texts = new ArrayList<>();
		TestApp.texts(dialog.getWindow().getDecorView(), texts);
		assertTrue(texts.toString(), texts.contains(activity.getString(R.string.favorites_tip)));
		TestApp.writeScreenshot(dialog.getWindow().getDecorView(), "tip-favorites.png");
		// button1 is the dialog's positive button; pressing it must dismiss the dialog.
		dialog.findViewById(android.R.id.button1).performClick();
		TestApp.settle();
		assertFalse(dialog.isShowing());
	}
}
