package lanrozo.app.static

import lanrozo.app.models.DailyTagModel
import lanrozo.app.util.RemoteConfigParam

/**
 * The daily tag cards of the remote "dailyTagV2" value.
 */
fun buildDailyTags(): List<DailyTagModel> = RemoteConfigParam.DailyTagParam.readValue().data
