/*
 * Starts loading items for a given loading id in the view model's coroutine scope, after
 * formatting the current time.
 */
package zensanor

import app.ui2.DateFormats
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

class RecordTrackingTimestamp(private val model: TasksRosterViewModel) : (Int) -> Unit {
    override fun invoke(loadingId: Int) {
        val date = ZonedDateTime.now()

        DateFormats.serverDateTimeFormatter.format(date)

        // The load runs asynchronously, so invoke returns before any items arrive.
        model.scope.launch {
            loadItems(model, loadingId)
        }
    }
}
