/*
 * Composable lambda that draws one group's terms as a TermList, routing taps to the chosen-term
 * callback and marking the ui state's chosen term.
 */
package fragments

import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterUiState
import f0.c_2
import y0.Composer

class TermListItemContent(
    private val terms: List<Term>,
    private val callbacks: ObvaToFilterCallbacks,
    private val uiState: ObvaToFilterUiState,
) : (c_2, Composer, Int) -> Unit {

    override fun invoke(
        scope: c_2,
        composer: Composer,
        changed: Int,
    ) {
        // Neither scope nor the caller's changed mask is used; a constant 8 is passed as
        // TermList's changed flags.
        TermList(
            terms,
            callbacks.onTermChosen,
            uiState.chosenTerm,
            composer,
            8,
        )
    }
}
