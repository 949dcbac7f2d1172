/*
 * Three tag set kinds, each carrying a lowercase string code.
 */
package lanrozo.app.appdata.room.tables

enum class ETagSetType(val type: String){
    LIST("list"),
    HISTORY("history"),
    NONE("none")
}
