package app.diary.db;

import android.database.Cursor;

import app.diary.model.Tag;

import d1.q_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TagDaoImpl implements TagDao {
    public final d1.o_2 __db;
    public final d1.h_2<Tag> __deleteAdapterOfTag;
    public final d1.i_2<Tag> __insertionAdapterOfTag;
    public final d1.h_2<Tag> __updateAdapterOfTag;

    public TagDaoImpl(d1.o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTag = new d1.i_2(__db) {
            @Override
            public String c() {
                // An id of 0 becomes NULL through nullif, so SQLite assigns the next rowid.
                return "INSERT OR ABORT INTO `DiaryTag` (`id`,`name`,`removed`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(g1.e_2 stmt, Object value) {
                Tag obj = (Tag) value;
                stmt.q(1, obj.id);
                String name = obj.name;
                if (name == null) {
                    stmt.D(2);
                } else {
                    stmt.d(2, name);
                }
                stmt.q(3, obj.deleted ? 1 : 0);
            }
        };
        this.__deleteAdapterOfTag = new d1.h_2(__db) {
            @Override
            public String c() {
                // Only the id is used, so the other Tag fields are ignored. If no row has that id,
                // nothing is deleted and no error is raised.
                return "DELETE FROM `DiaryTag` WHERE `id` = ?";
            }

            @Override
            public void e(g1.e_2 stmt, Object value) {
                stmt.q(1, ((Tag) value).id);
            }
        };
        this.__updateAdapterOfTag = new d1.h_2(__db) {
            @Override
            public String c() {
                // Parameter 4 repeats the id as the WHERE key. OR ABORT undoes this statement on a
                // constraint conflict.
                return "UPDATE OR ABORT `DiaryTag` SET `id` = ?,`name` = ?,`removed` = ? WHERE `id` = ?";
            }

            @Override
            public void e(g1.e_2 stmt, Object value) {
                Tag obj = (Tag) value;
                stmt.q(1, obj.id);
                String name = obj.name;
                if (name == null) {
                    stmt.D(2);
                } else {
                    stmt.d(2, name);
                }
                // deleted is stored as 1 or 0 in `removed`.
                stmt.q(3, obj.deleted ? 1 : 0);
                stmt.q(4, obj.id);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public long insert(Tag tag) {
        this.__db.b();
        d1.o_2 roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.a();
        roomDatabaseBuilder.j();
        try {
            long insertAndReturnId = this.__insertionAdapterOfTag.g(tag);
            this.__db.o();
            return insertAndReturnId;
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void delete(Tag tag) {
        this.__db.b();
        d1.o_2 roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.a();
        roomDatabaseBuilder.j();
        try {
            this.__deleteAdapterOfTag.f(tag);
            // Only reached when the delete did not throw. The finally block below runs on every
            // path.
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public void update(Tag tag) {
        this.__db.b();
        d1.o_2 roomDatabaseBuilder = this.__db;
        roomDatabaseBuilder.a();
        roomDatabaseBuilder.j();
        try {
            this.__updateAdapterOfTag.f(tag);
            this.__db.o();
        } finally {
            this.__db.k();
        }
    }

    @Override
    public List<Tag> getAll() {
        // Ascending by id, unlike the DiaryPerson list.
        q_2 acquire = q_2.a("SELECT * FROM DiaryTag ORDER BY id", 0);
        this.__db.b();
        Cursor query = f1.c_2.b(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = f1.b_2.b(query, "id");
            int columnIndexOrThrow2 = f1.b_2.b(query, "name");
            int columnIndexOrThrow3 = f1.b_2.b(query, "removed");
            ArrayList<Tag> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                Tag tag = new Tag();
                tag.id = query.getLong(columnIndexOrThrow);
                tag.name = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // Any nonzero value in `removed` reads as deleted.
                tag.deleted = query.getInt(columnIndexOrThrow3) != 0;
                arrayList.add(tag);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even if a row fails to map.
            query.close();
            acquire.e();
        }
    }
}
