/*
 * Shows timed progress messages during a tag search and closes when the activity-scoped
 * ProgressViewModel emits a finish event. Setup schedules each remotely configured message on a
 * Handler at its start offset, and shows the hidden, underlined minimize button after a configured
 * delay. Minimizing hands the messages not yet passed to the view model, then closes. Every close
 * clears the handler queue, and the isAdded checks in the posted callbacks stop a late one from
 * touching a detached view.
 */
package lanrozo.app.fragments.dialogs

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import hashtagmanager.app.R
import lanrozo.app.customview.MyProgressDialog
import lanrozo.app.models.ProgressRemoteData
import lanrozo.app.util.RemoteConfig
import lanrozo.app.util.RemoteConfigParam
import java.util.concurrent.TimeUnit
import viewmodels.ProgressViewModel

class TagFinderProgressDialog : BaseDialogFragment() {

    /**
     * Read once, at construction, so the scheduled messages and the minimize lookup use the same
     * list.
     */
    private val messageContainer = RemoteConfigParam.CreateProgressMessagesParam.readValue()
    private val handler = Handler()
    private val viewModel: ProgressViewModel by activityViewModels()
    private lateinit var tvLoading: TextView
    private lateinit var progressBar: MyProgressDialog
    private lateinit var btMinimize: Button

    override val title: String
        get() = "TagFinderProgress"

    override val layoutResId: Int
        get() = R.layout.dialog_tag_find

    override fun setUpViews() {

        tvLoading = findView(R.id.tv_progress)
        progressBar = findView(R.id.progressBar)
        btMinimize = findView(R.id.tb_minimize)
        btMinimize.visibility = View.GONE

        btMinimize.paintFlags = btMinimize.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        for (data in messageContainer.messages) {
            // start is in seconds, so a start of 3 posts the message 3000 ms after setup.
            handler.postDelayed({ showMessage(data) }, TimeUnit.SECONDS.toMillis(data.start))
        }

        handler.postDelayed({ showMinimizeButton() }, RemoteConfig.getProgressMinimizeShowTimeMs())
        btMinimize.setOnClickListener { onMinimizeClicked(it) }

        viewModel.finishEvent.observe(this) { onFinished(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        handler.removeCallbacksAndMessages(null)
    }

    private fun onMinimizeClicked(view: View) {

        // Hand the messages from the one currently shown onwards over to the view model
        val messages = messageContainer.messages
        // The shown message is matched by its text, so the first entry with equal text wins. With
        // messages A, B, C and B showing, pendingMessages gets B and C; if nothing matches yet, i
        // is -1 and the whole list is passed on.
        val i = messages.indexOfFirst { tvLoading.text == it.text }
        viewModel.pendingMessages
            .value = messageContainer.messages.subList(if (i < 0) 0 else i, messageContainer.messages.size)
        handler.removeCallbacksAndMessages(null)
        dismiss()
    }

    private fun onFinished(isFinished:Boolean) {
        handler.removeCallbacksAndMessages(null)
        dismiss()
    }

    private fun showMessage(message: ProgressRemoteData) {
        if (isAdded)
            tvLoading.text = message.text
    }

    private fun showMinimizeButton() {
        if (isAdded)
            btMinimize.visibility = View.VISIBLE
    }
}
