package lanrozo.app.enums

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
}
