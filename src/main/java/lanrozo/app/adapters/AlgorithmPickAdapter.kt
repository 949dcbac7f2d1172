/*
 * Shows pickable options in a RecyclerView, each row with a title, an optional description, an
 * optional icon, and a check mark plus bordered background on the row whose idItem equals
 * selectedId. onBindViewHolder fills a row from its PickerAdapterInfoData and routes taps to the
 * companion onItemClick. For a premium-only option and a non-premium user, that handler opens the
 * paywall. Otherwise it stores the new selectedId and passes the id to the caller's pickEvent
 * callback.
 */
package lanrozo.app.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import billing.BillingManager

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.EUserActions

/**
 * selectedId is a var because onItemClick overwrites it, but rows compare against it only when
 * they are bound again.
 */
class AlgorithmPickAdapter(
    private val activity: BaseActivity,
    private val items: List<PickerAdapterInfoData>,
    private var selectedId: String?,
    private val pickEvent: (String) -> Unit,
): RecyclerView.Adapter<AlgorithmPickAdapter.AlgorithmPickViewHolder>() {

    inner class AlgorithmPickViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rootView: View = v
        val explanationView: TextView = v.findViewById(R.id.explanation)
        val titleView: TextView = v.findViewById(R.id.title)
        val containerLayout: RelativeLayout = v.findViewById(R.id.rl_main)
        val checkView: ImageView = v.findViewById(R.id.check_iv)
        val iconView: ImageView = v.findViewById(R.id.iv_icon)
    }

    override fun onBindViewHolder(holder: AlgorithmPickViewHolder, position: Int) {
        val item = items[position]

        holder.titleView.text = item.tvHeader

        //set name color
        if(item.color.isNullOrBlank()) {
            // With no color given, the title copies the explanation's text colors so both lines
            // match. Otherwise the string goes through Color.parseColor, which throws
            // IllegalArgumentException for text it cannot parse.
            holder.titleView.setTextColor(holder.explanationView.textColors)
        } else {
            holder.titleView.setTextColor(ColorStateList.valueOf(Color.parseColor(item.color)))
        }

        //set explanation
        if(item.tvDesc.isBlank()) {
            holder.explanationView.visibility = View.GONE
        } else {
            holder.explanationView.text = item.tvDesc
            holder.explanationView.visibility = View.VISIBLE
        }

        //show icon
        if(item.ivIcon != 0) {
            holder.iconView.setImageResource(item.ivIcon)
            holder.iconView.visibility = View.VISIBLE
        } else {
            holder.iconView.visibility = View.GONE
        }

        holder.rootView.setOnClickListener { onItemClick(item, this, it) }

        //checker logic
        // ====================================================
        val tempPaddingLeft = holder.containerLayout.paddingLeft;
        val tempPaddingTop = holder.containerLayout.paddingTop;
        val tempPaddingRight = holder.containerLayout.paddingRight;
        val tempPaddingBottom = holder.containerLayout.paddingBottom;
        if (item.idItem == selectedId) {
            holder.checkView.visibility = View.VISIBLE;
            holder.containerLayout.background = activity.getDrawable(R.drawable.rounded_blue_variant)

        } else {
            holder.checkView.visibility = View.GONE;
            holder.containerLayout.background = activity.getDrawable(R.drawable.rounded_blue_variant_no_border)
        }
        holder.containerLayout.setPadding(tempPaddingLeft, tempPaddingTop, tempPaddingRight,
            tempPaddingBottom);
        // ====================================================
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlgorithmPickViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_algorithm_pick, parent, false)

        return AlgorithmPickViewHolder(layout)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        fun onItemClick(item: PickerAdapterInfoData, adapter: AlgorithmPickAdapter, view: View) {
            // Premium-only options stop here for non-premium users: the paywall opens with a label
            // built from CREATE_HASHTAGS plus an "_adapter" suffix, and both selectedId and
            // pickEvent are left untouched.
            if(item.proNeeded) {
                if(!BillingManager.isPremium()) {
                    BillingManager.openPaywall(adapter.activity, "${EUserActions.CREATE_HASHTAGS.value}_adapter")
                    return
                }
            }

            adapter.selectedId = item.idItem
            adapter.pickEvent(item.idItem)
        }
    }
}
