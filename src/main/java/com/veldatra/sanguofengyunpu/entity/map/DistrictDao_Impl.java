/*
 * Maps three Room tables to entities. The constructor builds five adapters, each a fixed INSERT,
 * DELETE or UPDATE statement with a bind method. Each public write wraps one adapter call between
 * beginTransaction and endTransaction. Reads acquire a pooled RoomSQLiteQuery, run it through
 * DBUtil.query and turn rows into objects. readLocations and readSeparatists serve both the
 * single-row and the all-row lookups. The one Converters instance serves both sides, so a list
 * written by a from… method is read back by the matching to… method. getAllSeparatists alone
 * returns a Flow, whose query reruns on each change to the separatist table.
 */
package com.veldatra.sanguofengyunpu.entity.map;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the district, location_entity and separatist tables. List columns are kept as JSON
 * text through Converters. Every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictDao_Impl implements DistrictDao {
  // Every adapter and every query below uses this one database; the blocking calls run on the
  // caller's thread.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DistrictEntity> __insertionAdapterOfDistrictEntity;

  // Field initialisers run before the constructor body, so this instance exists by the time the
  // anonymous adapters capture it.
  private final Converters __converters = new Converters();

  private final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;

  private final EntityInsertionAdapter<Separatist> __insertionAdapterOfSeparatist;

  private final EntityDeletionOrUpdateAdapter<Separatist> __deletionAdapterOfSeparatist;

  private final EntityDeletionOrUpdateAdapter<Separatist> __updateAdapterOfSeparatist;

  public DistrictDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrictEntity = new EntityInsertionAdapter<DistrictEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row clashing with a uniqueness constraint is deleted and this one
        // written instead. Saving the same district again therefore overwrites it rather than
        // failing, unlike the OR ABORT statements below.
        return "INSERT OR REPLACE INTO `district` (`id`,`name`,`level`,`fullname`,`pinyin`,`locationId`,`districts`,`polygon`,`provinceName`,`provinceFullName`,`provinceCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions follow the column list one to one. Only level, pinyin, districts and
      // polygon may be null and become SQL NULL; the other seven fields are bound without a null
      // check.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DistrictEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        if (entity.getLevel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLevel());
        }
        statement.bindString(4, entity.getFullname());
        // A null list is stored as SQL NULL instead of being passed to the converter.
        // getAllDistricts tests isNull before converting back, so null comes back as null.
        if (entity.getPinyin() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, __converters.fromStringList(entity.getPinyin()));
        }
        statement.bindLong(6, entity.getLocationId());
        if (entity.getDistricts() == null) {
          statement.bindNull(7);
        } else {
          // Child districts are not rows of their own: the whole nested list is serialised into
          // this one text column and rebuilt by toDistrictEntityList on read.
          statement.bindString(7, __converters.fromDistrictEntityList(entity.getDistricts()));
        }
        if (entity.getPolygon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, __converters.fromDoubleListList(entity.getPolygon()));
        }
        statement.bindString(9, entity.getProvinceName());
        statement.bindString(10, entity.getProvinceFullName());
        statement.bindString(11, entity.getProvinceCode());
      }
    };
    this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, leaving the id for SQLite to fill;
        // insertLocation returns that row id. Any other id is inserted as given, and OR ABORT
        // makes a clash throw instead of replacing. Example: id 0 gets a new id, while id 7 is
        // stored as 7 or aborts if 7 exists.
        return "INSERT OR ABORT INTO `location_entity` (`id`,`lat`,`lng`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LocationEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindDouble(2, entity.getLat());
        statement.bindDouble(3, entity.getLng());
      }
    };
    this.__insertionAdapterOfSeparatist = new EntityInsertionAdapter<Separatist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same id-0 rule as location_entity: a Separatist with id 0 gets a new id, and any other
        // id must not exist yet or the insert aborts.
        return "INSERT OR ABORT INTO `separatist` (`id`,`name`,`lat`,`lng`,`fillColor`,`year`,`placeList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Separatist entity) {
        bindSeparatist(statement, entity);
      }
    };
    this.__deletionAdapterOfSeparatist = new EntityDeletionOrUpdateAdapter<Separatist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id is matched; the other fields of the passed Separatist play no part, and an
        // id with no row deletes nothing.
        return "DELETE FROM `separatist` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Separatist entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSeparatist = new EntityDeletionOrUpdateAdapter<Separatist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // bindSeparatist fills SET parameters 1 to 7, id included, and WHERE parameter 8 gets the
        // same id, so the row keeps its key. Example: id 5 runs SET id = 5, … WHERE id = 5. An id
        // with no row updates nothing.
        return "UPDATE OR ABORT `separatist` SET `id` = ?,`name` = ?,`lat` = ?,`lng` = ?,`fillColor` = ?,`year` = ?,`placeList` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Separatist entity) {
        bindSeparatist(statement, entity);
        statement.bindLong(8, entity.getId());
      }
    };
  }

  // Binds the seven columns in the order both the INSERT and the UPDATE list them, so reordering
  // columns in either statement must be matched here.
  private void bindSeparatist(@NonNull final SupportSQLiteStatement statement,
      @NonNull final Separatist entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getName());
    if (entity.getLat() == null) {
      statement.bindNull(3);
    } else {
      statement.bindDouble(3, entity.getLat());
    }
    if (entity.getLng() == null) {
      statement.bindNull(4);
    } else {
      statement.bindDouble(4, entity.getLng());
    }
    statement.bindLong(5, entity.getFillColor());
    statement.bindLong(6, entity.getYear());
    // placeList always goes through the converter, and readSeparatists converts it back with no
    // isNull test, so every row holds converter output here.
    statement.bindString(7, __converters.fromStringList(entity.getPlaceList()));
  }

  @Override
  public void insertDistrict(final DistrictEntity district) {
    // Blocking write: this check runs before any transaction is opened and throws when a
    // suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistrictEntity.insert(district);
      // Success is marked only after the insert returns. An exception skips this line, and
      // endTransaction in finally then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertLocation(final LocationEntity location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the new row's id, which SQLite chose when the location had id 0. The return waits
      // for endTransaction in finally to commit.
      final long _result = __insertionAdapterOfLocationEntity.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSeparatist(final Separatist separatist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeparatist.insert(separatist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSeparatist(final Separatist separatist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSeparatist.handle(separatist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSeparatist(final Separatist separatist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSeparatist.handle(separatist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DistrictEntity> getAllDistricts() {
    final String _sql = "SELECT * FROM district";
    // Pooled statement sized for zero arguments; release in finally hands it back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so their order under SELECT * does
      // not matter. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFullname = CursorUtil.getColumnIndexOrThrow(_cursor, "fullname");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "districts");
      final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
      final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
      final int _cursorIndexOfProvinceFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceFullName");
      final int _cursorIndexOfProvinceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceCode");
      final List<DistrictEntity> _result = new ArrayList<DistrictEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only level and the three list columns are tested with isNull, matching the four columns
        // bind may write as NULL; the rest are read directly.
        final Integer _tmpLevel = _cursor.isNull(_cursorIndexOfLevel) ? null : _cursor.getInt(_cursorIndexOfLevel);
        final List<String> _tmpPinyin = _cursor.isNull(_cursorIndexOfPinyin) ? null
            : __converters.toStringList(_cursor.getString(_cursorIndexOfPinyin));
        final List<DistrictEntity> _tmpDistricts = _cursor.isNull(_cursorIndexOfDistricts) ? null
            : __converters.toDistrictEntityList(_cursor.getString(_cursorIndexOfDistricts));
        final List<List<Double>> _tmpPolygon = _cursor.isNull(_cursorIndexOfPolygon) ? null
            : __converters.toDoubleListList(_cursor.getString(_cursorIndexOfPolygon));
        _result.add(new DistrictEntity(_cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfName), _tmpLevel, _cursor.getString(_cursorIndexOfFullname),
            _tmpPinyin, _cursor.getInt(_cursorIndexOfLocationId), _tmpDistricts, _tmpPolygon,
            _cursor.getString(_cursorIndexOfProvinceName), _cursor.getString(_cursorIndexOfProvinceFullName),
            _cursor.getString(_cursorIndexOfProvinceCode)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocationEntity getLocationFromID(final int locationId) {
    final String _sql = "SELECT * FROM location_entity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<LocationEntity> _list = readLocations(_cursor);
      // A missing row gives null, like Room's generated code for a non-null return type.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocationEntity> getAllLocations() {
    final String _sql = "select * from location_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readLocations(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads from the cursor's current position to the end; the caller opened the cursor and closes
  // it. lat and lng use getDouble with no isNull test, unlike Separatist's nullable lat and lng.
  private List<LocationEntity> readLocations(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
    final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(new LocationEntity(_cursor.getInt(_cursorIndexOfId),
          _cursor.getDouble(_cursorIndexOfLat), _cursor.getDouble(_cursorIndexOfLng)));
    }
    return _result;
  }

  @Override
  public Flow<List<Separatist>> getAllSeparatists() {
    final String _sql = "SELECT * from separatist";
    // Acquired once and reused by every rerun of the query below, so it is released not after each
    // run but in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs whenever the separatist table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"separatist"}, new Callable<List<Separatist>>() {
      @Override
      @NonNull
      public List<Separatist> call() throws Exception {
        // Each emission opens and closes its own cursor; only the statement outlives a run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readSeparatists(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Separatist getSeparatistFromName(final String name) {
    final String _sql = "SELECT * FROM separatist WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, name);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Separatist> _list = readSeparatists(_cursor);
      // Only the first row is used when several share the name; none gives null.
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by the Flow query and the by-name lookup; like readLocations it leaves closing the
  // cursor to the caller.
  private List<Separatist> readSeparatists(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
    final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
    final int _cursorIndexOfFillColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fillColor");
    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
    final int _cursorIndexOfPlaceList = CursorUtil.getColumnIndexOrThrow(_cursor, "placeList");
    final List<Separatist> _result = new ArrayList<Separatist>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // lat and lng are nullable Double, so NULL stays null. The other five columns are read
      // without a NULL check.
      final Double _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getDouble(_cursorIndexOfLat);
      final Double _tmpLng = _cursor.isNull(_cursorIndexOfLng) ? null : _cursor.getDouble(_cursorIndexOfLng);
      _result.add(new Separatist(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
          _tmpLat, _tmpLng, _cursor.getInt(_cursorIndexOfFillColor), _cursor.getInt(_cursorIndexOfYear),
          __converters.toStringList(_cursor.getString(_cursorIndexOfPlaceList))));
    }
    return _result;
  }

  /**
   * Converters is built here directly (it is not a provided converter), so none is required from
   * the database configuration.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
