/*
 * Emits on the pager's pageRequests flow to trigger a fresh load.
 */
package app.lorvodex.coroutines

import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel

suspend fun searchClickCoroutine(viewModel: LorvoDexViewModel) {
    viewModel.pager.pageRequests.emit(Unit)
}
