/*
 * Refreshes the fragment's empty state, then shows or hides the empty block view.
 */
package meldarex

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment

suspend fun setRosterEmptyViewVisibility(fragment: MeldaRexFragment, visible: Boolean) {
    fragment.updateEmptyState()
    val singleBlockView = fragment.binding.emptyBlockView
    // 0 and 8 are View.VISIBLE and View.GONE, so the hidden view takes no layout space.
    singleBlockView.visibility = if (visible) 0 else 8
}
