/*
 * Checks how the callable service wrappers report failures and how requests are signed. A refused
 * hashtag find surfaces as a ServerError whose cause message starts with the server's code. A
 * failed AI tool comes back as an output carrying the general error text. The assistant call
 * throws no_subs and records it with Crashlytics. The last test rebuilds the request hash from the
 * named fields and the random hex.
 */
package lanrozo.app.callables

import com.google.firebase.crashlytics.FirebaseCrashlytics
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.appdata.room.tables.GPTMessageModel
import lanrozo.app.callables.input.ContentPhraseInput
import lanrozo.app.callables.input.RequestSigner
import lanrozo.app.callables.input.TagFinderInput
import lanrozo.app.enums.GPTMessageType
import lanrozo.app.enums.Languages
import lanrozo.app.errors.ServerError
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.sha256Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallableErrorsTest {

    @Test
    fun aFailedFindIsAServerError() = runBlocking {
        try {
            // A tag of only a space and # is refused by the server as invalid-argument.
            CallableServices.callHashtagFind(TagFinderInput(" # "))
            fail()
        } catch (e: ServerError) {
            assertTrue(e.cause!!.message!!.startsWith("invalid-argument"))
        }
    }

    @Test
    fun aFailedAiToolGivesTheGeneralErrorText() = runBlocking {
        // A blank text makes the rephraser fail, but the wrapper returns an output instead of
        // throwing.
        val output = CallableServices.callRephraser(ContentPhraseInput(Languages.ENGLISH, null, null, " "))

        assertNull(output.text)
        assertEquals(App.instance.getString(R.string.str_gpt_unknown_err), output.error)
    }

    @Test
    fun theAssistantRefusesADeviceWithoutAPurchaseAndTheErrorIsRecorded() = runBlocking {
        val chat = listOf(GPTMessageModel("user", "m1", "Ideas for #travel posts?", GPTMessageType.USER, 1L))
        try {
            CallableServices.callGPTAPI(chat)
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("no_subs", e.message)
        }
        // The error is also the last entry recorded on the Crashlytics instance.
        assertEquals("no_subs", FirebaseCrashlytics.getInstance().recorded.last().message)
    }

    @Test
    fun theSignatureCoversTheNamedFieldsAndTheRandomHex() {
        val params = mutableMapOf<String, Any>("deviceId" to "d1", "tags" to listOf("a", "b"),
            "options" to mapOf("z" to 1, "a" to true), "other" to "x")

        // missing is named but absent, so it still takes a place in the signed text as _, while
        // other is not named and stays out.
        RequestSigner.signParams(params, listOf("deviceId", "tags", "options", "missing"))

        val hex = params["_hex"] as String
        assertTrue(hex.matches(Regex("[a-zA-Z0-9]{12}")))
        // Lists join with commas in brackets and map keys come out sorted, so z and a become
        // a:true,z:1.
        val text = "deviceId=d1&tags=[a,b]&options={a:true,z:1}&missing=_"
        // The hash is the SHA-256 hex of fixed markers around the text and an HMAC of the hex, so
        // changing any named field or _hex changes _hash.
        assertEquals("hm1hm2hm3__${text}__${GeneralUtil.hmacSha256(hex)}__hmhmhm".sha256Hex(), params["_hash"])
    }
}
