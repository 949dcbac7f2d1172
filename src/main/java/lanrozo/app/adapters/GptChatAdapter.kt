/*
 * Shows a chat as a list of message rows and date headings, sorted by creation time when the list
 * is set through setItems. getItemViewType picks one of three row layouts and onCreateViewHolder
 * inflates the matching holder. onBindViewHolder then casts to that holder by the same rules, so
 * the three must stay in step. For GPT and app messages, shownIds and addedIds live as long as the
 * adapter, so the typing animation runs at most once per message id and later binds show plain
 * text.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.hanks.htextview.typer.TyperTextView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.enums.GPTMessageType
import lanrozo.app.util.GeneralUtil
import java.text.SimpleDateFormat
import java.util.Calendar

class GptChatAdapter(data: List<ChatListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = data
    /**
     * Formats heading dates as two-digit day, full month name and four-digit year, in the locale
     * from GeneralUtil.
     */
    private val dateFormat = SimpleDateFormat("dd MMMM yyyy", GeneralUtil.getLocale())

    /**
     * Message ids whose typing animation has finished; the animation listener in onBindViewHolder
     * fills it.
     */
    private val addedIds = mutableListOf<String>()
    /**
     * Message ids whose typing animation has been started, so binding the same message again does
     * not restart it.
     */
    private val shownIds = mutableListOf<String>()

    fun getItems(): List<ChatListItem> {
        return items
    }

    /**
     * Stores a copy of the list sorted oldest first by creationTime; the constructor's list is
     * used in the order given.
     */
    fun setItems(list: List<ChatListItem>) {
        items = list.sortedWith(GptChatComparator())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class GptChatComparator : Comparator<ChatListItem> {
        override fun compare(o1: ChatListItem?, o2: ChatListItem?): Int {
            return compareValues(o1!!.creationTime, o2!!.creationTime)
        }

    }

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    /**
     * Type 0 is a GPT or app message shown with the typing view. Type 1 is any other message. Type
     * 2 is any item whose type is not MESSAGE, which onBindViewHolder treats as a DateChatItem.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.type == GPTChatAdapterType.MESSAGE) {
            if ((item as MessageChatItem).message.type == GPTMessageType.GPT
                || item.message.type == GPTMessageType.APP_MESSAGE
            ) 0 else 1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.type == GPTChatAdapterType.MESSAGE) {
            item as MessageChatItem
            if ((item.message.type == GPTMessageType.GPT) || (item.message.type == GPTMessageType.APP_MESSAGE)) {
                holder as TyperViewHolder
                // The animated path runs only for a sent message whose animation has not yet
                // finished; every other case falls to the plain text branch.
                if (item.isSent && addedIds.indexOf(item.message.messageId) == -1) {
                    // A null or blank message shows only the spinner and hides both text views.
                    if (item.message.message.isNullOrBlank()) {
                        holder.getTextView().visibility = View.GONE
                        holder.getTyperView().visibility = View.GONE
                        holder.getSpinner().visibility = View.VISIBLE
                    } else {
                        holder.getTyperView().visibility = View.VISIBLE
                        holder.getTextView().visibility = View.GONE
                        holder.getSpinner().visibility = View.GONE
                        // The first bind of a message id starts the animation. When the animation
                        // ends, the id goes into addedIds and the text becomes selectable, so
                        // later binds use the plain text view.
                        if (shownIds.indexOf(item.message.messageId) == -1) {
                            shownIds.add(item.message.messageId)
                            holder.getTyperView().animateText(item.message.message)
                            holder.getTyperView()
                                .setAnimationListener {
                                    addedIds.add(item.message.messageId)
                                    holder.getTyperView().setTextIsSelectable(true)
                                }
                        } else {
                            // This case covers an animation that has started but not finished, as
                            // when the row is bound again during it: plain text is shown instead
                            // of restarting the animation.
                            holder.getTyperView().visibility = View.GONE
                            holder.getTextView().visibility = View.VISIBLE
                            holder.getSpinner().visibility = View.GONE
                        }
                    }
                } else {
                    holder.getTyperView().visibility = View.GONE
                    holder.getTextView().visibility = View.VISIBLE
                    holder.getSpinner().visibility = View.GONE
                }
                // The plain text view always receives the message, so it is ready whichever view
                // is visible.
                holder.getTextView().text = item.message.message
            } else {
                holder as TextViewHolder
                holder.getTextView().text = item.message.message
            }
        } else {
            // The heading's millisecond timestamp is read into a Calendar and formatted with
            // dateFormat.
            val calendar = Calendar.getInstance(GeneralUtil.getLocale())
            item as DateChatItem
            holder as DateViewHolder
            calendar.timeInMillis = item.timeStamp
            holder.getTitleView().text = dateFormat.format(calendar.time)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gpt_chat_text_selected, parent, false)
                TyperViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gpt_chat_text_not_selected, parent, false)
                TextViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_gpt_chat_headline, parent, false)
                DateViewHolder(view)
            }
        }
    }

    inner class TyperViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        private val textView =
            itemView.findViewById<TextView>(R.id.tv_text)
        private val typerView = rootView.findViewById<TyperTextView>(R.id.tv_text_typer)
        private val spinner =
            rootView.findViewById<SpinKitView>(R.id.spin_kit)

        fun getSpinner() = spinner

        fun getTextView() = textView

        fun getTyperView() = typerView
    }

    inner class TextViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        private val textView = itemView.findViewById<TextView>(R.id.tv_text)

        fun getTextView() = textView
    }

    inner class DateViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView = v
        private val titleView =
            itemView.findViewById<TextView>(R.id.tv_title)

        fun getTitleView() = titleView
    }
}
