/*
 * Tag list actions with int values 0 to 3, a drawable icon and a label string resource.
 */
package lanrozo.app.enums

import hashtagmanager.app.R

enum class TagListActions(val value: Int, val drawableRes: Int = 0, val stringRes: Int) {
    COPY(0, R.drawable.copy_ic, R.string.copy),
    ADD_TO_LIST(1, R.drawable.add_to_list, R.string.add_to_list),
    ANALYZE(2, R.drawable.analyze, R.string.analyze),
    EDIT(3, R.drawable.edit, R.string.edit)
}
