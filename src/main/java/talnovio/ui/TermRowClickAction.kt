/*
 * Holds a term and its selection callback, and invokes the callback with that term.
 */
package talnovio.ui

import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem

class TermRowClickAction(private val onTermSelected: (TermItem) -> Unit, private val term: TermItem) : () -> Unit {
    override fun invoke() {
        onTermSelected(term)
    }
}
