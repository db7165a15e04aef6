package app.diary.db;

/**
 * Step from schema 2 to 3. As with 1 to 2, the code shows nothing of schema 2, so the step leaves
 * the tables as they are.
 */
public final class Migration2To3 extends androidx.room.migration.Migration {
    public Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
    }
}
