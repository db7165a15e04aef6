/*
 * Moves the schema from version 4 to 5 as one transaction. It adds a removed flag to DiaryNote,
 * then rebuilds DiaryNote so its columns follow a fixed order. It creates CatalogCategory and
 * CatalogEmotion, with an index on each emotion's category link, and indexes noteId on
 * DiaryEmotion, which must already exist for that step to succeed.
 */
package app.diary.db;

public final class DiaryMigration4To5 extends androidx.room.migration.Migration {
    public DiaryMigration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
        database.beginTransaction();
        // Adding the column with default 0 gives every old row a value, so copying into the NOT
        // NULL removed column below succeeds.
        database.execSQL("ALTER TABLE `DiaryNote` ADD COLUMN `removed` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `DiaryNote` RENAME TO `DiaryNoteOld`");
        database.execSQL("CREATE TABLE `DiaryNote` (`id` INTEGER PRIMARY KEY NOT NULL, `notes` TEXT, `timestamp` INTEGER NOT NULL, `rawOffset` INTEGER NOT NULL, `location` TEXT, `removed` INTEGER NOT NULL, `people` BLOB, `tags` BLOB)");
        // The INSERT has no column list, so values go in by position. The SELECT names each column
        // in the new table's order, so rows map correctly even if the old table's column order
        // differs.
        database.execSQL("INSERT INTO `DiaryNote` SELECT `id`, `notes`, `timestamp`, `rawOffset`, `location`, `removed`, `people`, `tags` FROM `DiaryNoteOld`");
        database.execSQL("DROP TABLE `DiaryNoteOld`");
        database.execSQL("CREATE TABLE `CatalogCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        // ON DELETE SET DEFAULT means deleting a category resets its emotions' categoryId to the
        // default 0 instead of deleting those emotions.
        database.execSQL("CREATE TABLE `CatalogEmotion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`categoryId`) REFERENCES `CatalogCategory`(`id`) ON UPDATE NO ACTION ON DELETE SET DEFAULT )");
        database.execSQL("CREATE INDEX `index_CatalogEmotion_categoryId` ON `CatalogEmotion` (`categoryId`)");
        database.execSQL("CREATE INDEX `index_DiaryEmotion_noteId` ON `DiaryEmotion` (`noteId`)");
        // Without this mark, endTransaction would roll back every statement above.
        database.setTransactionSuccessful();
        database.endTransaction();
    }
}
