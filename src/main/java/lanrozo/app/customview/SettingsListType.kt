/*
 * Enumerates settings list types, each with an integer value, a text id and a drawable resource.
 */
package lanrozo.app.customview

enum class SettingsListType(val value: Int, val text: Int, val drawableRes: Int) {
    MAIN(1, 0, 0),
}
