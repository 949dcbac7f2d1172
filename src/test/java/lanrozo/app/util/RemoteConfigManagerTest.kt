/*
 * Robolectric test of a first RemoteConfigManager.refresh, checked after the main looper has run
 * its posted work. It should leave TagRepository's status at REMOTE_ACCEPTED, store the fetched
 * config version and make a parameter read return the fetched value.
 */
package lanrozo.app.util

import android.os.Looper
import lanrozo.app.App
import lanrozo.app.enums.RemoteConfigStatus
import lanrozo.app.repository.TagRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RemoteConfigManagerTest {

    @Test
    fun aFirstRefreshFetchesActivatesAndIsAccepted() {
        RemoteConfigManager.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RemoteConfigStatus.REMOTE_ACCEPTED, TagRepository.remoteConfigStatus.value)
        assertEquals(128, DimensionUtils.getRemoteConfigVersion())
        assertEquals(60, RemoteConfigParam.HashtagActionMinSecondsParam.readValue())
    }
}
