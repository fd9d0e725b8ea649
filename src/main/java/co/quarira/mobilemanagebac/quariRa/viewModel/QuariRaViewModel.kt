package co.quarira.mobilemanagebac.quariRa.viewModel

import androidx.lifecycle.SavedStateHandle
import app.basevm.BaseViewModel
import app.renvotec.repository.MeldeNiaRepository
import app.ui2.RteManager
import secure.prefs.SecurePrefs

/**
 * Screen that reorders the resources of a lesson stream, opened from the lesson list with the
 * class, unit and lesson it belongs to.
 */
class QuariRaViewModel(
    internal val meldeNiaRepository: MeldeNiaRepository,
    internal val mbSharedPreferences: SecurePrefs,
    internal val rteManager: RteManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val classId: String? = savedStateHandle.get<Any>("KEY_UNION_ID")?.toString()
    val unitId: String? = savedStateHandle.get<Any>("unit_id")?.toString()
    val unitName: String? = savedStateHandle.get<Any>("KEY_UNIT")?.toString()

    /** Position of the lesson in the list it was opened from. */
    val lessonExperienceId: Int? = savedStateHandle.get<Any>("KEY_LESSON_EXPERIENCE_ID") as? Int
}
