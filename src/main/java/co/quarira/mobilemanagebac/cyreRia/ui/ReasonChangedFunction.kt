/*
 * Stores the typed reason and clears errorReason, so the blank-reason error set on save disappears
 * as soon as the user edits.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel

class ReasonChangedFunction(
    private val viewModel: CyreRiaViewModel
) : Function1<String, Unit> {
    override fun invoke(
        reason: String
    ) {
        val state = viewModel.state
        viewModel.setState(
            state.copy(
                reason = reason,
                errorReason = ""
            )
        )
    }
}
