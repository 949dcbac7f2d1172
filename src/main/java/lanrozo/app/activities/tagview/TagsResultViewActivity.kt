/*
 * Builds the tag finder's result screen from one JSON extra. The "input" extra is parsed with the
 * shared Gson instance into a TagFinderResultModel. Its found set fills the tag card, and its
 * related collections fill a vertical list below. All the work happens once in onSetupView, and
 * nothing keeps state afterwards.
 */
package lanrozo.app.activities.tagview

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.adapters.RelatedCollectionsAdapter
import lanrozo.app.appdata.room.tables.ETagPlace
import lanrozo.app.customview.TagCollectionView
import lanrozo.app.customview.ViewTagCollectionData
import lanrozo.app.customview.ViewTagData
import lanrozo.app.enums.EUserActions
import lanrozo.app.enums.TagListActions
import lanrozo.app.enums.ToolbarMode
import lanrozo.app.models.TagFinderResultModel
import lanrozo.app.util.GeneralUtil
import lanrozo.app.util.extensions.toHashtag

/**
 * The finder's result: the found set as a tag card, then the collections related to the searched tag.
 */
class TagsResultViewActivity : BaseActivity() {

    override fun getToolbarMode() = ToolbarMode.TITLE

    override fun onSetupView(bundle: Bundle?) {
        setContentView(R.layout.activity_tags_result_view)
        // The caller must put the result model as JSON under "input", because the screen has
        // nothing else to draw from.
        val input = GeneralUtil.gson.fromJson(intent.getStringExtra("input"), TagFinderResultModel::class.java)
        val found = input.tagEntity
        title = found.title.toHashtag()

        // Each stored tag becomes one chip built from its text alone, in the set's order, and the
        // card is marked as shown in the CREATED_RESULT place.
        findViewById<TagCollectionView>(R.id.tag_collection).bind(
            ViewTagCollectionData(
                title = found.title,
                list = found.tags.map { ViewTagData(it.text) }.toMutableList(),
                actions = listOf(TagListActions.ADD_TO_LIST, TagListActions.ANALYZE, TagListActions.COPY),
                source = found.source,
                sourceId = found.setId,
                currentPlace = ETagPlace.CREATED_RESULT,
            ),
            userActions = listOf(EUserActions.COPY_HISTORY, EUserActions.SAVE_HISTORY, EUserActions.ANALYZE)
        )

        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            // A null collections list is shown as an empty list.
            it.adapter = RelatedCollectionsAdapter(this, input.tagCollections.orEmpty(), found.title)
        }
    }
}
