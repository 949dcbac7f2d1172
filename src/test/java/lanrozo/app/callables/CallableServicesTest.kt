package lanrozo.app.callables

import kotlinx.coroutines.runBlocking
import lanrozo.app.App
import lanrozo.app.callables.input.CaptionToTagInput
import lanrozo.app.callables.input.CheckBannedTagsInput
import lanrozo.app.callables.input.DeviceRegisterInput
import lanrozo.app.callables.input.IdeaGenerateInput
import lanrozo.app.callables.input.RelatedCollectionsInput
import lanrozo.app.callables.input.SearchBannedTagsInput
import lanrozo.app.callables.input.TagAnalyzerInput
import lanrozo.app.callables.input.TagFinderInput
import lanrozo.app.callables.input.TagRelatedInput
import lanrozo.app.enums.Languages
import lanrozo.app.enums.SocialPlatforms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CallableServicesTest {

    @Test
    fun findGivesTheTagThenItsRelatedTagsAndCollections() = runBlocking {
        val output = CallableServices.callHashtagFind(TagFinderInput("#Travel"))

        assertEquals("#travel", output.hashtags.first())
        assertTrue(output.hashtags.containsAll(listOf("#wanderlust", "#beach")))
        assertTrue(output.collections!!.isNotEmpty() && output.collections!!.all { "#travel" in it.tags })
    }

    @Test
    fun relatedLeavesOutTheGivenTags() = runBlocking {
        val tags = CallableServices.callHashtagRelated(TagRelatedInput(listOf("#food"))).hashtags.map { it.tag }

        assertTrue("#foodie" in tags && "#food" !in tags)
    }

    @Test
    fun analyzeGivesPopularityPerTag() = runBlocking {
        val infos = CallableServices.callHashtagAnalyze(TagAnalyzerInput(listOf("#fashion", "#nosuchtag"), false)).analyzeInfos

        assertEquals(listOf("#fashion", "#nosuchtag"), infos.map { it.hashtag })
        assertTrue(infos[0].popularity > 0.5)
        assertEquals(0.0, infos[1].popularity, 0.0)
        assertEquals(1, CallableServices.callHashtagAnalyze(TagAnalyzerInput(listOf("#a", "#b"), true)).analyzeInfos.size)
    }

    @Test
    fun bannedCheckSplitsTheTagsOfTheText() = runBlocking {
        val output = CallableServices.callCheckBannedTags(CheckBannedTagsInput("Sunny day #beach #FollowForFollow"))

        assertEquals(listOf("#beach"), output.normalTags)
        assertEquals(listOf("#followforfollow"), output.bannedTags)
    }

    @Test
    fun bannedSearchFindsBannedTagsContainingTheQuery() = runBlocking {
        val banned = CallableServices.callSearchBannedTags(SearchBannedTagsInput("#like")).bannedTags

        assertEquals(listOf("#like4like", "#likeforlike"), banned)
    }

    @Test
    fun relatedCollectionsHoldATagMatchingTheFilter() = runBlocking {
        val collections = CallableServices.callRelatedCollections(RelatedCollectionsInput("fit")).collections

        assertTrue(collections.isNotEmpty() && collections.all { c -> c.tags.any { "fit" in it } })
        assertEquals(collections.sortedByDescending { it.copyCount }, collections)
    }

    @Test
    fun appStartInfoListsTheMostPopularTagsFirst() = runBlocking {
        val info = CallableServices.callAppStartTagAndCollectionInfo()!!

        val popularity = info.topTags.list.map { it.popularity }
        assertEquals(popularity.sortedDescending(), popularity)
        assertTrue(info.jalviRex.list.all { it.trend > 0 } && info.newCollections.list.isNotEmpty())
        assertTrue(info.presetsRandomOrdered.categories.all { it.image.startsWith("https://") })
    }

    @Test
    fun deviceRegisterSendsAChangedTokenOnce() = runBlocking {
        assertNotNull(CallableServices.callDeviceRegister(DeviceRegisterInput("token-1")))
        assertNull(CallableServices.callDeviceRegister(DeviceRegisterInput("token-1")))

        assertTrue(CallableServices.callDeviceCheck() in 1..System.currentTimeMillis())
    }

    @Test
    fun aiToolsAnswerFromTheirInput() = runBlocking {
        val ideas = CallableServices.callIdeaGenerator(IdeaGenerateInput(Languages.ENGLISH, SocialPlatforms.INSTA, "home workouts"))
        val tags = CaptionToTagInput(Languages.ENGLISH, SocialPlatforms.INSTA, 6, "sunset at the beach", null).getResult()

        assertNull(ideas.error)
        assertTrue(ideas.text!!.contains("home workouts"))
        assertTrue(tags.text!!.startsWith("#sunset#beach"))
        assertEquals(6, tags.text!!.count { it == '#' })
    }
}
