/*
 * Fetches task-specific grade scales for one category and, only when executeRequest reports
 * success, writes the returned rows into the assessment UI state; a failure leaves state
 * untouched.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import app.edittask.EditTaskRepository
import kotlin.random.Random

internal suspend fun EditTaskViewModel.getTaskSpecificGradeScales(
    categoryId: Int?
) = executeRequest {
    // A null categoryId is sent as the text "null", because toString on a nullable Int yields that
    // string.
    EditTaskRepository.getTaskApi(formatter).getTaskSpecificGradeScales(
        role = role,
        union = unionType,
        unionId = unionId,
        categoryId = categoryId.toString(),
    )
}.doOnSuccess {
    // A response without talveRioRows stores an empty list, so taskTalveRioList is never null
    // after this update.
    setState(
        state.copy(
            assessmentUiState = state.assessmentUiState.copy(
                // null rows are dropped, every remaining row gets a fresh random id
                taskTalveRioList = it.talveRioRows?.mapNotNull {
                    it?.copy(id = Random.nextInt())
                } ?: emptyList(),
            )
        )
    )
}
