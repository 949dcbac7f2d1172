/*
 * Stores and reads chat messages for each user on Room. Messages go in through one shared insert
 * adapter, as an array or as a list, and each batch gets its own transaction. deleteByUserId
 * clears one user's messages synchronously. getMessagesLive returns that user's messages oldest
 * first and re-queries whenever the table changes. The message type is stored as the enum
 * constant's name and parsed back by name, with no Converters class involved.
 */
package lanrozo.app.appdata.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
import lanrozo.app.appdata.room.tables.GPTMessageModel;
import lanrozo.app.enums.GPTMessageType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GPTMessageDaoImpl extends GPTMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GPTMessageModel> __insertionAdapterOfGPTMessageModel;

  // Prepared once and shared across calls. acquire and release hand out the same compiled
  // statement whenever no other call is holding it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public GPTMessageDaoImpl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfGPTMessageModel = new EntityInsertionAdapter<GPTMessageModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a message whose key already exists is overwritten, so inserting it
        // again updates it instead of failing.
        return "INSERT OR REPLACE INTO `GPTMessageModel` (`userId`,`messageId`,`message`,`type`,`creationTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final GPTMessageModel entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getMessageId());
        statement.bindString(3, entity.getMessage());
        // All five columns are bound with no null branch, so every field must be set.
        statement.bindString(4, __GPTMessageType_enumToString(entity.getType()));
        statement.bindLong(5, entity.getCreationTime());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM GPTMessageModel WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByUserId(final String userId) {
    // This is a blocking call, and Room refuses it while a suspending transaction is open that the
    // call would not join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // The statement goes back to the shared pool in the outer finally, even when the delete or the
    // transaction throws.
    _stmt.bindString(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GPTMessageModel>> getMessagesLive(final String userId) {
    // Messages are sorted oldest first by creationTime. Messages with equal times have no fixed
    // order among themselves.
    final String _sql = "SELECT * FROM GPTMessageModel WHERE userId = ? ORDER BY creationTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, userId);
    // While observed, the query reruns on a background executor after any change to
    // GPTMessageModel, for any user, not only this one.
    return __db.getInvalidationTracker().createLiveData(new String[] {"GPTMessageModel"}, false, new Callable<List<GPTMessageModel>>() {
      @Override
      @Nullable
      public List<GPTMessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final List<GPTMessageModel> _result = new ArrayList<GPTMessageModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GPTMessageModel _item;
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpMessageId;
            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final GPTMessageType _tmpType;
            // valueOf throws IllegalArgumentException when the stored name matches no constant.
            // Renaming or removing a GPTMessageType constant therefore breaks loading rows saved
            // under the old name.
            _tmpType = __GPTMessageType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            _item = new GPTMessageModel(_tmpUserId, _tmpMessageId, _tmpMessage, _tmpType, _tmpCreationTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query lives as long as the LiveData's callable, because every rerun needs it.
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final GPTMessageModel[] obj, final Continuation<? super Unit> $completion) {
    // All messages in the array are written in one transaction and are rolled back together if any
    // insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGPTMessageModel.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends GPTMessageModel> obj, final Continuation<? super Unit> $completion) {
    // Same adapter and transaction rule as insert, but for a list instead of an array.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGPTMessageModel.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // name() gives the exact constant name, which is what __GPTMessageType_stringToEnum expects
  // back.
  private String __GPTMessageType_enumToString(@NonNull final GPTMessageType _value) {
    return _value.name();
  }

  private GPTMessageType __GPTMessageType_stringToEnum(@NonNull final String _value) {
    return GPTMessageType.valueOf(_value);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
