/*
 * Opens the category tag list with one preset card, lays it out by hand and presses its copy
 * button. It then checks the event sent to LocalBackend, the log row and the copy counter. Another
 * test uses up the free copies first and expects the buy page event and an empty clipboard. The
 * last test opens an AI tag result of seven tags and checks how the seventh chip's text is styled.
 */
package lanrozo.app.customview

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.ai.waitUntil
import lanrozo.app.callables.input.TagTransformInput
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SocialPlatforms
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

    /**
     * Runs all pending main-looper work once.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun copyButton(): View {
        // The card holds beach and sunset, and the input reaches the activity as JSON under the
        // input key.
        val input = TagListActivityInput("Travel", listOf(PresetCollection("Beach days", listOf("beach", "sunset"), "c1", 3, 4)))
        val intent = Intent(App.instance, TagListActivity::class.java).putExtra("input", GeneralUtil.gson.toJson(input))
        val list = Robolectric.buildActivity(TagListActivity::class.java, intent).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView creates no view holders until it is measured and laid out, so position 0
        // would be null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // The copy button is found by its view tag TagListActions.COPY, not by an id.
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewWithTag(TagListActions.COPY)
    }

    private fun clip() = App.instance.getSystemService(ClipboardManager::class.java).primaryClip

    @Test
    fun aCopyIsSentOnceAndARepeatInsideItsWindowIsDropped() {
        // Event log size before the tap, since one copy must add exactly one entry.
        val sent = LocalBackend.eventLog.size
        val copy = copyButton()
        copy.tap()
        // Polls up to 250 times, 20 ms apart, so the first send has landed before the second tap.
        for (i in 0 until 250) {
            if (LocalBackend.eventLog.size > sent) break
            idle()
            Thread.sleep(20)
        }
        // The second tap falls inside the action window and must not add an event.
        copy.tap()
        assertEquals(sent + 1, LocalBackend.eventLog.size)
        assertEquals("copy_preset", LocalBackend.eventLog.last()["event"])
        // The log row's id is derived from the action and its tags, so it can be rebuilt here for
        // the lookup.
        val id = HashtagSetActionInput(EUserActions.COPY_PRESET, listOf("beach", "sunset")).generateActionId()
        assertNotNull(runBlocking { App.instance.database.eTagSetDao().getById(id) })
        // Two tags were copied, so the counter reads 2.
        assertEquals(2, DimensionUtils.copiedTagsCount())
    }

    @Test
    fun withNoFreeCopiesLeftTheBuyPageOpensAndNothingIsCopied() {
        // Counts copies up to the free count read from remote config, so no free copy is left for
        // the tap.
        repeat(RemoteConfigParam.HashtagCopyFreeCountParam.readValue()) { DimensionUtils.addCopiedTags() }
        val used = DimensionUtils.copiedTagsCount()
        copyButton().tap()
        // The last analytics event is the buy page opening, with from set to copy_preset.
        assertEquals("buy_pro_open", App.instance.analytics.events.last().first)
        assertEquals("copy_preset", App.instance.analytics.events.last().second!!.getString("from"))
        // Nothing reaches the clipboard and the counter stays where it was.
        assertNull(clip())
        assertEquals(used, DimensionUtils.copiedTagsCount())
    }

    @Test
    fun aFreeUsersAiTagResultShowsItsTagsPastTheLimitAsColouredText() {
        val tags = (1..7).joinToString(" ") { "#tag$it" }
        // Saves seven tags, #tag1 to #tag7, as a tag transform result.
        val row = TagTransformInput(Languages.ENGLISH, SocialPlatforms.INSTA, 7, listOf("coffee")).toSavedDataEntity(tags)
        runBlocking { App.instance.database.savedDataDao().insert(row) }
        val intent = Intent(App.instance, GPTResultActivity::class.java).putExtra("savedDataEntityId", row.id)
        val screen = Robolectric.buildActivity(GPTResultActivity::class.java, intent).setup().get()
        // Re-reads the chips on each call, since they are added only after the row loads.
        val chips = { screen.findViewById<ChipGroup>(R.id.chip_group)?.children?.filterIsInstance<Chip>()?.toList().orEmpty() }
        waitUntil { chips().size == 7 }
        // The seventh chip holds a Spanned with the tag name without its #.
        val hidden = chips()[6].text as Spanned
        assertEquals("tag7", hidden.toString())
        // The first foreground span's colour must equal this fixed constant.
        assertEquals(0xFF959CAF.toInt(), hidden.getSpans(0, hidden.length, ForegroundColorSpan::class.java).first().foregroundColor)
    }
}
