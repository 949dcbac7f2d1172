/*
 * Builds a settings section made of a header row and a vertical list of SettingsItemView rows, one
 * for each visible SettingsListItem whose listType matches this view's type. The type comes either
 * from an XML attribute during inflation or from a later applyListType call. That call sets the
 * header, the click behaviour and two LiveData observers, then fills the rows. updateVisibility
 * turns clickable and expanded into the arrow icon and the visibility of the items.
 */
package lanrozo.app.customview

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import hashtagmanager.app.R

import lanrozo.app.App
import lanrozo.app.AttrIdTable
import lanrozo.app.activities.BaseActivity
import lanrozo.app.repository.TagRepository
import lanrozo.app.util.BaseInjector

class SettingsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var content: ViewGroup
    private lateinit var headerText: TextView
    private lateinit var itemsLayout: LinearLayout
    private lateinit var headerLayout: RelativeLayout
    private lateinit var arrowImage: ImageView

    /**
     * Set only by applyListType, and every path into populateItems goes through that call first,
     * so this is set before it is read.
     */
    private lateinit var listType: SettingsListType
    private val activityResolver = BaseInjector(context)

    private var clickable = false
    /**
     * Header clicks change this only when clickable is true, and updateVisibility forces it back
     * to true whenever clickable is false.
     */
    private var expanded = true

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // With this view as the root, inflate attaches the layout and returns this view, so the
        // lookups below search its new children.
        content = inflate(context, R.layout.setting_list, this) as ViewGroup
        headerText = content.findViewById(R.id.tv_header)
        itemsLayout = content.findViewById<LinearLayout>(R.id.ly_items)
        headerLayout = content.findViewById(R.id.ly_header)
        arrowImage = content.findViewById(R.id.iv_arrow)

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(
                attrs,
                AttrIdTable.attrSetH1, 0, 0
            )


            // A missing attribute gives -1, and 0 is skipped too, so only values of 1 or more are
            // applied, shifted to a zero-based index: 1 selects values()[0] and 3 selects
            // values()[2]. With no type there is no header text, listener or rows until
            // applyListType is called from code.
            val settingsList = ta.getInt(0, -1)
            if (settingsList > 0) {
                applyListType(SettingsListType.values()[settingsList - 1])
            }

            ta.recycle()
        }
    }


    /**
     * Each accepted click flips the state; for example, expanded true becomes false, the arrow
     * turns left and the items hide.
     */
    private fun onHeaderClick(v:View) {
        if (clickable) {
            expanded =!expanded
            updateVisibility()
        }
    }

    /**
     * The observed value is ignored. Any change only makes each SettingsItemView child re-read its
     * value, and other kinds of child are skipped.
     */
    private fun refreshChildItems(any:Any?) {
        // call update on all the children

        for (i in 0 until itemsLayout.childCount) {
            val itemView = itemsLayout.getChildAt(i)
            if (itemView is SettingsItemView) {
                itemView.updateValueText()
            }
        }
    }

    /**
     * A list that can't be clicked is always open and shows no arrow. A clickable list shows a
     * down arrow when expanded, and a left arrow with the items gone when collapsed.
     */
    private fun updateVisibility() {
        if (!clickable) {
            expanded = true
            arrowImage.visibility = GONE
            itemsLayout.visibility = VISIBLE
        } else {
            arrowImage.visibility = VISIBLE
            if (expanded) {
                expanded = true
                arrowImage.setImageResource(R.drawable.ic_arrow_down)
                arrowImage.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_secondary
                    )
                )
                itemsLayout.visibility = VISIBLE
            } else {
                expanded = false
                arrowImage.setImageResource(R.drawable.ic_arrow_left)
                arrowImage.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.color_secondary
                    )
                )
                itemsLayout.visibility = GONE
            }
        }


    }

    private fun populateItems() {
        // Clearing first stops repeated calls, such as after a sync, from duplicating rows; enum
        // declaration order sets the row order.
        itemsLayout.removeAllViews()
        val itemsOfThisList = SettingsListItem.values().filter { it.listType == listType }

        itemsOfThisList.forEach {
            if (it.isVisible) {
                val itemView = SettingsItemView(context)
                itemView.setItem(it)
                itemsLayout.addView(itemView)
            }
        }
        updateVisibility()
    }

    /**
     * The defaults give a fixed list that is always open. A text value of 0 hides the whole header
     * row, which also removes the click target.
     */
    fun applyListType(listType: SettingsListType, clickable: Boolean = false, expanded: Boolean = true) {
        this.clickable = clickable
        this.expanded = expanded
        this.listType = listType
        // Now that we've got our listType, change the text the of header.

        if (listType.text == 0) {
            // Hide the header
            headerLayout.visibility = GONE
        } else {
            headerText.setText(listType.text)
        }
        // Set the click listener for the header
        headerLayout.setOnClickListener {onHeaderClick(it) }

        // Listen to the repository data so the items update when it changes
        TagRepository.profileData.liveDataObject.observe(baseActivity, ::refreshChildItems)

        // Repopulate the list whenever this flag turns true
        App.instance.tagRepository.isSyncing.observe(
            baseActivity
        ) {
            if (it) {
                populateItems()
            }
        }
        // Now that we've got our listType, populate our list.
        populateItems()
    }

    /**
     * Resolved from the constructor context on each access, and used as the lifecycle owner for
     * both observers.
     */
    val baseActivity: BaseActivity
        get() = activityResolver.baseActivity

}
