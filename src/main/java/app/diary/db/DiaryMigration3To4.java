/*
 * Moves the database schema from version 3 to 4 by creating the DiaryFavorite table, whose only
 * column is an integer primary key.
 */
package app.diary.db;

public final class DiaryMigration3To4 extends androidx.room.migration.Migration {
    public DiaryMigration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE `DiaryFavorite` (`id` INTEGER PRIMARY KEY NOT NULL )");
    }
}
