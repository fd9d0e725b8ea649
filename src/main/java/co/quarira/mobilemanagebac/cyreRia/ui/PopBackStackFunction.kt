/*
 * Pops the given navigation controller's back stack when invoked.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import androidx.navigation.NavController

class PopBackStackFunction(
    private val navigator: NavController
) : Function0<Unit> {
    override fun invoke() {
        navigator.popBackStack()
    }
}
