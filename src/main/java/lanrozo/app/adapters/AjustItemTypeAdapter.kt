package lanrozo.app.adapters

import android.content.Context
import android.widget.ArrayAdapter
import hashtagmanager.app.R

/**
 * The adjust menu: one row per item, labelled with its text.
 */
class AjustItemTypeAdapter(context: Context, items: List<AjustItemType>) :
    ArrayAdapter<String>(context, R.layout.view_dropdown_item, items.map { context.getString(it.text) })
