/*
 * Keeps the user's profile choices (platform, user type, post length, tone, topics, creation step)
 * as a cached model under "ProfileSPData". liveDataObject hands out one LiveData held in the
 * companion, seeded with whichever instance reads it first. setPlatform changes a value, stamps
 * updateTime and calls cache(). reset copies defaults from a fresh instance without caching.
 * addInfoToMap flattens the choices into ids and strings.
 */
package lanrozo.app.appdata.sharedpref.models

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import app.prefs.AppDataProvider
import lanrozo.app.enums.PostLengthEnum
import lanrozo.app.enums.SocialMediaUserType
import lanrozo.app.enums.SocialPlatforms
import lanrozo.app.enums.SocialTopics
import lanrozo.app.enums.StepCreateType
import lanrozo.app.enums.WritingToneEnum
import lanrozo.app.util.DimensionUtils

@Keep
open class ProfileSPData(id: String = ID) : AppDataProvider.CachedModel(
    id = id
) {

    /**
     * The LiveData lives in the companion, so every instance shares it. Its value is set only
     * while null, so later instances do not replace the first one.
     */
    override val liveDataObject: MutableLiveData<AppDataProvider.CachedModel> get() {
        if (liveData.value == null) liveData.value = this
        @Suppress("UNCHECKED_CAST")
        return liveData as MutableLiveData<AppDataProvider.CachedModel>
    }

    fun reset() {
        // Defaults come from a new instance. reset never calls cache(), so callers must persist
        // the result themselves.
        val base = ProfileSPData()
        this.platforms = base.platforms
        this.userType = base.userType
        this.postLength = base.postLength
        this.writingTone = base.writingTone
        this.socialTopics = base.socialTopics
        this.stepCreateType = base.stepCreateType
        this.stepsDone = base.stepsDone
        this.updateTime = base.updateTime
    }

    var stepsDone = false
    var updateTime = 0L

    var platforms: SocialPlatforms = SocialPlatforms.INSTA
    var userType: SocialMediaUserType = SocialMediaUserType.PERSONAL

    var postLength: PostLengthEnum = PostLengthEnum.normal

    var writingTone: WritingToneEnum = WritingToneEnum.friendly

    var socialTopics: List<SocialTopics> = listOf(SocialTopics.TRAVEL)

    var stepCreateType = StepCreateType.POST

    fun setPlatform(platforms: SocialPlatforms) {
        // Choosing the current platform returns early, with no timestamp update or cache write.
        if (platforms == this.platforms) return
        this.platforms = platforms
        updateTime = DimensionUtils.getRealTimestampViaCache()
        cache()
    }

    fun addInfoToMap(map: MutableMap<String?, Any?>) {
        map["platforms"] = platforms.valueName
        map["userType"] = userType.value
        map["postLength"] = postLength.id
        map["writingTone"] = writingTone.id
        // joinToString uses ", " as its separator, so two topics give "first, second". An empty
        // list gives an empty string.
        map["socialTopics"] = socialTopics.map { it.value }.joinToString()
    }

    companion object {
        const val ID = "ProfileSPData"
        private val liveData = MutableLiveData<ProfileSPData?>()
    }
}
