/*
 * Seeds the word table from a bundled asset when no offline set is recorded: initialize() reads
 * each line of tags_offline.txt, parses it into a word and a popularity, inserts them all through
 * the tag DAO, then marks the set as loaded.
 */
package lanrozo.app.appdata.room.tables

import lanrozo.app.App
import lanrozo.app.util.DimensionUtils

data class Words(val word: String, val popularity: Double) {

    companion object {
        suspend fun initialize() {
            if (DimensionUtils.getOfflineWordDataSet() <= 0) {
                //? Initial data seeding
                val offlineTagsList = buildList<String> {
                    App.instance
                        .assets
                        .open("tags_offline.txt")
                        .bufferedReader()
                        .useLines { lines ->
                            addAll(lines)
                        }
                }
                val offlineWords = mutableListOf<Words>()
                offlineTagsList.forEach { tagSeparated ->
                    tagSeparated.split(",").let {
                        // A line such as "sunset,0.75" gives Words("sunset", 0.75); fields after
                        // the second are ignored, and a line with no comma throws.
                        offlineWords.add(
                            Words(
                                word = it[0],
                                popularity = it[1].toDouble()
                            )
                        )
                    }
                }
                App.instance.database.tagDao()
                    .insertTags(offlineWords)

                // This runs only after the insert returns, so a failed read or insert leaves the
                // marker unset.
                DimensionUtils.markOfflineWordDataSetLoaded()
            }
        }
    }
}
