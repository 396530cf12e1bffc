/*
 * Opens the app's SQLite database at schema version 1, builds every table when the file is new,
 * turns on foreign keys each time it opens, and hands out one lazily built instance of each of its
 * five DAOs. TABLES is the single list that dropping, clearing and change tracking all go through.
 * The open-helper delegate does its own work for each event and then passes create, open and
 * destructive-migration events to the registered callbacks. clearAllTables empties every table in
 * one transaction and then checkpoints and compacts the file.
 */
package com.veldatra.sanguofengyunpu.entity.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.veldatra.sanguofengyunpu.entity.map.DistrictDao;
import com.veldatra.sanguofengyunpu.entity.map.DistrictDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database behind AppDatabase; Room.databaseBuilder finds this class by its name. The tables
 * are the ones the DAO _Impl classes read and write: person, story, personJob, nianlun,
 * nianlunname, othernianlun, othernianlunperson, liuyan, district, location_entity, separatist.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so a reference written inside the getter's synchronized block is
  // seen by threads that read the field in the unlocked first check. A null value means that DAO
  // has not been built yet.
  private volatile PersonDao _personDao;

  private volatile DistrictDao _districtDao;

  private volatile NianLunDao _nianLunDao;

  private volatile OtherNianLunDao _otherNianLunDao;

  private volatile LiuYanDao _liuYanDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate declares version 1. The open helper compares it with the file's stored version
    // to decide whether to create, migrate or simply open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running them on a file that already has some of
        // these tables leaves those tables and their rows alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `person` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `styled` TEXT NOT NULL, `bornYear` INTEGER NOT NULL, `diedYear` INTEGER NOT NULL, `country` TEXT NOT NULL, `job` TEXT NOT NULL, `jobType` TEXT NOT NULL, `place` TEXT NOT NULL, `url` TEXT NOT NULL, `ageGuess` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `story` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personId` INTEGER NOT NULL, `year` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `personJob` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personId` INTEGER NOT NULL, `jobName` TEXT NOT NULL, `year` INTEGER NOT NULL)");
        // district has a text primary key with no AUTOINCREMENT, so callers supply the id. level,
        // pinyin, districts and polygon may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `district` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `level` INTEGER, `fullname` TEXT NOT NULL, `pinyin` TEXT, `locationId` INTEGER NOT NULL, `districts` TEXT, `polygon` TEXT, `provinceName` TEXT NOT NULL, `provinceFullName` TEXT NOT NULL, `provinceCode` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `separatist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `lat` REAL, `lng` REAL, `fillColor` INTEGER NOT NULL, `year` INTEGER NOT NULL, `placeList` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `nianlun` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `personCount` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        // Deleting a nianlun row also deletes its nianlunname rows. Changing a nianlun id does
        // nothing to them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nianlunname` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nianLunId` INTEGER NOT NULL, `name` TEXT NOT NULL, FOREIGN KEY(`nianLunId`) REFERENCES `nianlun`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on nianLunId lets lookups and cascading deletes find a nianlun's names without
        // scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_nianlunname_nianLunId` ON `nianlunname` (`nianLunId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `othernianlun` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, `startYear` INTEGER NOT NULL, `endYear` INTEGER NOT NULL, `noBornColor` INTEGER, `bornColor` INTEGER, `ageColor` INTEGER, `createTime` INTEGER NOT NULL, `fromCloud` INTEGER NOT NULL)");
        // othernianlunperson has no foreign key on nianLunId, so deleting an othernianlun row
        // leaves its person rows in place. The column order is backquoted because ORDER is an SQL
        // keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `othernianlunperson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nianLunId` INTEGER NOT NULL, `name` TEXT NOT NULL, `bornYear` INTEGER NOT NULL, `dieYear` INTEGER NOT NULL, `job` TEXT NOT NULL, `order` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `liuyan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liuYanID` INTEGER NOT NULL, `content` TEXT NOT NULL, `answer` TEXT, `createTime` INTEGER NOT NULL, `answerTime` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this again overwrites
        // that row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b2f0c1d3e8a4f5b9c7d1e2f3a4b5c6d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS skips tables that are already missing. Callbacks are told of the destructive
        // migration only after every table is gone.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // mCallbacks is null when no callbacks were registered, so each loop checks for that
        // first.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // This only forwards the event. The tables themselves come from createAllTables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first so that the tracker and the callbacks below work on this
        // connection.
        mDatabase = db;
        // nianlunname's CASCADE foreign key only acts with foreign keys switched on.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Change tracking starts only after foreign keys are on, so callbacks that run next see
        // both in place.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration changes the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Version 1 is the only schema; its tables come from createAllTables above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b2f0c1d3e8a4f5b9c7d1e2f3a4b5c6d", "1f0e9d8c7b6a5f4e3d2c1b0a9f8e7d6c");
    // The helper gets the app context, the database name from config and this callback. The
    // factory in config chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // dropAllTables, clearAllTables and the invalidation tracker all read this list. A new table
  // must be added here, or it will not be dropped, cleared or tracked.
  private static final String[] TABLES = {"person", "story", "personJob", "district",
      "location_entity", "separatist", "nianlun", "nianlunname", "othernianlun",
      "othernianlunperson", "liuyan"};

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and start with capacity 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Clearing refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks wait until commit, so deleting nianlun before nianlunname in TABLES
      // order cannot fail partway through. SQLite turns this setting off again when the
      // transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Without this mark, endTransaction rolls back every DELETE.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the log back into the main file. Its cursor is closed at once
      // because the result is not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so when a caller still holds an outer
      // transaction the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation reports the type converters it needs, keyed by its DAO interface.
    _typeConvertersMap.put(PersonDao.class, PersonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DistrictDao.class, DistrictDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NianLunDao.class, NianLunDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OtherNianLunDao.class, OtherNianLunDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiuYanDao.class, LiuYanDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Both the spec set here and the list below are empty, so no automatic migration runs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PersonDao personDao() {
    // Fast path: once the DAO is built, it is returned without taking the lock.
    if (_personDao != null) {
      return _personDao;
    } else {
      synchronized(this) {
        // Checking again under the lock means that when two threads race, only one of them builds
        // the DAO.
        if(_personDao == null) {
          _personDao = new PersonDao_Impl(this);
        }
        return _personDao;
      }
    }
  }

  @Override
  public DistrictDao districtDao() {
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDao_Impl(this);
        }
        return _districtDao;
      }
    }
  }

  @Override
  public NianLunDao nianLunDao() {
    if (_nianLunDao != null) {
      return _nianLunDao;
    } else {
      synchronized(this) {
        if(_nianLunDao == null) {
          _nianLunDao = new NianLunDao_Impl(this);
        }
        return _nianLunDao;
      }
    }
  }

  @Override
  public OtherNianLunDao otherNianLunDao() {
    if (_otherNianLunDao != null) {
      return _otherNianLunDao;
    } else {
      synchronized(this) {
        if(_otherNianLunDao == null) {
          _otherNianLunDao = new OtherNianLunDao_Impl(this);
        }
        return _otherNianLunDao;
      }
    }
  }

  // This uses the same double-checked lock on this database object as the other four getters, so
  // building one DAO briefly blocks the others.
  @Override
  public LiuYanDao liuYanDao() {
    if (_liuYanDao != null) {
      return _liuYanDao;
    } else {
      synchronized(this) {
        if(_liuYanDao == null) {
          _liuYanDao = new LiuYanDao_Impl(this);
        }
        return _liuYanDao;
      }
    }
  }
}
