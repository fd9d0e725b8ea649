/*
 * Derives the empty-state flags from one boolean and the current search query, then passes the
 * boolean on to processFirstEmptyStateOnMyClasses.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class SetEmptyStateLambda(
    private val viewModel: MeldaRexViewModel,
    private val empty: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // This is false only when the query is blank and empty is true: a query of "" with
        // empty=true gives false, while "math" gives true.
        viewModel.showEmptyState.value = !viewModel.getSearchQuery().isBlank() || !empty
        viewModel.emptyStateFlag.value = empty
        viewModel.processFirstEmptyStateOnMyClasses(empty)
    }
}
