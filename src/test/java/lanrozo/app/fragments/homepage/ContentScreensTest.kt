/*
 * Hosts each home content fragment in a bare BaseActivity and checks what it lists. It covers
 * quotes by genre and by author search, short captions by category and search, the typed text in
 * font styles, emojis reordered by saving, and the weekly posting plan. Background work is driven
 * by idling the main looper: once, for a set time, or until a condition holds. Rows are read from
 * a RecyclerView after a manual measure and layout.
 */
package lanrozo.app.fragments.homepage

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.emoji.EmojiFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.appdata.room.tables.Quotes
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.fonts.EmojiData
import lanrozo.app.fragments.homepage.captions.quote.HomeCaptionQuoteContentFragment
import lanrozo.app.fragments.homepage.captions.short_.ShortCaptionsFragment
import lanrozo.app.fragments.homepage.fonts.HomeFontsFragment
import lanrozo.app.fragments.homepage.postplan.PostPlanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Fragment> show(fragment: T): View {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, and the idle then runs the work it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment.requireView()
    }

    /**
     * Checks up to 200 times, idling before each check and sleeping 20 ms between checks, and
     * fails the test if the condition never holds.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    private fun RecyclerView.row(position: Int): View {
        // A fixed 1080 by 4000 layout gives the list its view holders, which exist only after a
        // layout pass.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun quotesOfAGenreAndSearchByAuthor() {
        runBlocking {
            // Two zen quotes and one latin quote, two of them by Zqx Ann.
            App.instance.database.quoteDao().insertQuotes(
                listOf(Quotes("Be here now", "Zqx Ann", "zen"), Quotes("Less is more", "Bob", "zen"), Quotes("Carpe diem", "Zqx Ann", "latin"))
            )
        }
        val screen = HomeCaptionQuoteContentFragment.newInstance("zen", true)
        val list = show(screen).findViewById<RecyclerView>(R.id.recyclerView)
        // The zen genre shows its two quotes.
        waitFor { list.adapter?.itemCount == 2 }
        screen.setSearchText("zqx")
        // Searching zqx lists both of Zqx Ann's quotes, including the latin Carpe diem in second
        // place, so the search reaches past the zen genre.
        waitFor { list.adapter?.itemCount == 2 && list.row(1).findViewById<TextView>(R.id.tv_text_caption).text == "Carpe diem" }
    }

    @Test
    fun shortCaptionsFilterByCategoryThenSearchAndCopy() {
        val view = show(ShortCaptionsFragment())
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        (view.findViewById<ChipGroup>(R.id.chip_group).children.first { it.tag == "Travel" } as Chip).isChecked = true
        // Checking the Travel chip narrows the list to three captions at once, with no idle
        // needed.
        assertEquals(3, list.adapter!!.itemCount)
        // Clicking a caption row copies its text to the clipboard.
        list.row(0).findViewById<View>(R.id.main_content).performClick()
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Wander often, wonder always", clipboard.primaryClip!!.getItemAt(0).text.toString())
        view.findViewById<Chip>(R.id.seach_chip).isChecked = true
        view.findViewById<EditText>(R.id.tag_search).setText("pictures")
        // The search applies after a delay, so the looper is advanced 800 ms before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun fontsShowTheTypedTextInEachStyle() {
        val view = show(HomeFontsFragment())
        // Typing the text refreshes every style row, and the first row is Bold.
        view.findViewById<EditText>(R.id.tag_search).setText("Hi 2")
        val row = view.findViewById<RecyclerView>(R.id.recyclerView).row(0)
        assertEquals("Bold", row.findViewById<TextView>(R.id.tv_text_type).text)
        // Compared as a String, since the view may hold a styled CharSequence.
        assertEquals("\uD835\uDC07\uD835\uDC22 \uD835\uDFD0", row.findViewById<TextView>(R.id.tv_text_caption).text.toString())
    }

    @Test
    fun aSavedEmojiMovesToTheTop() {
        val list = show(EmojiFragment()).findViewById<RecyclerView>(R.id.recyclerView)
        // Records the second emoji before saving it.
        val second = list.row(1).findViewById<TextView>(R.id.tv_text_caption).text.toString()
        list.row(1).findViewById<View>(R.id.save_bt).performClick()
        // The reorder lands after a delay, so the looper is advanced 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Both the sorted emoji data and the list's first row now hold the saved emoji.
        assertEquals(second, EmojiData.getSortedEmojis()[0].emoji)
        assertEquals(second, list.row(0).findViewById<TextView>(R.id.tv_text_caption).text.toString())
    }

    @Test
    fun postPlanShowsEachDaysBestHoursForThePlatform() {
        // The platform is set before the fragment is shown, so the screen opens on TIKTOK.
        App.instance.dataProvider.profile.setPlatform(SocialPlatforms.TIKTOK)
        val view = show(PostPlanFragment())
        assertEquals(SocialPlatforms.TIKTOK.title, view.findViewById<TextView>(R.id.tv_platform_title).text)
        val lines = view.findViewById<LinearLayout>(R.id.lines)
        // One line per weekday.
        assertEquals(7, lines.childCount)
        // The hour views are read only after pending looper work has run.
        idle()
        // Monday's hours are the RelativeLayout children of its ly_view, read in layout order.
        val monday = lines.getChildAt(0).findViewById<RelativeLayout>(R.id.ly_view).children.filterIsInstance<RelativeLayout>()
        // For TIKTOK, Monday's hours read 12, 4 and 7.
        assertEquals(listOf("12", "4", "7"), monday.map { it.findViewById<TextView>(R.id.tv_text_day).text.toString() }.toList())
    }
}
