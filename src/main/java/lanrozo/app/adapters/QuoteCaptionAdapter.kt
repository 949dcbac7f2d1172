/*
 * Shows quote captions in a list and works out, for each row, a flag that is passed to
 * QuoteCaptionView along with the quote. Billing state and remote config are read again on every
 * bind, so a change in either shows up as rows are rebound.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import billing.BillingManager
import hashtagmanager.app.R
import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.QuoteCaptionView
import lanrozo.app.models.QuoteModel
import lanrozo.app.util.RemoteConfigParam

class QuoteCaptionAdapter(private val baseActivity: BaseActivity,
                          private var quoteCaptions: List<QuoteModel>,
                          private val isFreeOne: Boolean) :
        RecyclerView.Adapter<QuoteCaptionAdapter.QuoteCaptionViewHolder>() {

    override fun onBindViewHolder(holder: QuoteCaptionViewHolder, position: Int) {
        val item = quoteCaptions[position]

        // The flag is true for premium users. Otherwise it is true only when isFreeOne is false
        // and the position is below blurCaptionAfterPosition. With that value at 3, rows 0–2 get
        // true and later rows get false. With isFreeOne true, a user who is not premium gets false
        // on every row.
        holder.quoteCaptionView.bind(item, BillingManager.isPremium() ||
                (!isFreeOne &&  position < RemoteConfigParam.BlurTagCollectionsParam.readValue().blurCaptionAfterPosition))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteCaptionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_quote_caption, parent, false)
        val quoteCaptionViewHolder = QuoteCaptionViewHolder(v)
        return quoteCaptionViewHolder
    }

    override fun getItemCount(): Int {
        return quoteCaptions.size
    }

    inner class QuoteCaptionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val quoteCaptionView: QuoteCaptionView = itemView.findViewById(R.id.q_cap)
    }
}
