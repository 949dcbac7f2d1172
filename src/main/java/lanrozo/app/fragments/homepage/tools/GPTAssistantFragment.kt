/*
 * Shows the assistant chat, backed by LiveData of the device's stored messages. Every database
 * change rebuilds the chat rows, adds a date row wherever the day changes, and hides the starter
 * prompts once any message exists. Sending, from the button or a prompt, first writes the user
 * message and an empty reply row. It then calls the AI service on the app-wide scope and inserts a
 * copy of the reply carrying either the answer or an error text typed as an app message. The
 * waiting flag allows one request at a time. sentIds lives only as long as the fragment and flags
 * the replies started here in each MessageChatItem.
 */
package lanrozo.app.fragments.homepage.tools

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import kotlinx.coroutines.launch
import lanrozo.app.App
import lanrozo.app.adapters.ChatListItem
import lanrozo.app.adapters.DateChatItem
import lanrozo.app.adapters.GptChatAdapter
import lanrozo.app.adapters.MessageChatItem
import lanrozo.app.adapters.PretextAdapter
import lanrozo.app.appdata.room.tables.GPTMessageModel
import lanrozo.app.callables.CallableServices
import lanrozo.app.enums.GPTMessageType
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.util.GeneralUtil
import java.util.Calendar

/**
 * The assistant chat: the user's message history from the database with a date headline per day,
 * starter prompts while the history is empty, and each sent message answered by the AI. A reply
 * shows a spinner until it arrives, then types itself out.
 */
class GPTAssistantFragment : BaseHomePageFragment() {

    override val layoutResId: Int
        get() = R.layout.fragment_gpt_assistant

    override fun getTitle(): String = App.instance.getString(R.string.gpt_assistant_title)

    private lateinit var rvChat: RecyclerView
    private lateinit var rvPretext: RecyclerView
    private lateinit var etMessage: EditText
    private lateinit var btSend: View
    private lateinit var chatAdapter: GptChatAdapter

    private var history: List<GPTMessageModel> = emptyList()

    /** Replies asked for on this screen; only these type themselves out. */
    private val sentIds = mutableSetOf<String>()
    /**
     * True from a send until its request finishes, whatever the outcome. send ignores calls while
     * it is set.
     */
    private var waiting = false

    private val userId: String
        get() = App.instance.dataProvider.userContext.deviceId

    override fun loadData() {
        rvChat = findView(R.id.rv_chat)
        rvPretext = findView(R.id.rv_pretext)
        etMessage = findView(R.id.et_message)
        btSend = findView(R.id.bt_send)

        chatAdapter = GptChatAdapter(emptyList())
        // stackFromEnd keeps the newest messages at the bottom in view.
        rvChat.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        rvChat.adapter = chatAdapter

        rvPretext.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvPretext.adapter = PretextAdapter { send(it) }

        App.instance.database.gptMessageDao().getMessagesLive(userId).observe(viewLifecycleOwner) {
            history = it
            rvPretext.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            chatAdapter.setItems(toChatItems(it))
            if (chatAdapter.itemCount > 0) rvChat.scrollToPosition(chatAdapter.itemCount - 1)
        }

        btSend.setOnClickListener { send(etMessage.text.toString()) }
    }

    private fun toChatItems(messages: List<GPTMessageModel>): List<ChatListItem> {
        val items = mutableListOf<ChatListItem>()
        // -1 matches no real day, so the first message always gets a date row. For example,
        // messages at 23:50 and 00:10 give two date rows.
        var lastDay = -1L
        for (message in messages) {
            val day = startOfDay(message.creationTime)
            if (day != lastDay) {
                items.add(DateChatItem(day))
                lastDay = day
            }
            items.add(MessageChatItem(message, message.messageId in sentIds))
        }
        return items
    }

    /**
     * Midnight in the device's default time zone, so a message can fall on a different day after a
     * zone change.
     */
    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Stores the message and an empty reply, sends the history with the message, then fills the
     * reply in. A failed request removes the empty reply and shows the error.
     */
    private fun send(text: String) {
        if (text.isBlank() || waiting) return
        waiting = true
        etMessage.setText("")
        val now = System.currentTimeMillis()
        val userMessage = GPTMessageModel(userId, GeneralUtil.generateUuid(), text.trim(), GPTMessageType.USER, now)
        // One millisecond later than the user message, so ordering by creation time puts the reply
        // after it.
        val reply = GPTMessageModel(userId, GeneralUtil.generateUuid(), "", GPTMessageType.GPT, now + 1)
        // Built from the last observed history before the inserts, so the empty reply is not sent
        // to the service.
        val toSend = history + userMessage
        sentIds.add(reply.messageId)
        val dao = App.instance.database.gptMessageDao()
        App.instance.appScope.launch {
            dao.insert(userMessage, reply)
            try {
                val answer = CallableServices.callGPTAPI(toSend).message
                dao.insert(reply.copy(message = answer))
            } catch (e: Throwable) {
                // A thrown message of exactly no_subs picks the subscription error. Any other
                // failure shows the generic error, stored as an app message under the reply's id.
                val error = if (e.message == "no_subs") R.string.str_gpt_no_subs_err else R.string.str_gpt_unknown_err
                dao.insert(reply.copy(message = App.instance.getString(error), type = GPTMessageType.APP_MESSAGE))
            }
            waiting = false
        }
    }
}
