/*
 * Drives the tags screen reached from a diary card's editor. `diary` stores notes, optionally
 * carrying the first tag of the tags service, restarts the app and waits until the diary page
 * shows their cards. `openTags` opens a card's editor and then its tags area. Helpers then find
 * tag rows by their shown name, use the toolbar menu, and remove a tag through its row and dialog.
 * Each test calls `diary` first, because the `activity` and `diary` fields it sets are used by
 * every other helper.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.DiaryService;
import app.diary.model.Note;
import app.diary.model.Tag;
import app.moods.MoodCategory;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;
import io.prirerix.feelingsdiary.screen.tags.TagsFragment;
import io.prirerix.feelingsdiary.view.DiaryNoteView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The tags screen, reached from the note editor of a diary card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TagsTest {
	private RootActivity activity;
	/**
	 * The diary page's list, whose children are the cards the helpers read.
	 */
	private RecyclerView diary;

	@After
	public void close() {
		TestApp.close();
	}

	/** Stored notes with one emotion each, carrying the default tag "Work" or none; the app on the diary page. */
	private void diary(boolean tagged, String... titles) throws Exception {
		TestApp.tipsShown();
		DiaryService service = TestApp.component().getDiaryService();
		// Reloading fills `tags` before index 0 is read; in these tests that first tag is shown as
		// "Work".
		TestApp.component().getTagsService().reload();
		long work = TestApp.component().getTagsService().tags.get(0).id;
		for (String title : titles) {
			Note note = service.createNote((long) MoodCategory.Calm.code).copy();
			note.title = title;
			// The tag's id, cast to int, is written as four big-endian bytes into the note's
			// `audio` field.
			if (tagged) note.audio = ByteBuffer.allocate(4).putInt((int) work).array();
			service.updateNote(note);
			// A note's id is its creation time: the next one is made a moment later.
			Thread.sleep(2);
		}
		TestApp.stop();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		diary = activity.findViewById(R.id.diary_rv_diary);
		// The list holds two children besides one card per note; waiting for that count means
		// every card has been bound.
		TestApp.settleUntil(() -> diary.getChildCount() == 2 + titles.length);
	}

	/** The texts of the diary card with that title. */
	private List<String> card(String title) {
		for (int i = 0; i < diary.getChildCount(); i++) {
			// Returns the texts of the first card holding the title, or null if none does.
			List<String> shown = texts(diary.getChildAt(i));
			if (shown.contains(title)) {
				assertTrue(diary.getChildAt(i).getWidth() > 0);
				return shown;
			}
		}
		return null;
	}

	private boolean showsCard(List<String> texts) {
		for (int i = 0; i < diary.getChildCount(); i++) {
			// Needs the card's texts in exactly this order, so a card still showing old tag text
			// does not match.
			if (texts(diary.getChildAt(i)).equals(texts)) return true;
		}
		return false;
	}

	/** The card's editor, then its tags area: the tags screen. */
	private TagsFragment openTags(String title) {
		for (int i = 0; i < diary.getChildCount(); i++) {
			// Every card whose texts hold the title is tapped.
			if (texts(diary.getChildAt(i)).contains(title)) ((DiaryNoteView) diary.getChildAt(i)).getOverlay().performClick();
		}
		TestApp.settle();
		EditorFragment editor = (EditorFragment) TestApp.shownScreen(activity);
		editor.requireView().findViewById(R.id.editor_fbl_tags).performClick();
		TestApp.settle();
		return (TagsFragment) TestApp.shownScreen(activity);
	}

	/** The toolbar's back arrow. */
	private EditorFragment back(TagsFragment tags) {
		// The first `ImageButton` in the toolbar is the navigation arrow.
		TestApp.find(tags.requireView().findViewById(R.id.tags_toolbar), ImageButton.class).performClick();
		TestApp.settle();
		return (EditorFragment) TestApp.shownScreen(activity);
	}

	private static List<String> texts(View view) {
		List<String> shown = new ArrayList<>();
		TestApp.texts(view, shown);
		return shown;
	}

	/** The tag rows' names as shown (the first row is the new-tag row). */
	private static List<String> names(TagsFragment tags) {
		List<String> shown = new ArrayList<>();
		RecyclerView list = tags.tagsRecyclerView;
		// Starts at 1 to skip the new-tag row.
		for (int i = 1; i < list.getChildCount(); i++) {
			assertTrue(list.getChildAt(i).getWidth() > 0);
			View name = list.getChildAt(i).findViewById(R.id.item_tag_tv_name);
			// A row being edited shows its name in the `EditText` instead of the `TextView`, so
			// whichever is shown is read.
			shown.add(name.isShown() ? texts(name).get(0) : ((EditText) list.getChildAt(i).findViewById(R.id.item_tag_et_name)).getText().toString());
		}
		return shown;
	}

	private static View row(TagsFragment tags, String name) {
		// For names [Work, Family, …], "Family" gives index 1 and child 2; an unknown name gives
		// -1 and thus the new-tag row at child 0.
		return tags.tagsRecyclerView.getChildAt(1 + names(tags).indexOf(name));
	}

	private static void menu(TagsFragment tags, int item) {
		((Toolbar) tags.requireView().findViewById(R.id.tags_toolbar)).getMenu().performIdentifierAction(item, 0);
		TestApp.settle();
	}

	/** In edit mode, the row's remove button, confirmed: the dialog asks whether to remove the tag from the notes. */
	private static AlertDialog remove(TagsFragment tags, String name) {
		// Turns on edit mode on every call, which shows the rows' remove buttons.
		menu(tags, R.id.menu_tags_edit);
		View row = row(tags, name);
		row.findViewById(R.id.iv_remove).performClick();
		row.findViewById(R.id.btn_apply).performClick();
		TestApp.settle();
		// The dialog shown after confirming the removal.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void tagAddedAndCheckedComesBackToTheNoteAndItsCard() throws Exception {
		diary(false, "Trip");
		TagsFragment tags = openTags("Trip");
		View newRow = tags.tagsRecyclerView.getChildAt(0);
		((EditText) newRow.findViewById(R.id.item_tag_et_name)).setText("Travel");
		newRow.findViewById(R.id.item_tag_iv_apply).performClick();
		TestApp.settle();
		// The five default tags come first and the added one last.
		assertEquals(Arrays.asList("Work", "Family", "Friends", "Health", "Rest", "Travel"), names(tags));
		row(tags, "Travel").performClick();
		TestApp.settle();
		assertTrue(((CheckBox) row(tags, "Travel").findViewById(R.id.item_tag_cb_check)).isChecked());
		TestApp.writeScreenshot(tags.requireView().getRootView(), "tags.png");
		EditorFragment editor = back(tags);
		// The editor's tags area shows the checked tag followed by its "Tags" label.
		assertEquals(Arrays.asList("Travel", "Tags"), texts(editor.requireView().findViewById(R.id.editor_fbl_tags)));
		TestApp.writeScreenshot(editor.requireView().getRootView(), "editor-tags.png");
		activity.onBackPressed();
		TestApp.settle();
		// A card shows its title, its emotion and then its tags.
		assertEquals(Arrays.asList("Trip", "Calm", "Travel"), card("Trip"));
		TestApp.writeScreenshot(diary.getRootView(), "diary-tags.png");
	}

	@Test
	public void renamedTagIsShownRenamedOnEveryCard() throws Exception {
		diary(true, "Office day", "Meeting");
		TagsFragment tags = openTags("Meeting");
		menu(tags, R.id.menu_tags_edit);
		View row = row(tags, "Work");
		row.findViewById(R.id.iv_edit).performClick();
		((EditText) row.findViewById(R.id.item_tag_et_name)).setText("Office");
		row.findViewById(R.id.btn_apply).performClick();
		menu(tags, R.id.menu_tags_done);
		assertEquals("Office", names(tags).get(0));
		TestApp.writeScreenshot(tags.requireView().getRootView(), "tags-renamed.png");
		back(tags);
		activity.onBackPressed();
		// Waits until a card shows the new name, since the diary takes time to load again.
		TestApp.settleUntil(() -> showsCard(Arrays.asList("Office day", "Calm", "Office")));
		assertEquals(Arrays.asList("Office day", "Calm", "Office"), card("Office day"));
		assertEquals(Arrays.asList("Meeting", "Calm", "Office"), card("Meeting"));
	}

	@Test
	public void tagHiddenAfterTheDialogComesBackOnUndo() throws Exception {
		diary(false, "Trip");
		TagsFragment tags = openTags("Trip");
		AlertDialog dialog = remove(tags, "Health");
		assertTrue(dialog.isShowing());
		// The negative answer removes the tag from the list and shows a snackbar whose action
		// brings it back.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestApp.settle();
		assertEquals(Arrays.asList("Work", "Family", "Friends", "Rest"), names(tags));
		Snackbar.SnackbarLayout bar = TestApp.find(tags.requireView().getRootView(), Snackbar.SnackbarLayout.class);
		TestApp.writeScreenshot(tags.requireView().getRootView(), "tags-removed.png");
		bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settle();
		assertEquals(Arrays.asList("Work", "Family", "Friends", "Health", "Rest"), names(tags));
	}

	/** A checked tag hidden keeps its row; unchecked before Undo, it is not put back a second time. */
	@Test
	public void checkedTagHiddenThenUncheckedIsUndoneInPlace() throws Exception {
		diary(true, "Trip");
		TagsFragment tags = openTags("Trip");
		// "Work" is checked here, because `diary(true, …)` gave the note that tag.
		remove(tags, "Work").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestApp.settle();
		menu(tags, R.id.menu_tags_done);
		// The hidden, checked tag still has a row after leaving edit mode, and tapping it unchecks
		// it.
		row(tags, "Work").performClick();
		TestApp.settle();
		TestApp.find(tags.requireView().getRootView(), Snackbar.SnackbarLayout.class).findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settle();
		// After Undo, "Work" appears once, back in its first place.
		assertEquals(Arrays.asList("Work", "Family", "Friends", "Health", "Rest"), names(tags));
	}

	@Test
	public void tagDeletedAfterTheDialogLeavesEveryNote() throws Exception {
		diary(true, "Office day", "Meeting");
		TagsFragment tags = openTags("Meeting");
		// The positive answer deletes the tag from the stored tags as well.
		remove(tags, "Work").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.settle();
		assertEquals(Arrays.asList("Family", "Friends", "Health", "Rest"), names(tags));
		for (Tag tag : TestApp.component().getTagsService().dao().getAll()) assertFalse(tag.name.equals("Work"));
		back(tags);
		activity.onBackPressed();
		// The diary reloads off the main thread.
		TestApp.settleUntil(() -> showsCard(Arrays.asList("Office day", "Calm")));
		assertEquals(Arrays.asList("Office day", "Calm"), card("Office day"));
		assertEquals(Arrays.asList("Meeting", "Calm"), card("Meeting"));
	}
}
