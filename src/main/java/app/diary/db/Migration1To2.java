package app.diary.db;

/**
 * Step from schema 1 to 2. Nothing in the code tells what changed between these versions, so the
 * step leaves the tables as they are; Room's schema check after the last step decides whether the
 * file is usable.
 */
public final class Migration1To2 extends androidx.room.migration.Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    }
}
