/*
 * Shows a fixed list of important-day models in a RecyclerView, inflating one item_imp_days row
 * per entry and handing each model to that row's ImpDaysView to draw.
 */
package lanrozo.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hashtagmanager.app.R

import lanrozo.app.activities.BaseActivity
import lanrozo.app.customview.ImpDaysView
import lanrozo.app.models.ImportantDaysModel

/**
 * The list is read as given and never copied or modified here, so any later change to it shows up
 * only after the owner calls one of the adapter's notify methods.
 */
class ImportantDaysAdapter (private val baseActivity: BaseActivity, private val impDays : List<ImportantDaysModel>) : RecyclerView.Adapter<ImportantDaysAdapter.ImportantDaysViewHolder>(){
    inner class ImportantDaysViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val impDaysView: ImpDaysView = itemView.findViewById(R.id.imp_days)
    }

    override fun onBindViewHolder(holder: ImportantDaysViewHolder, position: Int) {
        val imp = impDays[position]
        holder.impDaysView.bindData(imp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportantDaysViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_imp_days, parent, false)
        return ImportantDaysViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return impDays.size
    }
}
