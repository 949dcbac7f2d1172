/*
 * Shows caption menu items through CaptionMenuView and turns a tap on one into a fragment swap.
 * The adapter only reads its list by position. Each bind passes the view a callback that leads to
 * openQuoteContent, which replaces the content of R.id.rootView with a quote content screen for
 * the tapped item's genre.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import hashtagmanager.app.R
import lanrozo.app.customview.CaptionMenuItem
import lanrozo.app.customview.CaptionMenuView
import lanrozo.app.fragments.BaseFragment
import lanrozo.app.fragments.homepage.captions.quote.HomeCaptionQuoteContentFragment

class CaptionMenuAdapter(private val fragment: BaseFragment, private var captions: List<CaptionMenuItem>) :
        RecyclerView.Adapter<CaptionMenuAdapter.CaptionMenuViewHolder>() {

    /**
     * Uses the hosting fragment's parent manager, so the swap happens in the container that holds
     * that fragment. Because the transaction is put on the back stack, Back pops it and restores
     * the previous content of rootView.
     */
    private fun openQuoteContent(item: CaptionMenuItem, view: View) {
        val ft = fragment.parentFragmentManager.beginTransaction()
        ft.replace(R.id.rootView, HomeCaptionQuoteContentFragment.newInstance(item.genre, true), "captioncontent")
        ft.setReorderingAllowed(true)
        ft.addToBackStack("replacement")
        ft.commit()
    }

    override fun onBindViewHolder(holder: CaptionMenuViewHolder, position: Int) {
        val item = captions[position]

        // The callback captures this item, so a recycled holder gets a new callback on each bind
        // that points at its current item.
        holder.captionMenuView.bind(item) {
            openQuoteContent(item, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CaptionMenuViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_quote_icon_view, parent, false)
        val captionMenuViewHolder = CaptionMenuViewHolder(v)
        return captionMenuViewHolder
    }

    override fun getItemCount(): Int {
        return captions.size
    }

    inner class CaptionMenuViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val captionMenuView: CaptionMenuView = itemView.findViewById(R.id.caption_menu)
    }
}
