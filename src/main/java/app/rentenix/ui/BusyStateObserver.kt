/*
 * Collects the manager's busy flow and calls resumeIfIdle only when the fragment needs a reload,
 * the manager reports idle, and the route is loaded.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import utils.ActionListUtils

internal class BusyStateObserver(
    private val fragment: RentenixFragment
) {
    suspend fun observe() {
        ActionListUtils.collectFlow(fragment.mainViewModel.rentenixManager.isBusy()) { isBusy ->
            if (fragment.needsReload && !isBusy && fragment.viewModel.isRouteLoaded) {
                fragment.resumeIfIdle()
            }
        }
    }
}
