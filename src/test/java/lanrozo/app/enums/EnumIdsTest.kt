package lanrozo.app.enums

import lanrozo.app.callables.input.GPTToolsType
import lanrozo.app.models.StepsInfoModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The screens and the database find enum items by their stored id, so ids must be unique. */
class EnumIdsTest {

    private fun assertUnique(ids: List<String>) = assertEquals(ids, ids.distinct())

    @Test
    fun storedIdsAreUnique() {
        assertUnique(Languages.entries.map { it.id })
        assertUnique(Languages.entries.map { it.langCode })
        assertUnique(WritingToneEnum.entries.map { it.id })
        assertUnique(PostLengthEnum.entries.map { it.id })
        assertUnique(DarkLightModes.entries.map { it.value })
        assertUnique(EUserActions.entries.map { it.value })
        assertUnique(SocialPlatforms.entries.map { it.value })
        assertUnique(SavedDataType.entries.map { it.id })
        assertUnique(CopyDividers.entries.map { it.value })
        assertUnique(CopyHashtagLooks.entries.map { it.value })
    }

    @Test
    fun everyCopyAndSaveActionHasItsType() {
        EUserActions.entries.forEach {
            when {
                it.name.startsWith("COPY_") -> assertEquals(EUserActionType.COPY, it.type)
                it.name.startsWith("SAVE_") -> assertEquals(EUserActionType.SAVE, it.type)
            }
        }
    }

    @Test
    fun everyAiToolSavesUnderItsOwnType() {
        GPTToolsType.entries.forEach { assertEquals(it, it.toSavedDataType().gptType) }
    }

    @Test
    fun theDefaultStepsListFindsEveryStepByItsValue() {
        val steps = StepsInfoModel(StepViewEnum.entries.map { it.value })
        StepViewEnum.entries.forEachIndexed { i, step -> assertEquals(step, steps.getStepViewEnum(i)) }
    }

    @Test
    fun carouselPositionsFollowThePickerOrder() {
        SocialPlatforms.getPickerPlatforms().forEachIndexed { i, p -> assertEquals(i, p.orderInPickerView) }
    }
}
