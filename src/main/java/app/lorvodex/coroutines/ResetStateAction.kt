/*
 * A no-argument callback that, when invoked, marks the view model state as errored.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

class ResetStateAction(private val viewModel: LorvoDexViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.state = viewModel.state.copy(isError = true)
    }
}
