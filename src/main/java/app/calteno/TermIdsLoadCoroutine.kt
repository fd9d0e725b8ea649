/*
 * Turns a class response into view-model state: it cleans the term list, picks the current term,
 * puts that term into the list and then writes class name, id, terms and chosen term in one state
 * copy.
 */
package app.calteno

import co.quarira.mobilemanagebac.lorvoTra.viewModel.LorvoTraViewModel
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import utils.pickCurrentTerm

class TermIdsLoadCoroutine(private val viewModel: LorvoTraViewModel) {

    suspend operator fun invoke(response: GetClassResponse) {
        // Null entries are dropped and a missing term list becomes empty, so the later steps never
        // see null terms.
        val terms = response.terms?.filterNotNull()?.toMutableList().orEmpty()
        val currentTerm = pickCurrentTerm(terms, viewModel.resourceManager)
        // Swap in the picked term for the entry with the same id
        val updatedTerms = terms.map {
            if (it.id == currentTerm?.id)
                currentTerm
            else it
        }.filterNotNull().toMutableList()
        viewModel.setState(
            viewModel.state.copy(
                className = response.name.orEmpty(),
                classId = response.id,
                termList = updatedTerms,
                chosenTerm = currentTerm
            )
        )
    }

}
