/*
 * Implements the LiuYanDao interface on a Room database for the `liuyan` table. The constructor
 * builds three statement adapters: insert, delete by id, and a full-row update by id. Each adapter
 * binds a LiuYan's fields to SQL placeholders. The add, delete and update methods each run one
 * adapter inside its own blocking transaction. getAllLiuYan instead returns a Flow that re-reads
 * every row whenever Room reports the table changed, turning each cursor row back into a LiuYan.
 */
package com.veldatra.sanguofengyunpu.entity.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.veldatra.sanguofengyunpu.entity.database.entity.LiuYan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class LiuYanDao_Impl implements LiuYanDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<LiuYan> __deletionAdapterOfLiuYan;
    private final EntityInsertionAdapter<LiuYan> __insertionAdapterOfLiuYan;
    private final EntityDeletionOrUpdateAdapter<LiuYan> __updateAdapterOfLiuYan;

    public LiuYanDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLiuYan = new EntityInsertionAdapter<LiuYan>(__db) {

            @Override
            protected String createQuery() {
                // nullif(?, 0) writes NULL instead of an id of 0, so a LiuYan with id 0 is not
                // stored with 0 as its id; any other id, such as 5, is written as given. OR ABORT
                // makes a constraint violation fail the statement.
                return "INSERT OR ABORT INTO `liuyan` (`id`,`liuYanID`,`content`,`answer`,`createTime`,`answerTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LiuYan value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLiuYanID());
                statement.bindString(3, value.getContent());
                // answer and answerTime are nullable, so an unanswered message keeps both columns
                // SQL NULL, while content is always bound as a string.
                if (value.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAnswer());
                }
                statement.bindLong(5, value.getCreateTime());
                if (value.getAnswerTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getAnswerTime());
                }
            }
        };
        this.__deletionAdapterOfLiuYan = new EntityDeletionOrUpdateAdapter<LiuYan>(__db) {

            @Override
            protected String createQuery() {
                return "DELETE FROM `liuyan` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LiuYan value) {
                // Only the id is bound, so the other fields of the passed object do not affect
                // which row is deleted; an id with no matching row deletes nothing.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfLiuYan = new EntityDeletionOrUpdateAdapter<LiuYan>(__db) {

            @Override
            protected String createQuery() {
                // SET rewrites every column, including id, while WHERE finds the row by that same
                // id.
                return "UPDATE OR ABORT `liuyan` SET `id` = ?,`liuYanID` = ?,`content` = ?,`answer` = ?,`createTime` = ?,`answerTime` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LiuYan value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLiuYanID());
                statement.bindString(3, value.getContent());
                if (value.getAnswer() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getAnswer());
                }
                statement.bindLong(5, value.getCreateTime());
                if (value.getAnswerTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getAnswerTime());
                }
                // The seventh placeholder is the WHERE id. It is bound again after the six SET
                // values, so the row is located by the object's current id.
                statement.bindLong(7, value.getId());
            }
        };
    }

    @Override
    public void addLiuYan(LiuYan liuYan) {
        // This blocking call refuses to run inside a suspending transaction. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the transaction
        // back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLiuYan.insert(liuYan);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteLiuYan(LiuYan liuYan) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Follows the same transaction pattern as addLiuYan, running the delete statement for
            // this object.
            this.__deletionAdapterOfLiuYan.handle(liuYan);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateLiuYan(LiuYan liuYan) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Follows the same transaction pattern, so a failed update leaves the table unchanged.
            this.__updateAdapterOfLiuYan.handle(liuYan);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow<List<LiuYan>> getAllLiuYan() {
        // The statement is acquired once per Flow and released only in finalize, because the
        // Callable reruns it for every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from liuyan", 0);
        // false means the query is not wrapped in a transaction. The "liuyan" table name tells
        // Room which changes trigger a fresh query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"liuyan"}, new Callable<List<LiuYan>>() {

            @Override
            public List<LiuYan> call() throws Exception {
                Cursor _cursor = DBUtil.query(LiuYanDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name on each run, so their order in select * does
                    // not matter; a missing column throws.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLiuYanID = CursorUtil.getColumnIndexOrThrow(_cursor, "liuYanID");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    int _cursorIndexOfAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answerTime");
                    List<LiuYan> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // isNull is checked first so that a NULL answerTime stays null rather than
                        // being read as 0 by getLong.
                        _result.add(new LiuYan(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfLiuYanID), _cursor.getString(_cursorIndexOfContent), _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.isNull(_cursorIndexOfAnswerTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAnswerTime))));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when building a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * No type converters are needed; every bound value is a long, a String or a nullable Long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
