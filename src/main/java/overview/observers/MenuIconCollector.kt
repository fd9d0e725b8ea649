/*
 * Shows the menu icon only when the result's data is a non-empty list.
 */
package overview.observers

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment

internal suspend fun collectMenuIcon(fragment: OverviewFragment, result: GeneralResult<*>) {
    val binding = fragment.binding
    // Null data counts as size 0 and hides the icon; data that is not a List makes the cast throw.
    binding.menuIcon.setVisible(((result.data as List<*>?)?.size ?: 0) > 0)
}
