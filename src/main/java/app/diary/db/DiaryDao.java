/*
 * Maps Note and Emotion objects to rows of DiaryNote and DiaryEmotion through Room's statement
 * adapters and plain queries. The constructor builds one insertion, deletion and update adapter
 * per entity. bindNote and bindEmotion fill the column positions that inserts and updates share,
 * and updates then bind their WHERE key after those. Each write runs in its own transaction. Reads
 * go through queryGroups, which loads the matching notes, collects their ids and has
 * attachEmotions fill each note's emotion list before the NoteWithEmotions objects are built, all
 * inside one transaction.
 */
package app.diary.db;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.diary.model.Emotion;
import app.diary.model.Note;
import app.diary.model.NoteWithEmotions;
import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link EmotionGroupDao} for the DiaryNote and DiaryEmotion tables.
 * DiaryNote columns: notes holds body, timestamp holds date, removed holds
 * locked as 1 or 0, people holds image and tags holds audio (the encoded ids of people and tags).
 * DiaryEmotion columns: id holds createdAt, noteId holds updatedAt, emotionId holds id, strength
 * holds strength and people holds icon.
 */
public final class DiaryDao extends EmotionGroupDao {
    /**
     * The database the adapters were built on; every method here uses it for its transaction or
     * query.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Note> __insertionAdapterOfNote;
    public final EntityInsertionAdapter<Emotion> __insertionAdapterOfEmotion;
    /**
     * Deletion adapters match on the key column only: DiaryNote id, or DiaryEmotion id, which
     * holds Emotion.createdAt.
     */
    public final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;
    public final EntityDeletionOrUpdateAdapter<Emotion> __deletionAdapterOfEmotion;
    /**
     * Update adapters rewrite every column, the key included, of the row whose key equals the
     * entity's current key.
     */
    public final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;
    public final EntityDeletionOrUpdateAdapter<Emotion> __updateAdapterOfEmotion;

