/*
 * Holds the screen state for adding or editing an item, seeding start and end times with the
 * current time and leaving the start/end date toggle off. The constructor sets the toolbar title
 * from whether an id was passed, then starts loading. Loading also runs on every initialize call.
 * Date picks replace only the start or end time, depending on the boundary.
 */
package co.quarira.mobilemanagebac.editFenteRioDetails.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.R
import app.config.TimeZoneConfigurationManager
import app.fenterio.FenteRioRepository
import app.editlesson.viewmodel.EditFenteRioUiState
import app.editlesson.viewmodel.loadFenteRio as loadFenteRioData
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary
import app.ui2.ResourceHelper
import app.ui2.RteManager

class EditFenteRioViewModel(
    internal val rteManager: RteManager,
    internal val resourceManager: ResourceHelper,
    internal val experienceRepository: FenteRioRepository,
    val timeZoneConfigurationManager: TimeZoneConfigurationManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<EditFenteRioUiState>(
    initialState = EditFenteRioUiState(
        rteHost = rteManager.shareHost,
        startEndDateEnabled = false,
        startTime = LocalDateTime.now(),
        endTime = LocalDateTime.now()
    )
) {

    /**
     * Missing class or unit keys become empty strings instead of null.
     */
    val classId = savedStateHandle.get<String>("KEY_CLASS_ID").orEmpty()
    val unitId = savedStateHandle.get<String>("KEY_UNIT_ID").orEmpty()
    /**
     * Kept nullable because its presence alone selects the edit title over the add title.
     */
    val fenteRioId = savedStateHandle.get<String>("KEY_LESSON_EXPERIENCE_ID")

    var isInitialized = true

    init {
        setState(
            state.copy(
                toolbarTitle = resourceManager.getString(
                    when (fenteRioId != null) {
                        true -> R.string.edit_lesson_experience
                        false -> R.string.add_lesson_experience
                    }
                )
            )
        )
        loadFenteRio()
    }

    override fun initialize() {
        loadFenteRio()
    }

    private fun loadFenteRio() {
        // The load runs in a coroutine, so init returns before any loaded data reaches the state.
        scope.launch {
            loadFenteRioData()
        }
    }

    fun onDateTimePicked(year: Int, month: Int, day: Int, hour: Int, minute: Int, boundary: SessionBoundary) {
        // LocalDateTime.of expects month 1 to 12 and throws DateTimeException on out-of-range
        // fields; for example, month 13 or day 31 in April fails.
        val temp = LocalDateTime.of(year, month, day, hour, minute)
        when (boundary) {
            SessionBoundary.START -> setState(state.copy(startTime = temp))
            SessionBoundary.END -> setState(state.copy(endTime = temp))
        }
    }

}
