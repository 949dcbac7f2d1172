/*
 * A TabLayout whose tabs use the tab_trending custom view. populateTabs clears all tabs, then adds
 * two, in order: quotes captions, then short captions.
 */
package lanrozo.app.fragments.homepage.captions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import hashtagmanager.app.R

class HomeCaptionTabBarLayout @JvmOverloads  constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * A private String overload alongside TabLayout.addTab(Tab). It inflates with a null parent
     * and puts the text in tv_tab.
     */
    private fun addTab(text: String){
        val inflater = LayoutInflater.from(context)
        val headerView = inflater.inflate(R.layout.tab_trending, null)
        val textView = headerView.findViewById<TextView>(R.id.tv_tab)
        textView.text = text
        val tab = newTab()
        tab.setCustomView(headerView)
        addTab(tab)
    }

    fun populateTabs(){
        // Clearing first means repeated calls leave exactly two tabs, at index 0 and 1.
        this.removeAllTabs()
        addTab(context.getString(R.string.quotes_captions))
        addTab(context.getString(R.string.short_captions))
    }

}
