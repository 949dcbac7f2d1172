/*
 * Reads and writes the Words table of tag words and their popularity scores. insertTags stores a
 * list in one transaction through the insert-or-replace adapter built in the constructor.
 * getByUserId reads every row, blocking the caller's thread, and searchTags runs a suspending
 * prefix search on Room's executor. Each read takes a pooled RoomSQLiteQuery and releases it once
 * its cursor is closed.
 */
package lanrozo.app.appdata.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import lanrozo.app.appdata.room.tables.Words;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDaoImpl implements TagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Words> __insertionAdapterOfWords;

  public TagDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWords = new EntityInsertionAdapter<Words>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary key and writes the new one,
        // so inserting a known word updates its popularity.
        return "INSERT OR REPLACE INTO `Words` (`word`,`popularity`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Words entity) {
        // Positions 1 and 2 follow the column order in the INSERT above.
        statement.bindString(1, entity.getWord());
        statement.bindDouble(2, entity.getPopularity());
      }
    };
  }

  @Override
  public List<Words> getByUserId(final String userId) {
    final String _sql = "SELECT * FROM Words";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check for this blocking read: it throws if the call comes from a coroutine context
    // inherited from a suspending transaction that this thread doesn't hold.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
      final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
      final List<Words> _result = new ArrayList<Words>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Words _item;
        final String _tmpWord;
        _tmpWord = _cursor.getString(_cursorIndexOfWord);
        final double _tmpPopularity;
        _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
        _item = new Words(_tmpWord, _tmpPopularity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after its single use and returns to Room's pool, so it
      // must not be touched again.
      _statement.release();
    }
  }

  @Override
  public Object insertTags(final List<Words> list, final Continuation<? super Unit> $completion) {
    // true runs the block inside a transaction on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The list is all-or-nothing: an exception skips setTransactionSuccessful, and
        // endTransaction then rolls back every row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWords.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object searchTags(final String query, final Continuation<? super List<Words>> $completion) {
    // The pattern ? || '%' makes a prefix match: the query "cat" becomes "cat%", matching "cat"
    // and "catlover" but not "tomcat". At most 20 rows come back, most popular first. A % or _
    // inside the query keeps its LIKE meaning, and SQLite's LIKE ignores ASCII case.
    final String _sql = "SELECT * FROM Words WHERE word LIKE ? || '%' ORDER BY popularity DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false reads outside a transaction; the cancellation signal lets a cancelled coroutine stop
    // the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Words>>() {
      @Override
      @NonNull
      public List<Words> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final List<Words> _result = new ArrayList<Words>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Words _item;
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final double _tmpPopularity;
            _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
            _item = new Words(_tmpWord, _tmpPopularity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The callable runs only once, so the statement is released here, together with the
          // cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
