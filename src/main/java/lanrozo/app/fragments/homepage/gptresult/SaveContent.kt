package lanrozo.app.fragments.homepage.gptresult

import lanrozo.app.App

internal class SaveContent(private val fragment: GPTResultFragment) {
    suspend operator fun invoke() {
        // Overwrites the stored entry for savedDataId with whatever text is currently in the editor.
        val savedDataDao = App.instance.database.savedDataDao()
        savedDataDao.updateSavedData(
            fragment.savedDataId,
            fragment.contentEditText.text.toString()
        )
    }
}
