/*
 * Writes the given query into searchQuery; unlike the other updates here, it emits no refresh
 * event.
 */
package zl

import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel

class UpdateQueryLambda(
    private val viewModel: MeldaRexViewModel,
    private val query: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.searchQuery.value = query
    }
}
