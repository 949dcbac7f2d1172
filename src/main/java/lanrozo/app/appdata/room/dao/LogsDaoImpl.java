/*
 * Writes log rows and fetches one row by its id on Room. insertAll binds each LogsREntity through
 * a single insert adapter built in the constructor, with one transaction per call. The shared
 * Converters instance turns the type into text, and each optional field is stored as SQL NULL when
 * it is absent. getById runs a suspending, cancellable read that maps at most one row back into a
 * LogsREntity, converting the type back and keeping nulls as nulls. Both paths use the same
 * converter, so the text written for a type is the text read back.
 */
package lanrozo.app.appdata.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import lanrozo.app.appdata.room.Converters;
import lanrozo.app.appdata.room.tables.LogTypeRM;
import lanrozo.app.appdata.room.tables.LogsREntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogsDaoImpl implements ETagSetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogsREntity> __insertionAdapterOfLogsREntity;

  // One Converters instance serves both insert binding and getById, so a type converts the same
  // way in both directions.
  private final Converters __converters = new Converters();

  public LogsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogsREntity = new EntityInsertionAdapter<LogsREntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Ten placeholders are bound below by position, in this column order. OR REPLACE lets a
        // log with an existing key overwrite the stored one.
        return "INSERT OR REPLACE INTO `LogsREntity` (`logId`,`type`,`message`,`object1`,`object2`,`number1`,`number2`,`json`,`creationTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LogsREntity entity) {
        // logId and both times are bound with no null branch, and all other columns accept NULL.
        statement.bindString(1, entity.getLogId());
        // A type that the converter maps to null is stored as NULL, and getById then fails on that
        // row.
        final String _tmp = __converters.logTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMessage());
        }
        if (entity.getObject1() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getObject1());
        }
        if (entity.getObject2() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObject2());
        }
        if (entity.getNumber1() == null) {
          statement.bindNull(6);
        } else {
          // number1 and number2 are stored as SQLite integers and read back with getInt.
          statement.bindLong(6, entity.getNumber1());
        }
        if (entity.getNumber2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getNumber2());
        }
        if (entity.getJson() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getJson());
        }
        statement.bindLong(9, entity.getCreationTime());
        // Times are bound as raw longs, with no conversion.
        statement.bindLong(10, entity.getUpdateTime());
      }
    };
  }

  @Override
  public Object getById(final String id, final Continuation<? super LogsREntity> $completion) {
    final String _sql = "SELECT * FROM LogsREntity WHERE logId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Cancelling the calling coroutine signals this token, so a running query can stop early.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LogsREntity>() {
      @Override
      @Nullable
      public LogsREntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLogId = CursorUtil.getColumnIndexOrThrow(_cursor, "logId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfObject1 = CursorUtil.getColumnIndexOrThrow(_cursor, "object1");
          final int _cursorIndexOfObject2 = CursorUtil.getColumnIndexOrThrow(_cursor, "object2");
          final int _cursorIndexOfNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "number1");
          final int _cursorIndexOfNumber2 = CursorUtil.getColumnIndexOrThrow(_cursor, "number2");
          final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final LogsREntity _result;
          // Only the first row is read, and an id with no matching row returns null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpLogId;
            _tmpLogId = _cursor.getString(_cursorIndexOfLogId);
            final LogTypeRM _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final LogTypeRM _tmp_1 = __converters.stringToLogType(_tmp);
            if (_tmp_1 == null) {
              // A row whose stored type converts to null throws IllegalStateException rather than
              // returning a partial entity.
              throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.appdata.room.tables.LogTypeRM', but it was NULL.");
            } else {
              _tmpType = _tmp_1;
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpObject1;
            if (_cursor.isNull(_cursorIndexOfObject1)) {
              _tmpObject1 = null;
            } else {
              _tmpObject1 = _cursor.getString(_cursorIndexOfObject1);
            }
            final String _tmpObject2;
            if (_cursor.isNull(_cursorIndexOfObject2)) {
              _tmpObject2 = null;
            } else {
              _tmpObject2 = _cursor.getString(_cursorIndexOfObject2);
            }
            final Integer _tmpNumber1;
            // Nullable columns are checked with isNull first, because getInt cannot express NULL
            // and would return a number.
            if (_cursor.isNull(_cursorIndexOfNumber1)) {
              _tmpNumber1 = null;
            } else {
              _tmpNumber1 = _cursor.getInt(_cursorIndexOfNumber1);
            }
            final Integer _tmpNumber2;
            if (_cursor.isNull(_cursorIndexOfNumber2)) {
              _tmpNumber2 = null;
            } else {
              _tmpNumber2 = _cursor.getInt(_cursorIndexOfNumber2);
            }
            final String _tmpJson;
            if (_cursor.isNull(_cursorIndexOfJson)) {
              _tmpJson = null;
            } else {
              _tmpJson = _cursor.getString(_cursorIndexOfJson);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            // Arguments follow the entity constructor's order, which matches the insert's column
            // order.
            _result = new LogsREntity(_tmpLogId, _tmpType, _tmpMessage, _tmpObject1, _tmpObject2, _tmpNumber1, _tmpNumber2, _tmpJson, _tmpCreationTime, _tmpUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is used once, so both cursor and statement are released in finally, even
          // when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final LogsREntity[] obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All entities from one call are written in one transaction, and one failing insert rolls
        // back the whole array.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLogsREntity.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database builder does not need to provide a converter instance for this DAO.
    return Collections.emptyList();
  }
}
