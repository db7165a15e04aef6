/*
 * Drives the note editor through the app's real screens: each test starts on the diary page, opens
 * the editor from the FAB or from a card, acts on its fields, pickers, curtain and snackbars, and
 * checks both the shown views and what the database holds. Helpers find views by their shown text,
 * climb from a view to its list row, run the emotion picker and press a snackbar's action. The
 * activity field is set by diaryPage and read by the later helpers, so the launch happens once in
 * each test. TestApp.settle and settleUntil let queued work and delayed saves run between steps.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.component.AppComponent;
import app.diary.model.Attachment;
import app.diary.model.Emotion;
import app.diary.model.Note;
import app.moods.AppUtilsKt;
import io.prirerix.feelingsdiary.screen.catalogModal.ModalCatalogFragment;
import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.main.MainFragment;
import io.prirerix.feelingsdiary.screen.people.PeopleFragment;
import io.prirerix.feelingsdiary.screen.person.PersonFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.screen.tags.TagsFragment;
import io.prirerix.feelingsdiary.view.DiaryNoteView;
import io.prirerix.feelingsdiary.view.StrengthView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The entry editor from the main screen: a new note, its fields, emotions, people, date and time, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {
	/**
	 * Null until diaryPage launches the app; newNote checks it to launch only once.
	 */
	private RootActivity activity;

	@After
	public void close() {
		TestApp.close();
	}

	/** The app started on the diary page. */
	private RecyclerView diaryPage() {
		TestApp.tipsShown();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		TestApp.settle();
		return activity.findViewById(R.id.diary_rv_diary);
	}

	/** The diary page's FAB opens a new note. */
	private EditorFragment newNote() {
		// Tests that already called diaryPage keep their activity and their list.
		if (activity == null) diaryPage();
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		return (EditorFragment) TestApp.shownScreen(activity);
	}

	/** The note as the database holds it (locked: deleted). */
	private static Note stored(long id) {
		// Read straight through the DAO, so it shows what was saved rather than what the editor
		// holds.
		return TestApp.component().getDiaryDatabaseHolder().database.diaryDao().getNoteWithEmotions(id).note;
	}

	private static List<Emotion> storedEmotions(long id) {
		return TestApp.component().getDiaryDatabaseHolder().database.diaryDao().getNoteWithEmotions(id).emotions;
	}

	/**
	 * Depth first, the first shown TextView whose whole text equals the given one; null when none
	 * matches, so a text in a hidden view is never found.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The row of the list that holds the view. */
	private static View row(RecyclerView list, View inner) {
		// The inner view must lie inside the list; the loop climbs parents until it reaches a
		// direct child of the list.
		View v = inner;
		while (v.getParent() != list) v = (View) v.getParent();
		return v;
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		TestApp.texts(view, out);
		return out;
	}

	/** The picker shown by the editor: the named emotions are tapped, then "done" in the multi picker. */
	private void pick(String... names) throws Exception {
		assertTrue(TestApp.shownScreen(activity) instanceof ModalCatalogFragment);
		RecyclerView catalog = TestApp.shownScreen(activity).requireView().findViewById(R.id.catalog_rv);
		// Waits until the catalog adapter holds more than three items, so the named rows can be
		// found before any tap.
		TestApp.settleUntil(() -> catalog.getAdapter().getItemCount() > 3);
		for (String name : names) row(catalog, withText(catalog, name)).performClick();
		TestApp.settle();
		Toolbar toolbar = activity.findViewById(R.id.catalog_toolbar);
		// With a single pick the picker closes on the tap, its toolbar is gone, and the done
		// action is skipped.
		if (toolbar != null) toolbar.getMenu().performIdentifierAction(R.id.menu_catalog_done, 0);
		TestApp.settle();
	}

	private ViewGroup emotions(EditorFragment editor) {
		// The first emotion sits at child 1 of this container, as the tests that remove and open
		// it rely on.
		return editor.requireView().findViewById(R.id.editor_fbl_emotions);
	}

	/** A new note with the emotions picked through the editor's "add". */
	private EditorFragment newNoteWith(String... names) throws Exception {
		EditorFragment editor = newNote();
		editor.requireView().findViewById(R.id.item_add).performClick();
		TestApp.settle();
		pick(names);
		return editor;
	}

	/** The toolbar's tint of a colour: a quarter of it over the background. */
	private int lightTint(int color) {
		// Alpha 64 of 255 is about a quarter. Example: pure red over a white background comes out
		// near red 255, green 191, blue 191.
		return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(color, 64), AppUtilsKt.getThemeColor(activity, android.R.attr.colorBackground));
	}

	private void snackbarAction() {
		// The snackbar is found anywhere under the window's decor view, then its action button is
		// clicked.
		Snackbar.SnackbarLayout bar = TestApp.find(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class);
		bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settle();
	}

	@Test
	public void typedTitleAndNoteAreSavedAndShownInTheDiary() throws Exception {
		RecyclerView diary = diaryPage();
		EditorFragment editor = newNote();
		assertFalse(editor.requireArguments().containsKey("KEY_NOTE_ID"));
		View root = editor.requireView();
		((EditText) root.findViewById(R.id.editor_et_title)).setText("Morning run");
		((EditText) root.findViewById(R.id.editor_et_note)).setText("Felt light");
		// The new note is already stored when the editor opens, so stored(id) can be read before
		// any save.
		long id = editor.getViewModel().getNote().id;
		// Saved a second after typing stops.
		TestApp.settleUntil(() -> "Morning run".equals(stored(id).title));
		assertEquals("Felt light", stored(id).body);
		// Without emotions the toolbar is tinted grey.
		assertEquals(lightTint(ContextCompat.getColor(activity, R.color.grey_light)), ((ColorDrawable) editor.toolbar.getBackground()).getColor());
		TextView date = root.findViewById(R.id.editor_btn_date);
		assertTrue(date.isShown() && date.getWidth() > 0);
		// The date button shows today's date in the same pattern as the test's format.
		assertEquals(new java.text.SimpleDateFormat("dd MMMM yyyy, EEEE").format(Calendar.getInstance().getTime()), date.getText().toString());
		TestApp.writeScreenshot(root.getRootView(), "editor-typed.png");
		activity.onBackPressed();
		// The entry appears only after the save and the return to the list have both run.
		TestApp.settleUntil(() -> withText(diary, "Morning run") != null);
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		assertTrue(row(diary, withText(diary, "Morning run")).getWidth() > 0);
		TestApp.writeScreenshot(diary.getRootView(), "editor-typed-diary.png");
	}

	@Test
	public void twoEmotionsFromThePickerAreOnTheNoteAndTintIt() throws Exception {
		EditorFragment editor = newNoteWith("Ecstasy", "Adoration");
		assertTrue(TestApp.shownScreen(activity) instanceof EditorFragment);
		assertEquals(Arrays.asList("Ecstasy", "Adoration"), texts(emotions(editor)));
		// Both picks are saved at once as emotion rows of the note.
		assertEquals(2, storedEmotions(editor.getViewModel().getNote().id).size());
		// The toolbar takes a light tint of the first (strongest) emotion's colour.
		assertEquals(lightTint(editor.getViewModel().getNote().emotions.get(0).color), ((ColorDrawable) editor.toolbar.getBackground()).getColor());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "editor-emotions.png");
	}

	/** A long press shows the delete look of the first emotion; the tap then removes it. */
	private static void removeFirstEmotion(EditorFragment editor) {
		ViewGroup emotions = editor.requireView().findViewById(R.id.editor_fbl_emotions);
		emotions.getChildAt(1).performLongClick();
		emotions.getChildAt(1).performClick();
		TestApp.settle();
	}

	@Test
	public void removedEmotionComesBackWithUndo() throws Exception {
		EditorFragment editor = newNoteWith("Ecstasy", "Adoration");
		long id = editor.getViewModel().getNote().id;
		removeFirstEmotion(editor);
		assertEquals(Arrays.asList("Adoration"), texts(emotions(editor)));
		// The removal reaches the database before the undo, and the undo restores the stored row
		// as well as the view.
		assertEquals(1, storedEmotions(id).size());
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "editor-emotion-removed.png");
		snackbarAction();
		assertEquals(Arrays.asList("Ecstasy", "Adoration"), texts(emotions(editor)));
		assertEquals(2, storedEmotions(id).size());
	}

	@Test
	public void strengthChangedInTheCurtainIsSavedAndCleared() throws Exception {
		EditorFragment editor = newNoteWith("Ecstasy", "Adoration");
		long id = editor.getViewModel().getNote().id;
		// After a removal and its Undo, the curtain still edits the emotion.
		removeFirstEmotion(editor);
		snackbarAction();
		// A tap on the emotion opens its curtain, where its strength is edited.
		emotions(editor).getChildAt(1).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		StrengthView strength = activity.findViewById(R.id.editor_sv);
		assertTrue(strength.isShown());
		// Child 4 is the fifth step, which the test expects to store as strength 5.
		View five = strength.getChildAt(4);
		float x = five.getLeft() + five.getWidth() / 2f;
		// A down and an up at the same point, inside the view's height, act as one tap on that
		// step.
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		strength.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
		TestApp.settle();
		assertEquals(5, storedEmotions(id).get(0).strength);
		assertTrue(texts(emotions(editor)).contains("5"));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "editor-strength.png");
		activity.findViewById(R.id.editor_btn_clear_strength).performClick();
		TestApp.settle();
		// A strength of -1 is the unset value that the clear button stores.
		assertEquals(-1, storedEmotions(id).get(0).strength);
		// An unset strength draws no fill.
		assertEquals(0, strength.getBackground().getBounds().width());
	}

	@Test
	public void emotionReplacedFromThePickerAndItsPeopleOpenTheirScreens() throws Exception {
		EditorFragment editor = newNoteWith("Ecstasy");
		emotions(editor).getChildAt(1).performClick();
		TestApp.settle();
		// The emotion's own view in the curtain opens the picker again, to replace that emotion.
		activity.findViewById(R.id.editor_emotion_dev).performClick();
		TestApp.settle();
		// One emotion is picked: no "done", the picker closes on the tap.
		pick("Shock");
		assertTrue(TestApp.shownScreen(activity) instanceof CurtainFragment);
		assertEquals(Arrays.asList("Shock"), texts(emotions(editor)));
		assertEquals(Arrays.asList("Shock"), texts(activity.findViewById(R.id.editor_emotion_dev)));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "editor-emotion-replaced.png");
		// The add chip in the emotion's related group opens the people screen.
		activity.findViewById(R.id.editor_emotion_cg_related).findViewById(R.id.editor_c_add).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof PeopleFragment);
	}

	@Test
	public void addPersonAndAddTagOpenTheirScreens() {
		EditorFragment editor = newNote();
		editor.requireView().findViewById(R.id.editor_cg_people).findViewById(R.id.editor_c_add).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof PeopleFragment);
		activity.onBackPressed();
		TestApp.settle();
		// A tap on the tags area opens the tags screen.
		editor.requireView().findViewById(R.id.editor_fbl_tags).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof TagsFragment);
	}

	@Test
	public void personOfTheNoteOpensAndIsRemovedWithUndo() throws Exception {
		AppComponent c = TestApp.component();
		Attachment person = new Attachment();
		person.fileName = "Anna";
		// The DAO's insert returns the new row's id, which becomes the person's id.
		person.id = c.getPeopleRepository().getPeopleDao().insert(person);
		// A null code makes a note with no emotion.
		Note note = c.getDiaryService().createNote(null).copy();
		note.title = "Lunch";
		// The person's id, packed by intToBytes, is stored in the note's image field, which the
		// editor reads as the note's people.
		note.image = AppUtilsKt.intToBytes((int) person.id);
		c.getDiaryService().updateNote(note);
		// Stopped so the next launch reads the note and the person from the database.
		TestApp.stop();
		RecyclerView diary = diaryPage();
		TestApp.settleUntil(() -> withText(diary, "Lunch") != null);
		((DiaryNoteView) row(diary, withText(diary, "Lunch"))).getOverlay().performClick();
		TestApp.settle();
		EditorFragment editor = (EditorFragment) TestApp.shownScreen(activity);
		ChipGroup people = editor.requireView().findViewById(R.id.editor_cg_people);
		// The people chip group always ends with its "Add" chip.
		assertEquals(Arrays.asList("Anna", "Add"), texts(people));
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "editor-person.png");
		Chip anna = (Chip) people.getChildAt(0);
		anna.performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof PersonFragment);
		activity.onBackPressed();
		TestApp.settle();
		// The close icon removes the person, which empties the stored bytes; the undo must restore
		// the same bytes.
		anna.performCloseIconClick();
		TestApp.settle();
		assertEquals(Arrays.asList("Add"), texts(people));
		assertEquals(0, stored(note.id).image.length);
		snackbarAction();
		assertEquals(Arrays.asList("Anna", "Add"), texts(people));
		assertTrue(Arrays.equals(note.image, stored(note.id).image));
	}

	/** The calendar's grid of the shown month. */
	private static GridView monthGrid(View v) {
		// Depth first, the first shown GridView whose adapter class is named MonthAdapter, the
		// date picker's grid of days.
		if (v instanceof GridView && ((GridView) v).getAdapter().getClass().getSimpleName().equals("MonthAdapter") && v.isShown()) return (GridView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GridView found = monthGrid(((ViewGroup) v).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	@Test
	public void pickedDateAndTimeAreSavedAndMoveTheEntryToThatDay() throws Exception {
		RecyclerView diary = diaryPage();
		EditorFragment editor = newNote();
		View root = editor.requireView();
		long id = editor.getViewModel().getNote().id;
		((EditText) root.findViewById(R.id.editor_et_title)).setText("Trip");
		Calendar day = Calendar.getInstance();
		// A week back after the 10th and a week ahead otherwise, so the day stays in the shown
		// month: the 25th gives the 18th and the 3rd gives the 10th.
		day.add(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) > 10 ? -7 : 7);
		root.findViewById(R.id.editor_btn_date).performClick();
		TestApp.settle();
		View picker = editor.datePicker.getDialog().getWindow().getDecorView();
		GridView grid = monthGrid(picker);
		View cell = withText(grid, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
		// The grid's child index is counted from its first visible cell, so that offset gives the
		// adapter position.
		int position = grid.getFirstVisiblePosition() + grid.indexOfChild(cell);
		grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
		picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
		TestApp.settle();
		// On the 12-hour clock the hour after noon reads 12.
		root.findViewById(R.id.editor_btn_time).performClick();
		TestApp.settle();
		// Hour 12 in 24-hour form is just after noon, which the button must show as 12:30 PM.
		editor.timePicker.updateTime(12, 30);
		editor.timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.settle();
		assertEquals("12:30 PM", ((TextView) root.findViewById(R.id.editor_btn_time)).getText().toString());
		root.findViewById(R.id.editor_btn_time).performClick();
		TestApp.settle();
		// The second pick, 7:15, is the one saved; it puts the entry in the morning period.
		editor.timePicker.updateTime(7, 15);
		editor.timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.settle();
		Calendar saved = Calendar.getInstance();
		saved.setTimeInMillis(stored(id).date);
		assertEquals(day.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
		assertEquals(7, saved.get(Calendar.HOUR_OF_DAY));
		assertEquals(15, saved.get(Calendar.MINUTE));
		String shown = new java.text.SimpleDateFormat("dd MMMM yyyy, EEEE").format(day.getTime());
		assertEquals(shown, ((TextView) root.findViewById(R.id.editor_btn_date)).getText().toString());
		// The time fits on a single line of the button.
		assertEquals(1, ((TextView) root.findViewById(R.id.editor_btn_time)).getLineCount());
		TestApp.writeScreenshot(root.getRootView(), "editor-dated.png");
		// Leaving at once saves the title, typed less than a second ago.
		activity.onBackPressed();
		String dayHeader = new java.text.SimpleDateFormat("dd MMMM").format(day.getTime());
		// Three texts: the day header, its period and the entry, since only this note is in the
		// diary.
		TestApp.settleUntil(() -> texts(diary).size() == 3);
		assertEquals("Trip", stored(id).title);
		// The day's header (week day and date), its period, the entry.
		List<String> rows = texts(diary);
		assertTrue(rows.get(0), rows.get(0).endsWith(", " + dayHeader));
		assertEquals(Arrays.asList("Morning", "Trip"), rows.subList(1, 3));
		TestApp.writeScreenshot(diary.getRootView(), "editor-dated-diary.png");
	}

	@Test
	public void deleteFromTheToolbarAfterTheSnackbarRemovesTheEntry() throws Exception {
		RecyclerView diary = diaryPage();
		EditorFragment editor = newNote();
		long id = editor.getViewModel().getNote().id;
		((EditText) editor.requireView().findViewById(R.id.editor_et_title)).setText("To go");
		TestApp.settleUntil(() -> "To go".equals(stored(id).title));
		// The remove action only shows a snackbar; its action then deletes the note and closes the
		// editor.
		editor.toolbar.getMenu().performIdentifierAction(R.id.menu_editor_remove, 0);
		TestApp.settle();
		// Nothing is deleted before the snackbar's action.
		assertFalse(stored(id).locked);
		TestApp.writeScreenshot(activity.getWindow().getDecorView(), "editor-delete.png");
		snackbarAction();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) instanceof MainFragment);
		assertTrue(stored(id).locked);
		assertEquals(null, withText(diary, "To go"));
	}

	@Test
	public void leavingAnEmptyNewNoteLeavesNoEntry() throws Exception {
		RecyclerView diary = diaryPage();
		EditorFragment editor = newNote();
		long id = editor.getViewModel().getNote().id;
		// Leaving a new note with nothing typed marks it deleted, and no row reaches the diary.
		activity.onBackPressed();
		TestApp.settle();
		assertTrue(stored(id).locked);
		assertEquals(0, diary.getChildCount());
	}

	@Test
	public void selectedEmotionSurvivesRecreation() throws Exception {
		EditorFragment editor = newNoteWith("Wrath");
		emotions(editor).getChildAt(1).performClick();
		TestApp.settle();
		activity.recreate();
		TestApp.settle();
		// The new activity is found through the app store's reference, since the old one is gone
		// after recreate.
		RootActivity recreated = (RootActivity) TestApp.component().getAppStore().activityRef.get();
		assertTrue(recreated != activity);
		assertTrue(TestApp.shownScreen(recreated) instanceof CurtainFragment);
		// The curtain comes back on the same emotion that was selected before recreation.
		assertEquals(Arrays.asList("Wrath"), texts(recreated.findViewById(R.id.editor_emotion_dev)));
	}
}
