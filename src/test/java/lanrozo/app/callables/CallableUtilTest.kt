/*
 * Tests the app-start sync and the action throttle in CallableUtil against the app database. Cache
 * rows are counted with raw SQL by type, not through the DAO under test. A forced sync refills
 * what an unforced one skipped. A hashtag action is blocked once it has been sent.
 */
package lanrozo.app.callables

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.DataCacheEntityTypeRM
import lanrozo.app.callables.input.HashtagSetActionInput
import lanrozo.app.enums.EUserActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallableUtilTest {

    /**
     * Counts rows of one type with a plain query on IO, using the type's stored value as the
     * argument.
     */
    private suspend fun rows(type: DataCacheEntityTypeRM) = withContext(Dispatchers.IO) {
        App.instance.database.openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM DataCacheEntity WHERE type = ?", arrayOf<Any?>(type.type))
            .use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun appStartSyncFillsTheCacheAndSkipsARepeatInsideTheExpiryWindow() = runBlocking {
        CallableUtil.getAndSaveAppInitialData(false)
        // A first sync writes 20 TOP_TAGS rows and one PRESETS row.
        assertEquals(20, rows(DataCacheEntityTypeRM.TOP_TAGS))
        assertEquals(1, rows(DataCacheEntityTypeRM.PRESETS))

        App.instance.database.dataCacheDao().deleteByTypes(listOf(DataCacheEntityTypeRM.TOP_TAGS))
        // Inside the expiry window an unforced sync does nothing, so the deleted TOP_TAGS rows
        // stay at zero.
        CallableUtil.getAndSaveAppInitialData(false)
        assertEquals(0, rows(DataCacheEntityTypeRM.TOP_TAGS))

        // Passing true forces the sync, which refills all 20 rows.
        CallableUtil.getAndSaveAppInitialData(true)
        assertEquals(20, rows(DataCacheEntityTypeRM.TOP_TAGS))
    }

    @Test
    fun aHashtagActionIsRefusedInsideItsWindows() = runBlocking {
        val copy = HashtagSetActionInput(EUserActions.COPY_PRESET, listOf("#travel", "#beach"))
        assertTrue(CallableUtil.checkIfActionInputCanBeProcessed(copy))

        // Sending the copy records it, after which the same copy is refused.
        CallableServices.callHashtagSetActionCore(copy)

        assertFalse(CallableUtil.checkIfActionInputCanBeProcessed(copy))
        // A copy of other tags is refused too, so the window covers the COPY_PRESET action as a
        // whole, while SAVE_PRESET is still allowed.
        assertFalse(CallableUtil.checkIfActionInputCanBeProcessed(HashtagSetActionInput(EUserActions.COPY_PRESET, listOf("#food"))))
        assertTrue(CallableUtil.checkIfActionInputCanBeProcessed(HashtagSetActionInput(EUserActions.SAVE_PRESET, listOf("#food"))))
    }
}
