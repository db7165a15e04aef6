/*
 * Moves the schema from version 5 to 6 by adding a non-null title text column to DiaryNote;
 * existing rows take the column default.
 */
package app.diary.db;

public final class DiaryMigration5To6 extends androidx.room.migration.Migration {
    public DiaryMigration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `DiaryNote` ADD COLUMN `title` TEXT NOT NULL DEFAULT ''");
    }
}
