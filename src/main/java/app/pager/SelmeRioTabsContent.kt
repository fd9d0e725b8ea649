/*
 * Emits the two tabs; index 0 marks Tasks as selected and 1 marks Units, matching the indices the
 * navigation handler passes to selectTab, and any other index highlights neither.
 */
package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.Tab
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.TaskUnitsCallbacks

class SelmeRioTabsContent(private val selectedTab: Int, private val callbacks: TaskUnitsCallbacks) {
    @Composable
    operator fun invoke() {
        Tab(stringResource(R.string.tasks), selectedTab == 0, onClick = callbacks.onTabTasks)
        Tab(stringResource(R.string.units), selectedTab == 1, onClick = callbacks.onTabUnits)
    }
}
