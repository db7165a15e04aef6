/*
 * Implements PersonDao over Room by storing each Attachment as a DiaryPerson row, mapping id,
 * data, fileName and isDeleted to the id, photo, name and removed columns. Two adapters built in
 * the constructor hold the insert and update SQL and bind an object's fields into it. insert and
 * update each run one adapter inside their own transaction, after Room's thread checks. The two
 * reads look up column indexes by name and copy cursor rows into new Attachment objects.
 */
package app.diary.db;

import android.database.Cursor;

import app.diary.model.Attachment;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PersonDaoImpl implements PersonDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;
    public final androidx.room.EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;

    public PersonDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttachment = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new object with id 0 gets an id
                // chosen by SQLite, while a non-zero id is stored as given. OR ABORT fails the
                // statement on a constraint clash, such as a non-zero id already in the table.
                return "INSERT OR ABORT INTO `DiaryPerson` (`id`,`photo`,`name`,`removed`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                Attachment obj = (Attachment) value;
                // Placeholder numbers follow the column list in createQuery: 1 id, 2 photo, 3
                // name, 4 removed.
                stmt.bindLong(1, obj.id);
                byte[] data = obj.data;
                // A null array or string is bound as SQL NULL, so the photo and name columns keep
                // NULL for missing values.
                if (data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, data);
                }
                String fileName = obj.fileName;
                if (fileName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, fileName);
                }
                // isDeleted is stored as 1 or 0 in the integer removed column; both reads turn any
                // non-zero value back into true.
                stmt.bindLong(4, obj.isDeleted ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAttachment = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // The object's id fills both the SET and the WHERE placeholder, so the row is
                // found by that id and the id itself stays the same. If no row has that id,
                // nothing is changed and nothing is inserted.
                return "UPDATE OR ABORT `DiaryPerson` SET `id` = ?,`photo` = ?,`name` = ?,`removed` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
                Attachment obj = (Attachment) value;
                stmt.bindLong(1, obj.id);
                byte[] data = obj.data;
                if (data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, data);
                }
                String fileName = obj.fileName;
                if (fileName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, fileName);
                }
                // This is the same 1-or-0 encoding of isDeleted as the insert binding, written as
                // a branch.
                int i = 1;
                if (!obj.isDeleted) {
                    i = 0;
                }
                stmt.bindLong(4, i);
                // Placeholder 5 is the WHERE id, and it must carry the same value as placeholder
                // 1.
                stmt.bindLong(5, obj.id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * If handle throws, setTransactionSuccessful is skipped, and endTransaction in the finally
     * block rolls the update back.
     */
    @Override
    public void update(Attachment person) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabaseBuilder = this.__db;
        // Room rejects this call on the main thread unless the database allows main-thread
        // queries, so callers must write from a background thread.
        roomDatabaseBuilder.assertNotMainThread();
        roomDatabaseBuilder.beginTransaction();
        try {
            this.__updateAdapterOfAttachment.handle(person);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insert(Attachment person) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.assertNotMainThread();
        roomDatabaseBuilder.beginTransaction();
        try {
            // For an object with id 0, this returns the id SQLite assigned; otherwise it returns
            // the given id.
            long insertAndReturnId = this.__insertionAdapterOfAttachment.insertAndReturnId(person);
            this.__db.setTransactionSuccessful();
            // The finally block still runs after this return, so the transaction ends only after
            // it has been marked successful.
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Attachment> getAll() {
        // The second argument is the number of bound parameters, zero here. The query object comes
        // from Room's pool and must be released, so rows come back newest id first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DiaryPerson ORDER BY id DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            // Each column index is found by name once, before the loop; a column missing from the
            // result throws instead of yielding -1.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "photo");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "removed");
            // The row count sizes the list, and an empty table gives an empty list, never null.
            ArrayList<Attachment> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Attachment attachment = new Attachment();
                attachment.id = query.getLong(columnIndexOrThrow);
                // isNull is checked first, so a NULL photo or name becomes a Java null instead of
                // being read as a value.
                attachment.data = query.isNull(columnIndexOrThrow2) ? null : query.getBlob(columnIndexOrThrow2);
                attachment.fileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                attachment.isDeleted = query.getInt(columnIndexOrThrow4) != 0;
                arrayList.add(attachment);
            }
            return arrayList;
        } finally {
            // Both the cursor close and acquire.release() sit in finally, so they run even if mapping a
            // row throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public Attachment getById(long id) {
        Attachment attachment;
        // One bound parameter, filled with the id on the next line.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DiaryPerson WHERE id = ?", 1);
        acquire.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = androidx.room.util.DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "photo");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "removed");
            // Only the first row is read; since id is the primary key, at most one row matches. If
            // no row matches, the method returns null, so callers must check for it.
            if (query.moveToFirst()) {
                attachment = new Attachment();
                attachment.id = query.getLong(columnIndexOrThrow);
                attachment.data = query.isNull(columnIndexOrThrow2) ? null : query.getBlob(columnIndexOrThrow2);
                attachment.fileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                attachment.isDeleted = query.getInt(columnIndexOrThrow4) != 0;
            } else {
                attachment = null;
            }
            return attachment;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
