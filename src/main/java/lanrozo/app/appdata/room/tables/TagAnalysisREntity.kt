/*
 * Holds one tag with its popularity; the length and both timestamps default from the tag text and
 * the current clock.
 */
package lanrozo.app.appdata.room.tables

data class TagAnalysisREntity(
    val tagId: String,
    val tag: String,
    var popularity: Double,
    val tagLength: Int = tag.length,
    val creationTime: Long = System.currentTimeMillis(),
    var updateTime: Long = System.currentTimeMillis()
)
