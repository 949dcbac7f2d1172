package app.prefs

import lanrozo.app.App
import lanrozo.app.appdata.sharedpref.models.ProfileSPData
import lanrozo.app.enums.WritingToneEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppDataProviderTest {

    @Test
    fun savedModelIsLoadedBackFromStorage() {
        val id = "profile_${System.nanoTime()}"
        val saved = AppDataProvider.load(ProfileSPData::class.java, id)
        assertSame(saved, AppDataProvider.load(ProfileSPData::class.java, id))
        saved.writingTone = WritingToneEnum.values().last()
        saved.cache()

        // Drop the in-memory copy so the next load reads the stored JSON.
        val cache = AppDataProvider::class.java.getDeclaredField("cache").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (cache.get(AppDataProvider) as MutableMap<String, *>).clear()

        val loaded = AppDataProvider.load(ProfileSPData::class.java, id)
        assertNotSame(saved, loaded)
        assertEquals(id, loaded.id)
        assertEquals(WritingToneEnum.values().last(), loaded.writingTone)
    }
}
