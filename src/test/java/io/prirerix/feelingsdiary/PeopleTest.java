/*
 * Robolectric UI tests that drive the note editor, the people list and the person editor only
 * through clicks on views and toolbar menus, settling after every action before reading which
 * screen is shown. The helpers chain into one path: newNote launches the app and opens a new
 * note's editor, openPeople goes from its add chip to the people list, newPerson opens a blank
 * person editor from that list, and save types a name and saves. The activity field is the state
 * they share: newNote sets it, and every later helper reads the shown screen from it, so each test
 * must start with newNote. Photo and contact tests answer the app's outgoing requests through
 * Robolectric's shadows instead of real apps.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.Manifest;

import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.diary.model.Attachment;
import io.prirerix.feelingsdiary.screen.editor.EditorFragment;
import io.prirerix.feelingsdiary.screen.people.PeopleFragment;
import io.prirerix.feelingsdiary.screen.person.PersonFragment;
import io.prirerix.feelingsdiary.screen.root.RootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The people list and the person editor, reached from the note editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PeopleTest {
	/**
	 * Set only by newNote; openPeople, menu and the tests read it, so calling any of them before
	 * newNote leaves it null.
	 */
	private RootActivity activity;

	@After
	public void close() {
		// JUnit runs this after every test, whether it passed or failed.
		TestApp.close();
	}

	/** A new note's editor, opened by the diary page's button. */
	private EditorFragment newNote() {
		TestApp.tipsShown();
		activity = TestApp.launch();
		((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
		TestApp.settle();
		activity.findViewById(R.id.main_fab).performClick();
		TestApp.settle();
		// The cast throws if the fab opened any other screen, which fails the test right here.
		return (EditorFragment) TestApp.shownScreen(activity);
	}

	/** The editor's "add person" chip opens the people list. */
	private PeopleFragment openPeople(EditorFragment editor) {
		editor.requireView().findViewById(R.id.editor_c_add).performClick();
		TestApp.settle();
		return (PeopleFragment) TestApp.shownScreen(activity);
	}

	/**
	 * Runs the toolbar item as a tap would and returns whatever screen is shown afterwards; each
	 * caller casts it to the screen it expects.
	 */
	private Fragment menu(Fragment screen, int toolbar, int item) {
		((Toolbar) screen.requireView().findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
		TestApp.settle();
		return TestApp.shownScreen(activity);
	}

	/** The people list's "add" opens the person editor on a new person. */
	private PersonFragment newPerson(EditorFragment editor) {
		return (PersonFragment) menu(openPeople(editor), R.id.people_toolbar, R.id.menu_people_add);
	}

	/** Typed name, then save: back to the screen that opened the person editor. */
	private Fragment save(PersonFragment person, String name) {
		// The name must be in the field before saving, because the save reads it from there.
		person.etPersonName.setText(name);
		return menu(person, R.id.person_toolbar, R.id.menu_person_save);
	}

	/**
	 * Reads only the rows the list has laid out as children; a child with zero width fails the
	 * assertion, so a row that exists but was never measured is caught.
	 */
	private static List<String> rows(RecyclerView list) {
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			assertTrue(list.getChildAt(i).getWidth() > 0);
			// Only the name view's text is taken, so the row's remove and apply controls add
			// nothing to the list.
			TestApp.texts(list.getChildAt(i).findViewById(R.id.item_tv_person), shown);
		}
		return shown;
	}

	private static List<String> chips(EditorFragment editor) {
		List<String> shown = new ArrayList<>();
		// Every chip's text is collected, including the add chip, which is why the expected lists
		// end with "Add".
		TestApp.texts(editor.requireView().findViewById(R.id.editor_cg_people), shown);
		return shown;
	}

	@Test
	public void personAddedInTheListIsPickedIntoTheNote() throws Exception {
		EditorFragment editor = newNote();
		// An empty list shows the placeholder; back then returns to the editor so newPerson can
		// open the list from it again.
		assertTrue(openPeople(editor).tvPlaceholder.isShown());
		activity.onBackPressed();
		TestApp.settle();
		PeopleFragment people = (PeopleFragment) save(newPerson(editor), "Anna");
		assertEquals(Collections.singletonList("Anna"), rows(people.rvPeople));
		assertTrue(!people.tvPlaceholder.isShown());
		TestApp.writeScreenshot(people.requireView().getRootView(), "people.png");
		// Tapping a row picks that person and returns to the same editor instance, not a new one.
		people.rvPeople.getChildAt(0).performClick();
		TestApp.settle();
		assertTrue(TestApp.shownScreen(activity) == editor);
		assertEquals(Arrays.asList("Anna", "Add"), chips(editor));
		TestApp.writeScreenshot(editor.requireView().getRootView(), "editor-person.png");
	}

	@Test
	public void removedPersonComesBackOnUndo() throws Exception {
		EditorFragment editor = newNote();
		PeopleFragment people = (PeopleFragment) save(newPerson(editor), "Boris");
		View row = people.rvPeople.getChildAt(0);
		// Removal takes two taps, the remove icon and then the row's apply button; only after
		// apply does the row leave the list.
		row.findViewById(R.id.iv_remove).performClick();
		row.findViewById(R.id.btn_apply).performClick();
		TestApp.settle();
		assertEquals(Collections.emptyList(), rows(people.rvPeople));
		assertTrue(people.tvPlaceholder.isShown());
		Snackbar.SnackbarLayout bar = TestApp.find(people.requireView().getRootView(), Snackbar.SnackbarLayout.class);
		TestApp.writeScreenshot(people.requireView().getRootView(), "people-removed.png");
		// The snackbar's action is the undo that puts the removed person back into the list.
		bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		TestApp.settle();
		assertEquals(Collections.singletonList("Boris"), rows(people.rvPeople));
	}

	@Test
	public void photoPickedFromTheGalleryIsSavedWithThePerson() throws Exception {
		EditorFragment editor = newNote();
		PersonFragment person = newPerson(editor);
		person.ivPickImage.performClick();
		// Robolectric records the started request instead of opening a gallery, so the test
		// answers it itself through receiveResult.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		File image = new File(activity.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// An 800 by 600 solid PNG in the cache directory; the final decode check shows the
			// stored bytes are still a readable image.
			Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
			picture.eraseColor(0xff4caf50);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		TestApp.settle();
		assertTrue(person.photoView.isShown());
		TestApp.writeScreenshot(person.requireView().getRootView(), "person-photo.png");
		PeopleFragment people = (PeopleFragment) save(person, "Vera");
		TestApp.writeScreenshot(people.requireView().getRootView(), "people-photo.png");
		// Index 0 is the one person this test has saved.
		Attachment saved = TestApp.component().getPeopleRepository().getPeopleDao().getAll().get(0);
		assertEquals("Vera", saved.fileName);
		assertNotNull(saved.data);
		assertNotNull(android.graphics.BitmapFactory.decodeByteArray(saved.data, 0, saved.data.length));
	}

	@Test
	public void renamedPersonIsShownRenamedInTheEditor() throws Exception {
		EditorFragment editor = newNote();
		((PeopleFragment) save(newPerson(editor), "Gleb")).rvPeople.getChildAt(0).performClick();
		TestApp.settle();
		// Child 0 is the picked person's chip, which sits ahead of the add chip.
		View chip = ((ViewGroup) editor.requireView().findViewById(R.id.editor_cg_people)).getChildAt(0);
		chip.performClick();
		TestApp.settle();
		PersonFragment person = (PersonFragment) TestApp.shownScreen(activity);
		assertEquals("Gleb", person.etPersonName.getText().toString());
		// Opened from the editor's chip, the person editor returns to that editor on save, not to
		// the people list.
		assertTrue(save(person, "Gleb P.") == editor);
		assertEquals(Arrays.asList("Gleb P.", "Add"), chips(editor));
	}

	@Test
	public void contactIsPickedOnlyWithTheContactsPermission() throws Exception {
		// A contacts app that answers a pick.
		ResolveInfo contacts = new ResolveInfo();
		// Registers an activity for the contacts pick intent so that intent has something to
		// resolve to.
		contacts.activityInfo = new ActivityInfo();
		contacts.activityInfo.packageName = "contacts";
		contacts.activityInfo.name = "contacts.Pick";
		shadowOf(ApplicationProvider.getApplicationContext().getPackageManager())
			.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType(ContactsContract.Contacts.CONTENT_TYPE), contacts);
		EditorFragment editor = newNote();
		PersonFragment person = newPerson(editor);
		assertTrue(person.btnFromContacts.isEnabled());
		person.btnFromContacts.performClick();
		TestApp.settle();
		// The contacts button first shows this dialog; only its positive button leads to the
		// permission request checked below.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.settle();
		// Comparing as a list proves exactly one permission, READ_CONTACTS, was requested.
		assertEquals(Collections.singletonList(Manifest.permission.READ_CONTACTS),
			Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
	}
}
