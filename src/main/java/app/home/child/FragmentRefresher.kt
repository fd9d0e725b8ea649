/*
 * Ignores the received action items and only triggers the home fragment's updateUi on each
 * emission.
 */
package app.home.child

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class FragmentRefresher(private val fragment: HomeFragment) {
    suspend fun invoke(list: List<ActionItemResponse>) {
        with(fragment) { updateUi() }
    }
}
