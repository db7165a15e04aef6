/*
 * Stores favourite emotion ids in the DiaryFavorite table through Room: an insertion adapter with
 * REPLACE and a deletion adapter keyed on id, both binding LongValue.value to the single column.
 * Each write runs in its own transaction. The reads run without one and build LongValue objects
 * from the id column.
 */
package app.diary.db;

import android.database.Cursor;
import app.diary.model.LongValue;
import androidx.room.RoomSQLiteQuery;
import java.util.ArrayList;
import java.util.List;

/**
 * Column mapping: id holds value.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<LongValue> __insertionAdapterOfLongValue;
    public final androidx.room.EntityDeletionOrUpdateAdapter<LongValue> __deletionAdapterOfLongValue;

    public FavoriteDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLongValue = new androidx.room.EntityInsertionAdapter<LongValue>(__db) {
            @Override
            public String createQuery() {
                // An id that is already a favourite stays a single row.
                return "INSERT OR REPLACE INTO `DiaryFavorite` (`id`) VALUES (?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LongValue value) {
                // value.value goes to the only column; the deletion adapter binds it the same way.
                stmt.bindLong(1, value.value);
            }
        };
        this.__deletionAdapterOfLongValue = new androidx.room.EntityDeletionOrUpdateAdapter<LongValue>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DiaryFavorite` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LongValue value) {
                stmt.bindLong(1, value.value);
            }
        };
    }

    @Override
    public void insertFavorite(LongValue favorite) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The row id from the insert is discarded.
            this.__insertionAdapterOfLongValue.insert(favorite);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertFavorites(LongValue... favorites) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All favourites go in within one transaction, so a failure on any of them leaves none
            // written.
            this.__insertionAdapterOfLongValue.insert(favorites);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFavorite(LongValue favorite) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An id that isn't stored deletes nothing.
            this.__deletionAdapterOfLongValue.handle(favorite);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LongValue getFavorite() {
        // With no ORDER BY, SQLite decides which row comes first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DiaryFavorite LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            LongValue favorite;
            // moveToFirst is false on an empty table, which gives the null result.
            if (query.moveToFirst()) {
                favorite = new LongValue(query.getLong(columnIndexOrThrow));
            } else {
                favorite = null;
            }
            return favorite;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<LongValue> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DiaryFavorite", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            // An empty table gives an empty list, never null.
            ArrayList<LongValue> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new LongValue(query.getLong(columnIndexOrThrow)));
            }
            return arrayList;
        } finally {
            // Closes the cursor and gives the statement back to Room's pool, whether reading
            // succeeded or threw.
            query.close();
            acquire.release();
        }
    }
}
