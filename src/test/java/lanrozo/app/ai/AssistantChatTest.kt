/*
 * Drives the assistant chat fragment under Robolectric and reads its state back through its views.
 * The starter-prompt list is checked on a fresh chat. The chat list's adapter is checked after a
 * message is typed and sent.
 */
package lanrozo.app.ai

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.GptChatAdapter
import lanrozo.app.adapters.MessageChatItem
import lanrozo.app.enums.GPTMessageType
import lanrozo.app.fragments.homepage.tools.GPTAssistantFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The assistant chat: starter prompts on an empty history, a sent message and the answer to it. */
@RunWith(RobolectricTestRunner::class)
class AssistantChatTest {

    /**
     * Keeps only the MessageChatItem entries of the chat adapter, so other item kinds in the list
     * are dropped before the tests index into it.
     */
    private fun GPTAssistantFragment.messages() =
        (requireView().findViewById<RecyclerView>(R.id.rv_chat)!!.adapter as GptChatAdapter).getItems()
            .filterIsInstance<MessageChatItem>().map { it.message }

    @Test
    fun anEmptyChatOffersTwentyStarterPrompts() {
        val fragment = GPTAssistantFragment()
        showInScreen(fragment)
        // A fresh fragment with no history must fill the rv_pretext list with exactly 20 prompts.
        waitUntil { fragment.requireView().findViewById<RecyclerView>(R.id.rv_pretext)!!.adapter?.itemCount == 20 }
    }

    @Test
    fun aMessageWithoutSubscriptionIsAnsweredWithTheSubscriptionError() {
        val fragment = GPTAssistantFragment()
        showInScreen(fragment)
        fragment.requireView().findViewById<EditText>(R.id.et_message)!!.setText("Write a caption for my cat")
        fragment.requireView().findViewById<View>(R.id.bt_send)!!.performClick()
        // The reply is added after the user's message, so the test waits for an APP_MESSAGE before
        // reading the list.
        waitUntil { fragment.messages().any { it.type == GPTMessageType.APP_MESSAGE } }
        // Destructuring takes the first two messages in order: the typed question first, then the
        // app's subscription error as the answer.
        val (question, answer) = fragment.messages()
        assertEquals(GPTMessageType.USER, question.type)
        assertEquals("Write a caption for my cat", question.message)
        assertEquals(App.instance.getString(R.string.str_gpt_no_subs_err), answer.message)
    }
}
