/*
 * Implements the cached-data DAO on Room. It writes DataCacheEntity rows in bulk, removes them by
 * type and watches them by type. Every write runs inside a transaction on Room's coroutine
 * executor. The insert adapter and the Converters instance are built once and reused by every
 * call. Reads return LiveData that reruns its query whenever the DataCacheEntity table changes, so
 * observers see writes from insertEntities, deleteByTypes or deleteAndUpdate with no manual
 * refresh.
 */
package lanrozo.app.appdata.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import lanrozo.app.appdata.room.Converters;
import lanrozo.app.appdata.room.tables.DataCacheEntity;
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataCacheDaoImpl implements DataCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DataCacheEntity> __insertionAdapterOfDataCacheEntity;

  // A single converter instance serves insert binding, the delete arguments and the read mapping,
  // so a type is turned to text and back the same way everywhere.
  private final Converters __converters = new Converters();

  public DataCacheDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataCacheEntity = new EntityInsertionAdapter<DataCacheEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a row that clashes on a primary or unique key overwrite the old row
        // instead of aborting the batch.
        return "INSERT OR REPLACE INTO `DataCacheEntity` (`dataId`,`type`,`data`,`order`,`number1`,`object1`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DataCacheEntity entity) {
        // Parameters are 1-based and follow the column order of the query above. dataId and data
        // are bound with no null branch, so the entity must supply both.
        statement.bindString(1, entity.getDataId());
        // A type that the converter maps to null is stored as SQL NULL, and that row later fails
        // to load in getByType.
        final String _tmp = __converters.dataCacheTypeToString(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindString(3, entity.getData());
        statement.bindLong(4, entity.getOrder());
        // number1 and object1 are optional: null is stored as SQL NULL, and getByType turns it
        // back into null.
        if (entity.getNumber1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getNumber1());
        }
        if (entity.getObject1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getObject1());
        }
      }
    };
  }

  @Override
  public Object insertEntities(final List<DataCacheEntity> entities, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction covers the whole list. Either every entity is written, or, if one insert
        // throws, endTransaction without success rolls all of them back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDataCacheEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByTypes(final List<? extends DataCacheEntityTypeRM> types,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The IN list needs one placeholder per type, so the SQL is built on every call. For three
        // types it reads DELETE FROM DataCacheEntity WHERE type IN(?,?,?). An empty list adds no
        // placeholders and binds nothing.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM DataCacheEntity WHERE type IN(");
        final int _inputSize = types.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (DataCacheEntityTypeRM _item : types) {
          final String _tmp = __converters.dataCacheTypeToString(_item);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<DataCacheEntity>> getByType(final DataCacheEntityTypeRM type) {
    // There is no ORDER BY, so rows come in whatever order SQLite returns them. The order column
    // is loaded but not used for sorting.
    final String _sql = "SELECT * FROM DataCacheEntity WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __converters.dataCacheTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // While the LiveData is observed, Room reruns the callable on a background executor each time
    // the DataCacheEntity table is invalidated. The false argument means the read is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DataCacheEntity"}, false, new Callable<List<DataCacheEntity>>() {
      @Override
      @Nullable
      public List<DataCacheEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfNumber1 = CursorUtil.getColumnIndexOrThrow(_cursor, "number1");
          final int _cursorIndexOfObject1 = CursorUtil.getColumnIndexOrThrow(_cursor, "object1");
          final List<DataCacheEntity> _result = new ArrayList<DataCacheEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DataCacheEntity _item;
            final String _tmpDataId;
            _tmpDataId = _cursor.getString(_cursorIndexOfDataId);
            final DataCacheEntityTypeRM _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final DataCacheEntityTypeRM _tmp_1 = __converters.stringToDataCacheType(_tmp);
            // A stored type that converts to null aborts the whole load with
            // IllegalStateException, not just that one row.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM', but it was NULL.");
            } else {
              _tmpType = _tmp_1;
            }
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final Double _tmpNumber1;
            if (_cursor.isNull(_cursorIndexOfNumber1)) {
              _tmpNumber1 = null;
            } else {
              _tmpNumber1 = _cursor.getDouble(_cursorIndexOfNumber1);
            }
            final String _tmpObject1;
            if (_cursor.isNull(_cursorIndexOfObject1)) {
              _tmpObject1 = null;
            } else {
              _tmpObject1 = _cursor.getString(_cursorIndexOfObject1);
            }
            _item = new DataCacheEntity(_tmpDataId, _tmpType, _tmpData, _tmpOrder, _tmpNumber1, _tmpObject1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused on every rerun, so it is released only when the callable
        // itself is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAndUpdate(final List<? extends DataCacheEntityTypeRM> types,
      final List<DataCacheEntity> entities, final Continuation<? super Unit> $completion) {
    // Runs the interface's own default body for deleteAndUpdate inside one Room transaction, so
    // everything that body writes commits together or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DataCacheDao.DefaultImpls.deleteAndUpdate(DataCacheDaoImpl.this, types, entities, __cont), $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database builder does not need to provide a converter instance for this DAO.
    return Collections.emptyList();
  }
}
