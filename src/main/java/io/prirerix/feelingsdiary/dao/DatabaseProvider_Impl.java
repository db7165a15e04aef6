/*
 * Builds and opens the SQLite database behind DatabaseProvider through Room. createOpenHelper
 * wraps a schema delegate in a RoomOpenHelper, and that delegate does four jobs: it creates the
 * seven tables at schema version 6, validates the live tables against the expected layout, and
 * turns on foreign keys for each opened connection. createInvalidationTracker lists the same seven
 * tables so that changes to them can be reported to observers. clearAllTables empties all seven in
 * one transaction. Five accessors each build their data-access object on first call, passing this
 * database, and cache it in a volatile field under double-checked locking so that all callers
 * share one instance.
 */
package io.prirerix.feelingsdiary.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.diary.db.CatalogDao;
import app.diary.db.CatalogDaoImpl;
import app.diary.db.DiaryDao;
import app.diary.db.EmotionGroupDao;
import app.diary.db.FavoriteDao;
import app.diary.db.FavoriteDaoImpl;
import app.diary.db.PersonDao;
import app.diary.db.PersonDaoImpl;
import app.diary.db.TagDao;
import app.diary.db.TagDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete DatabaseProvider whose five DAO fields start null and are filled by the matching
 * accessor; go by each field's declared type rather than its name, for example emotionDao holds
 * the FavoriteDao and noteDao holds the PersonDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseProvider_Impl extends DatabaseProvider {
  // CatalogDao cached by catalogDao(); volatile so that a value written inside the lock is seen by
  // the unlocked read at the top of that accessor.
  public volatile CatalogDao categoryDao;

  // FavoriteDao cached by favoriteDao(), with the same volatile publication rule as categoryDao.
  public volatile FavoriteDao emotionDao;

  // EmotionGroupDao cached by emotionGroupDao(); the stored object is a DiaryDao.
  public volatile EmotionGroupDao emotionGroupDao;

  // PersonDao cached by personDao().
  public volatile PersonDao noteDao;

  // TagDao cached by tagDao().
  public volatile TagDao tagDao;

  // Passes two hash strings to RoomOpenHelper along with the delegate. The first is the same value
  // that createAllTables writes into room_master_table. RoomOpenHelper compares the stored value
  // with these hashes when it opens the file, to decide whether the schema on disk is the one this
  // class describes.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration _configuration) {
    // The 6 given to the delegate is the schema version. A file at another version is brought up
    // to date by Room from the configuration, either through migrations or, where destructive
    // migration is allowed, through dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogCategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `color` INTEGER NOT NULL)");
        // categoryId defaults to 0, and ON DELETE SET DEFAULT writes that 0 back when the
        // referenced category is deleted. With foreign keys on, the reset only passes its own
        // check if a CatalogCategory row with id 0 exists; otherwise deleting a category that
        // still has emotions fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogEmotion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`categoryId`) REFERENCES `CatalogCategory`(`id`) ON UPDATE NO ACTION ON DELETE SET DEFAULT )");
        // Lets emotions be found by category without a full scan, including by the SET DEFAULT
        // action; its name and column must match the Index built in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CatalogEmotion_categoryId` ON `CatalogEmotion` (`categoryId`)");
        // Holds only an id and has no AUTOINCREMENT, so the caller chooses the id; inserting an
        // existing id breaks the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiaryFavorite` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // people and tags are nullable BLOB columns; title, timestamp, rawOffset and removed are
        // NOT NULL, so inserts must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiaryNote` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `notes` TEXT, `timestamp` INTEGER NOT NULL, `rawOffset` INTEGER NOT NULL, `location` TEXT, `removed` INTEGER NOT NULL, `people` BLOB, `tags` BLOB, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE removes a note's DiaryEmotion rows when the note row itself is
        // deleted, and only while foreign_keys is ON as set in onOpen. An UPDATE of removed or
        // other non-key columns does not cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiaryEmotion` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` INTEGER NOT NULL, `emotionId` INTEGER NOT NULL, `strength` INTEGER NOT NULL, `people` BLOB, FOREIGN KEY(`noteId`) REFERENCES `DiaryNote`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DiaryEmotion_noteId` ON `DiaryEmotion` (`noteId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiaryPerson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo` BLOB, `name` TEXT, `removed` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiaryTag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `removed` INTEGER NOT NULL)");
        // room_master_table stays outside the entity tables and is not dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 plus INSERT OR REPLACE keeps this table at one row, even if
        // createAllTables runs again on the same file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c47f177ae8886cf3fc559c507efb4b6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Drops the seven entity tables but not room_master_table, then tells each registered
        // callback that a destructive migration took place.
        _db.execSQL("DROP TABLE IF EXISTS `CatalogCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogEmotion`");
        _db.execSQL("DROP TABLE IF EXISTS `DiaryFavorite`");
        _db.execSQL("DROP TABLE IF EXISTS `DiaryNote`");
        _db.execSQL("DROP TABLE IF EXISTS `DiaryEmotion`");
        _db.execSQL("DROP TABLE IF EXISTS `DiaryPerson`");
        _db.execSQL("DROP TABLE IF EXISTS `DiaryTag`");
        // The callback loops here and below are skipped entirely when mCallbacks is null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist and only forwards the event to the registered callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stored first so that later base-class calls made during this open use this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before the user callbacks below are called.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before migration steps run; the tracker's shadow table
        // map is empty, so no FTS tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Checks the tables in creation order and returns at the first mismatch, so a failure report
      // names only one table. Each Column takes a name, a type, notNull, a primary key position (1
      // for id, 0 otherwise), a default value and an origin. The map capacity passed to each
      // HashMap equals that table's column count.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCatalogCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsCatalogCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogCategory.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogCategory.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCategory = new TableInfo("CatalogCategory", _columnsCatalogCategory, _foreignKeysCatalogCategory, _indicesCatalogCategory);
        final TableInfo _existingCatalogCategory = TableInfo.read(_db, "CatalogCategory");
        // TableInfo equality compares columns, foreign keys and indices. An extra, missing or
        // retyped column, or a changed NOT NULL, gives a failing result whose message shows both
        // versions.
        if (!_infoCatalogCategory.equals(_existingCatalogCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "CatalogCategory(io.prirerix.feelingsdiary.dao.model.CatalogCategory).\n"
                  + " Expected:\n" + _infoCatalogCategory + "\n"
                  + " Found:\n" + _existingCatalogCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogEmotion = new HashMap<String, TableInfo.Column>(5);
        _columnsCatalogEmotion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEmotion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEmotion.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEmotion.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "0" must stay equal to DEFAULT 0 in createAllTables; changing only one of
        // them fails this check on upgrade.
        _columnsCatalogEmotion.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogEmotion = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, mirroring the CatalogEmotion DDL.
        _foreignKeysCatalogEmotion.add(new TableInfo.ForeignKey("CatalogCategory", "SET DEFAULT", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCatalogEmotion = new HashSet<TableInfo.Index>(1);
        _indicesCatalogEmotion.add(new TableInfo.Index("index_CatalogEmotion_categoryId", false, Arrays.asList("categoryId")));
        final TableInfo _infoCatalogEmotion = new TableInfo("CatalogEmotion", _columnsCatalogEmotion, _foreignKeysCatalogEmotion, _indicesCatalogEmotion);
        final TableInfo _existingCatalogEmotion = TableInfo.read(_db, "CatalogEmotion");
        if (!_infoCatalogEmotion.equals(_existingCatalogEmotion)) {
          return new RoomOpenHelper.ValidationResult(false, "CatalogEmotion(io.prirerix.feelingsdiary.dao.model.CatalogEmotion).\n"
                  + " Expected:\n" + _infoCatalogEmotion + "\n"
                  + " Found:\n" + _existingCatalogEmotion);
        }
        // DiaryFavorite expects exactly one column, id, at primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsDiaryFavorite = new HashMap<String, TableInfo.Column>(1);
        _columnsDiaryFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryFavorite = new TableInfo("DiaryFavorite", _columnsDiaryFavorite, _foreignKeysDiaryFavorite, _indicesDiaryFavorite);
        final TableInfo _existingDiaryFavorite = TableInfo.read(_db, "DiaryFavorite");
        if (!_infoDiaryFavorite.equals(_existingDiaryFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "DiaryFavorite(io.prirerix.feelingsdiary.dao.model.DiaryFavorite).\n"
                  + " Expected:\n" + _infoDiaryFavorite + "\n"
                  + " Found:\n" + _existingDiaryFavorite);
        }
        // DiaryNote has nine columns; notes, location, people and tags are the only ones allowed
        // to be null.
        final HashMap<String, TableInfo.Column> _columnsDiaryNote = new HashMap<String, TableInfo.Column>(9);
        _columnsDiaryNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("rawOffset", new TableInfo.Column("rawOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("people", new TableInfo.Column("people", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryNote.put("tags", new TableInfo.Column("tags", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryNote = new TableInfo("DiaryNote", _columnsDiaryNote, _foreignKeysDiaryNote, _indicesDiaryNote);
        final TableInfo _existingDiaryNote = TableInfo.read(_db, "DiaryNote");
        if (!_infoDiaryNote.equals(_existingDiaryNote)) {
          return new RoomOpenHelper.ValidationResult(false, "DiaryNote(io.prirerix.feelingsdiary.dao.model.DiaryNote).\n"
                  + " Expected:\n" + _infoDiaryNote + "\n"
                  + " Found:\n" + _existingDiaryNote);
        }
        final HashMap<String, TableInfo.Column> _columnsDiaryEmotion = new HashMap<String, TableInfo.Column>(5);
        _columnsDiaryEmotion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryEmotion.put("noteId", new TableInfo.Column("noteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryEmotion.put("emotionId", new TableInfo.Column("emotionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryEmotion.put("strength", new TableInfo.Column("strength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryEmotion.put("people", new TableInfo.Column("people", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryEmotion = new HashSet<TableInfo.ForeignKey>(1);
        // Must agree with the CASCADE and NO ACTION clauses in the DiaryEmotion DDL, or an
        // up-to-date database is rejected.
        _foreignKeysDiaryEmotion.add(new TableInfo.ForeignKey("DiaryNote", "CASCADE", "NO ACTION", Arrays.asList("noteId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDiaryEmotion = new HashSet<TableInfo.Index>(1);
        _indicesDiaryEmotion.add(new TableInfo.Index("index_DiaryEmotion_noteId", false, Arrays.asList("noteId")));
        final TableInfo _infoDiaryEmotion = new TableInfo("DiaryEmotion", _columnsDiaryEmotion, _foreignKeysDiaryEmotion, _indicesDiaryEmotion);
        final TableInfo _existingDiaryEmotion = TableInfo.read(_db, "DiaryEmotion");
        if (!_infoDiaryEmotion.equals(_existingDiaryEmotion)) {
          return new RoomOpenHelper.ValidationResult(false, "DiaryEmotion(io.prirerix.feelingsdiary.dao.model.DiaryEmotion).\n"
                  + " Expected:\n" + _infoDiaryEmotion + "\n"
                  + " Found:\n" + _existingDiaryEmotion);
        }
        final HashMap<String, TableInfo.Column> _columnsDiaryPerson = new HashMap<String, TableInfo.Column>(4);
        _columnsDiaryPerson.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryPerson.put("photo", new TableInfo.Column("photo", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryPerson.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryPerson.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryPerson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryPerson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryPerson = new TableInfo("DiaryPerson", _columnsDiaryPerson, _foreignKeysDiaryPerson, _indicesDiaryPerson);
        final TableInfo _existingDiaryPerson = TableInfo.read(_db, "DiaryPerson");
        if (!_infoDiaryPerson.equals(_existingDiaryPerson)) {
          return new RoomOpenHelper.ValidationResult(false, "DiaryPerson(io.prirerix.feelingsdiary.dao.model.DiaryPerson).\n"
                  + " Expected:\n" + _infoDiaryPerson + "\n"
                  + " Found:\n" + _existingDiaryPerson);
        }
        final HashMap<String, TableInfo.Column> _columnsDiaryTag = new HashMap<String, TableInfo.Column>(3);
        _columnsDiaryTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTag.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTag.put("removed", new TableInfo.Column("removed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryTag = new TableInfo("DiaryTag", _columnsDiaryTag, _foreignKeysDiaryTag, _indicesDiaryTag);
        final TableInfo _existingDiaryTag = TableInfo.read(_db, "DiaryTag");
        if (!_infoDiaryTag.equals(_existingDiaryTag)) {
          return new RoomOpenHelper.ValidationResult(false, "DiaryTag(io.prirerix.feelingsdiary.dao.model.DiaryTag).\n"
                  + " Expected:\n" + _infoDiaryTag + "\n"
                  + " Found:\n" + _existingDiaryTag);
        }
        // Reached only after all seven tables compare equal.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8c47f177ae8886cf3fc559c507efb4b6", "13410ced4384dfda37d5c887d1871ee2");
    // Only the context, the database name and the callback are taken from the configuration; the
    // factory decides how the file is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names here must match the tables that queries read, or observers of those tables
    // are not notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CatalogCategory","CatalogEmotion","DiaryFavorite","DiaryNote","DiaryEmotion","DiaryPerson","DiaryTag");
  }

  // Empties every table but keeps the schema. Calling it on the main thread throws through
  // assertNotMainThread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign keys are checked at commit, so the tables can be emptied in any order.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With deferred checks, deleting CatalogCategory before CatalogEmotion and DiaryNote before
      // DiaryEmotion does not fail, because both tables of each pair are empty by commit.
      _db.execSQL("DELETE FROM `CatalogCategory`");
      _db.execSQL("DELETE FROM `CatalogEmotion`");
      _db.execSQL("DELETE FROM `DiaryFavorite`");
      _db.execSQL("DELETE FROM `DiaryNote`");
      _db.execSQL("DELETE FROM `DiaryEmotion`");
      _db.execSQL("DELETE FROM `DiaryPerson`");
      _db.execSQL("DELETE FROM `DiaryTag`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached, for example when
      // one DELETE throws.
      super.endTransaction();
      // The WAL checkpoint copies the committed deletes into the main file and closes its cursor
      // at once. It runs in finally, so it also runs after a rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when clearAllTables was
      // called within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each of the five DAO types maps to an empty list, meaning none of them needs a type converter
  // supplied at build time.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CatalogDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(EmotionGroupDao.class, Collections.emptyList());
    _typeConvertersMap.put(PersonDao.class, Collections.emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // The first check reads without locking for the common case. The second check inside the lock
  // ensures that two threads racing on the first call still create only one CatalogDaoImpl.
  @Override
  public CatalogDao catalogDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CatalogDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  // Same double-checked pattern as catalogDao. The object created is a DiaryDao built on this
  // database and returned as EmotionGroupDao.
  @Override
  public EmotionGroupDao emotionGroupDao() {
    if (emotionGroupDao != null) {
      return emotionGroupDao;
    } else {
      synchronized(this) {
        if(emotionGroupDao == null) {
          emotionGroupDao = new DiaryDao(this);
        }
        return emotionGroupDao;
      }
    }
  }

  // Same pattern: builds one FavoriteDaoImpl and keeps it in emotionDao.
  @Override
  public FavoriteDao favoriteDao() {
    if (emotionDao != null) {
      return emotionDao;
    } else {
      synchronized(this) {
        if(emotionDao == null) {
          emotionDao = new FavoriteDaoImpl(this);
        }
        return emotionDao;
      }
    }
  }

  // Same pattern: builds one PersonDaoImpl and keeps it in noteDao.
  @Override
  public PersonDao personDao() {
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new PersonDaoImpl(this);
        }
        return noteDao;
      }
    }
  }

  // Same pattern: builds one TagDaoImpl and keeps it in tagDao.
  @Override
  public TagDao tagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDaoImpl(this);
        }
        return tagDao;
      }
    }
  }
}
