package lanrozo.app.repository

import android.os.Looper
import lanrozo.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TagRepositoryTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun poolKeepsTrimmedTagsOnceAndRefusesPastItsLimit() {
        val repo = App.instance.tagRepository
        repo.setSavedTags()
        idle()

        repo.addSavedTag(" cat ")
        idle()
        repo.addSavedTag("cat")
        idle()
        assertEquals(listOf("cat"), repo.savedTags.value)
        assertTrue(repo.containsSavedTag("cat "))

        (1..40).forEach { repo.addSavedTag("tag$it"); idle() }
        assertEquals(30, repo.savedTags.value!!.size)
        assertTrue(repo.isSavedTagsFull())
        assertFalse(repo.containsSavedTag("tag30"))

        repo.removeSavedTag("cat")
        idle()
        assertFalse(repo.isSavedTagsFull())
        assertFalse(repo.containsSavedTag("cat"))
    }
}
