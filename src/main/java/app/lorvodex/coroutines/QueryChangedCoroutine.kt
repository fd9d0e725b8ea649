/*
 * Signals the pager to load again by emitting on pageRequests.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

suspend fun queryChangedCoroutine(viewModel: LorvoDexViewModel) {
    viewModel.pager.pageRequests.emit(Unit)
}
