/*
 * Stores people, their stories and their job records in a SQLite database through Room, and reads
 * people back together with their related stories and jobs. Each write method runs one adapter or
 * shared-statement call inside its own transaction on the shared RoomDatabase. If that call
 * throws, the transaction rolls back and nothing partial is committed. The three read methods
 * return Flows that re-run their query whenever the person, story or personJob table changes. Each
 * read takes three steps: it collects the matched person ids, loads stories and job rows for those
 * ids with one IN query per table, and then pairs every person row with its two lists.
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

import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonDB;
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonJobDB;
import com.veldatra.sanguofengyunpu.entity.person.数据类.PersonStoryDB;
import com.veldatra.sanguofengyunpu.entity.person.数据类.StoryDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements PersonDao on top of the RoomDatabase passed to the constructor, which every adapter,
 * shared statement and query below uses.
 */
@SuppressWarnings("unchecked")
public final class PersonDao_Impl implements PersonDao {
  /**
   * Database whose transactions make each write all-or-nothing and keep each read's three queries
   * consistent with one another.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the person INSERT; only addPerson uses it, because that method needs the new
   * row id back.
   */
  private final EntityInsertionAdapter<PersonDB> __insertionAdapterOfPersonDB;

  /**
   * Insert adapter for stories, used by addStory, which does not return the new id.
   */
  private final EntityInsertionAdapter<StoryDB> __insertionAdapterOfStoryDB;

  /**
   * Insert adapter for job rows, used by addJob, which does not return the new id.
   */
  private final EntityInsertionAdapter<PersonJobDB> __insertionAdapterOfPersonJobDB;

  /**
   * Deletes a person row matched by id alone; the entity's other fields play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter<PersonDB> __deletionAdapterOfPersonDB;

  /**
   * Deletes a story row matched by id alone.
   */
  private final EntityDeletionOrUpdateAdapter<StoryDB> __deletionAdapterOfStoryDB;

  /**
   * Rewrites every column of the person row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<PersonDB> __updateAdapterOfPersonDB;

  /**
   * Rewrites every column of the story row whose id equals the entity's id, including personId.
   */
  private final EntityDeletionOrUpdateAdapter<StoryDB> __updateAdapterOfStoryDB;

