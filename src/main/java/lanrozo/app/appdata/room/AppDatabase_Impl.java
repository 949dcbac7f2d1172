package lanrozo.app.appdata.room;

import androidx.room.y_2;

import com.fasterxml.jackson.core.filter.ccy.wPvcmH;

import data.strings.DataStrings;

import lanrozo.app.adapters.strings.AdapterStrings;
import lanrozo.app.appdata.room.dao.DataCacheDao;
import lanrozo.app.appdata.room.dao.DataCacheDaoImpl;
import lanrozo.app.appdata.room.dao.ETagSetDao;
import lanrozo.app.appdata.room.dao.EntityDao;
import lanrozo.app.appdata.room.dao.EntityDaoImpl;
import lanrozo.app.appdata.room.dao.GPTMessageDao;
import lanrozo.app.appdata.room.dao.GPTMessageDaoImpl;
import lanrozo.app.appdata.room.dao.LogsDaoImpl;
import lanrozo.app.appdata.room.dao.QuoteDao;
import lanrozo.app.appdata.room.dao.QuoteDaoImpl;
import lanrozo.app.appdata.room.dao.SavedDataDao;
import lanrozo.app.appdata.room.dao.SavedDataDaoImpl;
import lanrozo.app.appdata.room.dao.TagAnalysisDao;
import lanrozo.app.appdata.room.dao.TagAnalysisDaoImpl;
import lanrozo.app.appdata.room.dao.TagDao;
import lanrozo.app.appdata.room.dao.TagDaoImpl;
import lanrozo.app.fragments.homepage.tools.constants.StringConstants;

import io.grpc.inprocess.wqON.zYoVbSrJBj;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.support_lib_boundary.VI.wtzRA;

import shared.text.TextConstants;

import t0.a_2;

import v0.e_2;

