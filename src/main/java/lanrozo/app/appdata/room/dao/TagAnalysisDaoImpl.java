/*
 * Stores tag analysis rows in the Room table TagAnalysisREntity and reads them back.
 * insertAnalyses writes a whole list inside one transaction on Room's coroutine executor, using
 * the insert-or-replace adapter built once in the constructor. getTagAnalysesLive builds an IN
 * query sized to the tag list and wraps it in LiveData, which Room re-runs whenever the table
 * changes while the LiveData is observed. Both paths share the one RoomDatabase given at
 * construction.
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
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import lanrozo.app.appdata.room.tables.TagAnalysisREntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagAnalysisDaoImpl implements TagAnalysisDao {
  private final RoomDatabase __db;

  // Built once per DAO and reused for every insert: it compiles the statement from createQuery and
  // binds one entity per row.
  private final EntityInsertionAdapter<TagAnalysisREntity> __insertionAdapterOfTagAnalysisREntity;

  public TagAnalysisDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagAnalysisREntity = new EntityInsertionAdapter<TagAnalysisREntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary key and writes the new one,
        // so storing an analysis again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `TagAnalysisREntity` (`tagId`,`tag`,`popularity`,`tagLength`,`creationTime`,`updateTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TagAnalysisREntity entity) {
        // Bind indices are 1-based and follow the column order in the INSERT above; changing
        // either one without the other puts values in the wrong columns.
        statement.bindString(1, entity.getTagId());
        statement.bindString(2, entity.getTag());
        statement.bindDouble(3, entity.getPopularity());
        statement.bindLong(4, entity.getTagLength());
        statement.bindLong(5, entity.getCreationTime());
        statement.bindLong(6, entity.getUpdateTime());
      }
    };
  }

  @Override
  public Object insertAnalyses(final List<TagAnalysisREntity> list, final Continuation<? super Unit> $completion) {
    // true runs the block inside a transaction on Room's transaction executor and suspends the
    // caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // All rows go in under one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTagAnalysisREntity.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<TagAnalysisREntity>> getTagAnalysesLive(final List<String> tags,
      final Date date) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM TagAnalysisREntity WHERE tagId IN(");
    final int _inputSize = tags.size();
    // One placeholder per tag, e.g. three tags give "IN(?,?,?)"; an empty list gives "IN()", which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY updateTime DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, so binding positions 1 to size fills
    // each of them exactly once.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : tags) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The statement is bound once here and re-run each time the invalidation tracker reports a
    // change to TagAnalysisREntity while the LiveData is active; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"TagAnalysisREntity"}, false, new Callable<List<TagAnalysisREntity>>() {
      @Override
      @Nullable
      public List<TagAnalysisREntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the loop, and a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "popularity");
          final int _cursorIndexOfTagLength = CursorUtil.getColumnIndexOrThrow(_cursor, "tagLength");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final List<TagAnalysisREntity> _result = new ArrayList<TagAnalysisREntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TagAnalysisREntity _item;
            final String _tmpTagId;
            _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final double _tmpPopularity;
            _tmpPopularity = _cursor.getDouble(_cursorIndexOfPopularity);
            final int _tmpTagLength;
            _tmpTagLength = _cursor.getInt(_cursorIndexOfTagLength);
            final long _tmpCreationTime;
            _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item = new TagAnalysisREntity(_tmpTagId, _tmpTag, _tmpPopularity, _tmpTagLength, _tmpCreationTime, _tmpUpdateTime);
            _result.add(_item);
          }
          // Rows come newest updateTime first; a tag with no stored row is simply absent from the
          // list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same statement serves every re-run of the query, so it goes back to Room's statement
      // pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to a String, double, int or long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
