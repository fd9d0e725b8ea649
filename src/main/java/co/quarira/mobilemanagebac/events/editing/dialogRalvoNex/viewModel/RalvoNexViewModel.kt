package co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.base.UiState
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ralvonex.SetAllStudentsSelected
import ralvonex.SetStudentSelected

/**
 * State of the student differentiation sheet: the search text and the students passed in, each
 * with its checked flag.
 */
data class RalvoNexUiState(
    val searchQuery: String = "",
    val studentList: ImmutableList<StudentEntity>,
) : UiState

/**
 * Holds the students the differentiation sheet was opened with (the "STUDENT_LIST" argument) and
 * the changes made to their checked flags until the sheet is saved or cancelled.
 */
class RalvoNexViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModelCompose<RalvoNexUiState>(
    RalvoNexUiState(
        studentList = (
            savedStateHandle.get<List<StudentEntity>>("STUDENT_LIST")
                ?: savedStateHandle.get<List<StudentEntity>>("KEY_STUDENT_LIST")
                ?: emptyList()
            ).toImmutableList()
    )
) {

    /**
     * Changing the text leaves the students and their checked flags as they are.
     */
    fun onSearchTextChanged(text: String) {
        setState { copy(searchQuery = text) }
    }

    /**
     * clearAll and selectAll differ only in the flag handed to SetAllStudentsSelected.
     */
    fun clearAll() = SetAllStudentsSelected(this, false)()

    fun selectAll() = SetAllStudentsSelected(this, true)()

    /**
     * The change goes through SetStudentSelected against this view model's state.
     */
    fun onStudentChanged(student: StudentEntity, isSelected: Boolean) =
        SetStudentSelected(this, student, isSelected)()
}
