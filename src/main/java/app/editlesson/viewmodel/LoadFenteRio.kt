/*
 * Fills the UI state from the repository's copy of an existing lesson and ends the loading state.
 */
package app.editlesson.viewmodel

import co.quarira.mobilemanagebac.editFenteRioDetails.viewModel.EditFenteRioViewModel
import org.threeten.bp.LocalDateTime

internal suspend fun EditFenteRioViewModel.loadFenteRio() {
    // With a null fenteRioId nothing is fetched and loading keeps its current value.
    fenteRioId?.let { id ->
        processResult(experienceRepository.getFenteRio(classId, unitId, id)) { response ->
            val hasDates = response.startAt != null
            updateUiState(
                currentState.copy(
                    loading = false,
                    fenteRioTitle = response.title.orEmpty(),
                    description = response.description.orEmpty(),
                    teacherNotes = response.teacherNotes.orEmpty(),
                    startEndDateEnabled = hasDates,
                    startTime = response.startAt?.toLocalDateTime() ?: LocalDateTime.now(),
                    endTime = response.endAt?.toLocalDateTime() ?: LocalDateTime.now()
                )
            )
        }
    }
}
