/*
 * Stores and reads rows of the Quotes table through a Room database supplied at construction. The
 * batch insert and the delete by genre and author lists run as write transactions through
 * CoroutinesRoom. The two reads run as cancellable queries outside a transaction and turn each
 * cursor row into a QuoteModel built from the quote, author and genre columns. Every method
 * suspends through its Continuation argument, and all of them share the one database handle and
 * the one insertion adapter held in fields.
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
import lanrozo.app.appdata.room.tables.Quotes;
import lanrozo.app.models.QuoteModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuoteDaoImpl implements QuoteDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch; it compiles the INSERT statement
  // below and binds one Quotes entity per row.
  private final EntityInsertionAdapter<Quotes> __insertionAdapterOfQuotes;

  public QuoteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuotes = new EntityInsertionAdapter<Quotes>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes SQLite drop a row that hits a constraint conflict instead of failing the
        // statement, so the other rows of the list are still inserted and the call completes
        // normally.
        return "INSERT OR IGNORE INTO `Quotes` (`quote`,`author`,`genre`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Quotes entity) {
        // Indices are 1-based and follow the column order of the INSERT; bindString does not
        // accept null, so all three getters must return non-null text.
        statement.bindString(1, entity.getQuote());
        statement.bindString(2, entity.getAuthor());
        statement.bindString(3, entity.getGenre());
      }
    };
  }

  @Override
  public Object insertQuotes(final List<Quotes> quotes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One explicit transaction covers the whole list; if any row throws, endTransaction runs
        // without setTransactionSuccessful and every row from this call is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuotes.insert(quotes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<String> categoryIds, final List<String> secondaryIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is rebuilt on each call because the number of placeholders depends on the list
        // sizes; with 2 categoryIds and 3 secondaryIds it becomes DELETE FROM Quotes WHERE genre
        // in (?,?) AND author in (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The two lists are not paired element by element: a row is deleted when its genre is
        // anywhere in the first list and its author is anywhere in the second.
        _stringBuilder.append("DELETE FROM Quotes WHERE genre in (");
        final int _inputSize = categoryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND author in (");
        final int _inputSize_1 = secondaryIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : categoryIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The second list's placeholders follow the first list's, so with two genres the authors
        // bind at indices 3, 4 and 5.
        _argIndex = 1 + _inputSize;
        for (String _item : secondaryIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts; only the execution
        // itself is inside it.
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
  public Object getQuotesByCategory(final String category, final Continuation<? super List<QuoteModel>> $completion) {
    // An exact match on genre; the parentheses around the placeholder do not change the
    // comparison.
    final String _sql = "SELECT * FROM Quotes WHERE genre = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, category);
    // The signal lets cancelling the coroutine abort a running query; false for the transaction
    // flag means the read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuoteModel>>() {
      @Override
      @NonNull
      public List<QuoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the result lacks one of the named columns,
          // before any row is mapped.
          final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          // The list is sized from the row count; when nothing matches, the caller gets an empty
          // list, never null.
          final List<QuoteModel> _result = new ArrayList<QuoteModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuoteModel _item;
            final String _tmpQuote;
            _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item = new QuoteModel(_tmpQuote, _tmpAuthor, _tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both steps run even if mapping throws; the pooled query is released after one use, so
          // every call acquires and binds a fresh one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getQuotesBySearch(final String query, final Continuation<? super List<QuoteModel>> $completion) {
    // The same text is bound to both placeholders, so a row matches if the text occurs anywhere in
    // either the quote or the author; for query "wild", both columns are tested against %wild%.
    // SQLite LIKE ignores case for ASCII letters, a % or _ inside the query acts as a wildcard,
    // and an empty query gives %% which matches every non-null value.
    final String _sql = "SELECT * FROM Quotes WHERE quote like '%' || ? || '%' OR author like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, query);
    _argIndex = 2;
    _statement.bindString(_argIndex, query);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<QuoteModel>>() {
      @Override
      @NonNull
      public List<QuoteModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "quote");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final List<QuoteModel> _result = new ArrayList<QuoteModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QuoteModel _item;
            final String _tmpQuote;
            _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            _item = new QuoteModel(_tmpQuote, _tmpAuthor, _tmpGenre);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // All three Quotes columns are bound and read as plain strings, so this reports no converter
  // classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
