/*
 * Fills a lazy list from terms grouped by name, walking the groups in the map's insertion order.
 * Each group adds a sticky TermStickyHeader showing its name, followed by one item whose
 * TermListItemContent draws all of that group's terms.
 */
package fragments

import co.quarira.mobilemanagebac.overview.teacherStudent.data.Term
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel.ObvaToFilterUiState
import f0.c0_2
import g1.a_2

class TermsLazyColumnBuilder(
    private val termsByGroup: LinkedHashMap<String, List<Term>>,
    private val callbacks: ObvaToFilterCallbacks,
    private val uiState: ObvaToFilterUiState,
) : (c0_2) -> Unit {

    /**
     * An empty map adds no headers or items.
     */
    override fun invoke(scope: c0_2) {
        // Per group: a sticky header with the group name, then one item with the group's terms
        for ((groupName, terms) in termsByGroup) {
            scope.b(null, null, a_2(1372062060, TermStickyHeader(groupName), true))
            c0_2.d(scope, null, a_2(-1126948593, TermListItemContent(terms, callbacks, uiState), true), 3)
        }
    }
}
