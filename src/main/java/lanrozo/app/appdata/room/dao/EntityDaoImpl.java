/*
 * Reads every stored tag set in one blocking call and maps each row to a TagSetREntity. The query
 * runs on the calling thread and walks the cursor once. The shared Converters instance turns
 * source, type and tags from text back into objects. The result is a snapshot list that does not
 * update when the table changes later.
 */
package lanrozo.app.appdata.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.lang.Class;
import java.lang.Override;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import lanrozo.app.appdata.room.Converters;
import lanrozo.app.appdata.room.models.TagRDataModel;
import lanrozo.app.appdata.room.tables.ETagSetSource;
import lanrozo.app.appdata.room.tables.ETagSetType;
import lanrozo.app.appdata.room.tables.TagSetREntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityDaoImpl implements EntityDao {
  private final RoomDatabase __db;

  private final Converters __converters = new Converters();

  public EntityDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  public List<TagSetREntity> getAll() {
    final String _sql = "SELECT * FROM TagSetREntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read, and Room refuses it while a suspending transaction is in progress
    // that this call would not be part of.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfOriginalTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTagString");
      final int _cursorIndexOfTagString = CursorUtil.getColumnIndexOrThrow(_cursor, "tagString");
      final int _cursorIndexOfSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "setId");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The list is sized from the row count, because every row yields exactly one entity. An
      // empty table returns an empty list.
      final List<TagSetREntity> _result = new ArrayList<TagSetREntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagSetREntity _item;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final ETagSetSource _tmpSource;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSource);
        }
        // source and type must map to non-null values. A single row that does not aborts the whole
        // read with IllegalStateException.
        final ETagSetSource _tmp_1 = __converters.stringToTagSetSource(_tmp);
        if (_tmp_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.appdata.room.tables.ETagSetSource', but it was NULL.");
        } else {
          _tmpSource = _tmp_1;
        }
        final ETagSetType _tmpType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfType);
        }
        final ETagSetType _tmp_3 = __converters.stringToTagSetType(_tmp_2);
        if (_tmp_3 == null) {
          throw new IllegalStateException("Expected NON-NULL 'lanrozo.app.appdata.room.tables.ETagSetType', but it was NULL.");
        } else {
          _tmpType = _tmp_3;
        }
        final List<TagRDataModel> _tmpTags;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTags);
        }
        // tags is handed to the converter even when the column is NULL, so the converter decides
        // what a missing list becomes.
        _tmpTags = __converters.stringToTagList(_tmp_4);
        final String _tmpOriginalTagString;
        if (_cursor.isNull(_cursorIndexOfOriginalTagString)) {
          _tmpOriginalTagString = null;
        } else {
          _tmpOriginalTagString = _cursor.getString(_cursorIndexOfOriginalTagString);
        }
        final String _tmpTagString;
        _tmpTagString = _cursor.getString(_cursorIndexOfTagString);
        final String _tmpSetId;
        _tmpSetId = _cursor.getString(_cursorIndexOfSetId);
        final long _tmpCreationTime;
        // Times are read as raw longs, with no conversion or unit applied.
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        // Arguments follow the entity constructor's order, not the table's column order.
        _item = new TagSetREntity(_tmpTitle, _tmpSource, _tmpType, _tmpTags, _tmpOriginalTagString, _tmpTagString, _tmpSetId, _tmpCreationTime, _tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are freed in finally, even if a row fails to convert. This statement
      // is used once, unlike the LiveData queries, which keep theirs.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database builder does not need to provide a converter instance for this DAO.
    return Collections.emptyList();
  }
}
