package lanrozo.app.appdata.room

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.paging.LimitOffsetDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lanrozo.app.App
import lanrozo.app.appdata.room.models.TagRDataModel
import lanrozo.app.appdata.room.tables.DataCacheEntity
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.appdata.room.tables.ETagSetSource
import lanrozo.app.appdata.room.tables.ETagSetType
import lanrozo.app.appdata.room.tables.GPTMessageModel
import lanrozo.app.appdata.room.tables.LogTypeRM
import lanrozo.app.appdata.room.tables.LogsREntity
import lanrozo.app.appdata.room.tables.Quotes
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.appdata.room.tables.TagAnalysisREntity
import lanrozo.app.appdata.room.tables.TagSetREntity
import lanrozo.app.appdata.room.tables.Words
import lanrozo.app.enums.GPTMessageType
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SavedDataType
import lanrozo.app.models.QuoteModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppDatabaseTest {

    private val app get() = App.instance

    @After
    fun closeDatabase() {
        // The database is cached per process; each test gets a fresh application and file.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    @Test
    fun everyDaoReadsBackWhatItWrote() = runBlocking {
        val db = AppDatabase.getDatabase(app)
        assertEquals(6, db.openHelper.readableDatabase.version)

        val cache = DataCacheEntity(type = DataCacheEntityTypeRM.TOP_TAGS, data = "[]", order = 1)
        db.dataCacheDao().deleteAndUpdate(listOf(DataCacheEntityTypeRM.TOP_TAGS), listOf(cache))
        assertEquals(listOf(cache), db.dataCacheDao().getByType(DataCacheEntityTypeRM.TOP_TAGS).await())

        db.eTagSetDao().insertAll(LogsREntity(logId = "a1", type = LogTypeRM.HASHTAG_ACTION, creationTime = 5L))
        assertEquals(5L, db.eTagSetDao().getById("a1")!!.creationTime)
        assertNull(db.eTagSetDao().getById("none"))

        db.gptMessageDao().insert(GPTMessageModel("u1", "m2", "second", GPTMessageType.GPT, 2L))
        db.gptMessageDao().insert(GPTMessageModel("u1", "m1", "first", GPTMessageType.USER, 1L))
        assertEquals(listOf("first", "second"), db.gptMessageDao().getMessagesLive("u1").await().map { it.message })

        db.quoteDao().insertQuotes(listOf(Quotes("Be kind", "Anon", "life"), Quotes("Go far", "Someone", "travel")))
        assertEquals(listOf("Anon"), db.quoteDao().getQuotesByCategory("life").map { it.author })
        assertEquals(listOf("Go far"), db.quoteDao().getQuotesBySearch("some").map { it.quote })

        db.tagAnalysisDao().insertAnalyses(listOf(TagAnalysisREntity("love", "love", 0.5)))
        assertEquals(listOf(0.5), db.tagAnalysisDao().getTagAnalysesLive(listOf("love", "cat")).await().map { it.popularity })

        db.tagDao().insertTags(listOf(Words("lovely", 1.0), Words("love", 2.0), Words("cat", 3.0)))
        assertEquals(listOf("love", "lovely"), db.tagDao().searchTags("lov").map { it.word })
    }

    @Test
    fun savedEntriesArePagedByTypeAndSearchText() = runBlocking {
        val dao = AppDatabase.getDatabase(app).savedDataDao()
        val tagSet = TagSetREntity("My tags", ETagSetSource.APP_CREATED, ETagSetType.LIST, listOf(TagRDataModel("cat")))
        dao.insert(SavedDataEntity.fromTagSet(tagSet)!!)
        dao.insert(SavedDataEntity.fromQuote(QuoteModel("Be kind", "Anon", "life"), SavedDataSource.SAVED))
        dao.insert(SavedDataEntity.fromQuote(QuoteModel("Old", "Anon", "life"), SavedDataSource.HISTORY))

        fun page(type: String, query: String) = runBlocking(Dispatchers.IO) {
            (dao.getSavedData(type, SavedDataSource.SAVED, query).create() as LimitOffsetDataSource).loadRange(0, 10)
        }

        assertEquals(2, page("all", "").size)
        assertEquals(listOf(SavedDataType.QUOTES), page(SavedDataType.QUOTES.id, "").map { it.type })
        val found = page("all", "cat").single()
        assertEquals(tagSet.tagString, found.toTagSetREntity()!!.tagString)

        dao.deleteTagSet(tagSet.tagString)
        assertEquals(listOf("Be kind"), page("all", "").map { it.text })
    }

    @Test
    fun versionOneFileMigratesToSixAndKeepsItsTagSets() = runBlocking {
        val file = app.getDatabasePath("AppDb1").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `TagSetREntity` (`title` TEXT NOT NULL, `source` TEXT NOT NULL, `type` TEXT NOT NULL, `tags` TEXT NOT NULL, `tagString` TEXT NOT NULL, `setId` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`setId`))")
            v1.execSQL("CREATE TABLE `TagAnalysisREntity` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))")
            v1.execSQL("INSERT INTO TagSetREntity VALUES ('Cats', 'app_created', 'list', '[{\"text\":\"cat\"}]', '#cat', 's1', 1, 1)")
            v1.version = 1
        }
        val db = AppDatabase.getDatabase(app)
        assertEquals(listOf("#cat"), withContext(Dispatchers.IO) { db.entityDao().getAll() }.map { it.tagString })

        // The legacy rows are copied into the saved data table after the migration.
        var copied: SavedDataEntity? = null
        val end = System.currentTimeMillis() + 5000
        while (copied == null && System.currentTimeMillis() < end) {
            copied = db.savedDataDao().getSavedDataById("s1")
            if (copied == null) Thread.sleep(20)
        }
        assertEquals(SavedDataType.HASHTAGS, copied!!.type)
        assertEquals(SavedDataSource.SAVED, copied.source)
        assertEquals(6, db.openHelper.readableDatabase.version)
    }

    @Test
    fun offlineImportFillsQuotesAndWordsForSearch() = runBlocking {
        Quotes.initialize()
        Words.initialize()
        val db = App.instance.database
        assertEquals(listOf("J. R. R. Tolkien"), db.quoteDao().getQuotesByCategory("travel").map { it.author })
        assertEquals(listOf("travel", "travelgram"), db.tagDao().searchTags("trav").map { it.word })
    }

    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return value!!
    }
}
