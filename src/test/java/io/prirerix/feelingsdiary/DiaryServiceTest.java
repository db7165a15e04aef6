package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;

import app.billing.DiaryService;
import app.billing.TagsService;
import app.billing.UpdateEmotionsAction;
import app.diary.adapter.ListItem;
import app.diary.model.Emotion;
import app.diary.model.Note;
import app.diary.model.Tag;
import app.moods.MoodCategory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The diary's jobs through DiaryService: load grouped by day and period, create, update, remove and undo. */
@RunWith(RobolectricTestRunner.class)
public class DiaryServiceTest {
	private static final long FIRST = MoodCategory.values()[0].code;
	private static final long SECOND = MoodCategory.values()[1].code;
	private TimeZone zone;

	@Before
	public void fixZone() {
		// A zone without daylight saving, so the service's raw offset is the zone's offset.
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** A note made with two emotions shows, after a load from the database, under today and its period. */
	@Test
	public void createdNoteLoadsUnderTodayAndItsPeriod() {
		DiaryService service = service();
		Note note = service.createNote(FIRST);
		// The second emotion is added as the editor adds it.
		Emotion emotion = new Emotion();
		emotion.id = SECOND;
		emotion.updatedAt = note.id;
		note.emotions.add(emotion);
		service.insertEmotion(emotion);
		service.withDiary(new UpdateEmotionsAction(service, note.emotions, note.id));

		service.loadDiary();
		List<ListItem> items = service.getStateHolder().items();
		assertEquals(Arrays.asList("day " + R.string.today, "period " + periodOf(note), "note " + note.id), rows(items));
		ListItem.NoteItem loaded = (ListItem.NoteItem) items.get(2);
		assertEquals(2, loaded.note.emotions.size());
		assertEquals(FIRST, loaded.note.emotions.get(0).id);
		assertEquals(SECOND, loaded.note.emotions.get(1).id);
	}

	/** A removed note leaves the list and the database; its undo puts both back. */
	@Test
	public void removedNoteLeavesAndUndoBringsItBack() {
		DiaryService service = service();
		Note note = service.createNote(FIRST);
		service.loadDiary();
		List<String> before = rows(service.getStateHolder().items());

		service.removeNote(note, true);
		assertTrue(service.getStateHolder().items().isEmpty());
		assertTrue(service.database.database.diaryDao().getGroupById(note.id).note.locked);

		// What the diary's undo snackbar runs.
		service.pendingRefresh.invoke();
		assertEquals(before, rows(service.getStateHolder().items()));
		service.loadDiary();
		assertEquals(before, rows(service.getStateHolder().items()));
		assertEquals(FIRST, ((ListItem.NoteItem) service.getStateHolder().items().get(2)).note.emotions.get(0).id);
	}

	/** A note whose date is moved back a day leaves today and shows under yesterday, also after a load. */
	@Test
	public void updatedNoteMovesToItsNewDay() {
		DiaryService service = service();
		Note note = service.createNote(FIRST);
		service.loadDiary();

		// The editor hands over a changed copy.
		Note copy = note.copy();
		copy.date -= 86_400_000L;
		service.updateNote(copy);
		List<String> moved = Arrays.asList("day " + R.string.yesterday, "period " + periodOf(copy), "note " + note.id);
		assertEquals(moved, rows(service.getStateHolder().items()));
		service.loadDiary();
		assertEquals(moved, rows(service.getStateHolder().items()));
	}

	/** A note made at 06:00 local time shows under the morning, also after a load. */
	@Test
	public void noteAtSixShowsUnderMorning() {
		DiaryService service = service();
		Note note = service.createNote(FIRST);
		service.loadDiary();

		Note copy = note.copy();
		long local = copy.date + copy.rawOffset;
		copy.date = local - local % 86_400_000L + 21_600_000L - copy.rawOffset;
		service.updateNote(copy);
		List<String> morning = Arrays.asList("day " + R.string.today, "period " + R.string.morning, "note " + note.id);
		assertEquals(morning, rows(service.getStateHolder().items()));
		service.loadDiary();
		assertEquals(morning, rows(service.getStateHolder().items()));
	}

	/** A note's tags come back from their packed ids, also ids that don't fit in a signed byte. */
	@Test
	public void noteTagsResolveFromPackedIds() {
		DiaryService service = service();
		TagsService tags = TestApp.component().getTagsService();
		tags.reload();
		Tag tag = new Tag("Work");
		tag.id = 1000;
		tags.dao().insert(tag);
		tags.tags.add(tag);
		tags.publish();
		Note note = service.createNote(FIRST);
		service.updateTagsIfChanged(null, new ArrayList<>(List.of(tag.id)), bytes -> {
			note.audio = bytes;
			return Unit.INSTANCE;
		});
		service.noteTags(note);
		assertEquals(1, note.diaryTags.size());
		assertEquals(1000, note.diaryTags.get(0).id);
	}

	/** The label of the six-hour period that the note's local time falls in. */
	private static int periodOf(Note note) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(note.date);
		int[] periods = {R.string.night, R.string.morning, R.string.afternoon, R.string.evening};
		return periods[calendar.get(Calendar.HOUR_OF_DAY) / 6];
	}

	/** The list as "day label", "period label" and "note id" rows. */
	private static List<String> rows(List<ListItem> items) {
		List<String> rows = new ArrayList<>();
		for (ListItem item : items) {
			if (item instanceof ListItem.DayHeader) rows.add("day " + ((ListItem.DayHeader) item).dayOfMonth);
			else if (item instanceof ListItem.DayTimeHeader) rows.add("period " + ((ListItem.DayTimeHeader) item).timeOfDay);
			else rows.add("note " + ((ListItem.NoteItem) item).note.id);
		}
		return rows;
	}

	/** The service as the app-wide component builds it. */
	private static DiaryService service() {
		return TestApp.component().getDiaryService();
	}
}
