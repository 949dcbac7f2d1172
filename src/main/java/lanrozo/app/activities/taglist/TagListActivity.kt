/*
 * Parses the extra into TagListActivityInput, shows its title in the toolbar with an up arrow, and
 * hands its collections to a PresetCollectionAdapter in a vertical list.
 */
package lanrozo.app.activities.taglist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.PresetCollectionAdapter
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.util.GeneralUtil

/**
 * Shows the tag sets of one preset category, handed over as JSON under "input".
 */
class TagListActivity : BaseActivity() {

    override fun getToolbarMode() = ToolbarMode.TITLE

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_tag_list)
        val input = GeneralUtil.gson.fromJson(intent.getStringExtra("input"), TagListActivityInput::class.java)
        title = input.title
        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = PresetCollectionAdapter(this, input.collections)
        }
    }
}
