package lanrozo.app.fragments.dialogs

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.PickerAdapterInfoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickerDialogTest {

    @Test
    fun proOnlyOptionIsNotPickedByAFreeUser() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        val options = listOf(
            PickerAdapterInfoData("Related", "", "related"),
            PickerAdapterInfoData("Containing", "", "containing", proNeeded = true),
        )
        val dialog = PickerDialog.newInstance(PlatformPickerArgs("Find tags by", options, "related")) { picked.add(it) }
        dialog.showDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picked.isEmpty())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("related"), picked)
    }
}
