/*
 * Robolectric tests run against App for CallableServices. They check three things: device register
 * returns a result for a new token and null when the same token is sent again; device check
 * returns a value between 1 and the current time; and AnalyticsEventCheckInput puts its id under
 * "eventId".
 */
package lanrozo.app.callables

import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.callables.input.AnalyticsEventCheckInput
import lanrozo.app.callables.input.DeviceRegisterInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallableServicesTest {

    @Test
    fun deviceRegisterSendsAChangedTokenOnce() = runBlocking {
        // The second call with an unchanged token must return null, so only a changed token is
        // sent.
        assertNotNull(CallableServices.callDeviceRegister(DeviceRegisterInput("token-1")))
        assertNull(CallableServices.callDeviceRegister(DeviceRegisterInput("token-1")))

        assertTrue(CallableServices.callDeviceCheck() in 1..System.currentTimeMillis())
    }

    @Test
    fun analyticsEventCheckInputMapsItsEventId() {
        assertEquals("order-1", AnalyticsEventCheckInput("order-1").mapObject()["eventId"])
    }
}
