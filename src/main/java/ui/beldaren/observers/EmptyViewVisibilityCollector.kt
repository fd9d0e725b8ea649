/*
 * Maps each boolean emission to the roster's empty block view: true makes it VISIBLE, false makes
 * it GONE, so the hidden view takes no layout space.
 */
package ui.beldaren.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Show or hide the empty view
 */
class EmptyViewVisibilityCollector(
    private val fragment: YearGroupRosterFragment
) {

    suspend fun emit(visible: Boolean) {
        with(fragment.binding) {
            emptyBlockView.visibility = with(visible) {
                if (this) View.VISIBLE
                else View.GONE
            }
        }
    }
}
