/*
 * Stores and reads the catalog through Room, with categories in the CatalogCategory table and
 * subcategories in CatalogEmotion, linked by categoryId. The constructor builds one insert adapter
 * and one update adapter per entity, each mapping fields to columns, and the write methods run
 * them inside transactions. Reading the catalog takes two passes over the category cursor: the
 * first collects ids, attachEmotions fills their subcategory lists, and the second builds one
 * EntryGroup per row. The row with id 1 is read alone by getDefaultCategory and left out of the
 * catalog list.
 */
package app.diary.db;

import android.database.Cursor;
import android.graphics.Typeface;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.diary.model.Category;
import app.diary.model.EntryGroup;
import app.diary.model.Subcategory;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each write method opens its own transaction and commits only if the adapter returns without
 * throwing; an exception skips setTransactionSuccessful, so endTransaction rolls the write back.
 */
public final class CatalogDaoImpl extends CatalogDao {
    /**
     * Database that every adapter and query in this class runs against.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

    public final EntityInsertionAdapter<Subcategory> __insertionAdapterOfSubcategory;

    public final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

    public final EntityDeletionOrUpdateAdapter<Subcategory> __updateAdapterOfSubcategory;

    public CatalogDaoImpl(RoomDatabase __db) {
        super(0);
        this.__db = __db;
        // Category mapping: subtitle goes to name, selected to removed as 1 or 0, and level to
        // color. nullif(?, 0) binds an id of 0 as NULL rather than as an explicit 0. OR ABORT
        // makes a constraint conflict fail the statement with an exception.
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `CatalogCategory` (`id`,`name`,`order`,`removed`,`color`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category entity) {
                statement.bindLong(1, entity.id);
                if (entity.subtitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.subtitle);
                }
                statement.bindLong(3, entity.order);
                final int _tmp = entity.selected ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.level);
            }
        };
        // Same pattern for subcategories: label goes to name, selected to removed, and timestamp
        // to categoryId, which holds the parent category's row id set in the base class's batch
        // insert.
        this.__insertionAdapterOfSubcategory = new EntityInsertionAdapter<Subcategory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `CatalogEmotion` (`id`,`name`,`order`,`removed`,`categoryId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Subcategory entity) {
                statement.bindLong(1, entity.id);
                if (entity.label == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.label);
                }
                statement.bindLong(3, entity.order);
                final int _tmp = entity.selected ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.timestamp);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Matches on the entity's own id, bound both as the new id (parameter 1) and in the WHERE
        // clause (parameter 6), so an entity whose id has no row changes nothing.
        this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `CatalogCategory` SET `id` = ?,`name` = ?,`order` = ?,`removed` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Category entity) {
                statement.bindLong(1, entity.id);
                if (entity.subtitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.subtitle);
                }
                statement.bindLong(3, entity.order);
                final int _tmp = entity.selected ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.level);
                statement.bindLong(6, entity.id);
            }
        };
        // Same as the category update, with the parent link written from timestamp into
        // categoryId.
        this.__updateAdapterOfSubcategory = new EntityDeletionOrUpdateAdapter<Subcategory>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `CatalogEmotion` SET `id` = ?,`name` = ?,`order` = ?,`removed` = ?,`categoryId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Subcategory entity) {
                statement.bindLong(1, entity.id);
                if (entity.label == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.label);
                }
                statement.bindLong(3, entity.order);
                final int _tmp = entity.selected ? 1 : 0;
                statement.bindLong(4, _tmp);
                statement.bindLong(5, entity.timestamp);
                statement.bindLong(6, entity.id);
            }
        };
    }

    @Override
    public List<EntryGroup> loadCategoriesWithEmotions() {
        // id > 1 leaves out the row read by getDefaultCategory; order by id returns the groups in
        // ascending id order.
        final String _sql = "SELECT * FROM CatalogCategory WHERE id > 1 order by id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // First pass: one empty list per category id, keyed by that id; a repeated id shares a
            // single list.
            final LongSparseArray<ArrayList<Subcategory>> _collectionCategoryEmotion = new LongSparseArray<>(10);
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<Subcategory> _tmpEmotionsCollection = _collectionCategoryEmotion.get(_tmpKey);
                    if (_tmpEmotionsCollection == null) {
                        _tmpEmotionsCollection = new ArrayList<Subcategory>();
                        _collectionCategoryEmotion.put(_tmpKey, _tmpEmotionsCollection);
                    }
                }
            }
            // Rewinds to before the first row so the second pass sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the lists in place; the map keeps the same list objects that the second pass
            // reads by id.
            attachEmotions(_collectionCategoryEmotion);
            final List<EntryGroup> _result = new ArrayList<EntryGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Category _tmpCategory;
                final boolean _tmp_1;
                // The header is null only when all five columns are null; any non-null column
                // yields a Category.
                _tmp_1 = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfOrder) && _cursor.isNull(_cursorIndexOfRemoved) && _cursor.isNull(_cursorIndexOfLevel);
                if (_tmp_1) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = new Category();
                    _tmpCategory.id = _cursor.getLong(_cursorIndexOfId);
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpCategory.subtitle = null;
                    } else {
                        _tmpCategory.subtitle = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpCategory.order = _cursor.getInt(_cursorIndexOfOrder);
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRemoved);
                    _tmpCategory.selected = _tmp_2 != 0;
                    _tmpCategory.level = _cursor.getInt(_cursorIndexOfLevel);
                }
                ArrayList<Subcategory> _tmpEmotionsCollection_1 = null;
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _tmpEmotionsCollection_1 = _collectionCategoryEmotion.get(_tmpKey_1);
                }
                // Items are never null: a category with no subcategories gets an empty list.
                // Example: categories 2 and 5, with subcategories only under 5, give [group 2 with
                // [], group 5 with its subcategories].
                if (_tmpEmotionsCollection_1 == null) {
                    _tmpEmotionsCollection_1 = new ArrayList<Subcategory>();
                }
                final EntryGroup _item;
                _item = new EntryGroup();
                _item.header = _tmpCategory;
                _item.items = _tmpEmotionsCollection_1;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertCategory(Category category) {
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; the transaction around the single insert commits it or rolls
            // it back as a whole.
            final long _result = __insertionAdapterOfCategory.insertAndReturnId(category);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertEmotion(Subcategory subcategory) {
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, like insertCategory.
            final long _result = __insertionAdapterOfSubcategory.insertAndReturnId(subcategory);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertCategoriesWithEmotions(List<EntryGroup> entryGroups) {
        // Wraps the base method in one transaction. The per-row inserts open transactions nested
        // inside it, so an exception from any of them reaches here before
        // setTransactionSuccessful, and every insert of the batch, the Category built from 1
        // included, is rolled back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            super.insertCategoriesWithEmotions(entryGroups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCategory(Category category) {
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle also reports how many rows changed, but that count is not passed back to the
            // caller.
            __updateAdapterOfCategory.handle(category);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEmotion(Subcategory subcategory) {
        __db.assertNotMainThread();
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSubcategory.handle(subcategory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Loads the subcategories whose categoryId is one of the map's keys and appends each to that
     * key's list. An empty map returns without a query. Keys are bound as parameters, so one query
     * takes at most RoomDatabase.MAX_BIND_PARAMETER_CNT of them.
     */
    public final void attachEmotions(LongSparseArray<ArrayList<Subcategory>> _map) {
        final boolean _mapIsEmpty = _map.size() == 0;
        if (_mapIsEmpty) {
            return;
        }
        // too many keys for one query: split them into batches and load each batch recursively
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // If the limit were 999, 2000 keys would load as chunks of 999, 999 and 2 through
            // recursive calls. Chunks hold the caller's own list objects, so rows added for a
            // chunk land in the caller's map.
            LongSparseArray<ArrayList<Subcategory>> _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    attachEmotions(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Loads the final partial chunk; when the key count is an exact multiple of the limit,
            // the loop has already flushed every chunk and this is skipped.
            if (_tmpIndex > 0) {
                attachEmotions(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`name`,`order`,`removed`,`categoryId` FROM `CatalogEmotion` WHERE `categoryId` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key; the loop below binds the keys in map index order, starting at
        // parameter 1.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            long _tmp = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "categoryId");
            // Without a categoryId column no row can be matched, so the lists stay as they are.
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the column order of the SELECT above; categoryId sits at
            // position 4.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfName = 1;
            final int _cursorIndexOfOrder = 2;
            final int _cursorIndexOfRemoved = 3;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                if (!_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows whose categoryId is null or not among the keys are skipped.
                    final ArrayList<Subcategory> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final Subcategory _item_1;
                        _item_1 = new Subcategory();
                        _item_1.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _item_1.label = null;
                        } else {
                            _item_1.label = _cursor.getString(_cursorIndexOfName);
                        }
                        _item_1.order = _cursor.getInt(_cursorIndexOfOrder);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRemoved);
                        _item_1.selected = _tmp_1 != 0;
                        // timestamp receives categoryId, mirroring the insert mapping.
                        _item_1.timestamp = _cursor.getLong(4);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Category getDefaultCategory() {
        // Reads the row with id 1, the one the catalog list leaves out; returns null when there is
        // no such row, and reads only the first row.
        final String _sql = "SELECT * FROM CatalogCategory WHERE id = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final Category _result;
            if (_cursor.moveToFirst()) {
                _result = new Category();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.subtitle = null;
                } else {
                    _result.subtitle = _cursor.getString(_cursorIndexOfName);
                }
                _result.order = _cursor.getInt(_cursorIndexOfOrder);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRemoved);
                _result.selected = _tmp != 0;
                _result.level = _cursor.getInt(_cursorIndexOfLevel);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteCategoryById(int categoryId) {

    }

    @Override
    public void applyFont(Typeface font, boolean forceDatabaseUpdate) {

    }
}
