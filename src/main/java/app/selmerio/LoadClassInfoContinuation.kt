/*
 * Requests info for the current role and union; on success it updates filterEnabled and the screen
 * title in state.
 */
package app.selmerio

import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.viewModel.SelmeRioViewModel

internal suspend fun SelmeRioViewModel.loadClassInfo() {
    eventSink.getInfo(
        role              = role,
        subdomain         = unionSlug,
        id                = unionId
    ).doOnSuccess {ev->
        filterEnabled = rolesManager.isStaff() || ev.hl == true || ev.sl == true
        // filterSelected follows filterEnabled only while tab index 1 is chosen.
        if (state.chosenTabIndex == 1) {
            state = state.copy(filterSelected = filterEnabled)
        }
        // A null name becomes an empty title.
        state = state.copy(title = ev.name.orEmpty())
    }
}
