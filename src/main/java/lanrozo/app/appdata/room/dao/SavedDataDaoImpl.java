/*
 * Keeps SavedDataEntity rows in a Room database and serves them as a paged DataSource factory
 * filtered by type, source and text, as a LiveData list for one source, and as a suspending lookup
 * by id. It also offers suspending updates, a delete and inserts. The type column passes through a
 * Converters instance, and the source column is stored as the enum constant's name. Every read
 * therefore maps type back through the converter and source back through valueOf, and both must
 * succeed for a row to load. The fixed-text updates and the delete reuse SharedSQLiteStatement
 * objects built in the constructor. Inserts go through one insertion adapter that replaces on
 * conflict, and all writes run as write transactions on the Room coroutine path.
 */
package lanrozo.app.appdata.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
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
import lanrozo.app.appdata.room.tables.SavedDataEntity;
import lanrozo.app.enums.SavedDataSource;
import lanrozo.app.enums.SavedDataType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SavedDataDaoImpl extends SavedDataDao {
  private final RoomDatabase __db;

  // Shared by insert and insertList, so both have the same replace-on-conflict behaviour.
  private final EntityInsertionAdapter<SavedDataEntity> __insertionAdapterOfSavedDataEntity;

  // One instance serves both directions: savedDataTypeToId when binding inserts and
  // stringToSavedDataType when reading any row back.
  private final Converters __converters = new Converters();

  // Each SharedSQLiteStatement compiles its SQL once and hands the same statement out again while
  // it is free; every acquire must be matched by a release, which the update and delete methods do
  // in finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSavedData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSavedDataSource;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTagSet;

  public SavedDataDaoImpl(@NonNull final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfSavedDataEntity = new EntityInsertionAdapter<SavedDataEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an entity that collides with a stored row on a unique key replaces that
        // row entirely, all nine columns, instead of failing.
        return "INSERT OR REPLACE INTO `SavedDataEntity` (`id`,`text`,`type`,`source`,`data1`,`data2`,`data3`,`jsonData`,`creationTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SavedDataEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getText());
        // When the converter returns null, the type is bound as NULL; every read path throws
        // IllegalStateException for such a row, so a null type can be written but not read back.
        final String _tmp = __converters.savedDataTypeToId(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // source is stored as the enum name and must be non-null; id, text and data3 also go
        // through bindString and cannot be null, while data1, data2 and jsonData may be null.
        statement.bindString(4, __SavedDataSource_enumToString(entity.getSource()));
        if (entity.getData1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData1());
        }
        if (entity.getData2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getData2());
        }
        statement.bindString(7, entity.getData3());
        if (entity.getJsonData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getJsonData());
        }
        // creationTime is stored as a long and drives the newest-first ordering of getSavedData.
        statement.bindLong(9, entity.getCreationTime());
      }
    };
    this.__preparedStmtOfUpdateSavedData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // updateSavedData binds the same value to text and data3.
        final String _query = "UPDATE SavedDataEntity SET text = ?, data3 = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSavedDataSource = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE SavedDataEntity SET text = ?, data3 = ?, source = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTagSet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on data3, not id, so one call removes every row of the given source whose data3
        // equals the argument.
        final String _query = "DELETE FROM SavedDataEntity WHERE data3 = ? AND source = ?";
        return _query;
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, SavedDataEntity> getSavedData(final String type,
      final SavedDataSource source, final String query) {
    // type is bound twice: ? = 'all' lets the literal "all" switch the type filter off; any other
    // value must equal the stored type column, which holds the converter's output. For type "all",
    // a source S and query "", the result is every row of S, newest first. The text filter is a
    // substring match that ignores ASCII case, with % and _ in the query acting as wildcards.
    final String _sql = "SELECT * FROM SavedDataEntity WHERE (? = 'all' OR type = ?) AND source = ? AND text like '%' || ? || '%' ORDER BY creationTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindString(_argIndex, type);
    _argIndex = 3;
    _statement.bindString(_argIndex, __SavedDataSource_enumToString(source));
    _argIndex = 4;
    _statement.bindString(_argIndex, query);
    // The statement is bound once here and shared by every data source the factory creates; each
    // LimitOffsetDataSource pages it with its own LIMIT and OFFSET and is invalidated when the
    // SavedDataEntity table changes, after which paging asks the factory for a new source.
    return new DataSource.Factory<Integer, SavedDataEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<SavedDataEntity> create() {
        return new LimitOffsetDataSource<SavedDataEntity>(__db, _statement, false, true, "SavedDataEntity") {
          @Override
          @NonNull
          protected List<SavedDataEntity> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(cursor, "data1");
            final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(cursor, "data2");
            final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(cursor, "data3");
            final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(cursor, "jsonData");
            final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
            final List<SavedDataEntity> _result = new ArrayList<SavedDataEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final SavedDataEntity _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpText;
              _tmpText = cursor.getString(_cursorIndexOfText);
              final SavedDataType _tmpType;
              final String _tmp;
              // type is read null-aware and then converted; any stored value the converter maps to
              // null aborts the whole page with IllegalStateException.
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfType);
              }
              final SavedDataType _tmp_1 = __converters.stringToSavedDataType(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.enums.SavedDataType', but it was NULL.");
              } else {
                _tmpType = _tmp_1;
              }
              final SavedDataSource _tmpSource;
              // valueOf throws IllegalArgumentException if the stored name matches no
              // SavedDataSource constant.
              _tmpSource = __SavedDataSource_stringToEnum(cursor.getString(_cursorIndexOfSource));
              final String _tmpData1;
              if (cursor.isNull(_cursorIndexOfData1)) {
                _tmpData1 = null;
              } else {
                _tmpData1 = cursor.getString(_cursorIndexOfData1);
              }
              final String _tmpData2;
              if (cursor.isNull(_cursorIndexOfData2)) {
                _tmpData2 = null;
              } else {
                _tmpData2 = cursor.getString(_cursorIndexOfData2);
              }
              final String _tmpData3;
              _tmpData3 = cursor.getString(_cursorIndexOfData3);
              final String _tmpJsonData;
              if (cursor.isNull(_cursorIndexOfJsonData)) {
                _tmpJsonData = null;
              } else {
                _tmpJsonData = cursor.getString(_cursorIndexOfJsonData);
              }
              final long _tmpCreationTime;
              _tmpCreationTime = cursor.getLong(_cursorIndexOfCreationTime);
              // Null is never passed for id, text, data3 or source here: each is read with
              // getString and is expected to be stored non-null.
              _item = new SavedDataEntity(_tmpId, _tmpText, _tmpType, _tmpSource, _tmpData1, _tmpData2, _tmpData3, _tmpJsonData, _tmpCreationTime);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public LiveData<List<SavedDataEntity>> getSavedDataLive(final SavedDataSource source, final int limit) {
    // There is no ORDER BY, so which rows fill the limit is left to SQLite; a limit of 0 yields an
    // empty list, and in SQLite a negative limit means no limit.
    final String _sql = "SELECT * FROM SavedDataEntity WHERE source = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, __SavedDataSource_enumToString(source));
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The LiveData re-runs this callable whenever SavedDataEntity is invalidated while it has
    // active observers, reusing the same bound statement each time.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SavedDataEntity"}, false, new Callable<List<SavedDataEntity>>() {
      @Override
      @Nullable
      public List<SavedDataEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data1");
          final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data2");
          final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "data3");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final List<SavedDataEntity> _result = new ArrayList<SavedDataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SavedDataEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final SavedDataType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final SavedDataType _tmp_1 = __converters.stringToSavedDataType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.enums.SavedDataType', but it was NULL.");
            } else {
              _tmpType = _tmp_1;
            }
            final SavedDataSource _tmpSource;
            _tmpSource = __SavedDataSource_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final String _tmpData1;
            if (_cursor.isNull(_cursorIndexOfData1)) {
              _tmpData1 = null;
            } else {
              _tmpData1 = _cursor.getString(_cursorIndexOfData1);
            }
            final String _tmpData2;
            if (_cursor.isNull(_cursorIndexOfData2)) {
              _tmpData2 = null;
            } else {
              _tmpData2 = _cursor.getString(_cursorIndexOfData2);
            }
            final String _tmpData3;
            _tmpData3 = _cursor.getString(_cursorIndexOfData3);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            _item = new SavedDataEntity(_tmpId, _tmpText, _tmpType, _tmpSource, _tmpData1, _tmpData2, _tmpData3, _tmpJsonData, _tmpCreationTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for later re-runs,
          // so releasing it is left to finalize.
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
  public Object getSavedDataById(final String id, final Continuation<? super SavedDataEntity> $completion) {
    // LIMIT 1 stops the scan at the first match; the id is bound as the only argument.
    final String _sql = "SELECT * FROM SavedDataEntity WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SavedDataEntity>() {
      @Override
      @Nullable
      public SavedDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data1");
          final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data2");
          final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "data3");
          final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonData");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final SavedDataEntity _result;
          // An absent id resumes the caller with null instead of throwing; only the first row is
          // ever mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final SavedDataType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final SavedDataType _tmp_1 = __converters.stringToSavedDataType(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.enums.SavedDataType', but it was NULL.");
            } else {
              _tmpType = _tmp_1;
            }
            final SavedDataSource _tmpSource;
            _tmpSource = __SavedDataSource_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final String _tmpData1;
            if (_cursor.isNull(_cursorIndexOfData1)) {
              _tmpData1 = null;
            } else {
              _tmpData1 = _cursor.getString(_cursorIndexOfData1);
            }
            final String _tmpData2;
            if (_cursor.isNull(_cursorIndexOfData2)) {
              _tmpData2 = null;
            } else {
              _tmpData2 = _cursor.getString(_cursorIndexOfData2);
            }
            final String _tmpData3;
            _tmpData3 = _cursor.getString(_cursorIndexOfData3);
            final String _tmpJsonData;
            if (_cursor.isNull(_cursorIndexOfJsonData)) {
              _tmpJsonData = null;
            } else {
              _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
            }
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            _result = new SavedDataEntity(_tmpId, _tmpText, _tmpType, _tmpSource, _tmpData1, _tmpData2, _tmpData3, _tmpJsonData, _tmpCreationTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSavedData(final String uniqueId, final String data, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is bound outside the transaction, and the outer finally returns it
        // even if binding or execution throws. For example, uniqueId "a1" and data "note" set both
        // text and data3 to "note" on row a1; an unknown id updates no rows and still completes
        // normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSavedData.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, data);
        _argIndex = 2;
        _stmt.bindString(_argIndex, data);
        _argIndex = 3;
        _stmt.bindString(_argIndex, uniqueId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSavedData.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSavedDataSource(final String uniqueId, final String data,
      final SavedDataSource source, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSavedDataSource.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, data);
        _argIndex = 2;
        _stmt.bindString(_argIndex, data);
        _argIndex = 3;
        // Works like updateSavedData but also moves the row to another source, written as the enum
        // name so that later source filters match it.
        _stmt.bindString(_argIndex, __SavedDataSource_enumToString(source));
        _argIndex = 4;
        _stmt.bindString(_argIndex, uniqueId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateSavedDataSource.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTagSet(final String uniqueId, final SavedDataSource source, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // uniqueId is compared with data3 by the shared DELETE; when no rows match, nothing is
        // removed and the call still completes normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTagSet.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uniqueId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, __SavedDataSource_enumToString(source));
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTagSet.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final SavedDataEntity[] obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole array is written in one transaction, so either every entity lands or, if one
        // bind throws, none do; an empty array commits an empty transaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSavedDataEntity.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<? extends SavedDataEntity> obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same path as insert but takes a list; both share the one adapter and its
          // replace-on-conflict behaviour.
          __insertionAdapterOfSavedDataEntity.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Every source binding, in writes and in queries, goes through this name mapping, so stored
  // values and filters always use the same form; renaming a constant stops stored rows from
  // matching.
  private String __SavedDataSource_enumToString(@NonNull final SavedDataSource _value) {
    return _value.name();
  }

  // The inverse of the name mapping; it throws for a name with no matching constant and never
  // returns null.
  private SavedDataSource __SavedDataSource_stringToEnum(@NonNull final String _value) {
    return SavedDataSource.valueOf(_value);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
