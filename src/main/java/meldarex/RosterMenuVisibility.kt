/*
 * Shows the more-menu only when the result carries a non-empty class list, then refreshes the
 * fragment's empty state.
 */
package meldarex

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment
import app.roster.classes.ClassEntity

suspend fun updateRosterMenuVisibility(result: GeneralResult<List<ClassEntity>>, fragment: MeldaRexFragment) {
    val menuMore = fragment.binding.flMenuMore
    val data: List<ClassEntity>? = result.data
    // Null data counts as zero items, so a result without data hides the menu.
    menuMore.setVisible((data?.size ?: 0) > 0)
    fragment.updateEmptyState()
}
