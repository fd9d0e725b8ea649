/*
 * Goes back one screen by popping the NavController's back stack.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.navigation.NavController

class PopBackStack(private val navigator: NavController) : Function0<Unit> {
    override fun invoke() {
        navigator.popBackStack()
    }
}
