/*
 * Exercises the result activity against the app's saved-data table. Each test inserts a row, opens
 * the activity with that row's id, and waits until the row's text shows in the edit field. Saving
 * is checked through the SAVED list read from the DAO's LiveData. A result pushed into the view
 * model must add a pager page and a HISTORY row.
 */
package lanrozo.app.ai

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.appdata.room.tables.SavedDataEntity
import lanrozo.app.callables.input.ContentPhraseInput
import lanrozo.app.callables.input.IdeaGenerateInput
import lanrozo.app.enums.ContentLengthEnum
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SavedDataSource
import lanrozo.app.enums.SocialPlatforms
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The result screen: a saved row shown as a page, saving it to My list and back, a new result as a new page. */
@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {

    /**
     * A getter, so every use reads the DAO from App.instance's current database.
     */
    private val dao get() = App.instance.database.savedDataDao()

    private fun open(text: String): GPTResultActivity {
        // The row's text also identifies it in later checks, so each test passes a text of its
        // own.
        val row = IdeaGenerateInput(Languages.ENGLISH, SocialPlatforms.INSTA, "coffee").toSavedDataEntity(text)
        runBlocking { dao.insert(row) }
        val intent = Intent(App.instance, GPTResultActivity::class.java).putExtra("savedDataEntityId", row.id)
        val activity = Robolectric.buildActivity(GPTResultActivity::class.java, intent).setup().get()
        // Opening is complete only once the row's text appears in tv_edit, so tests then act on a
        // loaded page.
        waitUntil { activity.findViewById<TextView>(R.id.tv_edit)?.text?.toString() == text }
        return activity
    }

    /** The texts of the rows saved under [source] now. */
    private fun texts(source: SavedDataSource): List<String> {
        // Starts empty, so the result is an empty list if the LiveData delivers nothing while the
        // looper is idled.
        var list: List<String> = emptyList()
        val live = dao.getSavedDataLive(source, 600)
        val observer = Observer<List<SavedDataEntity>> { rows -> list = rows.map { it.text } }
        // observeForever needs no lifecycle owner, and idle() runs the pending main-looper work so
        // the observer sees the current rows before it is removed.
        live.observeForever(observer)
        idle()
        live.removeObserver(observer)
        return list
    }

    @Test
    fun aSavedRowIsShownAsThePage() {
        // The check lives in open, which waits for this text to reach the page.
        open("1. Coffee art")
    }

    @Test
    fun saveAddsTheResultToMyListAndRemoveTakesItOut() {
        val activity = open("2. Latte tips")
        activity.findViewById<View>(R.id.bt_save)!!.performClick()
        waitUntil { "2. Latte tips" in texts(SavedDataSource.SAVED) }
        // Saving also makes the text count as a hashtag suggestion in the tag repository.
        waitUntil { App.instance.tagRepository.isHashtagSuggestion("2. Latte tips") }
        // A second click on the same button takes the entry out of SAVED again, so bt_save
        // toggles.
        activity.findViewById<View>(R.id.bt_save)!!.performClick()
        waitUntil { "2. Latte tips" !in texts(SavedDataSource.SAVED) }
    }

    @Test
    fun aNewResultAddsAPageAndAHistoryRow() {
        val activity = open("3. Espresso")
        val shorter = ContentPhraseInput(Languages.ENGLISH, null, ContentLengthEnum.shorter, "3. Espresso")
        // Pushes a finished result into the view model: the shorter-phrase input paired with its
        // output text, with no request made.
        activity.viewModel.pairResult.value = shorter to "Espresso."
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // The new result becomes the second page, and the pager moves to it.
        waitUntil { pager.adapter?.itemCount == 2 && pager.currentItem == 1 }
        waitUntil { "Espresso." in texts(SavedDataSource.HISTORY) }
    }
}
