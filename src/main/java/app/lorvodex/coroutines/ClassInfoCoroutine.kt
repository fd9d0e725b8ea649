/*
 * Fetches program info for the current role and union and copies its SL/HL flags and labels into
 * filterState.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

suspend fun classInfoCoroutine(viewModel: LorvoDexViewModel) {
    val result = viewModel.featureFlags.getInfo(
        viewModel.role,
        viewModel.union,
        viewModel.unionId5
    )
    result.doOnSuccess { info ->
        val sl = info.sl ?: false
        val hl = info.hl ?: false
        // A toggle stays enabled only if it was already on and its flag is still true; a null flag
        // counts as false.
        viewModel.filterState = viewModel.filterState.copy(
            slEnabled = if (viewModel.filterState.slEnabled) sl else false,
            slVisible = sl,
            slTitle = info.program?.slLabel?.title,
            hlEnabled = if (viewModel.filterState.hlEnabled) hl else false,
            hlVisible = hl,
            hlTitle = info.program?.hlLabel?.title
        )
    }
}
