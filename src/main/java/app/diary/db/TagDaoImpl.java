/*
 * Implements TagDao over Room, keeping each Tag as a DiaryTag row with its id, its name and its
 * isHighlighted flag, which is stored in the removed column. The constructor builds three adapters
 * holding the insert, delete and update SQL and their bindings. Each write method runs one adapter
 * in its own transaction, after Room's thread checks. getAll reads every row in ascending id order
 * into new Tag objects.
 */
package app.diary.db;

import android.database.Cursor;

import app.diary.model.Tag;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TagDaoImpl implements TagDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityDeletionOrUpdateAdapter<Tag> __deleteAdapterOfTag;
    public final androidx.room.EntityInsertionAdapter<Tag> __insertionAdapterOfTag;
    public final androidx.room.EntityDeletionOrUpdateAdapter<Tag> __updateAdapterOfTag;

    public TagDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTag = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes an id of 0 insert NULL, so SQLite picks the id. A non-zero id
                // that is already used makes OR ABORT fail the statement.
                return "INSERT OR ABORT INTO `DiaryTag` (`id`,`name`,`removed`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                Tag obj = (Tag) value;
                stmt.bindLong(1, obj.id);
                String name = obj.name;
                if (name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, name);
                }
                // isHighlighted is written as 1 or 0 into removed, and getAll reads any non-zero
                // value back as true.
                stmt.bindLong(3, obj.isHighlighted ? 1 : 0);
            }
        };
        this.__deleteAdapterOfTag = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the row with that id is removed whatever the object's
                // other fields hold; if no row matches, nothing is deleted.
                return "DELETE FROM `DiaryTag` WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                stmt.bindLong(1, ((Tag) value).id);
            }
        };
        this.__updateAdapterOfTag = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The object's id fills both the SET and the WHERE placeholder, so an update never
                // moves a row to a different id.
                return "UPDATE OR ABORT `DiaryTag` SET `id` = ?,`name` = ?,`removed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                Tag obj = (Tag) value;
                stmt.bindLong(1, obj.id);
                String name = obj.name;
                if (name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, name);
                }
                stmt.bindLong(3, obj.isHighlighted ? 1 : 0);
                // Placeholder 4 is the WHERE id, matching placeholder 1.
                stmt.bindLong(4, obj.id);
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * This returns the inserted row's id. If the insert throws, endTransaction runs without the
     * success mark and rolls it back.
     */
    @Override
    public long insert(Tag tag) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.assertNotMainThread();
        roomDatabaseBuilder.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfTag.insertAndReturnId(tag);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Tag tag) {
        // The same transaction pattern as insert applies: a throwing delete is rolled back, and
        // Room rejects the call on the main thread.
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.assertNotMainThread();
        roomDatabaseBuilder.beginTransaction();
        try {
            this.__deleteAdapterOfTag.handle(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Tag tag) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.assertNotMainThread();
        roomDatabaseBuilder.beginTransaction();
        try {
            this.__updateAdapterOfTag.handle(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Tag> getAll() {
        // Rows are returned in ascending id order, with zero bound parameters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DiaryTag ORDER BY id", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "removed");
            // The list is sized from the row count, and an empty table gives an empty list.
            ArrayList<Tag> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Tag tag = new Tag();
                tag.id = query.getLong(columnIndexOrThrow);
                tag.name = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                tag.isHighlighted = query.getInt(columnIndexOrThrow3) != 0;
                arrayList.add(tag);
            }
            return arrayList;
        } finally {
            // The cursor and the pooled query are freed on both the normal path and the exception
            // path.
            query.close();
            acquire.release();
        }
    }
}
