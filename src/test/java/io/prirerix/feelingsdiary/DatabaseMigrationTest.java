/*
 * Builds a database file by hand in the version 3 schema, holding one note row, then opens it
 * through the app's DiaryDatabaseHolder so the registered steps carry it to version 6. It reads
 * the note back through the DAO and checks that each old column lands in the new model's field,
 * with new fields at their defaults.
 */
package io.prirerix.feelingsdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.data.DiaryDatabaseHolder;
import app.diary.model.Note;
import app.diary.model.NoteWithEmotions;
import io.prirerix.feelingsdiary.dao.DatabaseProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {

	@Test
	public void version3FileIsMigratedTo6AndKeepsItsNote() {
		Context context = ApplicationProvider.getApplicationContext();
		// The tables of schema 3, as the steps 3 to 4, 4 to 5 and 5 to 6 expect to find them.
		SQLiteDatabase v3 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("diary-v3"), null);
		// The old note table keeps its text in `notes`, which the test expects to read back as the
		// model's body field.
		v3.execSQL("CREATE TABLE `DiaryNote` (`id` INTEGER PRIMARY KEY NOT NULL, `notes` TEXT, `timestamp` INTEGER NOT NULL, `rawOffset` INTEGER NOT NULL, `location` TEXT, `people` BLOB, `tags` BLOB)");
		v3.execSQL("CREATE TABLE `DiaryEmotion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` INTEGER NOT NULL, `emotionId` INTEGER NOT NULL, `strength` INTEGER NOT NULL, `people` BLOB, FOREIGN KEY(`noteId`) REFERENCES `DiaryNote`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
		v3.execSQL("CREATE TABLE `DiaryPerson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo` BLOB, `name` TEXT, `removed` INTEGER NOT NULL)");
		v3.execSQL("CREATE TABLE `DiaryTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `removed` INTEGER NOT NULL)");
		// One row only, with no people or tags, so the migrated diary must hold exactly one group
		// with no emotion rows behind it.
		v3.execSQL("INSERT INTO `DiaryNote` VALUES (7, 'A calm walk', 1600000000000, 10800000, 'Park', NULL, NULL)");
		// Room reads the file's user version to choose where the migration path starts; without it
		// the file would not count as version 3.
		v3.setVersion(3);
		// Closed before the holder opens the same file, so the holder works alone on the finished
		// version 3 file.
		v3.close();

		// Opening runs the registered steps and Room's schema check, which throws on a mismatch.
		DatabaseProvider database = new DiaryDatabaseHolder(context).buildDatabase("diary-v3");
		// The query runs only after the steps and the schema check have passed, so reaching it
		// already shows the migration worked.
		List<NoteWithEmotions> groups = database.diaryDao().getAllGroups();
		database.close();

		assertEquals(1, groups.size());
		Note note = groups.get(0).note;
		assertEquals(7, note.id);
		assertEquals("A calm walk", note.body);
		assertEquals(1600000000000L, note.date);
		assertEquals(10800000, note.rawOffset);
		// The title did not exist in version 3; after migration it reads as an empty string, and
		// locked reads as false.
		assertEquals("", note.title);
		assertFalse(note.locked);
	}
}
