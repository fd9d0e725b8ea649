/*
 * Handles the back arrow by popping the navigation back stack; popBackStack's result is ignored.
 */
package co.quarira.mobilemanagebac.quickadd.addJournalEntry.ui

import androidx.navigation.NavController

class PopBackStackHandler(private val navigator: NavController) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }

}
