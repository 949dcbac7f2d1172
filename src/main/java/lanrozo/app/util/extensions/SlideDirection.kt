/*
 * Directions a view can slide in or out via slideView.
 */
package lanrozo.app.util.extensions

enum class SlideDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
