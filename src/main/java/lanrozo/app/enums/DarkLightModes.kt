/*
 * Three theme choices, each keyed by a lowercase stored string.
 */
package lanrozo.app.enums

/**
 * value is the stored preference; DEFAULT follows the system.
 */
enum class DarkLightModes(val value: String) {
    DEFAULT("default"),
    LIGHT("light"),
    DARK("dark")
}
