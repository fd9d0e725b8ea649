/*
 * Shows or hides the search field; hiding it also clears its text, while showing it keeps the
 * text.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

suspend fun setRosterSearchFieldVisibility(fragment: MeldaRexFragment, visible: Boolean) {
    val search = fragment.binding.etSearchField
    search.visibility = if (visible) 0 else 8
    if (visible) {
        return
    }
    fragment.binding.etSearchField.setText("")
}
