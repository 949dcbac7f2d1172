package lanrozo.app.activities.taganalyze

import androidx.annotation.Keep
import lanrozo.app.appdata.room.tables.ETagSetSource

/**
 * The tag set to analyse, as the tag card hands it over.
 */
@Keep
data class TagAnalyzeActivityInput(
    val tags: List<String>,
    val originalTagString: String?,
    val source: ETagSetSource?,
    val title: String,
)
