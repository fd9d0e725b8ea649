/*
 * Immutable snapshot of the program and term filter: the programs and term sets to choose from,
 * the current choices, the shown title and the date used to pick a term.
 */
package co.quarira.mobilemanagebac.homeroom.programTermFilterDialog.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import co.quarira.mobilemanagebac.school.domain.model.Program
import org.threeten.bp.LocalDate

data class ProgramTermFilterUiState(
    val programList: List<Program>? = null,
    val chosenProgram: Program? = null,
    val termSetList: List<TermSet> = emptyList(),
    val chosenTerm: TermItem? = null,
    val termTitle: String = "",
    val selectedDate: LocalDate? = null
) : UiState
