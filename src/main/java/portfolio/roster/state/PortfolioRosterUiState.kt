/*
 * Holds the roster screen's immutable UI state: loading and empty flags, the search query, the
 * students, and the filter dialogs' flags, texts and item lists. Callers change it by replacing it
 * with copy.
 */
package portfolio.roster.state

import app.base.UiState
import app.roster.classes.ClassEntity

import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

import kotlinx.collections.immutable.toPersistentList

/**
 * Both loading and filterLoading default to true, so a new state shows both as in progress until a
 * step such as LoadFilterDataContinuation clears filterLoading.
 */
data class PortfolioRosterUiState(
    val loading: Boolean = true,
    val itemLoading: Boolean = false,
    val filterApplied: Boolean = false,
    val empty: Boolean = false,
    val emptySearch: Boolean = false,
    val emptyFilter: Boolean = false,
    val searchQuery: String = "",
    val studentList: List<StudentEntity> = emptyList(),
    val showFilterDialog: Boolean = false,
    val filterLoading: Boolean = true,
    val filterPrograms: List<Program> = emptyList(),
    val filterSelectedGradesText: String = "",
    val filterSelectedClassesText: String = "",
    val showGradesFilterDialog: Boolean = false,
    val gradesFilterItemList: List<FilterSectionItem<Program, Grade>> = emptyList(),
    val showClassesFilterDialog: Boolean = false,
    val classesFilterItemsLoading: Boolean = false,
    val classesFilterItemList: List<ClassEntity> = emptyList()
) : UiState {
    /**
     * Built in the constructor, so every copy that has a new studentList gets its own matching
     * persistent list.
     */
    val studentListFlow = studentList.toPersistentList()
}
