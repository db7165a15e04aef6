package app.diary.db;

public final class DiaryMigration5To6 extends e1.b_2 {
    public DiaryMigration5To6() {
        super(5, 6);
    }

    @Override
    public void a(g1.a_2 database) {
        // SQLite only accepts a NOT NULL column added to existing rows if it has a default.
        // Existing notes receive that default as their title.
        database.o("ALTER TABLE `DiaryNote` ADD COLUMN `title` TEXT NOT NULL DEFAULT ''");
    }
}
