/*
 * Shows the emoji list from EmojiData.getSortedEmojis in a vertical RecyclerView and takes its
 * title from a string resource. The three lateinit fields are first assigned in loadData, so
 * reading them earlier throws UninitializedPropertyAccessException.
 */
package app.emoji

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.App
import lanrozo.app.adapters.EmojiAdapter
import lanrozo.app.fragments.BaseHomePageFragment
import lanrozo.app.models.EmojiDataModel
import lanrozo.app.fonts.EmojiData

class EmojiFragment : BaseHomePageFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private lateinit var mAdapter: EmojiAdapter

    override val layoutResId: Int
        get() = R.layout.fragment_home_emojis

    override fun getTitle(): String {
        return App.instance.getString(R.string.emoji_title)
    }

    override fun loadData() {
        val emojis: List<EmojiDataModel> = EmojiData.getSortedEmojis()

        recyclerView = findView(R.id.recyclerView) as RecyclerView
        // requireContext throws IllegalStateException when the fragment is not attached; a
        // LinearLayoutManager built this way lays items out vertically.
        mLayoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = mLayoutManager

        // Each call creates a fresh adapter over the sorted list and replaces the previous one.
        mAdapter = EmojiAdapter(baseActivity, emojis)
        recyclerView.adapter = mAdapter
    }

    override fun usesProgressBar(): Boolean {
        return true
    }
}
