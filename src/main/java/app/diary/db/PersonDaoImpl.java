package app.diary.db;

import android.database.Cursor;

import app.diary.model.Attachment;

import d1.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Column mapping: photo holds data, name holds fileName, and removed holds deleted stored as 1 or
 * 0.
 */
public final class PersonDaoImpl implements PersonDao {
    public final d1.o_2 __db;
    public final d1.i_2<Attachment> __insertionAdapterOfAttachment;
    public final d1.h_2<Attachment> __updateAdapterOfAttachment;

    public PersonDaoImpl(d1.o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttachment = new d1.i_2(__db) {
            @Override
            public String c() {
                // nullif turns id 0 into NULL, so SQLite assigns a fresh rowid to the INTEGER
                // PRIMARY KEY. Any other id is inserted as given and aborts if it is already
                // taken.
                return "INSERT OR ABORT INTO `DiaryPerson` (`id`,`photo`,`name`,`removed`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(g1.e_2 stmt, Object value) {
                Attachment obj = (Attachment) value;
                stmt.q(1, obj.id);
                byte[] data = obj.data;
                // The nullable columns take a separate branch for null so that no null reaches the
                // blob binder.
                if (data == null) {
                    stmt.D(2);
                } else {
                    stmt.C(2, data);
                }
                String fileName = obj.fileName;
                if (fileName == null) {
                    stmt.D(3);
                } else {
                    stmt.d(3, fileName);
                }
                stmt.q(4, obj.deleted ? 1 : 0);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAttachment = new d1.h_2(__db) {
            @Override
            public String c() {
                // The id is bound twice. Parameter 1 sets the new value, and parameter 5 selects
                // the row by the same id, so the id never changes.
                return "UPDATE OR ABORT `DiaryPerson` SET `id` = ?,`photo` = ?,`name` = ?,`removed` = ? WHERE `id` = ?";
            }

            @Override
            public void e(g1.e_2 stmt, Object value) {
                Attachment obj = (Attachment) value;
                stmt.q(1, obj.id);
                byte[] data = obj.data;
                if (data == null) {
                    stmt.D(2);
                } else {
                    stmt.C(2, data);
                }
                String fileName = obj.fileName;
                if (fileName == null) {
                    stmt.D(3);
                } else {
                    stmt.d(3, fileName);
                }
                // i ends as 1 for deleted and 0 otherwise, the same encoding the insert uses.
                int i = 1;
                if (!obj.deleted) {
                    i = 0;
                }
                stmt.q(4, i);
                stmt.q(5, obj.id);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void update(Attachment person) {
        this.__db.b();
        d1.o_2 roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.a();
        roomDatabaseBuilder.j();
        try {
            this.__updateAdapterOfAttachment.f(person);
            // Only reached if the update returned without throwing.
            this.__db.o();
        } finally {
            // Runs in finally, so it is called even when the write throws.
            this.__db.k();
        }
    }

    @Override
    public long insert(Attachment person) {
        this.__db.b();
        d1.o_2 roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.a();
        roomDatabaseBuilder.j();
        try {
            // Gives the rowid chosen by SQLite when obj.id was 0. The value is returned only after
            // the calls before finally complete.
            long insertAndReturnId = this.__insertionAdapterOfAttachment.g(person);
            this.__db.o();
            return insertAndReturnId;
        } finally {
            this.__db.k();
        }
    }

    @Override
    public List<Attachment> getAll() {
        // Highest ids come first.
        q_2 acquire = q_2.a("SELECT * FROM DiaryPerson ORDER BY id DESC", 0);
        this.__db.b();
        Cursor query = f1.c_2.b(this.__db, acquire, false, null);
        try {
            // Column indexes are looked up by name, so the order of the SELECT * columns does not
            // matter.
            int columnIndexOrThrow = f1.b_2.b(query, "id");
            int columnIndexOrThrow2 = f1.b_2.b(query, "photo");
            int columnIndexOrThrow3 = f1.b_2.b(query, "name");
            int columnIndexOrThrow4 = f1.b_2.b(query, "removed");
            // Sized to the row count up front. An empty table yields an empty list, never null.
            ArrayList<Attachment> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Attachment attachment = new Attachment();
                attachment.id = query.getLong(columnIndexOrThrow);
                attachment.data = query.isNull(columnIndexOrThrow2) ? null : query.getBlob(columnIndexOrThrow2);
                attachment.fileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                // Any nonzero value maps to true.
                attachment.deleted = query.getInt(columnIndexOrThrow4) != 0;
                arrayList.add(attachment);
            }
            return arrayList;
        } finally {
            // Both the cursor close and acquire.e() sit in finally, so they run even if mapping a
            // row throws.
            query.close();
            acquire.e();
        }
    }

    @Override
    public Attachment getById(long id) {
        Attachment attachment;
        // id is the primary key, so at most one row matches and only the first is read.
        q_2 acquire = q_2.a("SELECT * FROM DiaryPerson WHERE id = ?", 1);
        acquire.q(1, id);
        this.__db.b();
        Cursor query = f1.c_2.b(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = f1.b_2.b(query, "id");
            int columnIndexOrThrow2 = f1.b_2.b(query, "photo");
            int columnIndexOrThrow3 = f1.b_2.b(query, "name");
            int columnIndexOrThrow4 = f1.b_2.b(query, "removed");
            if (query.moveToFirst()) {
                attachment = new Attachment();
                attachment.id = query.getLong(columnIndexOrThrow);
                attachment.data = query.isNull(columnIndexOrThrow2) ? null : query.getBlob(columnIndexOrThrow2);
                attachment.fileName = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                attachment.deleted = query.getInt(columnIndexOrThrow4) != 0;
            } else {
                // A missing id is reported as null rather than as an exception.
                attachment = null;
            }
            return attachment;
        } finally {
            query.close();
            acquire.e();
        }
    }
}
