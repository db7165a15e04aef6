/*
 * Stores notes through DiaryService, relaunches the app on the diary page, and drives the diary
 * list as a user would, through taps, long presses and the snackbar. The note helper moves each
 * note to a chosen local hour some days back. rows flattens the list into the texts that each row
 * shows, so a test can compare the whole list with one expected order.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.DiaryService;
import app.diary.model.Note;
import app.moods.MoodCategory;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.view.DiaryNoteView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The diary page from the main screen: entries by day, open one, a new one, delete with undo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiaryPageTest {
	/**
	 * One day in milliseconds, used to floor a local time to its midnight.
	 */
	private static final long DAY = 86_400_000L;
	/**
	 * Set when the app is launched, so tests can reach screens and views after a helper returns.
	 */
	private RootActivity activity;

	@After
	public void close() {
		TestApp.close();
	}

	/** A note with a title and one emotion, at the given local hour, days ago. */
	private static Note note(DiaryService service, MoodCategory emotion, String title, int daysAgo, int hour) throws InterruptedException {
		// createNote stores a note with the emotion's code; a changed copy is then handed to
		// updateNote.
		Note note = service.createNote((long) emotion.code).copy();
		note.title = title;
		long local = note.date + note.rawOffset;
		// Moves to local time, floors to local midnight, steps back the days, adds the hour, and
		// moves back by the offset. Example: daysAgo 1 and hour 14 give local midnight minus
		// 86,400,000 plus 50,400,000, which is yesterday at 14:00 local time.
		note.date = local - local % DAY - daysAgo * DAY + hour * 3_600_000L - note.rawOffset;
		service.updateNote(note);
		// A note's id is its creation time: the next one is made a moment later.
		Thread.sleep(2);
		return note;
	}

	/** Two notes, of today evening and yesterday afternoon; the app started anew on the diary page. */
	private RecyclerView diaryWithTwoNotes() throws Exception {
		TestApp.tipsShown();
		DiaryService service = TestApp.component().getDiaryService();
		note(service, MoodCategory.Ecstasy, "Walk in the park", 0, 20);
		note(service, MoodCategory.Calm, "Rainy day", 1, 14);
		// The app is stopped and launched again so the diary page is built with both notes already
		// stored.
		TestApp.stop();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		RecyclerView diary = activity.findViewById(R.id.diary_rv_diary);
		// Six rows: each note brings its day header, its period header and its card.
		TestApp.settleUntil(() -> diary.getChildCount() == 6);
		return diary;
	}

	private static List<String> rows(RecyclerView diary) {
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < diary.getChildCount(); i++) {
			View row = diary.getChildAt(i);
			// A row without a width is not seen, whatever texts it holds.
			assertTrue(row.getWidth() > 0);
			if (row instanceof DiaryNoteView) shown.add(((DiaryNoteView) row).getIvTitle().getText().toString());
			else TestApp.texts(row, shown);
		}
		return shown;
	}

	@Test
	public void showsEntriesUnderTheirDaysAndPeriods() throws Exception {
		RecyclerView diary = diaryWithTwoNotes();
		// The newest day comes first, and each period header sits between its day and its note.
		assertEquals(Arrays.asList("Today", "Evening", "Walk in the park", "Yesterday", "Afternoon", "Rainy day"), rows(diary));
		List<String> emotions = new ArrayList<>();
		// Child 5 is yesterday's card; its texts include the name of its emotion.
		TestApp.texts(diary.getChildAt(5), emotions);
		assertTrue(emotions.toString(), emotions.contains(diary.getContext().getString(MoodCategory.Calm.nameRes)));
		TestApp.writeScreenshot(diary.getRootView(), "diary.png");
	}

	@Test
	public void tapOpensEditorOnTheNoteAndFabOnANewOne() throws Exception {
		RecyclerView diary = diaryWithTwoNotes();
		((DiaryNoteView) diary.getChildAt(5)).getOverlay().performClick();
		TestApp.settle();
		EditorFragment editor = (EditorFragment) TestApp.shownScreen(activity);
		assertEquals("Rainy day", ((TextView) editor.requireView().findViewById(R.id.editor_et_title)).getText().toString());
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		editor = (EditorFragment) TestApp.shownScreen(activity);
		assertFalse(editor.requireArguments().containsKey("KEY_NOTE_ID"));
		assertEquals("", ((TextView) editor.requireView().findViewById(R.id.editor_et_title)).getText().toString());
	}

	@Test
	public void longPressThenTapRemovesAndUndoBringsBack() throws Exception {
		RecyclerView diary = diaryWithTwoNotes();
		// Child 2 is today's card; removing it takes its day and period headers too, which leaves
		// three rows.
		DiaryNoteView card = (DiaryNoteView) diary.getChildAt(2);
		card.getOverlay().performLongClick();
		TestApp.settle();
		// The long press only shows the trash look; the next tap removes the note.
		assertTrue(card.getTrashboxText().isShown());
		card.getOverlay().performClick();
		TestApp.settleUntil(() -> diary.getChildCount() == 3);
		assertEquals(Arrays.asList("Yesterday", "Afternoon", "Rainy day"), rows(diary));
		TestApp.writeScreenshot(diary.getRootView(), "diary-removed.png");
		Snackbar.SnackbarLayout bar = TestApp.find(diary.getRootView(), Snackbar.SnackbarLayout.class);
		// The snackbar's action is the undo, which must bring back all six rows in their first
		// order.
		bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settleUntil(() -> diary.getChildCount() == 6);
		assertEquals(Arrays.asList("Today", "Evening", "Walk in the park", "Yesterday", "Afternoon", "Rainy day"), rows(diary));
	}

	/** Notes made of emotions alone show as emotion cards, side by side, each with its width. */
	@Test
	public void emotionOnlyEntriesShowAsCards() throws Exception {
		TestApp.tipsShown();
		DiaryService service = TestApp.component().getDiaryService();
		for (MoodCategory emotion : new MoodCategory[] {MoodCategory.Ecstasy, MoodCategory.Calm, MoodCategory.Love_9}) {
			// Notes with an emotion and no title or text, which the diary shows as emotion cards.
			service.createNote((long) emotion.code);
			// A note's id is its creation time.
			Thread.sleep(5);
		}
		TestApp.stop();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		RecyclerView diary = activity.findViewById(R.id.diary_rv_diary);
		// Five rows: one day header, one period header and the three cards at children 2 to 4.
		TestApp.settleUntil(() -> diary.getChildCount() == 5);
		List<String> cards = new ArrayList<>();
		for (int i = 2; i < 5; i++) {
			assertTrue(diary.getChildAt(i) instanceof io.prirerix.feelingsdiary.view.DiaryEmotionView);
			assertTrue(diary.getChildAt(i).getWidth() > 0);
			TestApp.texts(diary.getChildAt(i), cards);
		}
		assertTrue(cards.contains(activity.getString(MoodCategory.Calm.nameRes)));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "diary-emotions.png");
	}
}
