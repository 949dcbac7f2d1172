/*
 * Sources of saved data, each mapped to a short string id.
 */
package lanrozo.app.enums

enum class SavedDataSource (val id: String) {
    SAVED("list"),
    HISTORY("history"),
    TEMP("temp")
}
