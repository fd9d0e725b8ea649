/*
 * Bundles the handlers the portfolio roster screen calls into one value, so the UI can report
 * navigation, search, student selection, list scrolling and filter dialog actions without knowing
 * how they are handled.
 */
package co.quarira.mobilemanagebac.portfolio.roster.ui

import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.composables.filter.FilterItem
import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.school.domain.model.Grade
import co.quarira.mobilemanagebac.school.domain.model.Program

/**
 * onStudentListScroll receives the last index. Grade handlers also get the Program section, so the
 * handler knows which section an item or select-all belongs to. Class filter changes pass only the
 * ClassEntity.
 */
data class PortfolioRosterCallBacks(
    val onNavigationButtonClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onSearchQueryChange: (String) -> Unit,
    val onSearchClearClick: () -> Unit,
    val onStudentClick: (student: StudentEntity) -> Unit,
    val onStudentListScroll: (lastIndex: Int) -> Unit,
    val onFilterGradesClick: () -> Unit,
    val onFilterClassesClick: () -> Unit,
    val onFilterDialogApply: () -> Unit,
    val onFilterDialogClear: () -> Unit,
    val onFilterDialogDismiss: () -> Unit,
    val onGradesFilterItemCheckedChange: (item: FilterItem<Grade>, section: FilterSectionItem<Program, Grade>) -> Unit,
    val onGradesFilterSelectAllClick: (section: FilterSectionItem<Program, Grade>) -> Unit,
    val onGradesFilterDialogDismiss: () -> Unit,
    val onClassesFilterItemCheckedChange: (item: ClassEntity) -> Unit,
    val onClassesFilterDialogDismiss: () -> Unit,
)
