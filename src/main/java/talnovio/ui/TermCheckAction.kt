/*
 * Binds one term to a callback so it can run with no arguments.
 */
package talnovio.ui

import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

class TermCheckAction(private val onTermChecked: (TermItem) -> Unit, private val term: TermItem) : () -> Unit {
    override fun invoke() {
        onTermChecked(term)
    }
}