    public DiaryDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // REPLACE: a removed note keeps a locked row under its id, and undoing the removal
                // writes the note back under that same id.
                return "INSERT OR REPLACE INTO `DiaryNote` (`id`,`title`,`notes`,`timestamp`,`rawOffset`,`location`,`removed`,`people`,`tags`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Note entity) {
                // Positions 1 to 9 must follow the column order of the INSERT above, because
                // bindNote binds in that order.
                bindNote(statement, entity);
            }
        };
        this.__insertionAdapterOfEmotion = new EntityInsertionAdapter<Emotion>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a createdAt of 0 into NULL, so SQLite assigns the row id.
                return "INSERT OR ABORT INTO `DiaryEmotion` (`id`,`noteId`,`emotionId`,`strength`,`people`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Emotion entity) {
                // A createdAt of 0 at position 1 meets nullif and gets a new row id. Any other
                // value is inserted as given, and under OR ABORT an id that already exists makes
                // the insert fail.
                bindEmotion(statement, entity);
            }
        };
        this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                // The note's DiaryEmotion rows go with it (ON DELETE CASCADE).
                return "DELETE FROM `DiaryNote` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Note entity) {
                // Only the id is bound, so the note's other fields play no part in the delete.
                statement.bindLong(1, entity.id);
            }
        };
        this.__deletionAdapterOfEmotion = new EntityDeletionOrUpdateAdapter<Emotion>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DiaryEmotion` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Emotion entity) {
                // The DiaryEmotion key is Emotion.createdAt, not Emotion.id, which names the
                // catalog emotion.
                statement.bindLong(1, entity.createdAt);
            }
        };
        this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DiaryNote` SET `id` = ?,`title` = ?,`notes` = ?,`timestamp` = ?,`rawOffset` = ?,`location` = ?,`removed` = ?,`people` = ?,`tags` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Note entity) {
                bindNote(statement, entity);
                // Position 10 is the WHERE id. SET id gets the same value at position 1, so this
                // update never moves a row to another key. An id with no row changes nothing.
                statement.bindLong(10, entity.id);
            }
        };
        this.__updateAdapterOfEmotion = new EntityDeletionOrUpdateAdapter<Emotion>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `DiaryEmotion` SET `id` = ?,`noteId` = ?,`emotionId` = ?,`strength` = ?,`people` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Emotion entity) {
                bindEmotion(statement, entity);
                // Position 6 selects the row by createdAt, the same value that SET id gets at
                // position 1.
                statement.bindLong(6, entity.createdAt);
            }
        };
    }

    /**
     * Binds the nine note columns in the order that the INSERT and UPDATE statements list them; a
     * null title, body, location, image or audio is bound as SQL NULL.
     */
    public static void bindNote(SupportSQLiteStatement statement, Note entity) {
        statement.bindLong(1, entity.id);
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        if (entity.body == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.body);
        }
        statement.bindLong(4, entity.date);
        statement.bindLong(5, entity.rawOffset);
        if (entity.location == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.location);
        }
        // Stored in removed as 1 or 0; queryGroups reads any non-zero value back as true.
        final int _tmp = entity.locked ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.image == null) {
            statement.bindNull(8);
        } else {
            statement.bindBlob(8, entity.image);
        }
        if (entity.audio == null) {
            statement.bindNull(9);
        } else {
            statement.bindBlob(9, entity.audio);
        }
    }

    /**
     * Binds the five DiaryEmotion columns; position 1 gets createdAt, which the insert passes
     * through nullif.
     */
    public static void bindEmotion(SupportSQLiteStatement statement, Emotion entity) {
        statement.bindLong(1, entity.createdAt);
        statement.bindLong(2, entity.updatedAt);
        statement.bindLong(3, entity.id);
        statement.bindLong(4, entity.strength);
        if (entity.icon == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, entity.icon);
        }
    }

    @Override
    public long insertGroup(Note group) {
        // Throws if called inside a suspending Room transaction; the same guard comes first in
        // every method here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the inserted row.
            final long _result = __insertionAdapterOfNote.insertAndReturnId(group);
            // Without this mark, endTransaction rolls the write back, so an exception from the
            // adapter leaves the table unchanged.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertEmotion(Emotion emotion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // For a createdAt of 0 the result is the id SQLite assigned; this is the only method
            // here that hands that key back, and delete and update both select by it.
            final long _result = __insertionAdapterOfEmotion.insertAndReturnId(emotion);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGroupWithEmotions(Note emotionGroup) {
        // One transaction for the note and all its emotions.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes that the superclass makes on this database while the transaction is open are
            // committed, or rolled back, together.
            super.insertGroupWithEmotions(emotionGroup);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateGroup(Note group) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of changed rows that handle returns is dropped, so an unknown id changes
            // nothing and raises no error.
            __updateAdapterOfNote.handle(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEmotion(Emotion emotion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfEmotion.handle(emotion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGroup(Note group) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deleting a note that has no row is not an error.
            __deletionAdapterOfNote.handle(group);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEmotion(Emotion emotion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes one emotion entry by its createdAt key; the note's row stays.
            __deletionAdapterOfEmotion.handle(emotion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public NoteWithEmotions getGroupById(long groupId) {
        final String _sql = "SELECT * FROM DiaryNote WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, groupId);
        // Goes through queryGroups, so the note comes with its emotions.
        final List<NoteWithEmotions> _result = queryGroups(_statement);
        // Null when no note has this id, otherwise the first row returned.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<NoteWithEmotions> getAllGroups() {
        // Newest first, the order the diary shows within a period.
        final String _sql = "SELECT * FROM DiaryNote ORDER BY timestamp DESC";
        // The query has no arguments, so nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return queryGroups(_statement);
    }

    /**
     * Reads the notes of the query, then their emotions in batched queries by noteId.
     */
    public List<NoteWithEmotions> queryGroups(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // The note query and the emotion queries that follow it share one transaction, so they
        // read the same state of the database.
        __db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                final int _cursorIndexOfRawOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "rawOffset");
                final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "people");
                final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                // One list per note id; attachEmotions fills these lists in place, and the second
                // pass hands the same lists to the results.
                final LongSparseArray<ArrayList<Emotion>> _collectionEmotions = new LongSparseArray<ArrayList<Emotion>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // Notes that appear more than once share one list.
                    if (_collectionEmotions.get(_tmpKey) == null) {
                        _collectionEmotions.put(_tmpKey, new ArrayList<Emotion>());
                    }
                }
                // Rewinds to before the first row so the second loop reads every note again.
                _cursor.moveToPosition(-1);
                // The emotion queries run before any note is built, while this cursor stays open.
                attachEmotions(_collectionEmotions);
                final List<NoteWithEmotions> _result = new ArrayList<NoteWithEmotions>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Note _tmpNote = new Note();
                    _tmpNote.id = _cursor.getLong(_cursorIndexOfId);
                    _tmpNote.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                    _tmpNote.body = _cursor.isNull(_cursorIndexOfBody) ? null : _cursor.getString(_cursorIndexOfBody);
                    _tmpNote.date = _cursor.getLong(_cursorIndexOfDate);
                    _tmpNote.rawOffset = _cursor.getInt(_cursorIndexOfRawOffset);
                    _tmpNote.location = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
                    _tmpNote.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                    _tmpNote.image = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getBlob(_cursorIndexOfImage);
                    _tmpNote.audio = _cursor.isNull(_cursorIndexOfAudio) ? null : _cursor.getBlob(_cursorIndexOfAudio);
                    // The first loop added every id, so this fallback only guarantees that
                    // emotions is never null.
                    ArrayList<Emotion> _tmpEmotionsCollection = _collectionEmotions.get(_tmpNote.id);
                    if (_tmpEmotionsCollection == null) {
                        _tmpEmotionsCollection = new ArrayList<Emotion>();
                    }
                    final NoteWithEmotions _item = new NoteWithEmotions();
                    _item.note = _tmpNote;
                    _item.emotions = _tmpEmotionsCollection;
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // In both success and failure, closes the cursor and gives the statement back to
                // Room's pool; the statement must not be used after release.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Fills each list in _map with the DiaryEmotion rows whose noteId equals its key, in batches
     * that stay within the bind limit.
     */
    public final void attachEmotions(LongSparseArray<ArrayList<Emotion>> _map) {
        // With no notes, no query runs and nothing changes.
        if (_map.size() == 0) {
            return;
        }
        // Example with Room's limit of 999: 2000 keys are split into batches of 999, 999 and 2,
        // and each batch goes to a recursive call that takes the plain path below. The lists are
        // shared, so filling a batch fills _map.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            LongSparseArray<ArrayList<Emotion>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    attachEmotions(_tmpInnerMap);
                    // A new map for each batch, so that keys already queried don't reappear in the
                    // next IN list.
                    _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the remainder that didn't fill a whole batch.
            if (_tmpIndex > 0) {
                attachEmotions(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`noteId`,`emotionId`,`strength`,`people` FROM `DiaryEmotion` WHERE `noteId` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key; three keys give IN (?,?,?), bound 1-based by the loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
        for (int _item = 0; _item < _inputSize; _item++) {
            _stmt.bindLong(_item + 1, _map.keyAt(_item));
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            while (_cursor.moveToNext()) {
                // Column 1 is noteId; a row whose noteId has no list in _map is skipped.
                final ArrayList<Emotion> _tmpRelation = _map.get(_cursor.getLong(1));
                if (_tmpRelation != null) {
                    final Emotion _item_1 = new Emotion();
                    _item_1.createdAt = _cursor.getLong(0);
                    _item_1.updatedAt = _cursor.getLong(1);
                    _item_1.id = _cursor.getLong(2);
                    _item_1.strength = _cursor.getInt(3);
                    _item_1.icon = _cursor.isNull(4) ? null : _cursor.getBlob(4);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }
}
