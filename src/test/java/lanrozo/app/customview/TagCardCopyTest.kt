package lanrozo.app.customview

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.LocalBackend
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.tap
import lanrozo.app.activities.taglist.TagListActivity
import lanrozo.app.activities.taglist.TagListActivityInput
import lanrozo.app.callables.input.HashtagSetActionInput
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions
import lanrozo.app.models.PresetCollection
import lanrozo.app.util.DimensionUtils
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.RemoteConfigParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Copying a preset set (not a free action) from its card on the category's screen. */
@RunWith(RobolectricTestRunner::class)
class TagCardCopyTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun copyButton(): View {
        val input = TagListActivityInput("Travel", listOf(PresetCollection("Beach days", listOf("beach", "sunset"), "c1", 3, 4)))
        val intent = Intent(App.instance, TagListActivity::class.java).putExtra("input", GeneralUtil.gson.toJson(input))
        val list = Robolectric.buildActivity(TagListActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewWithTag(TagListActions.COPY)
    }

    private fun clip() = App.instance.getSystemService(ClipboardManager::class.java).primaryClip

    @Test
    fun aCopyIsSentOnceAndARepeatInsideItsWindowIsDropped() {
        val sent = LocalBackend.eventLog.size
        val copy = copyButton()
        copy.tap()
        for (i in 0 until 250) {
            if (LocalBackend.eventLog.size > sent) break
            idle()
            Thread.sleep(20)
        }
        copy.tap()
        assertEquals(sent + 1, LocalBackend.eventLog.size)
        assertEquals("copy_preset", LocalBackend.eventLog.last()["event"])
        val id = HashtagSetActionInput(EUserActions.COPY_PRESET, listOf("beach", "sunset")).generateActionId()
        assertNotNull(runBlocking { App.instance.database.eTagSetDao().getById(id) })
        assertEquals(2, DimensionUtils.copiedTagsCount())
    }

    @Test
    fun withNoFreeCopiesLeftTheBuyPageOpensAndNothingIsCopied() {
        repeat(RemoteConfigParam.HashtagCopyFreeCountParam.readValue()) { DimensionUtils.addCopiedTags() }
        val used = DimensionUtils.copiedTagsCount()
        copyButton().tap()
        assertEquals("buy_pro_open", App.instance.analytics.events.last().first)
        assertEquals("copy_preset", App.instance.analytics.events.last().second!!.getString("from"))
        assertNull(clip())
        assertEquals(used, DimensionUtils.copiedTagsCount())
    }
}
