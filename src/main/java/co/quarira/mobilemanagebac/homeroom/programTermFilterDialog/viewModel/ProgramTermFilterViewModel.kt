/*
 * Backs a program and term picker. The initial selection is restored from saved-state keys, and
 * term sets are fetched per program so a current term can be preselected. onProgramChose reloads
 * term sets whenever the program changes. submitSelectedTerm finds the owning term set and passes
 * it to applyTerm, which emits TermChosenEvent.
 */
package co.quarira.mobilemanagebac.homeroom.programTermFilterDialog.viewModel

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import base.BaseViewModel
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSet
import co.quarira.mobilemanagebac.attendance.attendanceComponent.data.TermSetsResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import co.quarira.mobilemanagebac.school.domain.model.Program
import events.TermChosenEvent
import org.threeten.bp.LocalDate
import repository.ProgramRepository
import app.ui2.ResourceHelper
import timber.log.Timber
import utils.pickCurrentTerm

class ProgramTermFilterViewModel(
    savedStateHandle: SavedStateHandle,
    private val programRepository: ProgramRepository,
    val resourceManager: ResourceHelper
) : BaseViewModel<ProgramTermFilterUiState>(
    ProgramTermFilterUiState()
) {

    /**
     * Seeds state from the saved-state handle. Missing lists become empty, and a missing chosen
     * program falls back to the first listed program, or null if the list is empty.
     */
    init {
        val programList: List<Program> =
            savedStateHandle.get("KEY_PROGRAM_LIST") ?: emptyList()
        val chosenProgram: Program? = savedStateHandle.get("KEY_CHOSEN_PROGRAM")
            ?: programList.firstOrNull()
        val termSetList: List<TermSet> = savedStateHandle.get("KEY_TERM_SET_LIST") ?: emptyList()
        val chosenTermSet: TermSet? = savedStateHandle.get("KEY_CHOSEN_TERM_SET")
        val chosenTerm: TermItem? = savedStateHandle.get("KEY_CHOSEN_TERM")
        val date: LocalDate? = savedStateHandle.get("KEY_CHOSEN_DATE")
        // Joins the term set name and the term name, so term set "Year 1" and term "Term 2" give
        // "Year 1 Term 2".
        val title = "${chosenTermSet?.name} ${chosenTerm?.name}"
        setState(
            currentState().copy(
                programList = programList, chosenProgram = chosenProgram, termSetList = termSetList,
                chosenTerm = chosenTerm, termTitle = title, selectedDate = date
            )
        )

        // When a program is known but no term was restored, term sets are fetched to preselect a
        // term. The empty callback means nothing else reacts.
        if (chosenTerm == null && chosenProgram != null) {
            onProgramChose(chosenProgram) {}
        }
    }

    override fun onCleared() {

    }

    fun submitSelectedTerm() {
        val chosenTerm = currentState().chosenTerm
        // Matches by term id, so the first term set holding that id is used.
        val termSet = currentState().termSetList.find { termSet ->
            termSet.terms?.any { it?.id == chosenTerm?.id } == true
        }
        if (chosenTerm != null && termSet != null) {
            applyTerm(chosenTerm, termSet)
        } else  {
            Timber.d("onPositiveButtonClick: chosenTerm $chosenTerm termSet $termSet")
        }
    }

    /**
     * Runs asynchronously in scope. onSuccess is called from the success handler after state holds
     * the new term sets, chosen term and title.
     */
    fun onProgramChose(program: Program, onSuccess: () -> Unit) {
        scope.launch {
            // Clears the term sets at once, so state holds none of the previous program's terms
            // while loading.
            setState(currentState().copy(chosenProgram = program, termSetList = emptyList()))
            // A non-numeric uid stops here, leaving the program chosen with an empty term set
            // list.
            val programId = program.uid.toIntOrNull() ?: return@launch
            handleResult(
                programRepository.getTermSets(programId)
            ) { response: TermSetsResponse ->
                val termSetList = response.termSets?.toList() ?: emptyList()
                val terms: List<TermItem?> = buildList {
                    for (termSet in termSetList) {
                        addAll(termSet.terms ?: emptyList())
                    }
                }
                // Picks from the terms of every term set, relative to the restored date or else
                // today.
                val selectedTerm = pickCurrentTerm(
                    terms.filterNotNull(),
                    resourceManager,
                    currentState().selectedDate ?: LocalDate.now()
                )

                val selectedTermSet = response.termSets?.find { termSet ->
                    termSet?.terms?.any { it?.id == selectedTerm?.id } == true
                }

                val title = "${selectedTermSet?.name} ${selectedTerm?.name}"
                setState(
                    currentState().copy(
                        termSetList = termSetList,
                        chosenTerm = selectedTerm,
                        termTitle = title
                    )
                )

                onSuccess()
            }
        }
    }

    fun applyTerm(term: TermItem, termSet: TermSet) {
        val title = "${term.name} ${termSet.name}"
        // Without a chosen program, nothing changes and no event is sent.
        val program = currentState().chosenProgram ?: return
        setState(
            currentState().copy(
                chosenTerm = term,
                termTitle = title
            )
        )
        // The event also carries the full term set list from current state.
        sendEvent(
            TermChosenEvent(
                termSet, term, program, currentState().termSetList
            )
        )
    }

}
