/*
 * Defines the Room database at schema version 6 with eight entity tables and one DAO accessor per
 * data area. The companion builds a single cached instance on first request, runs both query and
 * transaction work on the app's disk executor, and registers a chain of migrations so an older
 * on-disk database is upgraded step by step to version 6. Each migration issues raw SQL that must
 * produce tables matching what Room expects from the entity classes. The last one also starts a
 * background data conversion once its new tables exist.
 */
package lanrozo.app.appdata.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import lanrozo.app.App
import lanrozo.app.appdata.room.dao.DataCacheDao
import lanrozo.app.appdata.room.dao.ETagSetDao
import lanrozo.app.appdata.room.dao.EntityDao
import lanrozo.app.appdata.room.dao.GPTMessageDao
import lanrozo.app.appdata.room.dao.QuoteDao
import lanrozo.app.appdata.room.dao.SavedDataDao
import lanrozo.app.appdata.room.dao.TagAnalysisDao
import lanrozo.app.appdata.room.dao.TagDao
import lanrozo.app.appdata.room.tables.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Raising this version needs a matching Migration added to the builder; Room throws when it opens
 * an older file and no chain of migrations reaches this number.
 */
@Database(
    entities = [
        TagSetREntity::class,
        LogsREntity::class,
        DataCacheEntity::class,
        TagAnalysisREntity::class,
        Words::class,
        Quotes::class,
        GPTMessageModel::class,
        SavedDataEntity::class,
    ],
    version = 6
)
/**
 * Field types Room cannot store directly, such as the enums and tag lists, are written and read
 * through the conversion methods in Converters.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dataCacheDao(): DataCacheDao
    abstract fun tagAnalysisDao(): TagAnalysisDao
    abstract fun entityDao(): EntityDao
    abstract fun eTagSetDao(): ETagSetDao
    abstract fun quoteDao(): QuoteDao
    abstract fun savedDataDao(): SavedDataDao
    abstract fun gptMessageDao(): GPTMessageDao
    abstract fun tagDao(): TagDao

    companion object {
        /**
         * Holds the built database after the first getDatabase call; later calls return this same
         * object.
         */
        private var instance: AppDatabase? = null

        /**
         * Builds on the first call and caches the result. It uses the application context, so the
         * singleton does not keep the caller's Activity or Service alive. Room opens the file
         * lazily, and any pending migrations run at that point.
         */
        fun getDatabase(context: Context): AppDatabase {
            if (instance == null) {
                val builder = Room
                    .databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "AppDb1"
                    )
                    .setQueryExecutor(App.instance.executors.getDiskExecutor())
                    .setTransactionExecutor(App.instance.executors.getDiskExecutor())
                    .addMigrations(
                        migration1To2,
                        migration2To3,
                        migration3To4,
                        migration4To5,
                        migration5To6
                    )
                instance = builder.build()
            }
            return instance!!
        }

        /**
         * Creates the logs table and adds a nullable originalTagString column to existing tag
         * sets; rows already present get NULL in that column.
         */
        val migration1To2: Migration = object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS `LogsREntity` (`logId` TEXT NOT NULL, `type` TEXT NOT NULL, `message` TEXT, `object1` TEXT, `object2` TEXT, `number1` INTEGER, `number2` INTEGER, `json` TEXT, `creationTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`logId`))
                         """.trimIndent()
                    )
                    db.execSQL("ALTER TABLE TagSetREntity ADD COLUMN originalTagString TEXT")
                }
            }

        val migration2To3: Migration = object : Migration(2, 3) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS `DataCacheEntity` (`dataId` TEXT NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, `order` INTEGER NOT NULL, `number1` REAL, `object1` TEXT, PRIMARY KEY(`dataId`))
                    """.trimIndent()
                    )
                }
            }

        val migration3To4: Migration = object : Migration(3, 4) {
                override fun migrate(db: SupportSQLiteDatabase) {

                    // Rows in the old tag analysis table are discarded rather than copied. The
                    // statement has no IF EXISTS, so this step assumes the table is present at
                    // version 3.
                    db.execSQL("DROP TABLE TagAnalysisREntity")

                    db.execSQL(
                        """
                    CREATE TABLE IF NOT EXISTS `TagAnalysisREntity` (`tagId` TEXT NOT NULL, `tag` TEXT NOT NULL, `popularity` REAL NOT NULL, `tagLength` INTEGER NOT NULL, `creationTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`tagId`))
            """.trimIndent()
                    )
                    // Words is keyed by the word text, so the same word cannot occupy two rows.
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS `Words` (`word` TEXT NOT NULL, `popularity` REAL NOT NULL, PRIMARY KEY(`word`))""".trimIndent()
                    )

                }
            }

        val migration4To5: Migration = object : Migration(4, 5) {
                override fun migrate(db: SupportSQLiteDatabase) {

                    // The quote text itself is the primary key, so two rows cannot hold an
                    // identical quote.
                    db.execSQL(
                        """CREATE TABLE IF NOT EXISTS `Quotes` (`quote` TEXT NOT NULL, `author` TEXT NOT NULL, `genre` TEXT NOT NULL, PRIMARY KEY(`quote`))""".trimIndent()
                    )
                }
            }

        val migration5To6: Migration = object : Migration(5, 6) {
                override fun migrate(db: SupportSQLiteDatabase) {

                    db.execSQL(
                        """CREATE TABLE IF NOT EXISTS `GPTMessageModel` (`userId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `message` TEXT NOT NULL, `type` TEXT NOT NULL, `creationTime` INTEGER NOT NULL, PRIMARY KEY(`messageId`))""".trimIndent()
                    )
                    db.execSQL(
                        """CREATE TABLE IF NOT EXISTS `SavedDataEntity` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `data1` TEXT, `data2` TEXT, `data3` TEXT NOT NULL, `jsonData` TEXT, `creationTime` INTEGER NOT NULL, PRIMARY KEY(`id`))""".trimIndent()
                    )

                    // Runs on the app's scope, not inside the migration itself
                    App.instance.appScope.launch(Dispatchers.IO) {
                        // This goes through App.instance.database instead of the db passed to
                        // migrate, and the launched job is not awaited. As a result, migrate
                        // returns before the conversion runs, and that work sits outside the
                        // migration's transaction.
                        App.instance.database.savedDataDao().migrateSavedData()
                    }
                }
            }
    }
}
