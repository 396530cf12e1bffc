/*
 * Implements the Room data access object for two tables: `nianlun`, which holds NianLunDB rows,
 * and `nianlunname`, which holds NianLunName rows linked to a parent through `nianLunId`. The
 * constructor prepares one insert, delete or update adapter per operation, and each write method
 * runs a single adapter call inside its own transaction. The two read methods return Flows that
 * re-run whenever either table changes. Each run first reads the `nianlun` rows and collects their
 * ids into a LongSparseArray. The private fetch helper then fills one name list per id with a
 * second query, and the rows are finally paired with their lists into NianLun objects.
 */
package com.veldatra.sanguofengyunpu.entity.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldatra.sanguofengyunpu.entity.database.entity.NianLun;
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunDB;
import com.veldatra.sanguofengyunpu.entity.database.entity.NianLunName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class NianLunDao_Impl implements NianLunDao {
  /**
   * Shared database handle: every adapter is bound to it, and every method opens and closes its
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NianLunDB> __insertionAdapterOfNianLunDB;

  private final EntityInsertionAdapter<NianLunName> __insertionAdapterOfNianLunName;

  private final EntityDeletionOrUpdateAdapter<NianLunDB> __deletionAdapterOfNianLunDB;

  private final EntityDeletionOrUpdateAdapter<NianLunName> __deletionAdapterOfNianLunName;

  private final EntityDeletionOrUpdateAdapter<NianLunDB> __updateAdapterOfNianLunDB;

  public NianLunDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNianLunDB = new EntityInsertionAdapter<NianLunDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The `nullif(?, 0)` binds NULL instead of an id of 0, so a new entity with id 0 never
        // inserts the literal 0, while an id such as 5 is inserted as 5. With OR ABORT, a
        // constraint conflict aborts the statement and surfaces as an exception.
        return "INSERT OR ABORT INTO `nianlun` (`id`,`name`,`startYear`,`endYear`,`personCount`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NianLunDB entity) {
        // Bind indexes 1 to 6 follow the column order in the INSERT above, so reordering either
        // side means changing the other.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getStartYear());
        statement.bindLong(4, entity.getEndYear());
        statement.bindLong(5, entity.getPersonCount());
        statement.bindLong(6, entity.getCreateTime());
      }
    };
    this.__insertionAdapterOfNianLunName = new EntityInsertionAdapter<NianLunName>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same zero-to-NULL id rule as the `nianlun` insert; the indexes below follow this column
        // list.
        return "INSERT OR ABORT INTO `nianlunname` (`id`,`nianLunId`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NianLunName entity) {
        statement.bindLong(1, entity.getId());
        // The `nianLunId` value is the parent link that the fetch helper later groups names by.
        statement.bindLong(2, entity.getNianLunId());
        statement.bindString(3, entity.getName());
      }
    };
    this.__deletionAdapterOfNianLunDB = new EntityDeletionOrUpdateAdapter<NianLunDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by id, and the other fields of the entity are ignored; an id with
        // no row deletes nothing and raises no error.
        return "DELETE FROM `nianlun` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NianLunDB entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfNianLunName = new EntityDeletionOrUpdateAdapter<NianLunName>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes one name row by its own id; the parent `nianlun` row is untouched.
        return "DELETE FROM `nianlunname` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NianLunName entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNianLunDB = new EntityDeletionOrUpdateAdapter<NianLunDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id appears twice, once in SET and once in WHERE, and both come from the same entity,
        // so the row keeps its id while the other five columns are overwritten.
        return "UPDATE OR ABORT `nianlun` SET `id` = ?,`name` = ?,`startYear` = ?,`endYear` = ?,`personCount` = ?,`createTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NianLunDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindLong(3, entity.getStartYear());
        statement.bindLong(4, entity.getEndYear());
        statement.bindLong(5, entity.getPersonCount());
        statement.bindLong(6, entity.getCreateTime());
        // Index 7 fills the WHERE clause; an id with no matching row updates nothing.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public long addNianLun(final NianLunDB nianLunDB) {
    // Room's check that this blocking call is not made from inside a suspending transaction, where
    // it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is captured before commit. If the insert throws, setTransactionSuccessful
      // is skipped, and endTransaction in the finally block rolls the transaction back.
      final long _result = __insertionAdapterOfNianLunDB.insertAndReturnId(nianLunDB);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addName(final NianLunName nianLunName) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The generated id of the name row is not returned to the caller.
      __insertionAdapterOfNianLunName.insert(nianLunName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNianLun(final NianLunDB nianLunDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as addNianLun. Names pointing at this id are not removed
      // by this code.
      __deletionAdapterOfNianLunDB.handle(nianLunDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteName(final NianLunName nianLunName) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNianLunName.handle(nianLunName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNianLun(final NianLunDB nianLunDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from the update skips the success mark, so endTransaction discards the
      // change.
      __updateAdapterOfNianLunDB.handle(nianLunDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<NianLun> getNianLunWithNames(final int id) {
    // Reads at most one row, since the result below uses only the first cursor row.
    final String _sql = "SELECT * FROM nianlun WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The `true` flag runs the callable in a transaction. Both table names are listed so that
    // adding or removing a name re-emits the parent too.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"nianlunname","nianlun"}, new Callable<NianLun>() {
      @Override
      public NianLun call() throws Exception {
        // Holding one transaction keeps the parent query and the name query consistent with each
        // other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfPersonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "personCount");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // First pass: give every parent id an empty list, so a parent with no names still gets
            // an empty list rather than null.
            final LongSparseArray<ArrayList<NianLunName>> _collectionNames = new LongSparseArray<ArrayList<NianLunName>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<NianLunName> _tmpNianLunNameCollection = _collectionNames.get(_tmpKey);
              if (_tmpNianLunNameCollection == null) {
                _tmpNianLunNameCollection = new ArrayList<NianLunName>();
                _collectionNames.put(_tmpKey, _tmpNianLunNameCollection);
              }
            }
            // Rewinds the cursor before its first row so the later reads see every row again.
            _cursor.moveToPosition(-1);
            // Fills the prepared lists in place from `nianlunname`.
            __fetchRelationshipnianlunnameAscomVeldatraSanguofengyunpuEntityDatabaseEntityNianLunName(_collectionNames);
            final NianLun _result;
            // When no row has this id, the Flow emits null.
            if (_cursor.moveToFirst()) {
              final NianLunDB _tmpNianLun;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final int _tmpStartYear;
              _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
              final int _tmpEndYear;
              _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
              final int _tmpPersonCount;
              _tmpPersonCount = _cursor.getInt(_cursorIndexOfPersonCount);
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              _tmpNianLun = new NianLunDB(_tmpId,_tmpName,_tmpStartYear,_tmpEndYear,_tmpPersonCount,_tmpCreateTime);
              final ArrayList<NianLunName> _tmpNamesCollection;
              final long _tmpKey_1;
              // The id is read again as a long because the map is keyed by long.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpNamesCollection = _collectionNames.get(_tmpKey_1);
              _result = new NianLun(_tmpNianLun,_tmpNamesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is collected, because the Flow
        // reuses the same bound statement on every re-run.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NianLun>> getAllNianLunWithNames() {
    // No filter is applied, so every parent row is read; the two-pass pattern below matches
    // getNianLunWithNames.
    final String _sql = "SELECT * FROM nianlun";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"nianlunname","nianlun"}, new Callable<List<NianLun>>() {
      @Override
      public List<NianLun> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfPersonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "personCount");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final LongSparseArray<ArrayList<NianLunName>> _collectionNames = new LongSparseArray<ArrayList<NianLunName>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<NianLunName> _tmpNianLunNameCollection = _collectionNames.get(_tmpKey);
              if (_tmpNianLunNameCollection == null) {
                _tmpNianLunNameCollection = new ArrayList<NianLunName>();
                _collectionNames.put(_tmpKey, _tmpNianLunNameCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Runs after the key pass, so each list is already registered before names are
            // attached.
            __fetchRelationshipnianlunnameAscomVeldatraSanguofengyunpuEntityDatabaseEntityNianLunName(_collectionNames);
            // The list is sized to the row count, which is known because the cursor has already
            // been scanned once.
            final List<NianLun> _result = new ArrayList<NianLun>(_cursor.getCount());
            // The cursor was rewound before the fetch call, so this loop starts from the first
            // row.
            while (_cursor.moveToNext()) {
              final NianLun _item;
              final NianLunDB _tmpNianLun;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final int _tmpStartYear;
              _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
              final int _tmpEndYear;
              _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
              final int _tmpPersonCount;
              _tmpPersonCount = _cursor.getInt(_cursorIndexOfPersonCount);
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              _tmpNianLun = new NianLunDB(_tmpId,_tmpName,_tmpStartYear,_tmpEndYear,_tmpPersonCount,_tmpCreateTime);
              final ArrayList<NianLunName> _tmpNamesCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              // Every id was put into the map during the first pass, so this lookup finds a list
              // for each row.
              _tmpNamesCollection = _collectionNames.get(_tmpKey_1);
              _item = new NianLun(_tmpNianLun,_tmpNamesCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room calls this to learn the type converters the DAO needs; none are needed here.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Takes a map from parent id to an empty list and appends each matching name row to its parent's
   * list, mutating the caller's map.
   */
  private void __fetchRelationshipnianlunnameAscomVeldatraSanguofengyunpuEntityDatabaseEntityNianLunName(
      @NonNull final LongSparseArray<ArrayList<NianLunName>> _map) {
    // An empty map means the parent query found no rows, so no name query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are split into batches and fetched recursively
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipnianlunnameAscomVeldatraSanguofengyunpuEntityDatabaseEntityNianLunName(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`nianLunId`,`name` FROM `nianlunname` WHERE `nianLunId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so 3 keys produce `?,?,?`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement has no parameters besides the keys, so the argument count equals the key
    // count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      // Keys are bound in the map's index order, filling placeholders 1 through n.
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No transaction is opened here; both callers in this class already hold one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "nianLunId");
      // If the key column is missing from the result, the lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes match the explicit column order in the SELECT built above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNianLunId = 1;
      final int _cursorIndexOfName = 2;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<NianLunName> _tmpRelation = _map.get(_tmpKey);
        // Rows whose parent id has no list are skipped. Within a list, names keep the order in
        // which the cursor returned them.
        if (_tmpRelation != null) {
          final NianLunName _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpNianLunId;
          _tmpNianLunId = _cursor.getLong(_cursorIndexOfNianLunId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          _item_1 = new NianLunName(_tmpId,_tmpNianLunId,_tmpName);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
