/*
 * Builds a Room database named "diary" once, in the constructor, with five migrations registered,
 * and keeps it in the public field that getInstance returns. Each DiaryDatabaseHolder builds its
 * own instance, so callers that need the same database must share one holder.
 */
package app.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.diary.db.DiaryMigration3To4;
import app.diary.db.DiaryMigration4To5;
import app.diary.db.DiaryMigration5To6;
import app.diary.db.Migration1To2;
import app.diary.db.Migration2To3;

import io.prirerix.feelingsdiary.dao.DatabaseProvider;

public final class DiaryDatabaseHolder {

    public Context context;
    public DatabaseProvider database;

    public DiaryDatabaseHolder(Context context) {
        this.context = context;
        database = buildDatabase("diary");
    }

    /**
     * The provider under the name the catalog service reads it by.
     */
    public DatabaseProvider getInstance() {
        return database;
    }

    /**
     * Each call builds a new DatabaseProvider for the given name. Nothing here caches it, so only
     * the constructor's result is kept.
     */
    public DatabaseProvider buildDatabase(String databaseName) {
        RoomDatabase.Builder databaseProviderBuilder =
                Room.databaseBuilder(
                        context,
                        DatabaseProvider.class,
                        databaseName
                );
        // Room needs a registered migration for each version step it must cross when it opens an
        // older database file, so these let an existing file be upgraded.
        databaseProviderBuilder.addMigrations(new Migration1To2());
        databaseProviderBuilder.addMigrations(new Migration2To3());
        databaseProviderBuilder.addMigrations(new DiaryMigration3To4());
        databaseProviderBuilder.addMigrations(new DiaryMigration4To5());
        databaseProviderBuilder.addMigrations(new DiaryMigration5To6());
        databaseProviderBuilder.allowMainThreadQueries();

        return (DatabaseProvider) databaseProviderBuilder.build();
    }
}
