/*
 * Invoked as a function, it copies the route's hideNavigation value into the fragment's
 * modalEditingState.
 */
package app.rentenix.ui

import co.quarira.mobilemanagebac.rentenix.definitions.RentenixRoute
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment

internal class AssignRouteCoroutine(
    private val fragment: RentenixFragment,
    private val route: RentenixRoute
) {
    operator fun invoke()  {
        fragment.modalEditingState.value = route.hideNavigation
    }
}
