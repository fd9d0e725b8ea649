/*
 * Maps each boolean emission to the roster's progress bar: true makes it VISIBLE, false makes it
 * GONE, so the hidden bar takes no layout space.
 */
package ui.beldaren.observers

import android.view.View
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment

/**
 * Show or hide the progress bar
 */

class ProgressVisibilityCollector(
    private val fragment: YearGroupRosterFragment
) {

    suspend fun emit(visible: Boolean) {
        with(fragment.binding) {
            progressBar.visibility = with(visible) {
                if (this) View.VISIBLE
                else View.GONE
            }
        }
    }
}
