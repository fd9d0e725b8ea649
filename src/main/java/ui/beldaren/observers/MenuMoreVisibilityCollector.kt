/*
 * Reacts to action item results: the more-menu container is shown only when the result holds at
 * least one item, with null data counted as none, and showEmptyState on the fragment then runs in
 * every case.
 */
package ui.beldaren.observers

import app.util.extension.setVisible
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Toggle menu more visibility and show empty state
 */
class MenuMoreVisibilityCollector(
    private val fragment: YearGroupRosterFragment
) {

    suspend fun emit(result: GeneralResult<List<ActionItemResponse>?>) {
        fragment.binding.flMenuMore.setVisible(result.data.orEmpty().size > 0)
        fragment.showEmptyState()
    }
}
