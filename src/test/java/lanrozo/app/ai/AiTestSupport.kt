/*
 * Shared helpers for the AI tool tests: host a fragment, advance the main looper, poll for
 * background work, fill in a tool's form and read back the saved result row. A test calls them in
 * that order: showInScreen, then typeAndGo, then openedResult, which waits through waitUntil and
 * idle.
 */
package lanrozo.app.ai

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import hashtagmanager.app.R
import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.activities.BaseActivity
import lanrozo.app.activities.ai.GPTResultActivity
import lanrozo.app.appdata.room.tables.SavedDataEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shows [fragment] in a plain app screen, as a tab or menu item of the home screen would. */
fun <F : Fragment> showInScreen(fragment: F): BaseActivity {
    val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    // commitNow attaches the fragment at once, so its view exists when the helper returns.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    idle()
    return activity
}

/** Runs the main thread for 100 ms of app time. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

/** Lets the app run (database and backend threads included) until [done] holds, at most 5 s. */
fun waitUntil(done: () -> Boolean) {
    // Each of the 500 rounds sleeps 10 ms of real time, which gives the 5 s limit, and also
    // advances 100 ms of looper time; done is checked once more before the timeout assertion.
    repeat(500) {
        if (done()) return
        idle()
        Thread.sleep(10)
    }
    assertTrue("timed out", done())
}

/** Types [text] into the tool's text field and taps its action button. */
fun Fragment.typeAndGo(text: String) {
    // The !! makes the helper fail at once if the fragment has no such views.
    requireView().findViewById<EditText>(R.id.et_content)!!.setText(text)
    requireView().findViewById<View>(R.id.bt_action)!!.performClick()
}

/** Waits for the result screen to be opened and returns the saved row it is opened with. */
fun BaseActivity.openedResult(): SavedDataEntity {
    var next: Intent? = null
    // Takes the next started intent, fails unless it opens the result screen, and then loads the
    // row named by its id extra, blocking until the row is read.
    waitUntil { next = shadowOf(this).nextStartedActivity; next != null }
    assertEquals(GPTResultActivity::class.java.name, next!!.component?.className)
    val id = next!!.getStringExtra("savedDataEntityId")!!
    return runBlocking { App.instance.database.savedDataDao().getSavedDataById(id)!! }
}
