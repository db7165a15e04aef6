package app.data;

import android.content.Context;

import d1.n_2;
import d1.o_2;

import app.diary.db.DiaryMigration3To4;
import app.diary.db.DiaryMigration4To5;
import app.diary.db.DiaryMigration5To6;
import app.diary.db.Migration1To2;
import app.diary.db.Migration2To3;

import io.prirerix.feelingsdiary.dao.DatabaseProvider;

public final class DiaryDatabaseHolder {

    public Context context;
    public DatabaseProvider database;

    /**
     * The provider is built as soon as the holder is constructed, under the fixed name "diary".
     */
    public DiaryDatabaseHolder(Context context) {
        this.context = context;
        database = buildDatabase("diary");
    }

    public DatabaseProvider buildDatabase(String databaseName) {
        o_2.a_2 databaseProviderBuilder =
                n_2.a(
                        context,
                        DatabaseProvider.class,
                        databaseName
                );
        // One migration per schema step, from 1 to 2 up to 5 to 6; a new schema version needs its
        // own step added after these.
        databaseProviderBuilder.a(new Migration1To2());
        databaseProviderBuilder.a(new Migration2To3());
        databaseProviderBuilder.a(new DiaryMigration3To4());
        databaseProviderBuilder.a(new DiaryMigration4To5());
        databaseProviderBuilder.a(new DiaryMigration5To6());
        databaseProviderBuilder.h = true;

        return (DatabaseProvider) databaseProviderBuilder.b();
    }
}
