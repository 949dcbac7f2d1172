/*
 * Shows one selectable item per SocialMediaUserType in a vertical list and allows one choice at a
 * time, starting from profile.userType. Each item's tag carries its enum value. saveSelection
 * reads that value from the first selected item, falls back to PERSONAL when no item is selected,
 * and writes it to the profile only when the value changed.
 */
package app.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import hashtagmanager.app.R
import lanrozo.app.customview.MenuItemView
import lanrozo.app.customview.MenuViewType
import lanrozo.app.enums.SocialMediaUserType
import lanrozo.app.util.DimensionUtils

class UserTypeStepView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseStepView(context, attrs, defStyleAttr) {
    override fun getLayoutRes(): Int = R.layout.view_step_user

    private lateinit var lyViews: ViewGroup
    private lateinit var menuItemViews: MutableList<MenuItemView>

    private fun createUserTypeView(userType: SocialMediaUserType): MenuItemView {
        return MenuItemView(context).also {
            it.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(DimensionUtils.dpToPx(32), DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(32), 0)
            }
            // saveSelection relies on this tag to map the selected view back to its user type.
            it.tag = userType
            it.setup(
                MenuViewType.SMALL_DESC,
                context.getString(userType.title),
                null,
                context.getString(userType.description)
            )
            it.isSelected = userType == profile.userType
            it.setOnClickListener { view -> onUserTypeClicked(view) }
        }
    }

    private fun onUserTypeClicked(view: View) {
        // Clearing every item before selecting the tapped one keeps a single selection; tapping
        // the selected item leaves it selected.
        menuItemViews.forEach {
            it.isSelected = false
        }
        view.isSelected = true
    }

    override fun initViews() {
        lyViews = findViewById(R.id.ly_views)
        lyViews.removeAllViews()

        menuItemViews = mutableListOf()
        SocialMediaUserType.values().toList().forEach {
            val view = createUserTypeView(it)
            lyViews.addView(view)
            menuItemViews.add(view)
        }
    }

    override fun saveSelection(): Boolean {
        val selectedMenuItemView = menuItemViews.firstOrNull {
            it.isSelected
        }
        val userType = selectedMenuItemView?.tag as? SocialMediaUserType
            ?: SocialMediaUserType.PERSONAL
        // The types are compared by value; a change also stamps updateTime and caches the profile,
        // and the method returns true either way.
        if (userType.value != profile.userType.value) {
            profile.userType = userType
            profile.updateTime = DimensionUtils.getRealTimestampViaCache()
            profile.cache()
        }
        return true
    }
}
