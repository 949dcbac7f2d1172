/*
 * Whether slideView animates a view into or out of sight.
 */
package lanrozo.app.util.extensions

enum class SlideType {
    SHOW,
    HIDE
}