import values.keys.KeyStrings;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile TagDao tagAnalysisDao;

  private volatile QuoteDao quoteDao;

  private volatile GPTMessageDao gptMessageDao;

  private volatile SavedDataDao savedDataDao;

  private volatile EntityDao dataCacheDao;

  private volatile TagAnalysisDao logDao;

  private volatile ETagSetDao wordDao;

  private volatile DataCacheDao tagDao;

  /**
   * Each DAO getter uses double-checked locking: the volatile read skips the lock once the DAO
   * exists, and the second null check inside the lock keeps two racing threads from building two
   * instances.
   */
  @Override
  public DataCacheDao getTagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new DataCacheDaoImpl(this);
        }
        return tagDao;
      }
    }
  }

  @Override
  public TagAnalysisDao getDataCacheDao() {
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new TagAnalysisDaoImpl(this);
        }
        return logDao;
      }
    }
  }

  @Override
  public EntityDao getEntityDao() {
    if (dataCacheDao != null) {
      return dataCacheDao;
    } else {
      synchronized(this) {
        if(dataCacheDao == null) {
          dataCacheDao = new EntityDaoImpl(this);
        }
        return dataCacheDao;
      }
    }
  }

  /**
   * Returns a LogsDaoImpl typed as ETagSetDao; the converter map below pairs the same interface
   * with the same implementation, so both must change together.
   */
  @Override
  public ETagSetDao getGptMessageDao() {
    if (wordDao != null) {
      return wordDao;
    } else {
      synchronized(this) {
        if(wordDao == null) {
          wordDao = new LogsDaoImpl(this);
        }
        return wordDao;
      }
    }
  }

  @Override
  public QuoteDao getQuoteDao() {
    if (quoteDao != null) {
      return quoteDao;
    } else {
      synchronized(this) {
        if(quoteDao == null) {
          quoteDao = new QuoteDaoImpl(this);
        }
        return quoteDao;
      }
    }
  }

  @Override
  public SavedDataDao getSavedDataDao() {
    if (savedDataDao != null) {
      return savedDataDao;
    } else {
      synchronized(this) {
        if(savedDataDao == null) {
          savedDataDao = new SavedDataDaoImpl(this);
        }
        return savedDataDao;
      }
    }
  }

  /**
   * Field and method names do not match the DAO type they hold; the returned type and the
   * implementation class are what decide behaviour.
   */
  @Override
  public GPTMessageDao getTagAnalysisDao() {
    if (gptMessageDao != null) {
      return gptMessageDao;
    } else {
      synchronized(this) {
        if(gptMessageDao == null) {
          gptMessageDao = new GPTMessageDaoImpl(this);
        }
        return gptMessageDao;
      }
    }
  }

  @Override
  public TagDao getWordDao() {
    if (tagAnalysisDao != null) {
      return tagAnalysisDao;
    } else {
      synchronized(this) {
        if(tagAnalysisDao == null) {
          tagAnalysisDao = new TagDaoImpl(this);
        }
        return tagAnalysisDao;
      }
    }
  }

  @Override
  protected androidx.room.q_2 g() {
    // Both maps are empty because no entity here uses shadow tables and no views are declared.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Table names handed to the invalidation tracker; a table left out here would not notify
    // observers when its rows change.
    return new androidx.room.q_2(this, shadowTablesMap, viewTables, "TagSetREntity", wtzRA.MoPmhBVW, "LogsREntity", "DataCacheEntity", "Words", "Quotes", "GPTMessageModel", "SavedDataEntity");
  }

  @Override
  protected x0.h_2 h(androidx.room.h_2 config) {
    // The 6 passed here is the schema version; raising it without a matching migration routes
    // existing databases to the drop-and-recreate path, losing stored rows.
    final y_2 _openCallback = new y_2(config, new y_2.b_2(6) {
      @Override
      public void a(x0.g_2 db) {
        // Create-callback: runs only when the database file is new, so every table here must match
        // what the validation callback expects, or the first open fails validation right after
        // creation.
        db.x("CREATE TABLE IF NOT EXISTS `TagSetREntity` (`title` TEXT NOT NULL, `source` TEXT NOT NULL, `type` TEXT NOT NULL, `tags` TEXT NOT NULL, `originalTagString` TEXT, `tagString` TEXT NOT NULL, `setId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`setId`))");
        db.x(zYoVbSrJBj.yyUqqG);
        db.x("CREATE TABLE IF NOT EXISTS `LogsREntity` (`logId` TEXT NOT NULL, `type` TEXT NOT NULL, `message` TEXT, `object1` TEXT, `object2` TEXT, `number1` INTEGER, `number2` INTEGER, `json` TEXT, `creationTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`logId`))");
        db.x("CREATE TABLE IF NOT EXISTS `DataCacheEntity` (`dataId` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `order` INTEGER NOT NULL, `number1` REAL, `object1` TEXT, PRIMARY KEY(`dataId`))");
        db.x("CREATE TABLE IF NOT EXISTS `Words` (`word` TEXT NOT NULL, `popularity` REAL NOT NULL, PRIMARY KEY(`word`))");
        db.x("CREATE TABLE IF NOT EXISTS `Quotes` (`quote` TEXT NOT NULL, `author` TEXT NOT NULL, `genre` TEXT NOT NULL, PRIMARY KEY(`quote`))");
        db.x("CREATE TABLE IF NOT EXISTS `GPTMessageModel` (`userId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, PRIMARY KEY(`messageId`))");
        db.x("CREATE TABLE IF NOT EXISTS `SavedDataEntity` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT NOT NULL, `jsonData` TEXT, `creationTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to the open helper
        // below; a mismatch makes the next open treat the schema as changed.
        db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64a8867f033dbbad4939b990a74e6307')");
      }

      // Destructive path: drops every table then notifies registered callbacks; anything stored is
      // lost.
      @Override
      public void b(x0.g_2 db) {
        db.x("DROP TABLE IF EXISTS `TagSetREntity`");
        // Dropped by literal name even though its CREATE statement above comes from a constant;
        // keep this in step with that constant.
        db.x("DROP TABLE IF EXISTS `TagAnalysisREntity`");
        db.x("DROP TABLE IF EXISTS `LogsREntity`");
        db.x("DROP TABLE IF EXISTS `DataCacheEntity`");
        db.x("DROP TABLE IF EXISTS `Words`");
        db.x("DROP TABLE IF EXISTS `Quotes`");
        db.x("DROP TABLE IF EXISTS `GPTMessageModel`");
        db.x("DROP TABLE IF EXISTS `SavedDataEntity`");
        // The callback list may be null when no callbacks were registered, so each loop guards
        // against it.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(x0.g_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      // Open callback: stores the connection before internal setup so later calls in x() and the
      // registered callbacks see an open database.
      @Override
      public void d(x0.g_2 db) {
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.x(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(x0.g_2 db) {
      }

      // Runs before migration; the call on the helper class is invoked with the raw connection
      // only, before tables are validated.
      @Override
      public void f(x0.g_2 db) {
        v0.b_2.b(db);
      }

      // Validation callback: each table's expected columns, foreign keys and indices are compared
      // with what is actually in the file, returning on the first mismatch with an Expected/Found
      // message; only when every table matches is a success result returned.
      @Override
      public y_2.c_2 g(x0.g_2 db) {
        final HashMap<String, e_2.a_2> _columnsTagSetREntity = new HashMap<String, e_2.a_2>(9);
        _columnsTagSetREntity.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTagSetREntity.put("source", new e_2.a_2("source", "TEXT", true, 0, null, 1));
        _columnsTagSetREntity.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTagSetREntity.put("tags", new e_2.a_2("tags", "TEXT", true, 0, null, 1));
        _columnsTagSetREntity.put("originalTagString", new e_2.a_2("originalTagString", "TEXT", false, 0, null, 1));
        _columnsTagSetREntity.put("tagString", new e_2.a_2("tagString", "TEXT", true, 0, null, 1));
        // The fourth argument is the position in the primary key: 1 marks setId as the sole key
        // column, 0 for every other column.
        _columnsTagSetREntity.put("setId", new e_2.a_2("setId", "TEXT", true, 1, null, 1));
        _columnsTagSetREntity.put("creationTime", new e_2.a_2("creationTime", TextConstants.creationTimeType, true, 0, null, 1));
        _columnsTagSetREntity.put("updateTime", new e_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysTagSetREntity = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesTagSetREntity = new HashSet<e_2.e_3>(0);
        final e_2 _infoTagSetREntity = new e_2("TagSetREntity", _columnsTagSetREntity, _foreignKeysTagSetREntity, _indicesTagSetREntity);
        // Reads the live table layout from the open database; a missing table gives info that
        // fails the equals check below rather than throwing here.
        final e_2 _existingTagSetREntity = e_2.a(db, "TagSetREntity");
        if (!_infoTagSetREntity.equals(_existingTagSetREntity)) {
          return new y_2.c_2(false, "TagSetREntity(lanrozo.app.appdata.room.tables.TagSetREntity).\n"
                  + " Expected:\n" + _infoTagSetREntity + "\n"
                  + " Found:\n" + _existingTagSetREntity);
        }
        // TagAnalysisREntity is validated and dropped here, though the table list in g() names
        // that slot through a constant instead of a literal; both must refer to the same table for
        // invalidation to cover it.
        final HashMap<String, e_2.a_2> _columnsTagAnalysisREntity = new HashMap<String, e_2.a_2>(6);
        _columnsTagAnalysisREntity.put("tagId", new e_2.a_2("tagId", "TEXT", true, 1, null, 1));
        _columnsTagAnalysisREntity.put("tag", new e_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsTagAnalysisREntity.put("popularity", new e_2.a_2("popularity", "REAL", true, 0, null, 1));
        _columnsTagAnalysisREntity.put("tagLength", new e_2.a_2("tagLength", "INTEGER", true, 0, null, 1));
        _columnsTagAnalysisREntity.put("creationTime", new e_2.a_2("creationTime", "INTEGER", true, 0, null, 1));
        _columnsTagAnalysisREntity.put("updateTime", new e_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysTagAnalysisREntity = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesTagAnalysisREntity = new HashSet<e_2.e_3>(0);
        final e_2 _infoTagAnalysisREntity = new e_2("TagAnalysisREntity", _columnsTagAnalysisREntity, _foreignKeysTagAnalysisREntity, _indicesTagAnalysisREntity);
        final e_2 _existingTagAnalysisREntity = e_2.a(db, "TagAnalysisREntity");
        if (!_infoTagAnalysisREntity.equals(_existingTagAnalysisREntity)) {
          return new y_2.c_2(false, "TagAnalysisREntity(lanrozo.app.appdata.room.tables.TagAnalysisREntity).\n"
                  + " Expected:\n" + _infoTagAnalysisREntity + "\n"
                  + " Found:\n" + _existingTagAnalysisREntity);
        }
        final HashMap<String, e_2.a_2> _columnsLogsREntity = new HashMap<String, e_2.a_2>(10);
        _columnsLogsREntity.put("logId", new e_2.a_2("logId", "TEXT", true, 1, null, 1));
        _columnsLogsREntity.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsLogsREntity.put("message", new e_2.a_2(AdapterStrings.messageColumnName, DataStrings.messageColumnType, false, 0, null, 1));
        _columnsLogsREntity.put("object1", new e_2.a_2(AdapterStrings.objectColumnName, "TEXT", false, 0, null, 1));
        _columnsLogsREntity.put("object2", new e_2.a_2("object2", "TEXT", false, 0, null, 1));
        // This key comes from a constant while the column inside uses "number1"; if they differ
        // the map entry key no longer matches the column name used for comparison.
        _columnsLogsREntity.put(KeyStrings.numberColumnKey, new e_2.a_2("number1", "INTEGER", false, 0, null, 1));
        _columnsLogsREntity.put("number2", new e_2.a_2("number2", "INTEGER", false, 0, null, 1));
        _columnsLogsREntity.put("json", new e_2.a_2("json", "TEXT", false, 0, null, 1));
        _columnsLogsREntity.put("creationTime", new e_2.a_2("creationTime", "INTEGER", true, 0, null, 1));
        _columnsLogsREntity.put("updateTime", new e_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysLogsREntity = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesLogsREntity = new HashSet<e_2.e_3>(0);
        // Table name comes from a constant here rather than a literal; it must resolve to
        // "LogsREntity" or validation compares against the wrong table.
        final e_2 _infoLogsREntity = new e_2(StringConstants.ENTITY_NAME, _columnsLogsREntity, _foreignKeysLogsREntity, _indicesLogsREntity);
        final e_2 _existingLogsREntity = e_2.a(db, StringConstants.ENTITY_NAME);
        if (!_infoLogsREntity.equals(_existingLogsREntity)) {
          return new y_2.c_2(false, "LogsREntity(lanrozo.app.appdata.room.tables.LogsREntity).\n"
                  + " Expected:\n" + _infoLogsREntity + "\n"
                  + " Found:\n" + _existingLogsREntity);
        }
        final HashMap<String, e_2.a_2> _columnsDataCacheEntity = new HashMap<String, e_2.a_2>(6);
        _columnsDataCacheEntity.put("dataId", new e_2.a_2("dataId", "TEXT", true, 1, null, 1));
        _columnsDataCacheEntity.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsDataCacheEntity.put("data", new e_2.a_2("data", "TEXT", true, 0, null, 1));
        _columnsDataCacheEntity.put("order", new e_2.a_2("order", "INTEGER", true, 0, null, 1));
        // Same constant key as in LogsREntity, but this column is REAL there it is INTEGER; the
        // type is checked per table so the two cannot share a definition.
        _columnsDataCacheEntity.put(KeyStrings.numberColumnKey, new e_2.a_2("number1", "REAL", false, 0, null, 1));
        _columnsDataCacheEntity.put("object1", new e_2.a_2("object1", "TEXT", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysDataCacheEntity = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesDataCacheEntity = new HashSet<e_2.e_3>(0);
        final e_2 _infoDataCacheEntity = new e_2("DataCacheEntity", _columnsDataCacheEntity, _foreignKeysDataCacheEntity, _indicesDataCacheEntity);
        final e_2 _existingDataCacheEntity = e_2.a(db, "DataCacheEntity");
        if (!_infoDataCacheEntity.equals(_existingDataCacheEntity)) {
          return new y_2.c_2(false, "DataCacheEntity(lanrozo.app.appdata.room.tables.DataCacheEntity).\n"
                  + " Expected:\n" + _infoDataCacheEntity + "\n"
                  + " Found:\n" + _existingDataCacheEntity);
        }
        final HashMap<String, e_2.a_2> _columnsWords = new HashMap<String, e_2.a_2>(2);
        _columnsWords.put("word", new e_2.a_2("word", "TEXT", true, 1, null, 1));
        _columnsWords.put("popularity", new e_2.a_2("popularity", "REAL", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysWords = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesWords = new HashSet<e_2.e_3>(0);
        final e_2 _infoWords = new e_2("Words", _columnsWords, _foreignKeysWords, _indicesWords);
        final e_2 _existingWords = e_2.a(db, "Words");
        if (!_infoWords.equals(_existingWords)) {
          return new y_2.c_2(false, wPvcmH.KMamEkosDFEM
                  + _infoWords + "\n"
                  + " Found:\n" + _existingWords);
        }
        final HashMap<String, e_2.a_2> _columnsQuotes = new HashMap<String, e_2.a_2>(3);
        _columnsQuotes.put("quote", new e_2.a_2("quote", "TEXT", true, 1, null, 1));
        _columnsQuotes.put("author", new e_2.a_2("author", "TEXT", true, 0, null, 1));
        _columnsQuotes.put("genre", new e_2.a_2("genre", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysQuotes = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesQuotes = new HashSet<e_2.e_3>(0);
        final e_2 _infoQuotes = new e_2("Quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
        final e_2 _existingQuotes = e_2.a(db, "Quotes");
        if (!_infoQuotes.equals(_existingQuotes)) {
          return new y_2.c_2(false, "Quotes(lanrozo.app.appdata.room.tables.Quotes).\n"
                  + " Expected:\n" + _infoQuotes + "\n"
                  + " Found:\n" + _existingQuotes);
        }
        final HashMap<String, e_2.a_2> _columnsGPTMessageModel = new HashMap<String, e_2.a_2>(5);
        _columnsGPTMessageModel.put("userId", new e_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsGPTMessageModel.put("messageId", new e_2.a_2("messageId", "TEXT", true, 1, null, 1));
        _columnsGPTMessageModel.put("message", new e_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsGPTMessageModel.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsGPTMessageModel.put("creationTime", new e_2.a_2("creationTime", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysGPTMessageModel = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesGPTMessageModel = new HashSet<e_2.e_3>(0);
        final e_2 _infoGPTMessageModel = new e_2("GPTMessageModel", _columnsGPTMessageModel, _foreignKeysGPTMessageModel, _indicesGPTMessageModel);
        final e_2 _existingGPTMessageModel = e_2.a(db, "GPTMessageModel");
        if (!_infoGPTMessageModel.equals(_existingGPTMessageModel)) {
          return new y_2.c_2(false, "GPTMessageModel(lanrozo.app.appdata.room.tables.GPTMessageModel).\n"
                  + " Expected:\n" + _infoGPTMessageModel + "\n"
                  + " Found:\n" + _existingGPTMessageModel);
        }
        final HashMap<String, e_2.a_2> _columnsSavedDataEntity = new HashMap<String, e_2.a_2>(9);
        // Both the key and the column name come from constants; they must resolve to "id", the
        // primary key declared in the CREATE statement above.
        _columnsSavedDataEntity.put(KeyStrings.idColumnKey, new e_2.a_2(DataStrings.idColumnName, "TEXT", true, 1, null, 1));
        _columnsSavedDataEntity.put("text", new e_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsSavedDataEntity.put("type", new e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsSavedDataEntity.put("source", new e_2.a_2("source", "TEXT", true, 0, null, 1));
        _columnsSavedDataEntity.put("data1", new e_2.a_2("data1", "TEXT", false, 0, null, 1));
        _columnsSavedDataEntity.put("data2", new e_2.a_2("data2", "TEXT", false, 0, null, 1));
        _columnsSavedDataEntity.put("data3", new e_2.a_2("data3", "TEXT", true, 0, null, 1));
        _columnsSavedDataEntity.put("jsonData", new e_2.a_2("jsonData", "TEXT", false, 0, null, 1));
        _columnsSavedDataEntity.put("creationTime", new e_2.a_2("creationTime", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysSavedDataEntity = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesSavedDataEntity = new HashSet<e_2.e_3>(0);
        final e_2 _infoSavedDataEntity = new e_2("SavedDataEntity", _columnsSavedDataEntity, _foreignKeysSavedDataEntity, _indicesSavedDataEntity);
        final e_2 _existingSavedDataEntity = e_2.a(db, "SavedDataEntity");
        if (!_infoSavedDataEntity.equals(_existingSavedDataEntity)) {
          return new y_2.c_2(false, "SavedDataEntity(lanrozo.app.appdata.room.tables.SavedDataEntity).\n"
                  + " Expected:\n" + _infoSavedDataEntity + "\n"
                  + " Found:\n" + _existingSavedDataEntity);
        }
        return new y_2.c_2(true, null);
      }
    }, "64a8867f033dbbad4939b990a74e6307", "fdebebc080a87ba0627f6a651e3a2986");
    // Builds the helper config from the caller-supplied context and name, attaching the callback
    // above so create, open and validation run through it.
    final x0.h_2.b_2 _sqliteConfig = x0.h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final x0.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared, so the list is always empty; the argument is unused.
   */
  @Override
  public List<a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Empty because no auto-migration spec classes exist; it must stay consistent with the empty
   * list above.
   */
  @Override
  public Set<Class<Object>> p() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converters its implementation needs; an interface missing here
   * would get no converters when that DAO is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EntityDao.class, EntityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagAnalysisDao.class, TagAnalysisDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ETagSetDao.class, LogsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DataCacheDao.class, DataCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuoteDao.class, QuoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GPTMessageDao.class, GPTMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SavedDataDao.class, SavedDataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
