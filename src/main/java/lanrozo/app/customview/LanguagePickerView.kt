/*
 * Wraps a DropdownPickerView in a language selector whose entries come from the Languages enum.
 * initView, called from init, inflates the layout, reads one boolean styled attribute, builds the
 * items and chooses the default selection. getValue then reads the selected item back from the
 * picker.
 */
package lanrozo.app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import hashtagmanager.app.R
import lanrozo.app.AttrIdTable
import lanrozo.app.activities.BaseActivity
import lanrozo.app.enums.Languages
import lanrozo.app.util.BaseInjector
import lanrozo.app.util.GeneralUtil

class LanguagePickerView @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr) {

    /**
     * Backs the baseActivity getter, which reads from it on every access.
     */
    private val activityProvider = BaseInjector(ctx)

    private lateinit var content: ViewGroup
    private lateinit var pickerView: DropdownPickerView

    private fun initView(
            ctx: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) {
        content = inflate(ctx, R.layout.view_language_picker, this) as ViewGroup

        pickerView = content.findViewById(R.id.view)

        // Index 0 of AttrIdTable.languagePickerAttrs is read as the keep-selection flag,
        // defaulting to false, and the typed array is recycled once read.
        val enableKeepSelection = if (attrs != null) {
            val ta = ctx.obtainStyledAttributes(
                    attrs,
                    AttrIdTable.languagePickerAttrs,
                    0,
                    0
            )
            ta.getBoolean(0, false).also {
                ta.recycle()
            }
        } else {
            false
        }
        val languages = Languages.values()
        // With the flag on, an extra "keep same" item with a null id is placed before every
        // language.
        val items = if (enableKeepSelection) {
            listOf(
                    DropdownPickerItem(
                            null, ctx.getString(R.string.keep_same)
                    )
            ) + languages.map {
                DropdownPickerItem(
                        it.id, it.langText
                )
            }
        } else {
            languages.map {
                DropdownPickerItem(
                        it.id, it.langText
                )
            }
        }
        // The index is searched in languages but applied to items, which only line up when no
        // "keep same" item is prepended. So the search runs only with the flag off, and index 0,
        // the keep item, is used otherwise. It tries the device language code, then English, and
        // stays 0 if neither is found.
        var defaultSelectedIdx = 0
        if (enableKeepSelection.not()) {
            val defaultLang = languages.firstOrNull {
                it.langCode == GeneralUtil.getLanguageCode()
            } ?: languages.firstOrNull {
                it.id == Languages.ENGLISH.id
            }
            languages.indexOfFirst { it.id == defaultLang?.id }.also {
                if (it >= 0) {
                    defaultSelectedIdx = it
                }
            }
        }
        pickerView.setItems(items, defaultSelectedIdx, R.drawable.ic_language)
    }

    fun getValue(): String? {
        return pickerView.getSelectedItem()
    }

    val baseActivity: BaseActivity
        get() = activityProvider.baseActivity

    init {
        initView(ctx, attrs, defStyleAttr)
    }
}