  /**
   * Compiled once and then reused through acquire and release, so repeated bulk deletes do not
   * recompile their SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPerson;

  /**
   * Reusable statement whose single parameter is bound on each call to deleteStoryForPersonID.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryForPersonID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStory;

  /**
   * Only creates the adapters and shared statements; nothing is executed against the database
   * here.
   */
  public PersonDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonDB = new EntityInsertionAdapter<PersonDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif binds an id of 0 as NULL, so the database picks the key when id is the integer
        // primary key; any other id is inserted as given. OR ABORT makes a conflicting row, such
        // as a second insert with id 5, abort the statement and throw, and that exception leaves
        // addPerson and rolls back its transaction.
        return "INSERT OR ABORT INTO `person` (`id`,`name`,`styled`,`bornYear`,`diedYear`,`country`,`job`,`jobType`,`place`,`url`,`ageGuess`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonDB entity) {
        // Positions 1 to 11 must follow the column order in the INSERT text above; a new column
        // needs a change in both places.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getStyled());
        statement.bindLong(4, entity.getBornYear());
        statement.bindLong(5, entity.getDiedYear());
        statement.bindString(6, entity.getCountry());
        statement.bindString(7, entity.getJob());
        statement.bindString(8, entity.getJobType());
        statement.bindString(9, entity.getPlace());
        statement.bindString(10, entity.getUrl());
        statement.bindLong(11, entity.getAgeGuess());
      }
    };
    this.__insertionAdapterOfStoryDB = new EntityInsertionAdapter<StoryDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A story with id 0 gets an id chosen by the database; personId is stored as given, and
        // nothing here checks that such a person exists.
        return "INSERT OR ABORT INTO `story` (`id`,`personId`,`year`,`title`,`content`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoryDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPersonId());
        statement.bindLong(3, entity.getYear());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getContent());
      }
    };
    this.__insertionAdapterOfPersonJobDB = new EntityInsertionAdapter<PersonJobDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same id rule as the other inserts: a job with id 0 gets an id chosen by the database,
        // and any other id is inserted as given.
        return "INSERT OR ABORT INTO `personJob` (`id`,`personId`,`jobName`,`year`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonJobDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPersonId());
        statement.bindString(3, entity.getJobName());
        statement.bindLong(4, entity.getYear());
      }
    };
    this.__deletionAdapterOfPersonDB = new EntityDeletionOrUpdateAdapter<PersonDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id that matches no row deletes nothing and raises no error.
        return "DELETE FROM `person` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonDB entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfStoryDB = new EntityDeletionOrUpdateAdapter<StoryDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `story` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoryDB entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPersonDB = new EntityDeletionOrUpdateAdapter<PersonDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id is both set and matched in WHERE, and both slots take entity.getId(), so this update
        // can never change a row's key. An id that matches no row updates nothing, with no error.
        return "UPDATE OR ABORT `person` SET `id` = ?,`name` = ?,`styled` = ?,`bornYear` = ?,`diedYear` = ?,`country` = ?,`job` = ?,`jobType` = ?,`place` = ?,`url` = ?,`ageGuess` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PersonDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getStyled());
        statement.bindLong(4, entity.getBornYear());
        statement.bindLong(5, entity.getDiedYear());
        statement.bindString(6, entity.getCountry());
        statement.bindString(7, entity.getJob());
        statement.bindString(8, entity.getJobType());
        statement.bindString(9, entity.getPlace());
        statement.bindString(10, entity.getUrl());
        statement.bindLong(11, entity.getAgeGuess());
        // The twelfth slot is the WHERE key; it must stay the entity's own id, or a different row
        // would be overwritten.
        statement.bindLong(12, entity.getId());
      }
    };
    this.__updateAdapterOfStoryDB = new EntityDeletionOrUpdateAdapter<StoryDB>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Because personId is in the SET list, an update can move a story to another person.
        return "UPDATE OR ABORT `story` SET `id` = ?,`personId` = ?,`year` = ?,`title` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StoryDB entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPersonId());
        statement.bindLong(3, entity.getYear());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getContent());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPerson = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every person row; story and personJob rows are left untouched by this statement.
        final String _query = "delete from person";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStoryForPersonID = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every story whose personId equals the bound value, whether that is zero rows or
        // many.
        final String _query = "delete from story where personId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the story table without touching persons or jobs.
        final String _query = "delete from story";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported by insertAndReturnId; for a person passed with id 0, that is the
   * id the database just assigned.
   */
  @Override
  public long addPerson(final PersonDB person) {
    // Throws if the caller is inside a suspending Room transaction, where this blocking method
    // must not open a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPersonDB.insertAndReturnId(person);
      // Only a transaction marked successful is committed at endTransaction. An exception from the
      // insert skips this line, so the row is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addStory(final StoryDB story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The caller does not learn the assigned story id; a story passed with id 0 must be read
      // back to find it.
      __insertionAdapterOfStoryDB.insert(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addJob(final PersonJobDB job) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonJobDB.insert(job);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePerson(final PersonDB person) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is dropped, so callers cannot
      // tell whether the row existed.
      __deletionAdapterOfPersonDB.handle(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStory(final StoryDB story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStoryDB.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void modifyPerson(final PersonDB person) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here too; an id with no row leaves the table unchanged
      // and raises no error.
      __updateAdapterOfPersonDB.handle(person);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void modifyStory(final StoryDB story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update matches on the story's id, and the affected-row count is discarded.
      __updateAdapterOfStoryDB.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPerson() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens. The outer finally hands it back for
    // reuse even when execution or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPerson.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, which is ignored here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllPerson.release(_stmt);
    }
  }

  /**
   * The int id is widened to long when bound, so any int value is accepted.
   */
  @Override
  public void deleteStoryForPersonID(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryForPersonID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deleting zero matching stories is not an error; the transaction still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteStoryForPersonID.release(_stmt);
    }
  }

  @Override
  public void deleteAllStory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStory.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears all stories in a single statement under one transaction.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllStory.release(_stmt);
    }
  }

  /**
   * The statement is acquired and bound once, here. Every re-run of the Flow's callable reuses it,
   * so the name stays fixed for the Flow's whole life.
   */
  @Override
  public Flow<PersonStoryDB> getPersonWithStories(final String personName) {
    final String _sql = "SELECT * FROM person WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, personName);
    // With true, the callable runs inside a transaction and re-runs whenever any of the three
    // listed tables is invalidated. Any story or job change, even for another person, therefore
    // triggers a new query and emission.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"story","personJob","person"}, new Callable<PersonStoryDB>() {
      @Override
      @Nullable
      public PersonStoryDB call() throws Exception {
        // One transaction holds the person query and the two relation queries, so a concurrent
        // write cannot land between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStyled = CursorUtil.getColumnIndexOrThrow(_cursor, "styled");
            final int _cursorIndexOfBornYear = CursorUtil.getColumnIndexOrThrow(_cursor, "bornYear");
            final int _cursorIndexOfDiedYear = CursorUtil.getColumnIndexOrThrow(_cursor, "diedYear");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
            final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
            final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfAgeGuess = CursorUtil.getColumnIndexOrThrow(_cursor, "ageGuess");
            final LongSparseArray<ArrayList<StoryDB>> _collectionStory = new LongSparseArray<ArrayList<StoryDB>>();
            final LongSparseArray<ArrayList<PersonJobDB>> _collectionPersonJob = new LongSparseArray<ArrayList<PersonJobDB>>();
            // First pass: one empty list per distinct person id in each map. The containsKey check
            // collapses duplicates; rows with ids 3 and 7 give keys {3,7} in both maps.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStory.containsKey(_tmpKey)) {
                _collectionStory.put(_tmpKey, new ArrayList<StoryDB>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPersonJob.containsKey(_tmpKey_1)) {
                _collectionPersonJob.put(_tmpKey_1, new ArrayList<PersonJobDB>());
              }
            }
            // Rewinds to before the first row so the cursor can be read again after the relation
            // lookups.
            _cursor.moveToPosition(-1);
            // Fills the lists in place. This must happen before the results are built, because
            // PersonStoryDB receives these same list objects.
            __fetchRelationshipstoryAscomVeldatraSanguofengyunpuEntityPersonStoryDB(_collectionStory);
            __fetchRelationshippersonJobAscomVeldatraSanguofengyunpuEntityPersonPersonJobDB(_collectionPersonJob);
            final PersonStoryDB _result;
            // Only the first row becomes the result. If several persons share the name, the others
            // are dropped even though their relations were loaded; with no ORDER BY, which row
            // comes first is up to SQLite.
            if (_cursor.moveToFirst()) {
              final PersonDB _tmp;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpStyled;
              _tmpStyled = _cursor.getString(_cursorIndexOfStyled);
              final int _tmpBornYear;
              _tmpBornYear = _cursor.getInt(_cursorIndexOfBornYear);
              final int _tmpDiedYear;
              _tmpDiedYear = _cursor.getInt(_cursorIndexOfDiedYear);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpJob;
              _tmpJob = _cursor.getString(_cursorIndexOfJob);
              final String _tmpJobType;
              _tmpJobType = _cursor.getString(_cursorIndexOfJobType);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final int _tmpAgeGuess;
              _tmpAgeGuess = _cursor.getInt(_cursorIndexOfAgeGuess);
              _tmp = new PersonDB(_tmpId,_tmpName,_tmpStyled,_tmpBornYear,_tmpDiedYear,_tmpCountry,_tmpJob,_tmpJobType,_tmpPlace,_tmpUrl,_tmpAgeGuess);
              // This lookup finds a list for every row, because the first pass added one for every
              // id. A person without stories gets an empty list, not null.
              final ArrayList<StoryDB> _tmpStoriesCollection = _collectionStory.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<PersonJobDB> _tmpJobsCollection = _collectionPersonJob.get(_cursor.getLong(_cursorIndexOfId));
              _result = new PersonStoryDB(_tmp,_tmpStoriesCollection,_tmpJobsCollection);
            } else {
              // No person has exactly this name, so the Flow emits null.
              _result = null;
            }
            // Marked successful even though it only reads; the mark makes endTransaction commit
            // instead of rolling back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The shared statement goes back to Room's pool only when this callable is
      // garbage-collected, not when collection of the Flow stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PersonStoryDB>> searchPersonsByName(final String keyword) {
    // Substring match: a keyword that itself contains % or _ acts as a wildcard pattern, and an
    // empty keyword matches every non-null name. SQLite's LIKE ignores case only for ASCII
    // letters, so "li" matches "Li Bai" but other scripts must match exactly.
    final String _sql = "SELECT * FROM person WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, keyword);
    // Re-queries on any change to the same three tables, so the search results track later edits.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"story","personJob","person"}, new Callable<List<PersonStoryDB>>() {
      @Override
      @NonNull
      public List<PersonStoryDB> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStyled = CursorUtil.getColumnIndexOrThrow(_cursor, "styled");
            final int _cursorIndexOfBornYear = CursorUtil.getColumnIndexOrThrow(_cursor, "bornYear");
            final int _cursorIndexOfDiedYear = CursorUtil.getColumnIndexOrThrow(_cursor, "diedYear");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
            final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
            final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfAgeGuess = CursorUtil.getColumnIndexOrThrow(_cursor, "ageGuess");
            final LongSparseArray<ArrayList<StoryDB>> _collectionStory = new LongSparseArray<ArrayList<StoryDB>>();
            final LongSparseArray<ArrayList<PersonJobDB>> _collectionPersonJob = new LongSparseArray<ArrayList<PersonJobDB>>();
            // Same first pass as the single-person read: one empty story list and one empty job
            // list per matched id.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStory.containsKey(_tmpKey)) {
                _collectionStory.put(_tmpKey, new ArrayList<StoryDB>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPersonJob.containsKey(_tmpKey_1)) {
                _collectionPersonJob.put(_tmpKey_1, new ArrayList<PersonJobDB>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipstoryAscomVeldatraSanguofengyunpuEntityPersonStoryDB(_collectionStory);
            __fetchRelationshippersonJobAscomVeldatraSanguofengyunpuEntityPersonPersonJobDB(_collectionPersonJob);
            // Sized to the row count. When nothing matches, an empty list is emitted, never null.
            final List<PersonStoryDB> _result = new ArrayList<PersonStoryDB>(_cursor.getCount());
            // Second pass builds one PersonStoryDB per row, in cursor order, each joined to the
            // lists filled above.
            while (_cursor.moveToNext()) {
              final PersonStoryDB _item;
              final PersonDB _tmp;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpStyled;
              _tmpStyled = _cursor.getString(_cursorIndexOfStyled);
              final int _tmpBornYear;
              _tmpBornYear = _cursor.getInt(_cursorIndexOfBornYear);
              final int _tmpDiedYear;
              _tmpDiedYear = _cursor.getInt(_cursorIndexOfDiedYear);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpJob;
              _tmpJob = _cursor.getString(_cursorIndexOfJob);
              final String _tmpJobType;
              _tmpJobType = _cursor.getString(_cursorIndexOfJobType);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final int _tmpAgeGuess;
              _tmpAgeGuess = _cursor.getInt(_cursorIndexOfAgeGuess);
              _tmp = new PersonDB(_tmpId,_tmpName,_tmpStyled,_tmpBornYear,_tmpDiedYear,_tmpCountry,_tmpJob,_tmpJobType,_tmpPlace,_tmpUrl,_tmpAgeGuess);
              final ArrayList<StoryDB> _tmpStoriesCollection = _collectionStory.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<PersonJobDB> _tmpJobsCollection = _collectionPersonJob.get(_cursor.getLong(_cursorIndexOfId));
              _item = new PersonStoryDB(_tmp,_tmpStoriesCollection,_tmpJobsCollection);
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
  public Flow<List<PersonStoryDB>> getAllPersonsWithStories() {
    // No parameters, so the statement is acquired with zero bind slots.
    final String _sql = "SELECT * FROM person";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"story","personJob","person"}, new Callable<List<PersonStoryDB>>() {
      @Override
      @NonNull
      public List<PersonStoryDB> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStyled = CursorUtil.getColumnIndexOrThrow(_cursor, "styled");
            final int _cursorIndexOfBornYear = CursorUtil.getColumnIndexOrThrow(_cursor, "bornYear");
            final int _cursorIndexOfDiedYear = CursorUtil.getColumnIndexOrThrow(_cursor, "diedYear");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfJob = CursorUtil.getColumnIndexOrThrow(_cursor, "job");
            final int _cursorIndexOfJobType = CursorUtil.getColumnIndexOrThrow(_cursor, "jobType");
            final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfAgeGuess = CursorUtil.getColumnIndexOrThrow(_cursor, "ageGuess");
            final LongSparseArray<ArrayList<StoryDB>> _collectionStory = new LongSparseArray<ArrayList<StoryDB>>();
            final LongSparseArray<ArrayList<PersonJobDB>> _collectionPersonJob = new LongSparseArray<ArrayList<PersonJobDB>>();
            // Collects every person id in the table, so the relation fetch below may issue several
            // chunked queries for large tables.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionStory.containsKey(_tmpKey)) {
                _collectionStory.put(_tmpKey, new ArrayList<StoryDB>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              if (!_collectionPersonJob.containsKey(_tmpKey_1)) {
                _collectionPersonJob.put(_tmpKey_1, new ArrayList<PersonJobDB>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipstoryAscomVeldatraSanguofengyunpuEntityPersonStoryDB(_collectionStory);
            __fetchRelationshippersonJobAscomVeldatraSanguofengyunpuEntityPersonPersonJobDB(_collectionPersonJob);
            // Every person appears, and those without stories or jobs carry empty lists.
            final List<PersonStoryDB> _result = new ArrayList<PersonStoryDB>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PersonStoryDB _item;
              final PersonDB _tmp;
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpStyled;
              _tmpStyled = _cursor.getString(_cursorIndexOfStyled);
              final int _tmpBornYear;
              _tmpBornYear = _cursor.getInt(_cursorIndexOfBornYear);
              final int _tmpDiedYear;
              _tmpDiedYear = _cursor.getInt(_cursorIndexOfDiedYear);
              final String _tmpCountry;
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              final String _tmpJob;
              _tmpJob = _cursor.getString(_cursorIndexOfJob);
              final String _tmpJobType;
              _tmpJobType = _cursor.getString(_cursorIndexOfJobType);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final int _tmpAgeGuess;
              _tmpAgeGuess = _cursor.getInt(_cursorIndexOfAgeGuess);
              _tmp = new PersonDB(_tmpId,_tmpName,_tmpStyled,_tmpBornYear,_tmpDiedYear,_tmpCountry,_tmpJob,_tmpJobType,_tmpPlace,_tmpUrl,_tmpAgeGuess);
              final ArrayList<StoryDB> _tmpStoriesCollection = _collectionStory.get(_cursor.getLong(_cursorIndexOfId));
              final ArrayList<PersonJobDB> _tmpJobsCollection = _collectionPersonJob.get(_cursor.getLong(_cursorIndexOfId));
              _item = new PersonStoryDB(_tmp,_tmpStoriesCollection,_tmpJobsCollection);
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
   * No type converters are needed, since every column read or written here is a plain int or
   * string.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each list in _map in place with the stories whose personId equals its key; returns
   * nothing.
   */
  private void __fetchRelationshipstoryAscomVeldatraSanguofengyunpuEntityPersonStoryDB(
      @NonNull final LongSparseArray<ArrayList<StoryDB>> _map) {
    // No person ids, so no story query is run and the empty map is left as is.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more keys than one statement may bind, the keys are split into chunks within
    // that limit. This method is called back for each chunk, and the filled lists are copied back
    // into _map. With a limit of L, L+1 keys become one chunk of L keys and one of a single key.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipstoryAscomVeldatraSanguofengyunpuEntityPersonStoryDB(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`personId`,`year`,`title`,`content` FROM `story` WHERE `personId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key; for keys {3,7}, the SQL ends in IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in ascending order, because LongSparseArray keeps them sorted; keys
    // {7,3} bind 3 to slot 1 and 7 to slot 2.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own; the Flow callables that call this are already inside
    // theirs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is found by name. If it is missing, the method returns early and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "personId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the column order in the SELECT above; they must change
      // together with it.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPersonId = 1;
      final int _cursorIndexOfYear = 2;
      final int _cursorIndexOfTitle = 3;
      final int _cursorIndexOfContent = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<StoryDB> _tmpRelation = _map.get(_tmpKey);
        // A row whose personId has no list in the map is skipped.
        if (_tmpRelation != null) {
          final StoryDB _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpPersonId;
          _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
          final int _tmpYear;
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpContent;
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
          _item_1 = new StoryDB(_tmpId,_tmpPersonId,_tmpYear,_tmpTitle,_tmpContent);
          // Stories are appended in the order the cursor returns them. With no ORDER BY, a
          // person's stories are not guaranteed to be sorted by year.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each list in _map in place with the job rows whose personId equals its key, chunking and
   * skipping exactly as the story fetch does.
   */
  private void __fetchRelationshippersonJobAscomVeldatraSanguofengyunpuEntityPersonPersonJobDB(
      @NonNull final LongSparseArray<ArrayList<PersonJobDB>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one statement, so the keys are fetched in chunks through this same method
    // and merged back into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshippersonJobAscomVeldatraSanguofengyunpuEntityPersonPersonJobDB(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`personId`,`jobName`,`year` FROM `personJob` WHERE `personId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in ascending order, one per placeholder, starting at slot 1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "personId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions match the SELECT order id, personId, jobName, year; reordering that column list
      // requires updating these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPersonId = 1;
      final int _cursorIndexOfJobName = 2;
      final int _cursorIndexOfYear = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PersonJobDB> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PersonJobDB _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpPersonId;
          _tmpPersonId = _cursor.getInt(_cursorIndexOfPersonId);
          final String _tmpJobName;
          _tmpJobName = _cursor.getString(_cursorIndexOfJobName);
          final int _tmpYear;
          _tmpYear = _cursor.getInt(_cursorIndexOfYear);
          _item_1 = new PersonJobDB(_tmpId,_tmpPersonId,_tmpJobName,_tmpYear);
          // Job rows are appended in cursor order, with no sorting by year.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
