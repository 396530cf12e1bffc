/*
 * Reads and writes two Room tables, othernianlun and othernianlunperson, where each person row
 * points to its parent row through nianLunId. The constructor builds one insert, one delete and
 * one update adapter per table, plus two shared single-column update statements. Each write method
 * runs one of these inside its own transaction on the caller's thread. The read methods return
 * Flows that rerun their query whenever a watched table changes. Two of them load the parent rows
 * first, map each parent id to an empty list, and then call the relation helper at the end of the
 * class, which fills those lists with persons through one IN query per batch of ids.
 */
package com.veldatra.sanguofengyunpu.entity.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLun;
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunDB;
import com.veldatra.sanguofengyunpu.entity.database.entity.OtherNianLunPerson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OtherNianLunDao_Impl implements OtherNianLunDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OtherNianLunDB> __insertionAdapterOfOtherNianLunDB;

  private final EntityInsertionAdapter<OtherNianLunPerson> __insertionAdapterOfOtherNianLunPerson;

  private final EntityDeletionOrUpdateAdapter<OtherNianLunDB> __deletionAdapterOfOtherNianLunDB;

  private final EntityDeletionOrUpdateAdapter<OtherNianLunPerson> __deletionAdapterOfOtherNianLunPerson;

  private final EntityDeletionOrUpdateAdapter<OtherNianLunDB> __updateAdapterOfOtherNianLunDB;

  private final EntityDeletionOrUpdateAdapter<OtherNianLunPerson> __updateAdapterOfOtherNianLunPerson;

  // Shared statements hand out one compiled statement per acquire and take it back on release, so
  // callers must always pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateColors;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNianLunPersonOrderer;

  public OtherNianLunDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parent insert adapter; the bind method below fills the ten placeholders in the same order as
    // the column list in the query.
    this.__insertionAdapterOfOtherNianLunDB = new EntityInsertionAdapter<OtherNianLunDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets its key from the
        // database instead of being stored as 0; OR ABORT makes a clash on an existing key fail
        // the statement with an exception rather than overwrite the row.
        return "INSERT OR ABORT INTO `othernianlun` (`id`,`name`,`content`,`startYear`,`endYear`,`noBornColor`,`bornColor`,`ageColor`,`createTime`,`fromCloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherNianLunDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getContent());
        statement.bindLong(4, entity.getStartYear());
        statement.bindLong(5, entity.getEndYear());
        // The three colour fields are nullable Integers; a null is written as SQL NULL and read
        // back as null by the queries below, so an unset colour stays distinct from 0.
        if (entity.getNoBornColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getNoBornColor());
        }
        if (entity.getBornColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBornColor());
        }
        if (entity.getAgeColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAgeColor());
        }
        statement.bindLong(9, entity.getCreateTime());
        // The boolean is stored as 1 or 0, and the readers turn any nonzero value back into true.
        final int _tmp = entity.getFromCloud() ? 1 : 0;
        statement.bindLong(10, _tmp);
      }
    };
    this.__insertionAdapterOfOtherNianLunPerson = new EntityInsertionAdapter<OtherNianLunPerson>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the parent insert, OR REPLACE means adding a person whose id already exists
        // deletes the old row and writes the new one, so this call doubles as an upsert; an id of
        // 0 still gets a fresh key through nullif.
        return "INSERT OR REPLACE INTO `othernianlunperson` (`id`,`nianLunId`,`name`,`bornYear`,`dieYear`,`job`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherNianLunPerson entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNianLunId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getBornYear());
        statement.bindLong(5, entity.getDieYear());
        statement.bindString(6, entity.getJob());
        statement.bindLong(7, entity.getOrder());
      }
    };
    // Delete adapters bind only the id, so every other field of the passed entity is ignored; an
    // entity whose id matches no row deletes nothing.
    this.__deletionAdapterOfOtherNianLunDB = new EntityDeletionOrUpdateAdapter<OtherNianLunDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `othernianlun` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherNianLunDB entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfOtherNianLunPerson = new EntityDeletionOrUpdateAdapter<OtherNianLunPerson>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `othernianlunperson` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherNianLunPerson entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfOtherNianLunDB = new EntityDeletionOrUpdateAdapter<OtherNianLunDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list rewrites every column, including id, with the entity's values, and the
        // WHERE clause uses the same id, so the row keeps its key while all other columns are
        // replaced; OR ABORT makes a constraint clash throw.
        return "UPDATE OR ABORT `othernianlun` SET `id` = ?,`name` = ?,`content` = ?,`startYear` = ?,`endYear` = ?,`noBornColor` = ?,`bornColor` = ?,`ageColor` = ?,`createTime` = ?,`fromCloud` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherNianLunDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getContent());
        statement.bindLong(4, entity.getStartYear());
        statement.bindLong(5, entity.getEndYear());
        if (entity.getNoBornColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getNoBornColor());
        }
        if (entity.getBornColor() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBornColor());
        }
        if (entity.getAgeColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getAgeColor());
        }
        statement.bindLong(9, entity.getCreateTime());
        final int _tmp = entity.getFromCloud() ? 1 : 0;
        statement.bindLong(10, _tmp);
        // Placeholder 11 is the WHERE id, bound to the same value as placeholder 1.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__updateAdapterOfOtherNianLunPerson = new EntityDeletionOrUpdateAdapter<OtherNianLunPerson>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same pattern as the parent update: all seven columns are replaced on the row whose id
        // equals the entity's id, and nianLunId may change, which moves the person to another
        // parent.
        return "UPDATE OR ABORT `othernianlunperson` SET `id` = ?,`nianLunId` = ?,`name` = ?,`bornYear` = ?,`dieYear` = ?,`job` = ?,`order` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OtherNianLunPerson entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getNianLunId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getBornYear());
        statement.bindLong(5, entity.getDieYear());
        statement.bindString(6, entity.getJob());
        statement.bindLong(7, entity.getOrder());
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateColors = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders run noBornColor, bornColor, ageColor, then the row id, matching the bind
        // order in updateColors.
        final String _query = "update othernianlun set noBornColor = ?, bornColor = ?, ageColor = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNianLunPersonOrderer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // order is a reserved SQL word, so it must stay in backticks here and in every other query
        // that names it.
        final String _query = "update othernianlunperson set `order` = ? where id = ?";
        return _query;
      }
    };
  }

  // Returns the value from insertAndReturnId, the row id of the new row, so a caller that passed
  // id 0 learns the key the database chose.
  @Override
  public long addNianLun(final OtherNianLunDB otherNianLunDB) {
    // Refuses to start blocking work on a thread that is inside a suspending Room transaction,
    // where it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfOtherNianLunDB.insertAndReturnId(otherNianLunDB);
      // Marking success before endTransaction is what makes the insert commit; if the insert
      // throws, this line is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addName(final OtherNianLunPerson otherNianLunPerson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherNianLunPerson.insert(otherNianLunPerson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNianLun(final OtherNianLunDB otherNianLunDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete and returns how many rows changed, but that count is discarded
      // here.
      __deletionAdapterOfOtherNianLunDB.handle(otherNianLunDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteName(final OtherNianLunPerson otherNianLunPerson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOtherNianLunPerson.handle(otherNianLunPerson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The colours arrive as longs and are stored as given; reads later take them back with getInt.
  @Override
  public void updateColors(final int id, final long noBornColor, final long bornColor,
      final long ageColor) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the try, and the outer finally returns it to the shared pool
    // even when the update throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateColors.acquire();
    _stmt.bindLong(1, noBornColor);
    _stmt.bindLong(2, bornColor);
    _stmt.bindLong(3, ageColor);
    // The int id widens to long for binding; placeholder 4 is the WHERE id.
    _stmt.bindLong(4, id);
    try {
      __db.beginTransaction();
      try {
        // If the id matches no row this changes nothing and raises no error, so a missing parent
        // is silent.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateColors.release(_stmt);
    }
  }

  // Changes only the order column of one person row; other columns and the row's parent stay as
  // they are.
  @Override
  public void updateNianLunPersonOrder(final int id, final int order) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNianLunPersonOrderer.acquire();
    _stmt.bindLong(1, order);
    _stmt.bindLong(2, id);
    try {
      __db.beginTransaction();
      try {
        // Run in its own transaction; a caller reordering several persons makes one transaction
        // per call, so a failure partway leaves the earlier ones applied.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateNianLunPersonOrderer.release(_stmt);
    }
  }

  // Keeps the spelling "updateNianLun" because it implements the interface method of that name.
  @Override
  public void updateNianLun(final OtherNianLunDB otherNianLunDB) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Throws only on a constraint clash; an entity whose id matches no row leaves the table
      // unchanged.
      __updateAdapterOfOtherNianLunDB.handle(otherNianLunDB);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateName(final OtherNianLunPerson otherNianLunPerson) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The change count from handle is not returned, so callers cannot tell whether the person
      // existed.
      __updateAdapterOfOtherNianLunPerson.handle(otherNianLunPerson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits one parent with its persons, or null when no row has this id, and emits again after any
  // change to either table.
  @Override
  public Flow<OtherNianLun> getNianLunWithNames(final int id) {
    final String _sql = "SELECT * FROM othernianlun WHERE id = ?";
    // The query object holds one bound argument and is reused for every emission of the Flow; it
    // goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The boolean true runs each emission inside a transaction, and the table array lists both
    // tables, so a change to persons alone still triggers a new emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"othernianlunperson",
        "othernianlun"}, new Callable<OtherNianLun>() {
      @Override
      @Nullable
      public OtherNianLun call() throws Exception {
        // The parent read and the relation query share this transaction, so they see the same
        // snapshot of both tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfNoBornColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noBornColor");
            final int _cursorIndexOfBornColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bornColor");
            final int _cursorIndexOfAgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ageColor");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCloud");
            // Maps each parent id to the list its persons will be added to; the same list objects
            // are later placed into the results.
            final androidx.collection.LongSparseArray<ArrayList<OtherNianLunPerson>> _collectionOthernianlunperson = new androidx.collection.LongSparseArray<ArrayList<OtherNianLunPerson>>();
            // First pass only collects keys; because each key gets a fresh empty list, a parent
            // without persons ends up with an empty list, never null.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<OtherNianLunPerson> _tmpRelation = _collectionOthernianlunperson.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<OtherNianLunPerson>();
                _collectionOthernianlunperson.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row; the second pass depends on it, and without the
            // rewind the list read below would see no rows.
            _cursor.moveToPosition(-1);
            // Fills every list in the map with persons in one batched query before any result
            // objects are built.
            __fetchRelationshipothernianlunpersonAscomVeldatraSanguofengyunpuEntityDatabaseEntityOtherNianLunPerson(_collectionOthernianlunperson);
            final OtherNianLun _result;
            // Only the first row is used; with an id filter that is at most one row, and no row
            // gives a null result.
            if (_cursor.moveToFirst()) {
              final OtherNianLunDB _tmpNianLun;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final int _tmpStartYear;
              _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
              final int _tmpEndYear;
              _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
              final Integer _tmpNoBornColor;
              if (_cursor.isNull(_cursorIndexOfNoBornColor)) {
                _tmpNoBornColor = null;
              } else {
                _tmpNoBornColor = _cursor.getInt(_cursorIndexOfNoBornColor);
              }
              final Integer _tmpBornColor;
              if (_cursor.isNull(_cursorIndexOfBornColor)) {
                _tmpBornColor = null;
              } else {
                _tmpBornColor = _cursor.getInt(_cursorIndexOfBornColor);
              }
              final Integer _tmpAgeColor;
              if (_cursor.isNull(_cursorIndexOfAgeColor)) {
                _tmpAgeColor = null;
              } else {
                _tmpAgeColor = _cursor.getInt(_cursorIndexOfAgeColor);
              }
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              final boolean _tmpFromCloud;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFromCloud);
              _tmpFromCloud = _tmp != 0;
              _tmpNianLun = new OtherNianLunDB(_tmpId,_tmpName,_tmpContent,_tmpStartYear,_tmpEndYear,_tmpNoBornColor,_tmpBornColor,_tmpAgeColor,_tmpCreateTime,_tmpFromCloud);
              final ArrayList<OtherNianLunPerson> _tmpNamesCollection;
              // Looks up the list by the same id key used in the first pass, so this is the filled
              // list, not a copy.
              _tmpNamesCollection = _collectionOthernianlunperson.get(_cursor.getLong(_cursorIndexOfId));
              _result = new OtherNianLun(_tmpNianLun,_tmpNamesCollection);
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

      // Runs when the callable is garbage collected, which is the only point where the reused
      // query object returns to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every parent with its persons as a list, in the order SQLite returns the rows, since the
  // query has no ORDER BY.
  @Override
  public Flow<List<OtherNianLun>> getAllNianLunWithNames() {
    final String _sql = "SELECT * FROM othernianlun";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"othernianlunperson",
        "othernianlun"}, new Callable<List<OtherNianLun>>() {
      @Override
      @NonNull
      public List<OtherNianLun> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfStartYear = CursorUtil.getColumnIndexOrThrow(_cursor, "startYear");
            final int _cursorIndexOfEndYear = CursorUtil.getColumnIndexOrThrow(_cursor, "endYear");
            final int _cursorIndexOfNoBornColor = CursorUtil.getColumnIndexOrThrow(_cursor, "noBornColor");
            final int _cursorIndexOfBornColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bornColor");
            final int _cursorIndexOfAgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ageColor");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfFromCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "fromCloud");
            final androidx.collection.LongSparseArray<ArrayList<OtherNianLunPerson>> _collectionOthernianlunperson = new androidx.collection.LongSparseArray<ArrayList<OtherNianLunPerson>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<OtherNianLunPerson> _tmpRelation = _collectionOthernianlunperson.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<OtherNianLunPerson>();
                _collectionOthernianlunperson.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipothernianlunpersonAscomVeldatraSanguofengyunpuEntityDatabaseEntityOtherNianLunPerson(_collectionOthernianlunperson);
            // Presizes the list to the row count; an empty table gives an empty list rather than
            // null.
            final List<OtherNianLun> _result = new ArrayList<OtherNianLun>(_cursor.getCount());
            // Starts from position -1 after the rewind above, so the loop visits every row once,
            // in the same order as the first pass.
            while (_cursor.moveToNext()) {
              final OtherNianLun _item;
              final OtherNianLunDB _tmpNianLun;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpContent;
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
              final int _tmpStartYear;
              _tmpStartYear = _cursor.getInt(_cursorIndexOfStartYear);
              final int _tmpEndYear;
              _tmpEndYear = _cursor.getInt(_cursorIndexOfEndYear);
              final Integer _tmpNoBornColor;
              if (_cursor.isNull(_cursorIndexOfNoBornColor)) {
                _tmpNoBornColor = null;
              } else {
                _tmpNoBornColor = _cursor.getInt(_cursorIndexOfNoBornColor);
              }
              final Integer _tmpBornColor;
              if (_cursor.isNull(_cursorIndexOfBornColor)) {
                _tmpBornColor = null;
              } else {
                _tmpBornColor = _cursor.getInt(_cursorIndexOfBornColor);
              }
              final Integer _tmpAgeColor;
              if (_cursor.isNull(_cursorIndexOfAgeColor)) {
                _tmpAgeColor = null;
              } else {
                _tmpAgeColor = _cursor.getInt(_cursorIndexOfAgeColor);
              }
              final long _tmpCreateTime;
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
              final boolean _tmpFromCloud;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFromCloud);
              _tmpFromCloud = _tmp != 0;
              _tmpNianLun = new OtherNianLunDB(_tmpId,_tmpName,_tmpContent,_tmpStartYear,_tmpEndYear,_tmpNoBornColor,_tmpBornColor,_tmpAgeColor,_tmpCreateTime,_tmpFromCloud);
              final ArrayList<OtherNianLunPerson> _tmpNamesCollection;
              // Each parent row takes its own filled list from the map; a list is keyed by parent
              // id, so two rows with one id would share it.
              _tmpNamesCollection = _collectionOthernianlunperson.get(_cursor.getLong(_cursorIndexOfId));
              _item = new OtherNianLun(_tmpNianLun,_tmpNamesCollection);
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

  @Override
  public Flow<List<OtherNianLunPerson>> getNameForNianLunID(final int id) {
    // Filters on the ring id column, so it gives every person of that ring.
    final String _sql = "SELECT * FROM othernianlunperson where nianLunId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Only the person table is watched, so edits to parent rows do not cause a new emission here.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"othernianlunperson"}, new Callable<List<OtherNianLunPerson>>() {
      @Override
      @NonNull
      public List<OtherNianLunPerson> call() throws Exception {
        __db.beginTransaction();
        try {
          // false skips the cursor copy option used by the relation queries, since there is no
          // second pass over this cursor.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNianLunId = CursorUtil.getColumnIndexOrThrow(_cursor, "nianLunId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBornYear = CursorUtil.getColumnIndexOrThrow(_cursor, "bornYear");
            final int _cursorIndexOfDieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "dieYear");
            final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            // Rows come in whatever order SQLite returns, since this query has no ORDER BY, unlike
            // the persons attached through the relation helper.
            final List<OtherNianLunPerson> _result = new ArrayList<OtherNianLunPerson>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OtherNianLunPerson _item;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpNianLunId;
              _tmpNianLunId = _cursor.getInt(_cursorIndexOfNianLunId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final int _tmpBornYear;
              _tmpBornYear = _cursor.getInt(_cursorIndexOfBornYear);
              final int _tmpDieYear;
              _tmpDieYear = _cursor.getInt(_cursorIndexOfDieYear);
              final String _tmpJob;
              _tmpJob = _cursor.getString(_cursorIndexOfJob);
              // The order column is read in place into the constructor, in the same seventh
              // position that the insert binds it.
              _item = new OtherNianLunPerson(_tmpId,_tmpNianLunId,_tmpName,_tmpBornYear,_tmpDieYear,_tmpJob,_cursor.getInt(_cursorIndexOfOrder));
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

  // No type converters are needed, since every column maps to a long, an int, a String or a
  // boolean stored as an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the lists already in the map with person rows whose nianLunId equals a key; it adds to
  // existing lists and never adds or removes keys.
  private void __fetchRelationshipothernianlunpersonAscomVeldatraSanguofengyunpuEntityDatabaseEntityOtherNianLunPerson(
      @NonNull final androidx.collection.LongSparseArray<ArrayList<OtherNianLunPerson>> _map) {
    // An empty map would produce an IN clause with no placeholders, so the query is skipped.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps how many placeholders one statement may bind, so a larger map is split into
    // smaller maps within the limit and this method runs once per piece, each piece filling the
    // same shared lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipothernianlunpersonAscomVeldatraSanguofengyunpuEntityDatabaseEntityOtherNianLunPerson(map);
        Unit _unit = Unit.INSTANCE;
        return _unit;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`nianLunId`,`name`,`bornYear`,`dieYear`,`job`,`order` FROM `othernianlunperson` WHERE `nianLunId` IN (");
    final int _inputSize = _map.size();
    // Writes one placeholder per key, so three parents give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Within each parent the persons come in their stored order (updateNianLunPersonOrder).
    _stringBuilder.append(") ORDER BY `order`, `id`");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the IN list is the only source of
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the sparse array in ascending key order, binding key i to placeholder i+1.
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs outside any transaction of its own and relies on the caller's transaction for a
    // consistent view.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is missing the lists are left as they are, empty for the read methods
      // above.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "nianLunId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed column positions are valid only because the SELECT above names the columns
      // explicitly in this order; changing that list means changing these numbers.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfNianLunId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfBornYear = 3;
      final int _cursorIndexOfDieYear = 4;
      final int _cursorIndexOfJob = 5;
      final int _cursorIndexOfOrder = 6;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Skips any row whose parent key is not in this map; matched rows are appended in the
        // query's order, so each list ends up sorted.
        final ArrayList<OtherNianLunPerson> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final OtherNianLunPerson _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpNianLunId;
          _tmpNianLunId = _cursor.getInt(_cursorIndexOfNianLunId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpBornYear;
          _tmpBornYear = _cursor.getInt(_cursorIndexOfBornYear);
          final int _tmpDieYear;
          _tmpDieYear = _cursor.getInt(_cursorIndexOfDieYear);
          final String _tmpJob;
          _tmpJob = _cursor.getString(_cursorIndexOfJob);
          _item_1 = new OtherNianLunPerson(_tmpId,_tmpNianLunId,_tmpName,_tmpBornYear,_tmpDieYear,_tmpJob,_cursor.getInt(_cursorIndexOfOrder));
          // Adding to the list in the map changes the results directly, because the callers placed
          // these same list objects into their OtherNianLun objects.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
